package welsara;

import java.sql.SQLException;

/**
 * What the commands share: replies to the sender of the running command and the look-ups of their
 * arguments in the database session the command opened (MessageSender2 and MessageUtil are this
 * type under other names).
 */
class CommandUtils {
   CommandUtils() {
   }

   /** Sends the text to the sender of the running command. */
   public static void reply(BaseTask command, Object text) {
      BaseTask.messageHelper.send(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
   }

   public static void send(BaseCommand command, CharSequence text) {
      reply(command, text);
   }

   public static void sendMessage(BaseTask command, Object text) {
      reply(command, text);
   }

   /** The player argument as the commands look it up: a uuid in its usual form, a name as it was given. */
   public static String resolveTarget(BaseCommand command, String target) {
      return NameUtils.normalize(target);
   }

   /** The server scope the sender gives after the player; null for every server. */
   public static String parseServer(BaseCommand command, TemplateArgs sender, String[] args, String fallback, int mask, Object marker) {
      return args.length > 1 ? args[1] : (mask & 4) != 0 ? null : fallback;
   }

   public static long parseId(BaseCommand command, String id) {
      return Long.parseLong(id);
   }

   /**
    * The stored player of this name or id in the running command's session; an unknown player gets the
    * player-not-found message and the command stops.
    */
   public static HistoryEntry resolvePlayer(BaseCommand command, String target, boolean online, int mask, Object marker) throws SQLException {
      Database2 db = (Database2) command.getDatabase().getConnectionThreadLocal().get();
      HistoryEntry player = db.findRecord(target);
      if (player == null) {
         BaseTask.messageHelper.sendError(Message.PLAYER_NOT_FOUND);
         throw new LiteException();
      }
      return player;
   }

   /** The arguments the fallback command gets for a line whose label names no command: the label, then the line's arguments. */
   public static String[] resolveArguments(TabCompleteHelper commands, String label, String[] args) {
      String[] resolved = new String[args.length + 1];
      resolved[0] = label;
      System.arraycopy(args, 0, resolved, 1, args.length);
      return resolved;
   }

   public static String[] buildArguments(TabCompleteHelper commands, String label, String[] args) {
      return resolveArguments(commands, label, args);
   }

   public static String resolveName(BaseCommand command, String target) {
      return resolveTarget(command, target);
   }

   public static String normalizeName(BaseCommand command, String target) {
      return resolveTarget(command, target);
   }

   public static String resolveScope(BaseCommand command, TemplateArgs sender, String[] args, String fallback, int mask, Object marker) {
      return parseServer(command, sender, args, fallback, mask, marker);
   }

   public static HistoryEntry lookupTarget(BaseCommand command, String target, boolean online, int mask, Object marker) throws SQLException {
      return resolvePlayer(command, target, online, mask, marker);
   }

   /** The stored player of this name or id; for an unknown one an entry with the name alone. */
   public static HistoryEntry lookupEntry(BaseCommand command, String target, boolean online) throws SQLException {
      HistoryEntry player = ((Database2) command.getDatabase().getConnectionThreadLocal().get()).findRecord(target);
      return player != null ? player : new HistoryEntry(target, null, null, null);
   }

   /** The address the sender gives after the player, whose punishments then count too; null when none is given. */
   public static String resolveAddress(BaseCommand command, TemplateArgs sender, String[] args, String fallback, int mask, Object marker) {
      return args.length > 1 && NameUtils.INSTANCE.isIpAddress(args[1]) ? args[1] : (mask & 4) != 0 ? null : fallback;
   }

   public static String normalizeTarget(BaseCommand command, String target) {
      return resolveTarget(command, target);
   }

   /** The online player of this name or id; null when there is none. */
   public static TemplateArgs findOnline(BaseCommand command, String target) {
      TemplateArgs player = command.getPlugin().getWorldByName(target);
      return player != null ? player : command.getMessenger().findPlayer(target);
   }

   /** A template whose permission the sender lacks gets the no-permission message, and the command stops. */
   public static void applyTemplate(BaseCommand command, ProfileInfo template, Profile level) {
      String permission = template.getSettings().getPermission();
      if (permission != null && !command.getSender().hasPermission(permission)) {
         BaseTask.messageHelper.sendError(Message.NO_PERMISSION);
         throw new LiteException();
      }
   }

   public static void log(BaseCommand command, byte level, CharSequence text) {
      command.getCore().log(level, text.toString());
   }

   /** Stores the punishment, and the player it is for, in the running command's session. */
   public static void recordTarget(BaseCommand command, Punishment punishment, HistoryEntry target) throws SQLException {
      Database2 db = command.getDatabase().database();
      db.insertPunishment(punishment);
      db.updatePunishment(target, false);
   }

   /** Tells the online players and the console of the punishment. */
   public static void announce(BaseCommand command, Punishment punishment) {
      command.getMessenger().sendMessage(TextReplacer.applyPunishment(Message.PUNISHMENT_BROADCAST, punishment), null);
   }

   /** Stops the command with the no-permission message unless the sender holds the permission. */
   public static void require(BaseCommand command, String permission) {
      requireAny(command, new String[]{permission});
   }

   public static void requireAny(BaseCommand command, String[] permissions) {
      for (String permission : permissions) {
         if (command.getSender().hasPermission(permission)) {
            return;
         }
      }
      CommandErrors.INSTANCE.fail(Message.NO_PERMISSION);
   }

   public static TemplateArgs findTarget(BaseCommand command, String target) {
      return findOnline(command, target);
   }

   /** Tells the plug-in's other servers. */
   public static void dispatch(MessageRecipient command, MessageType type, String text) {
      ((TaskScheduler) command.getPlugin().getPluginByClass(TaskScheduler.class)).publish(type, text);
   }

   public static void sendMessageTo(MessageRecipient command, MessageType type, CharSequence text) {
      dispatch(command, type, text.toString());
   }
}
