/*
 * Imports ban and mute records read over a JDBC connection into the target Database2 and, when the
 * debug flag is set, address bans as well. loadData derives an address-format flag from the plugin
 * name and calls loadPunishments once per kind, ban first. Each pass runs one query, turns every
 * row into a Punishment, inserts it only when the target has none for that uuid, and refreshes the
 * name cache for every row. Address bans go through importEntry with the shared counter and limit
 * instead. All SQL fragments and column names come from the strings table, which the static
 * initializer fills before any method runs.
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

public final class BanLoader extends BaseImporter {
   /**
    * Shared by all instances; every index used in this class must stay below the 44 entries that
    * initStrings creates.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * Accepts the name whenever the base class does; otherwise the name, lowercased with
    * Locale.ENGLISH so the result does not depend on the default locale, must equal one of the
    * first three strings entries.
    */
   @Override
   public boolean isAllowed(@NotNull String plugin) {
    if(!super.isAllowed(plugin))
    {
        String[] allowed = new String[] {strings[0], strings[1], strings[2]};
        
        if(!ArrayUtil.contains(allowed, plugin.toLowerCase(Locale.ENGLISH))) {
           return false;
        }
     }

     return true;
   }

   @Override
   public void loadData(@NotNull String plugin, @NotNull Connection sql, @NotNull Database2 target, boolean debug) throws IOException, SQLException {
      // True when the plugin name contains the character '7', matched case-sensitively; it decides
      // how the address-ban pass decodes addresses.
      boolean ipv4 = TextUtil.contains$default(plugin, '7', false, 2, null);
      // The ban pass must run: only that pass reads address bans, and only bans increment the
      // counter.
      this.loadPunishments(strings[7], PunishmentKind.BAN, sql, target, debug, ipv4);
      this.loadPunishments(strings[8], PunishmentKind.MUTE, sql, target, debug, ipv4);
   }

   private final void loadPunishments(String uuidColumn, PunishmentKind kind, Connection sql, Database2 target, boolean debug, boolean ipv4) throws IOException, SQLException {
      // The uuid column name is spliced into the SQL twice along with the table name, so one query
      // shape serves both bans (strings[7]) and mutes (strings[8]).
      PreparedStatement statement = sql.prepareStatement(strings[9] + this.getTableName() + strings[10] + uuidColumn + strings[11] + this.getTableName() + strings[12] + this.getTableName() + strings[13] + uuidColumn + strings[14] + this.getTableName() + strings[15]);
      // Records any throwable from the body so the finally block can hand it to closeSuppressed
      // together with the statement; it stays null when the body completes normally.
      Throwable statementError = null;

      try {
         // execute() returns false when the statement yields no result set; the row loop is then
         // skipped, but the address-ban pass below still runs.
         if(statement.execute())
         {
             Checks.requireNotNull(statement, strings[16]);
             
             ResultSet resultset = statement.getResultSet();
             Throwable resultError = null;

             try {
                while(resultset.next())
                {
                   String name = resultset.getString(strings[17]);
                   UUID uuid = UuidBytes.fromBytes(resultset.getBytes(strings[18]));
                   String bannedBy = resultset.getString(strings[19]);
                   UUID bannedByUuid = UuidBytes.fromBytes(resultset.getBytes(strings[20]));
                   // Source times are in seconds and are converted to milliseconds, e.g.
                   // 1600000000 becomes 1600000000000; until is converted the same way.
                   long time = resultset.getLong(strings[21]) * 1000L;
                   long until = resultset.getLong(strings[22]) * 1000L;
                   String uuidString = uuid.toString();
                   // The address string is looked up for the issuing operator's uuid, not for the
                   // punished player.
                   String ipString = this.getIpString(bannedByUuid);
                   
                   Checks.requireNotNull(bannedBy, strings[23]);
                   
                   // Built before the existence check; player entries carry the flag constant
                   // 31744, while address bans below use 27648.
                   Punishment ban = new Punishment(kind, uuidString, null, bannedBy, bannedByUuid.toString(), ipString, strings[24], null, time, until, (byte)0, false, false, false, 0L, 31744, null);
                   
                   // only add the punishment if none is stored yet for this uuid
                   if(Database2.savePunishment$default(target, uuidString, null, null, null, false, false, 62, null) == null)
                   {
                       target.insertPunishment(ban);
                       if(kind == PunishmentKind.BAN)
                       {
                         // Only inserted bans are counted; mutes and skipped duplicates leave the
                         // counter unchanged.
                         this.getCounter().incrementAndGet();
                       }
                   }
                   else
                   {
                     // An existing entry is kept rather than overwritten, and the skip is logged
                     // with the uuid.
                     this.getLogger().warning(strings[25] + uuidString);
                   }
                   
                   // Runs inline, not scheduled, for every row whether inserted or skipped, so the
                   // name cache is updated for each player the source lists.
                   new CacheUpdateTask(this.getPluginHost(), name, uuidString, strings[27]).run();
                }
             } catch (Throwable e) {
                resultError = e;
                throw e;
             } finally {
                // Closes the result set before the statement, in the reverse order of opening.
                ResourceCloser.closeSuppressed(resultset, resultError);
             }
          }

         // the address bans are read once, with the bans
         if(debug && kind == PunishmentKind.BAN)
         {
            this.getLogger().info(strings[28]);
            // A second statement opened while the first is still open; its result rows carry
            // addresses instead of player uuids.
            PreparedStatement bans = sql.prepareStatement(strings[29] + this.getTableName() + strings[30]);
            Throwable bansError = null;

            try {
               if(bans.execute())
               {
                  Checks.requireNotNull(bans, strings[31]);
                  ResultSet rows = bans.getResultSet();
                  
                  Throwable rowsError = null;

                  try {
                     while(rows.next())
                     {
                        String ip;
                        if(ipv4)
                        {
                          // The column holds raw address bytes; InetAddress.getByAddress accepts 4
                          // or 16 bytes and throws UnknownHostException, an IOException, for any
                          // other length, which ends the whole import.
                          ip = InetAddress.getByAddress(rows.getBytes(strings[32])).getHostAddress();
                        }
                        else
                        {
                          // address stored as a packed long, one octet per byte
                          long packed = rows.getLong(strings[33]);
                          // Only the low 32 bits are used, one octet per shift, joined by
                          // strings[34..36]; e.g. packed 3232235777 yields the octets 192, 168, 1
                          // and 1.
                          ip = String.valueOf(packed >> 24 & 255L) + strings[34] + (packed >> 16 & 255L) + strings[35] + (packed >> 8 & 255L) + strings[36] + (packed & 255L);
                        }
                        
                        String reason = rows.getString(strings[37]);
                        UUID admin = UuidBytes.fromBytes(rows.getBytes(strings[38]));
                        // Seconds to milliseconds, as for player bans.
                        long time = rows.getLong(strings[39]) * 1000L;
                        long until = rows.getLong(strings[40]) * 1000L;
                        
                        String adminIp = this.getIpString(admin);
                        
                        // Carries only the address and no player uuid; the operator's uuid and
                        // address string identify who issued it.
                        Punishment ban = new Punishment(kind, null, ip, reason, admin.toString(), adminIp, strings[41], null, time, until, (byte)0, false, true, false, 0L, 27648, null);
                        
                        // Unlike player bans, these rows skip the explicit existence check and
                        // rely on importEntry with the shared counter and limit.
                        this.importEntry(target, ban, this.getCounter(), this.getLimit());
                     } 
                  } catch (Throwable e) {
                     rowsError = e;
                     throw e;
                  } finally {
                     ResourceCloser.closeSuppressed(rows, rowsError);
                  }
               }
            } catch (Throwable e) {
               bansError = e;
               throw e;
            } finally {
               ResourceCloser.closeSuppressed(bans, bansError);
            }
         }
      } catch (Throwable e) {
         statementError = e;
         throw e;
      } finally {
          // Closed last, after any address-ban statement, because the address-ban pass runs inside
          // this try.
          ResourceCloser.closeSuppressed(statement, statementError);
      }
   }

   /**
    * Only the service container varies per instance; the other arguments passed to BaseImporter
    * are fixed.
    */
   public BanLoader(@NotNull ServiceContainer plugin) {
      super(plugin, strings[42], strings[43], 0, 0L, 24, null);
   }

   /**
    * Called from the static initializer, so the table is complete before any constructor or method
    * reads it; it holds 44 entries and the highest index used is 43.
    */
   private static final void initStrings() {
      strings = new String[]{ObfuscatedStrings.decode("", 2079366115),
            ObfuscatedStrings.decode("", 141033873),
            ObfuscatedStrings.decode("", -1494563865),
            ObfuscatedStrings.decode("", -1841219600),
            ObfuscatedStrings.decode("", 1339577321),
            ObfuscatedStrings.decode("", 779155802),
            ObfuscatedStrings.decode("", -507489706),
            ObfuscatedStrings.decode("", 668315366),
            ObfuscatedStrings.decode("", 1599908586),
            ObfuscatedStrings.decode("", -1680654917),
            ObfuscatedStrings.decode("", 414257047),
            ObfuscatedStrings.decode("", 412544101),
            ObfuscatedStrings.decode("", 400681585),
            ObfuscatedStrings.decode("", 915735485),
            ObfuscatedStrings.decode("", 635875973),
            ObfuscatedStrings.decode("", 1725573234),
            ObfuscatedStrings.decode("", -1561191500),
            ObfuscatedStrings.decode("", 1471824208),
            ObfuscatedStrings.decode("", 391910606),
            ObfuscatedStrings.decode("", -1048500358),
            ObfuscatedStrings.decode("", -892710381),
            ObfuscatedStrings.decode("", -1427503321),
            ObfuscatedStrings.decode("", 1384002732),
            ObfuscatedStrings.decode("", -1091392080),
            ObfuscatedStrings.decode("", 1516717415),
            ObfuscatedStrings.decode("", 2043390791),
            ObfuscatedStrings.decode("", -507157230),
            ObfuscatedStrings.decode("", 1863684086),
            ObfuscatedStrings.decode("", 1624651823),
            ObfuscatedStrings.decode("", -863845210),
            ObfuscatedStrings.decode("", -1401476297),
            ObfuscatedStrings.decode("", 731723331),
            ObfuscatedStrings.decode("", 908288050),
            ObfuscatedStrings.decode("", -1901901660),
            ObfuscatedStrings.decode("", 812352909),
            ObfuscatedStrings.decode("", -841713171),
            ObfuscatedStrings.decode("", 1631078639),
            ObfuscatedStrings.decode("", 1962720857),
            ObfuscatedStrings.decode("", -1232141814),
            ObfuscatedStrings.decode("", 995867848),
            ObfuscatedStrings.decode("", -919858077),
            ObfuscatedStrings.decode("", 1150989045),
            ObfuscatedStrings.decode("", 545778779),
            ObfuscatedStrings.decode("", -1292446696)};
   }
}
