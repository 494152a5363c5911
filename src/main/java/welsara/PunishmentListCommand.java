/*
 * Shows a player's punishment history as a page. execute works out a limit and resolves the player
 * from the first argument. It then opens a database and publishes it in the session's holder for
 * the rest of the run. History for every punishment kind is gathered into one list and printed
 * through PagedCommandSupport. An unknown player ends the command with a message, and SQL errors
 * go to the session's handler first.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PunishmentListCommand extends BaseCommand implements PagedCommand {
  private static String[] messages3;

  @Override
  @NotNull
  public CharSequence getHeader() {
    return Message.listHeader;
  }

  @Override
  public void execute(@NotNull TemplateArgs ctx, @NotNull String[] args) {
    try {
      int limit = PagedCommandSupport.calculateLimitWithDefaults(this, getServerInstance(), args, (Collection)EmptyLists.emptyList(), 0, 8, null);
      // firstOrNull gives null for an empty array. dispatch already refuses empty args because
      // arguments are required.
      String ident = MessageSender2.normalizeName(this, (String)SqlDialect.firstOrNull(args));
      DatabaseSession dbm = getDatabase();
      try {
        Database2 database = dbm.openDatabase(false);
        // The database is published before any lookup so that code reading the holder uses this
        // connection. The outer finally removes it even if the lookup fails.
        dbm.currentDatabase().set(database);
        Closeable closeable = (Closeable)database;
        Throwable cause = null;
        try {
          HistoryEntry entry = MessageSender2.lookupEntry(this, ident, false);
          String uuid = entry.getUuid();
          if (uuid == null) {
            BaseTask.messageHelper.send(Message.playerNotFound);
            // dispatch catches this LiteException, so the not-found message is the only reply.
            throw new LiteException();
          }
          String address = MessageSender2.resolveAddress(this, ctx, args, null, 4, null);
          PunishmentKind[] kinds = PunishmentKind.all();
          Collection globalList = new ArrayList<>();
          // One history query runs per kind, each given the same limit, and the results are
          // appended into a single list before paging.
          for (PunishmentKind kind : kinds) {
            EmptyLists.addAll(globalList, database.getHistory(uuid, kind, address, limit));
          } 
          PagedCommandSupport.printPageWithDefaults(this, entry, args, EmptyLists.toList(globalList), null, 8, null);
        } catch (Throwable first) {
          cause = first;
          throw first;
        } finally {
          Streams.closeFinally(closeable, cause);
        } 
      } catch (SQLException e) {
        // If the handler returns false the error is rethrown. If it returns true the error counts
        // as handled and the command ends quietly.
        if (!dbm.handleSqlError(e))
          throw e; 
        return;
      } finally {
        dbm.currentDatabase().remove();
      } 
    } catch (Throwable thrown) {
      // sneakyThrow lets checked exceptions leave execute without declaring them. dispatch then
      // catches them as Exception, sends the generic error and logs them.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int calculateLimit(@NotNull ServiceContainer services, @NotNull String[] args, @NotNull Collection entries, int ordinal) {
    // Both paging methods delegate to the shared PagedCommandSupport implementation, passing this
    // command.
    return PagedCommandSupport.calculateLimit(this, services, args, entries, ordinal);
  }

  @Override
  public void printPage(@NotNull HistoryEntry entry, @NotNull String[] args, @NotNull List format, @NotNull BaseCommand command) throws SQLException {
    PagedCommandSupport.printPage(this, entry, args, format, command);
  }

  public PunishmentListCommand(@NotNull ServiceContainer ctx) {
    super(messages3[0], ctx);
  }

  static {
    String[] values = new String[1];
    values[0] = StringDecoder.decode("", -328185372);
    messages3 = values;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
