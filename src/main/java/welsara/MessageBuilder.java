package welsara;

import java.util.Date;

/** Pieces of MessageSender's punishment texts. */
final class MessageBuilder {
   // The keys of the placeholders filled here and the history line's template: hidden strings of this build
   // (empty at run time, so a text has no place for them).
   static String activeBans = StringDecoder.decode("", 0);
   static String activeMutes = StringDecoder.decode("", 0);
   static String allBans = StringDecoder.decode("", 0);
   static String allEntries = StringDecoder.decode("", 0);
   static String allPlayers = StringDecoder.decode("", 0);
   static String latestReason = StringDecoder.decode("", 0);
   static String activeReason = StringDecoder.decode("", 0);
   static String ownMutes = StringDecoder.decode("", 0);
   static String line = StringDecoder.decode("", 0);
   static String lineType = StringDecoder.decode("", 0);
   static String lineContext = StringDecoder.decode("", 0);
   static String lineMeta = StringDecoder.decode("", 0);
   static String lineRange = StringDecoder.decode("", 0);
   static String lineDate = StringDecoder.decode("", 0);
   static String lineEntry = StringDecoder.decode("", 0);

   private MessageBuilder() {
   }

   public static CharSequence replace(CharSequence text, CharSequence placeholder, Object value) {
      return StringUtils.replace(text, placeholder.toString(), value);
   }

   /**
    * The text with the viewer's own placeholders filled in (MessageSender.formatMessage) and, with a database,
    * the viewer's punishments: the reasons of their newest one and of their newest one in force, their mutes in force.
    */
   public static String personalize(TemplateArgs viewer, Object text, Database2 db) {
      MessageSender messages = (MessageSender)GlobalState.instance.getServices().get(MessageSender.class);
      CharSequence filled = String.valueOf(text);
      String uuid = viewer.getUuid();
      if (db != null && uuid != null) {
         KeyRecord address = new KeyRecord();
         address.value = viewer.getIp();
         filled = TextReplacer.replaceLazy(filled, latestReason, reasonOf(new FetchTask(db, uuid, address)));
         filled = TextReplacer.replaceLazy(filled, activeReason, reasonOf(new LoadRecordTask(db, uuid, address)));
         filled = TextReplacer.replaceLazy(filled, ownMutes, new LookupProvider(db, uuid, new ValueHolder(address.value)));
      }
      return messages.formatMessage(filled, viewer);
   }

   // a punishment in a text: its reason, or "not available" when there is none
   private static NullaryProvider reasonOf(NullaryProvider punishment) {
      return new NullaryProvider() {
         @Override
         public Object get() {
            Punishment found = (Punishment)punishment.get();
            return found == null ? StringDecoder.notAvailable : found.getDetail();
         }
      };
   }

   /** The text with the database's placeholders filled in: the counts of bans and mutes in force, of all bans, punishments and players. */
   public static String expand(String text, Database2 db) {
      if (db == null) {
         return text;
      }
      CharSequence filled = text;
      filled = TextReplacer.replaceLazy(filled, activeBans, new LoadCachedTask(db));
      filled = TextReplacer.replaceLazy(filled, activeMutes, new LoadAltTask(db));
      filled = TextReplacer.replaceLazy(filled, allBans, new LoadDefaultTask(db));
      filled = TextReplacer.replaceLazy(filled, allEntries, new EntryLookupProvider(db));
      filled = TextReplacer.replaceLazy(filled, allPlayers, new PlayerLookupProvider(db));
      return filled.toString();
   }

   /** A history line of the entry: the line template with the entry, its type, context, meta, range and date; the entry alone while the template is empty. */
   public static CharSequence compose(String type, String kind, String context, String meta, String rangeType, Date date, String entry, Database2 db) {
      if (line.isEmpty()) {
         return entry;
      }
      MessageSender messages = (MessageSender)GlobalState.instance.getServices().get(MessageSender.class);
      String text = StringUtils.replace(line, lineType, messages.toDisplayString(type));
      text = StringUtils.replace(text, lineContext, messages.toDisplayString(context));
      text = StringUtils.replace(text, lineMeta, messages.toDisplayString(meta));
      text = StringUtils.replace(text, lineRange, messages.toDisplayString(rangeType));
      text = StringUtils.replace(text, lineDate, messages.formatTime(date.getTime(), false));
      text = expand(text, db);
      return StringDecoder.colorize(StringUtils.replace(text, lineEntry, entry));
   }

   /** On a proxy: the texts the permission plug-in puts before and after the name of the player with this id (as UuidLookup gives them on Bukkit), or nulls. */
   public static Pair lookupNames(String uuid) {
      Object user = TextUtils.isUuid(uuid) ? PermissionBridge.instance.findUser(uuid) : null;
      return user != null ? PermissionBridge.instance.getNameTexts(user) : new Pair(null, null);
   }
}
