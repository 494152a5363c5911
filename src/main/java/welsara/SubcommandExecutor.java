/*
 * Runs one of three subcommands against a player's BAN listing. It needs an open database and a
 * target in the third argument, resolves that target to a history entry through the database, then
 * a profile lookup, then a placeholder for a UUID-shaped name, and dispatches on the second
 * argument. One subcommand refuses a server without a BAN entry, calls countByType and replies
 * REMOVED; another refuses one that already has an entry, calls countByName and replies ADDED; the
 * third reports existsFor's result. Every failure sends an error through CommandReplies and throws
 * LiteException.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

final class SubcommandExecutor extends LambdaBase implements ValueWriter {
   protected final @NotNull CommandContext sender;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) throws IOException, SQLException {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 db) throws IOException, SQLException {
      MessageHelper replies = CommandReplies.INSTANCE;
      if (db.isClosed()) {
         replies.error(Message.NOT_CONNECTED);
         throw new LiteException();
      } else {
         // A null result leads to the MISSING_ARGUMENT error in the else branch below.
         String target = SqlDialect.getOrNull(this.sender.getArgs(), 2);
         if (target != null) {
            HistoryEntry entry = db.getPunishmentByName(target);
            // unknown entries are resolved through a profile lookup
            if ((entry != null ? entry.getServer() : null) == null) {
               // A profile without a UUID gives a null uuid in the new HistoryEntry, which is
               // handed to Database2.updatePunishment, whose result replaces entry.
               ResolvedProfile profile = ProfileLookup.INSTANCE.lookup(target);
               UUID uuid = profile.getUuid();
               entry = Database2.updatePunishment(
                   db,
                   new HistoryEntry(
                       profile.getName(),
                       uuid != null ? uuid.toString() : null,
                       null,
                       new Date()
                   ),
                   false,
                   2,
                   null
               );
            }

            // If the entry still has no server, a UUID-shaped target becomes a placeholder entry
            // using the target as both of its first two values and strings[0] as the third; any
            // other target is reported as PLAYER_NOT_FOUND.
            if (entry.getServer() == null) {
               if (!NameUtils.isUuid(target)) {
                  replies.error(Message.PLAYER_NOT_FOUND);
                  throw new LiteException();
               }

               entry = new HistoryEntry(target, target, SubcommandExecutor.strings[0], new Date());
            }

            String targetServer = entry.getServer();
            // The subcommand at index 1 is read only after the target at index 2 was found.
            String subcommand = this.sender.getArgs()[1];

            // Switching on hashCode narrows to one case, and the equals test inside each case
            // rejects a different string with the same hash; an unmatched subcommand falls through
            // and does nothing.
            switch (subcommand.hashCode()) {
               case -934610812: {
                  if (subcommand.equals(SubcommandExecutor.strings[3])) {
                     // A server with no BAN entry is refused with NOT_LISTED before countByType
                     // can run.
                     if (!db.existsFor(targetServer, PunishmentKind.BAN)) {
                        replies.error(TextReplacer.apply(Message.NOT_LISTED, entry));
                        throw new LiteException();
                     }

                     db.countByType(targetServer);
                     MessageUtil.send(this.sender, TextReplacer.apply(Message.REMOVED, entry));
                  }
                  break;
               }

               case 96417: {
                  if (subcommand.equals(SubcommandExecutor.strings[1])) {
                     // The reverse check: a server that already has a BAN entry is refused with
                     // ALREADY_LISTED before countByName runs with 0.
                     if (db.existsFor(targetServer, PunishmentKind.BAN)) {
                        replies.error(TextReplacer.apply(Message.ALREADY_LISTED, entry));
                        throw new LiteException();
                     }

                     db.countByName(targetServer, 0);
                     MessageUtil.send(this.sender, TextReplacer.apply(Message.ADDED, entry));
                  }
                  break;
               }

               case 94627080: {
                  if (subcommand.equals(SubcommandExecutor.strings[2])) {
                     // The message key is strings[4] followed by existsFor's boolean as "true" or
                     // "false", so two different status messages can result.
                     Message status = Message.parse(SubcommandExecutor.strings[4] + db.existsFor(targetServer, PunishmentKind.BAN));
                     MessageUtil.send(this.sender, TextReplacer.apply(status, entry));
                  }
                  break;
               }

               default:
                  break;
            }

         } else {
            replies.error(Message.MISSING_ARGUMENT);
            throw new LiteException();
         }
      }
   }

   SubcommandExecutor(@NotNull CommandContext sender) {
      super(1);
      this.sender = sender;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 543350984), StringDecoder.decode("", -722222494), StringDecoder.decode("", -805679632), StringDecoder.decode("", 1113826005), StringDecoder.decode("", 652174422), StringDecoder.decode("", -1359100460)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
