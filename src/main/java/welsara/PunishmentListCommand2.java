/*
 * Lists the punishments recorded for one player, named by the first argument or else the sender,
 * and sends them to the sender as chat lines. The command first decides whether the target is the
 * sender, and checks a different permission in each case. It then resolves a scope and a result
 * limit, which defaults to 512. It opens a database session and publishes it in the session's
 * thread-local for the lookups. After a header line it sends one line per punishment. Recoverable
 * SQL errors end the command quietly, and any other throwable is rethrown unchecked.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PunishmentListCommand2 extends BaseCommand implements QueryCommand {
   /**
    * Filled once by the static initializer: index 0 is the command permission, 1 and 2 are the
    * self and other-player permissions, 3 is the header placeholder replaced by the limit, and 4
    * is the name passed to the base constructor.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public String getPermission() {
      return strings[0];
   }

   @Override
   public boolean isArgumentsRequired() {
      return false;
   }

   @Override
   public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
      try {
         String senderName = sender.getName();
         // With no arguments the target falls back to the sender's own name.
         String arg = (String)ArgUtils.firstOrNull(args);

         if (arg == null) {
            arg = senderName;
         }

         arg = CommandUtils.resolveName(this, arg);
         // The resolved name counts as the sender if it equals either the sender's id or the
         // sender's name.
         boolean self = StringUtils.equals(arg, sender.getId(), true) || StringUtils.equals(arg, senderName, true);
         // Other players' lists need their own permission; one's own list needs a player sender.
         if (!self) {
            if (!getSender().hasPermission(strings[2])) {
               CommandHandler.messageHelper.send(Message.NO_PERMISSION);
               // After the message is sent, the exception aborts the command; the outer catch
               // passes it on through rethrow.
               throw new LiteException();
            }
         } else {
            if (!getSender().hasPermission(strings[1])) {
               CommandHandler.messageHelper.send(Message.NO_PERMISSION);
               throw new LiteException();
            }
            if (!sender.isPlayer()) {
               CommandHandler.messageHelper.send(Message.PLAYER_ONLY);
               throw new LiteException();
            }
         }

         String scope = CommandUtils.resolveScope(this, sender, args, null, 4, null);
         // The limit comes from QueryCommandDefaults with no extra values and 512 as the default.
         final int max = queryCount(getContainer(), args, (Collection)EmptyLists.empty(), 512);
         DatabaseSession session = getDatabaseSession();

         try {
            Database2 db = session.createSession0(false);
            // The connection is published here before lookupTarget and the query run, and the
            // finally block below removes it so no later work on this thread sees a closed
            // connection.
            session.getConnectionThreadLocal().set(db);
            Closeable closeable = (Closeable)db;
            // Records the primary failure so closeFinally receives it along with the closeable
            // when the body throws.
            Throwable failure = null;

            try {
               HistoryEntry target = CommandUtils.lookupTarget(this, arg, false, 2, null);
               // The query result is copied into a list first, so the loop below iterates that
               // copy.
               List<Punishment> punishments = EmptyLists.copyOf(
                       db.findPunishment(target.getServer(), target.getReason(), PunishmentKind.ALL, scope, true, max)
               );
               // The header is the usage text with the target's placeholders filled in and the
               // strings[3] placeholder replaced by the effective limit.
               CommandUtils.sendMessage(this, TextReplacer.replace(TextReplacer.withTarget(this.getUsageText(), target), strings[3], max));

               for (Punishment punishment : punishments) {
                  CharSequence type = Message.ofType(punishment.getType());
                  Message time = punishment.isPermanent() ? Message.PERMANENT_TAG : Message.TEMPORARY_TAG;
                  // Only active punishments get the permanent or temporary tag appended; expired
                  // ones show the bare type.
                  if (ExpiryCheck.isActive(punishment)) {
                     type = type.toString() + time;
                  }

                  CommandUtils.sendMessage(this, TextReplacer.withTarget(TextReplacer.withPunishment(type, punishment), target));
               }
            } catch (Throwable t) {
               failure = t;
               throw t;
            } finally {
               CloseableUtils.closeFinally(closeable, failure);
            }
         } catch (SQLException e) {
            // A recoverable SQL error is swallowed, so the sender keeps only the lines already
            // sent.
            if (!session.isRecoverableError(e)) {
               throw e;
            }
         } finally {
            session.getConnectionThreadLocal().remove();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public CharSequence getUsageText() {
      return Message.PUNISHMENT_LIST_USAGE;
   }

   public PunishmentListCommand2(@NotNull ServiceContainer container) {
      super(strings[4], container);
   }

   @Override
   public int queryCount(@NotNull ServiceContainer container, @NotNull String[] args, @NotNull Collection values, int defaultLimit) {
      // Delegates to the shared QueryCommandDefaults logic, which execute uses to pick the result
      // limit.
      return QueryCommandDefaults.queryCount(this, container, args, values, defaultLimit);
   }

   @Override
   public void runQuery(@NotNull HistoryEntry entry, @NotNull String[] args, @NotNull List lines, @NotNull BaseCommand command) throws SQLException {
      QueryCommandDefaults.runQuery(this, entry, args, lines, command);
   }

   private static final void initStrings() {
      // Runs from the static block, before any constructor call reads strings[4].
      String[] values = new String[5];
      values[0] = StringDecoder.decode("", 937592989);
      values[1] = StringDecoder.decode("", 1017099323);
      values[2] = StringDecoder.decode("", 729156973);
      values[3] = StringDecoder.decode("", -1533367898);
      values[4] = StringDecoder.decode("", 1293769996);
      strings = values;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so checked exceptions pass without a
      // throws clause; the RuntimeException return type lets callers write throw rethrow(t) so the
      // compiler treats the path as ending.
      throw (T) thrown;
   }
}
