/*
 * Static helpers that send SqlStatement objects to the DatabaseSession, which is looked up in the
 * global registry on each call. executeQuery chooses select, executeWithKeys or executeStatement
 * from the start of the statement text, and execute and results simply call it. executeSelect
 * always uses select. executeUpdate runs the update and closes the statement afterwards.
 */
package welsara;

import java.io.Closeable;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class QueryRunner {
  private static String[] messages;

  // Picks the executor from the prefix of the statement text.
  @NotNull
  public static final ResultSet executeQuery(@NotNull SqlStatement statement) throws SQLException {
    DatabaseSession dbm = (DatabaseSession)GlobalState.instance.getRegistry().getPluginByClass(DatabaseSession.class);
    // Text that is null cannot be prefix-tested, so it goes straight to executeStatement.
    if (statement.getQueryText() == null) {
      return dbm.executeStatement(statement);
    } 
    // The first prefix is tested before the other five. Text matching none of the six, or any
    // other text, falls through to executeStatement.
    if (StringTrimmer.startsWith(statement.getQueryText(), messages[0], false, 2, null)) {
      return dbm.select(statement);
    } 
    String text = statement.getQueryText();
    if (StringTrimmer.startsWith(text, messages[1], false, 2, null) || StringTrimmer.startsWith(text, messages[2], false, 2, null) || StringTrimmer.startsWith(text, messages[3], false, 2, null) || StringTrimmer.startsWith(text, messages[4], false, 2, null) || StringTrimmer.startsWith(text, messages[5], false, 2, null)) {
      return dbm.executeWithKeys(statement);
    } 
    return dbm.executeStatement(statement);
  }

  @NotNull
  public static final ResultSet execute(@NotNull SqlStatement statement) throws SQLException {
    return executeQuery(statement);
  }

  @NotNull
  public static final ResultSet results(@NotNull SqlStatement statement) throws SQLException {
    return executeQuery(statement);
  }

  @NotNull
  public static final ResultSet executeSelect(@NotNull SqlStatement statement) throws SQLException {
    DatabaseSession dbm = (DatabaseSession)GlobalState.instance.getRegistry().getPluginByClass(DatabaseSession.class);
    return dbm.select(statement);
  }

  /**
   * Only this helper closes the statement. With the other helpers the caller keeps ownership of
   * the statement.
   */
  public static final int executeUpdate(@NotNull SqlStatement statement) throws IOException {
    DatabaseSession dbm = (DatabaseSession)GlobalState.instance.getRegistry().getPluginByClass(DatabaseSession.class);
    Closeable closeable = (Closeable)statement;
    Throwable cause = null;
    try {
      return dbm.executeUpdate(statement);
    } catch (Throwable first) {
      cause = first;
      throw first;
    } finally {
      // The statement is closed even when the update throws, and the original throwable is passed
      // so it is not lost.
      Streams.closeFinally(closeable, cause);
    } 
  }

  static {
    String[] values = new String[6];
    values[0] = StringDecoder.decode("", -197030992);
    values[1] = StringDecoder.decode("", -1579034398);
    values[2] = StringDecoder.decode("", 716415823);
    values[3] = StringDecoder.decode("", 688381831);
    values[4] = StringDecoder.decode("", 325937304);
    values[5] = StringDecoder.decode("", 619306198);
    messages = values;
  }
}
