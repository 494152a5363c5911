/*
 * Looks up a ban for one target and replies with its details. A numeric argument is first tried as
 * a ban id. If it is not numeric, or no ban has that id, the argument is resolved to a player and
 * that player's latest ban is fetched, optionally limited to a server parsed from the arguments.
 * Each call opens its own database session, stores it in the database's connection thread-local
 * for the length of the lookup, then closes it. Recoverable SQL errors end the command quietly;
 * any other failure is rethrown unchecked.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class BanInfoCommand extends BaseCommand {
   /**
    * Filled by the static initializer before any constructor can run; entry 0 is handed to the
    * base constructor.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
      try {
         String target = CommandUtils.resolveTarget(this, (String)ArgUtils.first(args));
         String server = CommandUtils.parseServer(this, sender, args, null, 4, null);
         DatabaseSession database = this.getDatabase();

         try {
            if (false) {
               throw (SQLException)null;
            }
            Database2 session = database.createSession(false);
            database.getConnectionThreadLocal().set(session);
            Closeable closeable = (Closeable)session;
            Throwable failure = null;

            try {
               // A number that matches no ban id falls through to the player lookup below, so a
               // numeric player name is still searched.
               if (NameUtils.INSTANCE.isNumber(target)) {
                  Punishment punishment = Database2.findById(session, CommandUtils.parseId(this, target), PunishmentKind.BAN, null, 4, null);
                  if (punishment != null) {
                     String uuid = punishment.getTargetUuid();
                     // Uses the stored UUID when there is one, else the stored name, to find whose
                     // history fills the reply.
                     if (uuid == null) {
                        uuid = punishment.getTargetName();
                     }

                     if (uuid != null) {
                        HistoryEntry history = CommandUtils.resolvePlayer(this, uuid, false, 2, null);
                        CommandUtils.reply(this, TextReplacer.applyHistory(TextReplacer.applyPunishment(Message.CHECKBAN_RESULT, punishment), history));
                        return;
                     }

                     // Reached only for a ban found by id that has neither UUID nor name; the
                     // error is sent first and the exception then stops the command before any
                     // reply.
                     BaseTask.messageHelper.sendError(Message.CHECKBAN_NOT_FOUND);
                     throw new SilentCommandException();
                  }
               }

               HistoryEntry history = CommandUtils.resolvePlayer(this, target, false, 2, null);
               // Searches by both the resolved UUID and IP, so a ban recorded against either one
               // can match.
               Punishment punishment = Database2.findLatest(session, history.getUuid(), history.getIp(), PunishmentKind.BAN, server, false, false, 48, null);
               if (punishment == null) {
                  BaseTask.messageHelper.sendError(TextReplacer.applyHistory(Message.CHECKBAN_NOT_FOUND, history));
                  throw new SilentCommandException();
               }

               CommandUtils.reply(this, TextReplacer.applyHistory(TextReplacer.applyPunishment(Message.CHECKBAN_RESULT, punishment), history));
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               // Runs whether the body returned or threw, and hands over the body's failure, if
               // any, together with the session to close.
               ResourceCloser.closeSuppressed(closeable, failure);
            }
            return;
         } catch (SQLException e) {
            // Only errors the database does not class as recoverable propagate; the others end the
            // command with no reply.
            if (!database.isRecoverableError(e)) {
               throw e;
            }
            return;
         } finally {
            // Cleared on every exit path so this thread never keeps pointing at a closed session.
            database.getConnectionThreadLocal().remove();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   public BanInfoCommand(@NotNull ServiceContainer container) {
      super(strings[0], container);
   }

   private static final void initStrings() {
      strings = new String[]{ConfigFile.decode("", -1772447621)};
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
