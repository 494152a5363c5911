/*
 * A Runnable that registers this server in the SERVERS table. It opens a session connection and
 * looks for an existing row, then either updates it with the current UUID and host name or inserts
 * a new row. The connection sits in the session's thread-local for the run and is removed
 * afterwards. Result set, statement and connection are closed innermost first, with any close
 * failure attached to the pending error. Exceptions thrown while querying are logged through the
 * session, while an SQLException from opening or closing the connection is dropped if the session
 * calls it recoverable and rethrown otherwise.
 */
package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

final class DatabaseTask implements Runnable {
   protected final Statement statement;
   protected final Connection connection;
   /**
    * Supplies the connection, its thread-local slot, the label setter and error logging used by
    * run.
    */
   protected final DatabaseSession source;
   protected final DataKey target;
   protected final Config handler;
   protected final boolean dryRun;
   protected final boolean verbose;
   protected final boolean retry;
   protected final long delay;
   private static String[] strings;

   static {
      initStrings();
   }

   public final void run() {
      try {
         DatabaseSession session = this.source;

         try {
            // Keeps the SQLException handler below valid for the compiler
            if (false) {
               throw (SQLException)null;
            }

            // Publishing the connection on the thread-local lets code running on this thread reach
            // it during the run.
            Database2 database = session.createSession(false);
            session.getConnectionThreadLocal().set(database);
            Closeable closeable = (Closeable)database;
            Throwable sessionError = null;

            try {
               try {
                  // A connection that is already closed skips the whole registration without
                  // logging anything.
                  if (!database.isClosed()) {
                     AutoCloseable statementResource = (AutoCloseable)database.createStatement();
                     Throwable statementError = null;

                     try {
                        Statement statement = (Statement)statementResource;
                        // Both values are read once and reused by either the update or the insert.
                        String uuid = ServerInfo.getUuid();
                        String hostName = ServerInfo.getHostName();
                        String pluginInstanceUuid = strings[0];
                        // Builds the lookup query from a string-table prefix, the SERVERS table
                        // name and the number 1.
                        TextUtils query = TextUtils.of(TextUtils.appendNumber(TextUtils.asText(strings[1] + TableType.SERVERS), Integer.valueOf(1)));
                        statement.executeQuery(query.toString());
                        AutoCloseable resultResource = (AutoCloseable)statement.getResultSet();
                        Throwable resultError = null;

                        try {
                           ResultSet resultSet = (ResultSet)resultResource;
                           // A row exists: its column value becomes the session label, and the row
                           // is updated with the current UUID and host name, each passed through
                           // quote first.
                           if (resultSet.next()) {
                              session.setLabel(resultSet.getString(strings[2]));
                              statement.executeUpdate(strings[3] + TableType.SERVERS + strings[4] + quote(uuid) + strings[5] + quote(hostName) + '\'');
                           } else {
                              // No row exists yet, so an insert is built with placeholders derived
                              // from the column list.
                              String columns = strings[6];
                              int separators = 0;

                              for(int index = 0; index < columns.length(); ++index) {
                                 if (columns.charAt(index) == ',') {
                                    ++separators;
                                 }
                              }

                              // One placeholder per column
                              String placeholders = strings[7];
                              // With commas present, the placeholder text is strings[8] repeated
                              // once per comma with its final character dropped, e.g. two commas
                              // give two copies minus one character; with no comma, strings[7] is
                              // used as is.
                              if (separators > 0) {
                                 StringBuilder builder = new StringBuilder(separators * 2);
                                 Iterator iterator = new IndexRange(0, separators).iterator();

                                 while(iterator.hasNext()) {
                                    ((IndexIterator)iterator).nextIndex();
                                    builder.append(strings[8]);
                                 }

                                 placeholders = StringFunctions.dropLast(builder.toString(), 1);
                              }

                              // Values are bound to the prepared statement rather than spliced
                              // into the text, so they skip quote.
                              SqlStatement insert = database.prepare(TextUtils.of(TextUtils.asText(strings[9] + TableType.SERVERS + '(' + columns + strings[10] + placeholders + ')')));
                              // Binding is positional, so this order has to match the column order
                              // in the column list.
                              String[] values = new String[]{uuid, hostName, pluginInstanceUuid};

                              for(String value : values) {
                                 insert.bind(value);
                              }

                              QueryRunner.executeUpdate(insert);
                           }
                        } catch (Throwable thrown) {
                           resultError = thrown;
                           throw thrown;
                        } finally {
                           // Closes the result set; a close failure is attached to any error in
                           // flight instead of replacing it.
                           ResourceCloser.closeSuppressed(resultResource, resultError);
                        }
                     } catch (Throwable thrown) {
                        statementError = thrown;
                        throw thrown;
                     } finally {
                        ResourceCloser.closeSuppressed(statementResource, statementError);
                     }
                  }
               } catch (Exception exception) {
                  // Any exception from the query block ends here, logged and not rethrown, so the
                  // task completes normally.
                  session.logError((Throwable)exception);
               }
            } catch (Throwable thrown) {
               sessionError = thrown;
               throw thrown;
            } finally {
               Streams.closeFinally(closeable, sessionError);
            }
         } catch (SQLException exception) {
            // A recoverable SQLException ends the run quietly; any other is propagated.
            if (!session.isRecoverableError((Throwable)exception)) {
               throw exception;
            }

            return;
         } finally {
            // Runs on every exit path, even when opening failed, so the thread keeps no reference
            // to the connection afterwards.
            session.getConnectionThreadLocal().remove();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Doubles single quotes so the value stays inside its SQL literal
   private static String quote(String value) {
      return value == null ? null : value.replace("'", "''");
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 1511407074), StringCipher.decode("", -1507949042), StringCipher.decode("", 1553976424), StringCipher.decode("", 567516480), StringCipher.decode("", -1566284259), StringCipher.decode("", -406465175), StringCipher.decode("", 1213419926), StringCipher.decode("", -1415462907), StringCipher.decode("", -300257460), StringCipher.decode("", 530718457), StringCipher.decode("", 76105698)};
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   DatabaseTask(Statement statement, Connection connection, DatabaseSession source, DataKey target, Config handler, boolean dryRun, boolean verbose, boolean retry, long delay) {
      this.statement = statement;
      this.connection = connection;
      this.source = source;
      this.target = target;
      this.handler = handler;
      this.dryRun = dryRun;
      this.verbose = verbose;
      this.retry = retry;
      this.delay = delay;
   }
}
