package welsara;

/**
 * The plug-in's messages. Each has a key in the messages file and a default text; both are hidden strings
 * in this build, empty at run time. The text in use is the value read from the messages file, colour codes
 * translated; until one is read it is the default.
 */
enum Message implements CharSequence {
   BAN,
   MUTE,
   FORMAT,
   BROADCAST_FORMAT,
   NO_TARGET,
   TARGET_FORMATTER,
   LOGIN_DENIED,
   connectRedirect,
   formatter,
   // the commands' messages
   NO_PERMISSION,
   commandError,
   /** A server a command names is not there. */
   error,
   PLAYER_ONLY,
   PLAYER_NOT_FOUND,
   MISSING_ARGUMENT,
   CONSOLE_ONLY,
   COMMAND_PROMPT,
   CHECKBAN_RESULT,
   CHECKBAN_NOT_FOUND,
   LOOKUP_RESULT,
   LIST_DISABLED,
   LIST_EMPTY,
   LIST_HEADER,
   LIST_ENTRY,
   listHeader,
   PUNISHMENT_LIST_USAGE,
   PERMANENT_TAG,
   TEMPORARY_TAG,
   BANLIST_HEADER,
   BANLIST_PERMANENT,
   BANLIST_TEMPORARY,
   BANLIST_OPERATOR_TAG,
   BANLIST_EXTRA,
   STATUS_COUNT,
   STATUS_HIDDEN,
   STATUS_FULL,
   STATUS_FOOTER,
   TOGGLE_ENABLED,
   TOGGLE_DISABLED,
   NOT_CONNECTED,
   NOT_LISTED,
   ALREADY_LISTED,
   ADDED,
   REMOVED,
   RELOAD_SUCCESS,
   RELOAD_FAILED,
   RELOAD_FAILED_DETAILS,
   RELOAD_FAILED_HINT,
   DATABASE_UNAVAILABLE,
   SYNC_TABLE,
   SYNC_UPDATED,
   SYNC_INVALID,
   TYPE_BAN,
   TYPE_MUTE,
   TYPE_WARNING,
   CHAT_CLEARED,
   /** The staff's notice of a muted player's chat. */
   TEMPLATE,
   PUNISHMENT_BROADCAST,
   IMPORT_CONNECTING,
   IMPORTER_NOT_FOUND,
   IMPORT_FAILED;

   static final Message noPermission = NO_PERMISSION;
   /** The announcement of a punishment under the name BroadcastAction uses. */
   static final Message BROADCAST = PUNISHMENT_BROADCAST;
   static final Message playerNotFound = PLAYER_NOT_FOUND;

   final String key = "";
   CharSequence defaultValue = "";
   private String value;

   static Message[] all() {
      return values();
   }

   /** A text given as it is, where a message is sent. */
   static CharSequence of(String text) {
      return text;
   }

   /** The text as the messages file keeps it: '&' colour codes. */
   static String normalize(String text) {
      return text.replace('\u00a7', '&');
   }

   void setValue(String value) {
      this.value = StringDecoder.colorize(value);
   }

   String replace(String placeholder, Object value) {
      return StringUtils.replace(this, placeholder, value);
   }

   String format(String placeholder, Object value) {
      return this.replace(placeholder, value);
   }

   @Override
   public int length() {
      return this.toString().length();
   }

   @Override
   public char charAt(int index) {
      return this.toString().charAt(index);
   }

   @Override
   public CharSequence subSequence(int start, int end) {
      return this.toString().subSequence(start, end);
   }

   @Override
   public String toString() {
      return this.value != null ? this.value : this.defaultValue.toString();
   }

   String withPlaceholder(String placeholder, Object value) {
      return this.replace(placeholder, value);
   }

   /** The message of this key; an empty text when no message has it. */
   static CharSequence fromKey(String key) {
      for (Message message : values()) {
         if (message.key.equals(key)) {
            return message;
         }
      }
      return "";
   }

   /** The label of a kind of punishment in a list. */
   static Message ofType(PunishmentKind kind) {
      return valueOf("TYPE_" + kind.name());
   }

   /** A text from the sender, its colour codes translated. */
   static String format(String text) {
      return StringDecoder.colorize(text);
   }

   String append(CharSequence text) {
      return this.toString() + text;
   }

   /** The message whose key is the text; null when none has it. */
   static Message parse(String key) {
      for (Message message : values()) {
         if (message.key.equals(key)) {
            return message;
         }
      }
      return null;
   }
}
