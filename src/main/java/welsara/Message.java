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
   formatter;

   final String key = "";
   CharSequence defaultValue = "";
   private String value;

   static Message[] all() {
      return values();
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
}
