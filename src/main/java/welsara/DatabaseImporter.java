/*
 * Copies bans from another database connection into fromDatabase. The first query reads player
 * bans from the table named by getTable. For each row it converts the stored seconds to
 * milliseconds, inserts a ban only when no active punishment exists for that uuid, and refreshes a
 * cache entry. When importIpBans is set, a second query reads address bans and passes each one to
 * importPunishment together with the importer's count and mode. Every statement and result set is
 * closed through ResourceCloser, which is given the first throwable.
 */
package welsara;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public final class DatabaseImporter extends BaseImporter {
  private static String[] messages;

  @Override
  public boolean isSupported(@NotNull String type) {
    // Accepts every type the base class accepts plus one more type name.
    return super.isSupported(type) || StringTrimmer.textEquals(type, messages[0], true);
  }

  @Override
  public void importData(@NotNull String args, @NotNull Connection connection, @NotNull Database2 fromDatabase, boolean importIpBans) throws IOException, SQLException {
    // The query text is the table name from getTable() placed between two fixed pieces.
    PreparedStatement st = connection.prepareStatement(messages[1] + getTable() + messages[2]);
    AutoCloseable closeable = (AutoCloseable)st;
    Throwable throwable = null;
    try {
      // execute returns false when there is no result set. In that case the player pass is skipped
      // and control goes straight to the address-ban step.
      if (st.execute()) {
        ObjectUtils.checkNotNullExpressionValue(st, messages[3]);
        ResultSet rs = st.getResultSet();
        AutoCloseable rsCloseable = (AutoCloseable)rs;
        Throwable throwable1 = null;
        try {
          while (rs.next()) {
            String uuid = rs.getString(messages[4]);
            String bannedBy = rs.getString(messages[5]);
            String reason = rs.getString(messages[6]);
            // Stored values are seconds multiplied by 1000 into milliseconds. For example, 60
            // becomes 60000.
            long timeFrom = rs.getLong(messages[7]) * 1000L;
            long timeTo = rs.getLong(messages[8]) * 1000L;
            // toUuid can yield null; the check further down skips the cache refresh in that case.
            String uuid2 = toUuid(uuid);
            PunishmentKind kind = PunishmentKind.BAN;
            ObjectUtils.checkNotNullExpressionValue(reason, messages[9]);
            // In this pass the player slot holds the converted uuid and the address slot is null.
            // The address pass does the reverse.
            Punishment punishment = new Punishment(kind, uuid2, null, (CharSequence)reason, toUuid(bannedBy), bannedBy, messages[10], null, timeFrom, timeTo, (byte)0, false, false, false, 0L, 31744, null);
            // If an active punishment already exists for this uuid, the row is not inserted. A
            // warning naming the raw uuid is logged and the imported count stays the same, so
            // repeating the import does not duplicate active bans.
            if (Database2.findActive(fromDatabase, uuid2, null, null, null, false, false, 62, null) == null) {
              fromDatabase.insert(punishment);
              getImportedCount().incrementAndGet();
            } else {
              getLogger().warning(messages[11] + uuid);
            } 
            // The cache refresh runs synchronously through run(), inside the row loop, and only
            // when the uuid converted.
            if (uuid2 != null) {
              ServiceContainer serviceContainer = getContainer();
              ObjectUtils.checkNotNullExpressionValue(uuid, messages[12]);
              (new CacheUpdateTask(serviceContainer, uuid, uuid2, messages[13])).run();
            } 
          } 
          UnitValue unitValue = UnitValue.INSTANCE;
        } catch (Throwable first) {
          // The first throwable is kept so closeSuppressed can attach any close failure to it
          // rather than replace it.
          throwable1 = first;
          throw first;
        } finally {
          ResourceCloser.closeSuppressed(rsCloseable, throwable1);
        } 
      } 
      // The address pass runs whether or not the player query produced rows.
      if (importIpBans) {
        getLogger().info(messages[14]);
        PreparedStatement pst = connection.prepareStatement(messages[15] + getTable() + messages[16]);
        AutoCloseable pstCloseable = (AutoCloseable)pst;
        Throwable throwable1 = null;
        try {
          if (pst.execute()) {
            ObjectUtils.checkNotNullExpressionValue(pst, messages[17]);
            ResultSet rs2 = pst.getResultSet();
            AutoCloseable rs2Closeable = (AutoCloseable)rs2;
            Throwable throwable2 = null;
            try {
              while (rs2.next()) {
                String ip = rs2.getString(messages[18]);
                String bannedBy = rs2.getString(messages[19]);
                String reason = rs2.getString(messages[20]);
                long timeFrom = rs2.getLong(messages[21]) * 1000L;
                long timeTo = rs2.getLong(messages[22]) * 1000L;
                // Unlike the player pass, duplicate handling and counting are left to
                // importPunishment, which receives the shared count and the import mode.
                importPunishment(fromDatabase, new Punishment(PunishmentKind.BAN, null, ip, reason, toUuid(bannedBy), bannedBy, messages[23], null, timeFrom, timeTo, (byte)0, false, true, false, 0L, 27648, null), getImportedCount(), getImportMode());
              } 
              UnitValue unitValue = UnitValue.INSTANCE;
            } catch (Throwable first) {
              throwable2 = first;
              throw first;
            } finally {
              ResourceCloser.closeSuppressed(rs2Closeable, throwable2);
            } 
          } 
          UnitValue unitValue = UnitValue.INSTANCE;
        } catch (Throwable first) {
          throwable1 = first;
          throw first;
        } finally {
          ResourceCloser.closeSuppressed(pstCloseable, throwable1);
        } 
      } 
      UnitValue unitValue = UnitValue.INSTANCE;
    } catch (Throwable first) {
      throwable = first;
      throw first;
    } finally {
      // The outer statement is closed last, after the inner statements and result sets.
      ResourceCloser.closeSuppressed(closeable, throwable);
    } 
  }

  public DatabaseImporter(@NotNull final ServiceContainer services) {
    super(services, messages[24], messages[25], 0, 0L, 24, null);
  }

  static {
    // This block runs when the class initializes, before any constructor reads messages[24] and
    // messages[25].
    String[] values = new String[26];
    values[0] = StringDecoder.decode("", -1747311015);
    values[1] = StringDecoder.decode("", 1843339107);
    values[2] = StringDecoder.decode("", -1054856904);
    values[3] = StringDecoder.decode("", 737480635);
    values[4] = StringDecoder.decode("", 2142396077);
    values[5] = StringDecoder.decode("", -213729737);
    values[6] = StringDecoder.decode("", 108816116);
    values[7] = StringDecoder.decode("", -735154937);
    values[8] = StringDecoder.decode("", 1472860245);
    values[9] = StringDecoder.decode("", 182523860);
    values[10] = StringDecoder.decode("", -1747040291);
    values[11] = StringDecoder.decode("", 1826726336);
    values[12] = StringDecoder.decode("", 1285816454);
    values[13] = StringDecoder.decode("", 681758641);
    values[14] = StringDecoder.decode("", -1534622030);
    values[15] = StringDecoder.decode("", -129073541);
    values[16] = StringDecoder.decode("", -78628357);
    values[17] = StringDecoder.decode("", -1339783244);
    values[18] = StringDecoder.decode("", -1513869905);
    values[19] = StringDecoder.decode("", -1679985821);
    values[20] = StringDecoder.decode("", -26530005);
    values[21] = StringDecoder.decode("", -2046586963);
    values[22] = StringDecoder.decode("", -2109952444);
    values[23] = StringDecoder.decode("", -1660683776);
    values[24] = StringDecoder.decode("", -300046835);
    values[25] = StringDecoder.decode("", -1084454301);
    messages = values;
  }
}
