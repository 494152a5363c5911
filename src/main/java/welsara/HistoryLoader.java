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
   private final byte[] serverUuid = UuidBytes.toBytes(ServerDefaults.SERVER_UUID);
   private static String[] strings;

   static {
      initStrings();
   }

   public final byte[] getServerUuid() {
      return this.serverUuid;
   }

   @Override
   public void loadData(@NotNull String plugin, @NotNull Connection sql, @NotNull Database2 target, boolean debug) throws IOException, SQLException {
      this.loadHistory(sql, debug, target, PunishmentKind.BAN, PunishmentKind.BAN.getType().name().toLowerCase(Locale.ENGLISH));
      this.loadHistory(sql, debug, target, PunishmentKind.MUTE, PunishmentKind.MUTE.getType().name().toLowerCase(Locale.ENGLISH));
      this.loadHistory(sql, debug, target, PunishmentKind.WARNING, strings[0]);
   }

   private final void loadHistory(Connection sql, boolean ipv4, Database2 target, PunishmentKind kind, String uuidQueryString) throws IOException, SQLException {
      String query = HistoryLoader.strings[1] + this.getTableName() + HistoryLoader.strings[2] + uuidQueryString;
      if(this.getDebugLogger().isDebugEnabled()) {
         this.getDebugLogger().debug(query);
      }

      AutoCloseable var8 = (AutoCloseable)sql.prepareStatement(query);
      Throwable var9 = (Throwable)null;

      try {
         PreparedStatement ps = (PreparedStatement)var8;
         if(ps.execute()) {
            Checks.requireNotNull(ps, HistoryLoader.strings[3]);
            ResultSet var38 = ps.getResultSet();
            Throwable var39 = (Throwable)null;

            try {
               ResultSet rs = var38;

               while(var38.next()) {
                  int addressType = var38.getInt(HistoryLoader.strings[4]);
                  
                  Checks.requireNotNull(var38, HistoryLoader.strings[5]);
                  
                  byte[] var10 = var38.getBytes(HistoryLoader.strings[6]);
                  
                  UUID argued = null;
                  if (var10 != null && var10.length == 16)
                  {
                    Checks.requireNotNull(var10, HistoryLoader.strings[7]);
                    
                    argued = UuidBytes.fromBytes(var10);
                  }

                  // fall back to the second uuid column when the first one is missing or the console's
                  byte[] var11;
                  if(argued == null || Checks.areEqual(argued, ServerInfo2.getConsoleUuid()))
                  {
                     var11 = var38.getBytes(HistoryLoader.strings[8]);
                     if(var11 != null && var11.length == 16)
                     {
                        Checks.requireNotNull(var11, HistoryLoader.strings[9]);
                       
                        argued = UuidBytes.fromBytes(var11);
                     }
                  }

                  if(this.getDebugLogger().isDebugEnabled()) {
                     this.getDebugLogger().debug(HistoryLoader.strings[10] + argued);
                  }

                  UUID uuid = argued;
                  var11 = var38.getBytes(HistoryLoader.strings[11]);
                  if(var11 == null || var11.length != 16)
                  {
                     var11 = this.getServerUuid();
                  }

                  Checks.requireNotNull(var11, HistoryLoader.strings[12]);
                  UUID receivedServer = UuidBytes.fromBytes(var11);
                 
                  String receivedAddress = null;
                  if(ipv4)
                  {
                     if(addressType != 0)
                     {
                        var11 = var38.getBytes(HistoryLoader.strings[13]);
                        if(var11 != null && var11.length >= 4)
                        {
                           Checks.requireNotNull(var11, HistoryLoader.strings[14]);
                        
                           receivedAddress = InetAddress.getByAddress(var11).getHostAddress().toString();
                        }
                     }
                  }
                  
                  String reason = var38.getString(HistoryLoader.strings[15]);
                 
                  long time = var38.getLong(HistoryLoader.strings[16]) * (long)1000;
                  
                  long until = var38.getLong(HistoryLoader.strings[17]) * (long)1000;

                  // look up the stored name for the punished uuid
                  String playerName;
                  if(uuid == null)
                  {
                     playerName = null;
                  }
                  else
                  {
                     PreparedStatement nameStatement = sql.prepareStatement(HistoryLoader.strings[18] + this.getTableName() + HistoryLoader.strings[19]);
                     Throwable nameError = (Throwable)null;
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
                        ResourceCloser.closeSuppressed(nameStatement, nameError);
                     }

                     playerName = foundName;
                  }
               
                  BaseImporter.importPunishment$default(this, target, playerName, reason, time, until, this.getIpString(receivedServer), uuid, receivedServer, receivedAddress, null, kind, 512, null);
                 
               }

               Object var43 = UnitValue.INSTANCE;
            } catch (Throwable var36) {
               var39 = var36;
               throw var36;
            } finally {
               ResourceCloser.closeSuppressed(var38, var39);
            }
         }

         Object var41 = UnitValue.INSTANCE;
      } catch (Throwable var34) {
         var9 = var34;
         throw var34;
      } finally {
         ResourceCloser.closeSuppressed(var8, var9);
      }

   }

   public HistoryLoader(@NotNull ServiceContainer plugin) {
      super(plugin, strings[35], strings[36], 0, 0L, 24, null);
   }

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
