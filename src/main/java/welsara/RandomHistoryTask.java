/*
 * Generates random ban history in bulk: it appends count random UUIDs to uuids, builds one BAN
 * Punishment per uuid with randomly chosen flags, expiry and IPv4-style address into entries,
 * inserts them all with the logger level set to 0, and reports the elapsed time to the sender. A
 * closed database only produces a not-connected message. Both lists come from the caller and are
 * appended to, not cleared.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

final class RandomHistoryTask extends LambdaBase implements ValueWriter {
   protected final @NotNull GenerateHistoryCommand sender;
   protected final int count;
   /**
    * Caller-supplied lists that this task fills: uuids gets count new ids and entries one
    * Punishment per generated id.
    */
   protected final @NotNull List uuids;
   protected final @NotNull Duration random;
   protected final int newPlayerChance;
   protected final int bannedChance;
   protected final int linkedChance;
   protected final int permanentChance;
   protected final @NotNull List entries;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) throws IOException, SQLException {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 db) throws IOException, SQLException {
      // A closed database ends the task after one message, before any uuid or entry is added.
      if (db.isClosed()) {
         MessageUtil.send(this.sender, Message.NOT_CONNECTED);
      } else {
         int i = 0;

         // Each UUID is built straight from two random longs, so its version and variant bits are
         // whatever those values happen to hold.
         for(int limit = this.count; i < limit; ++i) {
            this.uuids.add(new UUID(this.random.nextLong(), this.random.nextLong()).toString());
         }

         MessageUtil.send(this.sender, TextUtils.colored(ChatColors.PRIMARY, RandomHistoryTask.strings[0]));
         long start = db.currentTimeMillis();
         int total = this.count;
         i = 0;

         // The second loop pairs index i with the uuid stored at that position in the list.
         for(int limit = total; i < limit; ++i) {
            String uuid = (String)this.uuids.get(i);
            // Each flag compares nextInt(100) with its chance, so the chances act as percentages
            // if nextInt yields 0 to 99 as Random does: a chance of 30 passes for 30 of the 100
            // values and 0 never passes.
            boolean isNew = this.random.nextInt(100) < this.newPlayerChance;
            boolean isBanned = this.random.nextInt(100) < this.bannedChance;
            // The && chain short-circuits, so no random number is drawn for the link when the
            // entry is not banned or linkedChance is 0, which shifts the later draws.
            boolean hasLinked = isBanned && this.linkedChance > 0 && this.random.nextInt(100) < this.linkedChance;
            boolean isPermanent = this.random.nextInt(100) < this.permanentChance;
            // isActive is just the negation of isPermanent, so every permanent entry gets false
            // here.
            boolean isActive = !isPermanent;
            long expires = 0L;
            // New entries keep expires at 0; others get start plus 300000000 plus a draw from
            // nextInt(1000000000), e.g. start 1000 and draw 5 give 300001005, while a permanent
            // one is instead set before start, start minus a draw from nextInt(10000000).
            if (!isNew) {
               expires = start + 300000000L + (long)this.random.nextInt(1000000000);
               if (isPermanent) {
                  expires = start - (long)this.random.nextInt(10000000);
               }
            }

            int byte1 = this.random.nextInt(252) + 2;
            int byte2 = this.random.nextInt(252) + 2;
            int byte3 = this.random.nextInt(252) + 2;
            String byte4 = String.valueOf(this.random.nextInt(252) + 2);
            // For linked entries the fourth part becomes the fixed strings[1] instead of a number.
            if (isBanned && hasLinked) {
               byte4 = RandomHistoryTask.strings[1];
            }

            String ip = byte1 + "." + byte2 + "." + byte3 + "." + byte4;
            // Every generated Punishment shares the same start timestamp and the fixed strings[2]
            // to strings[6]; only uuid, ip, expires, isBanned and isActive vary between entries.
            Punishment punishment = new Punishment(PunishmentKind.BAN, uuid, ip, RandomHistoryTask.strings[2], RandomHistoryTask.strings[3], RandomHistoryTask.strings[4], RandomHistoryTask.strings[5], RandomHistoryTask.strings[6], start, expires, (byte)0, false, isBanned, isActive, 0L, 17408, null);
            this.entries.add(punishment);
         }

         MessageUtil.send(this.sender, TextUtils.colored(ChatColors.PRIMARY, RandomHistoryTask.strings[7]));
         // logging is silenced while the generated entries are inserted
         byte previousLevel = db.getLogger().getLevel();
         db.getLogger().setLevel((byte)0);

         try {
            for(Object element : this.entries) {
               Punishment punishment = (Punishment)element;
               db.insertPunishment(punishment);
            }
         } finally {
            // The finally block restores the saved level even when an insert throws, so a failed
            // run does not leave logging at level 0.
            db.getLogger().setLevel(previousLevel);
         }
         // Elapsed time is measured from start, taken before generation, so it covers building the
         // entries as well as inserting them.
         long end = db.currentTimeMillis();
         MessageUtil.send(this.sender, TextUtils.colored(ChatColors.PRIMARY, RandomHistoryTask.strings[8]) + (end - start) + RandomHistoryTask.strings[9]);
      }
   }

   RandomHistoryTask(@NotNull GenerateHistoryCommand sender, int count, @NotNull List uuids, @NotNull Duration random, int newPlayerChance, int bannedChance, int linkedChance, int permanentChance, @NotNull List entries) {
      super(1);
      this.sender = sender;
      this.count = count;
      this.uuids = uuids;
      this.random = random;
      this.newPlayerChance = newPlayerChance;
      this.bannedChance = bannedChance;
      this.linkedChance = linkedChance;
      this.permanentChance = permanentChance;
      this.entries = entries;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{
              StringDecoder.decode("", 1252348311),
              StringDecoder.decode("", -1339018115),
              StringDecoder.decode("", -774623131),
              StringDecoder.decode("", -1074025149),
              StringDecoder.decode("", 1570948136),
              StringDecoder.decode("", -366303796),
              StringDecoder.decode("", -1779882483),
              StringDecoder.decode("", -1292836578),
              StringDecoder.decode("", -978536241),
              StringDecoder.decode("", -1653580536)
      };
      strings = decoded;
   }

   static {
      initStrings();
   }
}
