/*
 * Imports punishment history rows of three kinds, bans, mutes and warnings, into Database2 through
 * BaseImporter.importPunishment. loadData runs loadHistory once per kind with a type name that
 * ends the query. Each row is reduced to a player uuid, an operator uuid, an optional address, a
 * reason and two timestamps, and a second query per row fetches the player's stored name. Missing
 * or wrong-length uuid columns fall back to another column or to the server uuid, and addresses
 * are read only when the caller asks for them.
 */
package welsara;

import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class HistoryLoader extends BaseImporter {
   /**
    * Operator fallback for rows with no 16-byte operator uuid, converted once per instance from
    * ServerDefaults.SERVER_UUID.
    */
   private final byte[] serverUuid = UuidBytes.toBytes(ServerDefaults.SERVER_UUID);
   private static String[] strings;

   static {
      initStrings();
   }

   public final byte[] getServerUuid() {
      return this.serverUuid;
   }

   @Override
   public void loadData(@NotNull String plugin, @NotNull Connection sql, @NotNull Database2 target, boolean importIpBans) throws IOException, SQLException {
      // Locale.ENGLISH keeps the lowercased enum name identical under every default locale; the
      // warning pass uses a fixed string instead.
      this.loadHistory(sql, importIpBans, target, PunishmentKind.BAN, PunishmentKind.BAN.getType().name().toLowerCase(Locale.ENGLISH));
      this.loadHistory(sql, importIpBans, target, PunishmentKind.MUTE, PunishmentKind.MUTE.getType().name().toLowerCase(Locale.ENGLISH));
      this.loadHistory(sql, importIpBans, target, PunishmentKind.WARNING, strings[0]);
   }

   private final void loadHistory(Connection sql, boolean importIpBans, Database2 target, PunishmentKind kind, String typeName) throws IOException, SQLException {
      // typeName is appended as-is to the end of the query, so each pass selects only the rows of
      // its own kind.
      String query = HistoryLoader.strings[1] + this.getTableName() + HistoryLoader.strings[2] + typeName;
      if(this.getDebugLogger().isDebugEnabled()) {
         this.getDebugLogger().debug(query);
      }

      PreparedStatement ps = sql.prepareStatement(query);
      Throwable statementError = null;

      try {
         if(ps.execute()) {
            Checks.requireNotNull(ps, HistoryLoader.strings[3]);
            ResultSet rs = ps.getResultSet();
            Throwable resultError = null;

            try {
               while(rs.next()) {
                  // Read before the uuid columns; zero means the row has no address, and only a
                  // nonzero value lets the address column be read below.
                  int addressType = rs.getInt(HistoryLoader.strings[4]);
                  
                  Checks.requireNotNull(rs, HistoryLoader.strings[5]);
                  
                  byte[] playerBytes = rs.getBytes(HistoryLoader.strings[6]);
                  
                  UUID uuid = null;
                  // A null column or any length other than 16 leaves uuid null instead of failing
                  // the row.
                  if (playerBytes != null && playerBytes.length == 16)
                  {
                    Checks.requireNotNull(playerBytes, HistoryLoader.strings[7]);
                    
                    uuid = UuidBytes.fromBytes(playerBytes);
                  }

                  // fall back to the second uuid column when the first one is missing or the console's
                  byte[] bytes;
                  if(uuid == null || Checks.areEqual(uuid, ServerInfo2.getConsoleUuid()))
                  {
                     bytes = rs.getBytes(HistoryLoader.strings[8]);
                     if(bytes != null && bytes.length == 16)
                     {
                        Checks.requireNotNull(bytes, HistoryLoader.strings[9]);
                       
                        uuid = UuidBytes.fromBytes(bytes);
                     }
                  }

                  if(this.getDebugLogger().isDebugEnabled()) {
                     this.getDebugLogger().debug(HistoryLoader.strings[10] + uuid);
                  }

                  // The bytes variable is reused here for the operator column.
                  bytes = rs.getBytes(HistoryLoader.strings[11]);
                  // Missing or wrong-length operator bytes fall back to the server uuid, so every
                  // row gets an operator.
                  if(bytes == null || bytes.length != 16)
                  {
                     bytes = this.getServerUuid();
                  }

                  Checks.requireNotNull(bytes, HistoryLoader.strings[12]);
                  UUID operatorUuid = UuidBytes.fromBytes(bytes);
                 
                  String address = null;
                  if(importIpBans)
                  {
                     if(addressType != 0)
                     {
                        bytes = rs.getBytes(HistoryLoader.strings[13]);
                        // At least 4 bytes are required, but InetAddress.getByAddress still throws
                        // UnknownHostException for lengths other than 4 or 16, e.g. 5, and that
                        // aborts the import.
                        if(bytes != null && bytes.length >= 4)
                        {
                           Checks.requireNotNull(bytes, HistoryLoader.strings[14]);
                        
                           address = InetAddress.getByAddress(bytes).getHostAddress();
                        }
                     }
                  }
                  
                  String reason = rs.getString(HistoryLoader.strings[15]);
                 
                  // Seconds to milliseconds, e.g. 1600000000 becomes 1600000000000; until is
                  // converted the same way.
                  long time = rs.getLong(HistoryLoader.strings[16]) * 1000;
                  
                  long until = rs.getLong(HistoryLoader.strings[17]) * 1000;

                  // look up the stored name for the punished uuid
                  String playerName;
                  if(uuid == null)
                  {
                     playerName = null;
                  }
                  else
                  {
                     // A fresh statement is prepared for every row that has a uuid, with the uuid
                     // bytes bound to its single parameter; only the first column of the first row
                     // is used, and no matching row leaves the name null.
                     PreparedStatement nameStatement = sql.prepareStatement(HistoryLoader.strings[18] + this.getTableName() + HistoryLoader.strings[19]);
                     Throwable nameError = null;
                     String foundName = null;

                     try {
                        nameStatement.setBytes(1, UuidBytes.toBytes(uuid));
                        nameStatement.execute();
                        Checks.requireNotNull(nameStatement, HistoryLoader.strings[20]);
                        ResultSet nameResult = nameStatement.getResultSet();
                        if(nameResult != null && nameResult.next()) {
                           foundName = nameResult.getString(1);
                        }
                     } catch (Throwable nameFailure) {
                        nameError = nameFailure;
                        throw nameFailure;
                     } finally {
                        // Closes the lookup statement whether or not a name was found, before the
                        // outer row loop continues.
                        ResourceCloser.closeSuppressed(nameStatement, nameError);
                     }

                     playerName = foundName;
                  }
               
                  // Passes the name, the operator's address string, both uuids and the optional
                  // address; a null player uuid or name is forwarded as is.
                  BaseImporter.importPunishment$default(this, target, playerName, reason, time, until, this.getIpString(operatorUuid), uuid, operatorUuid, address, null, kind, 512, null);
                 
               }
            } catch (Throwable resultFailure) {
               resultError = resultFailure;
               throw resultFailure;
            } finally {
               ResourceCloser.closeSuppressed(rs, resultError);
            }
         }
      } catch (Throwable statementFailure) {
         statementError = statementFailure;
         throw statementFailure;
      } finally {
         // Closed after the result set, in the reverse order of opening.
         ResourceCloser.closeSuppressed(ps, statementError);
      }

   }

   /**
    * Only the service container varies per instance; the other arguments passed to BaseImporter
    * are fixed.
    */
   public HistoryLoader(@NotNull ServiceContainer plugin) {
      super(plugin, strings[35], strings[36], 0, 0L, 24, null);
   }

   /**
    * Filled once by the static initializer before any instance exists; it holds 37 entries and the
    * highest index used is 36.
    */
   private static final void initStrings() {
      strings = new String[]{ObfuscatedStrings.decode("", -106698508),
            ObfuscatedStrings.decode("", 1487931368),
            ObfuscatedStrings.decode("", 1032826806),
            ObfuscatedStrings.decode("", -205242178),
            ObfuscatedStrings.decode("", -71144923),
            ObfuscatedStrings.decode("", -1308009264),
            ObfuscatedStrings.decode("", -1989338605),
            ObfuscatedStrings.decode("", 1415700627),
            ObfuscatedStrings.decode("", 1529737237),
            ObfuscatedStrings.decode("", -494281489),
            ObfuscatedStrings.decode("", -354745208),
            ObfuscatedStrings.decode("", -2046753761),
            ObfuscatedStrings.decode("", -1796548450),
            ObfuscatedStrings.decode("", -1606035388),
            ObfuscatedStrings.decode("", 598833067),
            ObfuscatedStrings.decode("", 460991663),
            ObfuscatedStrings.decode("", 2089217455),
            ObfuscatedStrings.decode("", -911216385),
            ObfuscatedStrings.decode("", -2128495445),
            ObfuscatedStrings.decode("", 1026223380),
            ObfuscatedStrings.decode("", 1401388742),
            ObfuscatedStrings.decode("", 34896219),
            ObfuscatedStrings.decode("", -1248431693),
            ObfuscatedStrings.decode("", 238471652),
            ObfuscatedStrings.decode("", 1536492629),
            ObfuscatedStrings.decode("", -1846217564),
            ObfuscatedStrings.decode("", 206294301),
            ObfuscatedStrings.decode("", 906617983),
            ObfuscatedStrings.decode("", 578620747),
            ObfuscatedStrings.decode("", 529355400),
            ObfuscatedStrings.decode("", 2061020202),
            ObfuscatedStrings.decode("", -1511887335),
            ObfuscatedStrings.decode("", 57984191),
            ObfuscatedStrings.decode("", -1467202978),
            ObfuscatedStrings.decode("", 2138256101),
            ObfuscatedStrings.decode("", 1908096078),
            ObfuscatedStrings.decode("", -783928556)};
   }
}
