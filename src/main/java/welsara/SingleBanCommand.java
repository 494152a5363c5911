/*
 * Resolves the first argument to a player's history and replies with the lookup message filled
 * from it. The lookup runs inside a database session that is stored in the connection thread-local
 * and then closed. Recoverable SQL errors end the command quietly, and any other failure is
 * rethrown unchecked.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class SingleBanCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
      try {
         String target = CommandUtils.resolveTarget(this, ArgUtils.first(args));
         DatabaseSession database = this.getDatabase();

         try {
            if (false) {
               throw (SQLException)null;
            }
            Database2 connection = database.createSession(false);
            database.getConnectionThreadLocal().set(connection);
            Closeable closeable = connection;
            Throwable failure = null;

            try {
               // If resolvePlayer throws, no reply is sent and the finally block still closes the
               // session.
               HistoryEntry history = CommandUtils.resolvePlayer(this, target, false, 2, null);
               CommandUtils.reply(this, TextReplacer.applyHistory(Message.LOOKUP_RESULT, history));
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               ResourceCloser.closeSuppressed(closeable, failure);
            }
         } catch (SQLException e) {
            // A recoverable error returns with no reply; any other is rethrown and surfaces
            // through sneakyThrow.
            if (!database.isRecoverableError(e)) {
               throw e;
            }
            return;
         } finally {
            // Cleared even on failure so the thread does not keep the closed session.
            database.getConnectionThreadLocal().remove();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   public SingleBanCommand(@NotNull ServiceContainer container) {
      super(strings[0], container);
   }

   private static final void initStrings() {
      strings = new String[]{ConfigFile.decode("", -1597653259)};
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
