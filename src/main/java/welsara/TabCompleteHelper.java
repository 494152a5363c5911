/*
 * Builds command completions from the ErrorLogger configuration, the template entries and the
 * known player names, all looked up through a ServiceContainer. tabComplete returns a fixed option
 * set, trimmed of two suffix groups unless full completion is on. completeArgs picks its
 * suggestions from the number of non-flag arguments and the form of the last argument. If the
 * service lookups throw ServiceUnavailableException, it returns an empty list. getAliases and
 * complete only delegate to these two methods.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TabCompleteHelper {
   private static String[] texts;

   static {
      initStrings();
   }

   /**
    * Returns true only when the config is not global and its server list lacks the given name. A
    * null name falls back to the config's own server name, so passing null checks the local
    * server.
    */
   public final boolean isBlocked(@NotNull ServiceContainer container, @Nullable String name) {
      ErrorLogger plugin = (ErrorLogger)container.getPluginByClass(ErrorLogger.class);
      return !plugin.getConfig().isGlobal() && !plugin.getConfig().getServers().contains(name != null ? name : plugin.getConfig().getServerName());
   }

   public final String[] tabComplete(@NotNull ServiceContainer container) {
      ErrorLogger plugin = (ErrorLogger)container.getPluginByClass(ErrorLogger.class);
      // Sixteen fixed options, taken from entries 48 through 63 of the string table.
      String[] options = new String[]{texts[48], texts[49], texts[50], texts[51], texts[52], texts[53], texts[54], texts[55], texts[56], texts[57], texts[58], texts[59], texts[60], texts[61], texts[62], texts[63]};
      // With full completion on, all sixteen options are returned unfiltered. Otherwise only the
      // options that pass the suffix check survive, in their original order.
      if (!plugin.getConfig().isFullCompletion()) {
         // Drop the options carrying either of the two restricted suffixes
         Collection filtered = new ArrayList();
         for (String option : options) {
            if (!StringFunctions.endsWith$default(option, texts[64], false, 2, null) && !StringFunctions.endsWith$default(option, texts[65], false, 2, null)) {
               filtered.add(option);
            }
         }
         // Passing a zero-length array makes toArray allocate a String[] sized to the options that
         // were kept.
         options = (String[])filtered.toArray(new String[0]);
      }
      return options;
   }

   /**
    * Position 1 suggests matching world names. A last argument starting with texts[68] suggests
    * player names. Position 2 suggests templates of the punishment kind named in cmd, but only
    * when cmd does not start with texts[72].
    */
   public final List completeArgs(@Nullable Command command, @NotNull String cmd, @NotNull TemplateArgs sender, @NotNull ServiceContainer container, @NotNull String[] args) {
      try {
         ErrorLogger plugin = (ErrorLogger)container.getPluginByClass(ErrorLogger.class);
         // This limit caps the world and template branches only; the player-name branch uses its
         // own cap of five.
         int limit = plugin.getConfig().getTabCompleteLimit();
         ArrayList result = new ArrayList();
         String lastArg = ArrayFunctions.last(args);

         // Flags (arguments starting with '-') do not count towards the argument position
         int flags = 0;
         for (String arg : args) {
            if (StringFunctions.startsWithChar$default(arg, '-', false, 2, null)) {
               ++flags;
            }
         }
         // Example: args {"-s", "Steve", "sp"} contains one flag, so position is 3 - 1 = 2, while
         // lastArg is still "sp".
         int position = args.length - flags;

         if (position == 1) {
            for (TemplateArgs player : container.getWorlds()) {
               if (StringFunctions.startsWith(player.getName(), lastArg, true)) {
                  // The size check comes before the add, so result never exceeds limit. With limit
                  // 3, a fourth match returns the three names, and with limit 0 the first match
                  // returns an empty list.
                  if (result.size() >= limit) {
                     return result;
                  }

                  result.add(player.getName());
               }
            }
         } else if (StringFunctions.startsWith$default(lastArg, texts[68], false, 2, null)) {
            // query is the part of the last argument after texts[69]. It may be blank, and
            // addMatch accepts every name for a blank query.
            String query = StringFunctions.substringAfter$default(lastArg, texts[69], null, 2, null);
            DatabaseSession database = (DatabaseSession)container.getPluginByClass(DatabaseSession.class);
            int maxSuggestions = 5;
            String[] recent = new String[]{texts[70], texts[71]};
            PlayerEntry[] online = database.getOnlinePlayers();
            Collection sqlPlayers;
            // The source of known names depends on container status: 0 uses the database's player
            // cache, 1 the proxy players, and 2 the server players. Any other status raises
            // through NotImplemented, and the throw that follows lets sqlPlayers count as
            // definitely assigned.
            switch (container.getStatus()) {
            case 0:
               sqlPlayers = CollectionUtils.toCollection(database.getPlayerCache());
               break;
            case 1:
               sqlPlayers = ProxyPlayers.INSTANCE.getNames();
               break;
            case 2:
               sqlPlayers = ServerPlayers.INSTANCE.getNames();
               break;
            default:
               NotImplemented.raise();
               throw null;
            }

            // The HashSet drops a name that appears in more than one source, but it keeps no
            // order. The three loops run in order: fixed names, known names, then online players.
            // Each loop stops once the set holds at least five entries after an add.
            HashSet suggestions = new HashSet();
            for (String name : recent) {
               this.addMatch(name, query, suggestions);
               if (suggestions.size() >= maxSuggestions) {
                  break;
               }
            }

            for (String name : (Collection<String>)sqlPlayers) {
               this.addMatch(name, query, suggestions);
               if (suggestions.size() >= maxSuggestions) {
                  break;
               }
            }

            for (PlayerEntry entry : online) {
               this.addMatch(entry.getName(), query, suggestions);
               if (suggestions.size() >= maxSuggestions) {
                  break;
               }
            }

            result.addAll(suggestions);
         } else if (position == 2 && !StringFunctions.startsWith$default(cmd, texts[72], false, 2, null)) {
            PunishmentKind type = null;
            for (PunishmentKind kind : PunishmentKind.kinds()) {
               if (StringFunctions.startsWith$default(cmd, kind.getKeyword(), false, 2, null) || StringFunctions.endsWith$default(cmd, kind.getKeyword(), false, 2, null)) {
                  type = kind;
                  break;
               }
            }

            // When no kind matches, this branch adds nothing and result stays empty.
            if (type != null) {
               Collection matching = new ArrayList();
               // Entries are narrowed to the chosen kind before any name test, and each element is
               // cast to ProfileInfo.
               for (Object element : plugin.getTemplates().getEntries()) {
                  if (((ProfileInfo)element).getKind() == type) {
                     matching.add(element);
                  }
               }

               for (ProfileInfo record : (List<ProfileInfo>)matching) {
                  if (StringFunctions.startsWith(record.getName(), lastArg, true)) {
                     if (result.size() >= limit) {
                        return result;
                     }

                     // A template that has a permission is skipped unless the sender holds it, and
                     // a null permission offers the template to everyone. A skipped template does
                     // not count toward the limit.
                     String access = record.getSettings().getPermission();
                     if (access != null && !sender.hasPermission(access)) {
                        continue;
                     }

                     result.add(record.getName());
                  }
               }
            }
         }

         // In debug mode the list is logged. For example, cmd "ban" with results a and b logs
         // "ban" + texts[74] + "[a, b]".
         if (plugin.isDebug()) {
            CharSequence joined = Arrays.toString(result.toArray(new String[0]));
            CharSequence message;
            if (joined != null && joined.length() > 0) {
               message = cmd + texts[74] + joined;
            } else {
               message = cmd;
            }

            plugin.debug(message);
         }

         return result;
      } catch (ServiceUnavailableException e) {
         return CollectionUtils.emptyList();
      }
   }

   /**
    * Adds the name with texts[75] in front when prefix is blank or name starts with prefix under
    * the true flag. A null name is ignored.
    */
   private final void addMatch(String name, String prefix, HashSet result) {
      if (name != null) {
         if (StringFunctions.isBlank(prefix) || StringFunctions.startsWith(name, prefix, true)) {
            result.add(texts[75] + name);
         }
      }
   }

   private TabCompleteHelper() {
   }

   /**
    * Static bridge that lets code outside the class call the private addMatch on a given instance.
    */
   public static final void access$addMatch(TabCompleteHelper helper, String name, String prefix, HashSet result) {
      helper.addMatch(name, prefix, result);
   }

   /**
    * The marker argument is ignored; it only gives this public constructor a signature distinct
    * from the private one.
    */
   public TabCompleteHelper(ConstructorMarker marker) {
      this();
   }

   /**
    * The static initializer runs this once, before any method reads texts; the methods above use
    * entries 48 through 75.
    */
   private static final void initStrings() {
      texts = new String[]{StringDecoder.decode("", 1571975361), StringDecoder.decode("", 158814339), StringDecoder.decode("", 1617110151), StringDecoder.decode("", -562735667), StringDecoder.decode("", 828138987), StringDecoder.decode("", 2012818691), StringDecoder.decode("", -1992622746), StringDecoder.decode("", -298211275), StringDecoder.decode("", -1872510366), StringDecoder.decode("", 1832542042), StringDecoder.decode("", 291356295), StringDecoder.decode("", -1596937766), StringDecoder.decode("", 321859737), StringDecoder.decode("", -157412035), StringDecoder.decode("", 1288002001), StringDecoder.decode("", -1808139346), StringDecoder.decode("", -1236800937), StringDecoder.decode("", 1975528507), StringDecoder.decode("", 1699884967), StringDecoder.decode("", 48011672), StringDecoder.decode("", 385630896), StringDecoder.decode("", -1909853071), StringDecoder.decode("", -864695968), StringDecoder.decode("", 417327211), StringDecoder.decode("", -2070977776), StringDecoder.decode("", -13155528), StringDecoder.decode("", -45303015), StringDecoder.decode("", 740384907), StringDecoder.decode("", -1870317964), StringDecoder.decode("", -51924782), StringDecoder.decode("", -1582582093), StringDecoder.decode("", 2083106482), StringDecoder.decode("", 411146002), StringDecoder.decode("", 1001071444), StringDecoder.decode("", -1783779164), StringDecoder.decode("", -208411153), StringDecoder.decode("", -711715480), StringDecoder.decode("", -1667865662), StringDecoder.decode("", 627808602), StringDecoder.decode("", -1144689835), StringDecoder.decode("", -2018420889), StringDecoder.decode("", -1903319644), StringDecoder.decode("", -357557542), StringDecoder.decode("", -1806805447), StringDecoder.decode("", 2146541981), StringDecoder.decode("", -1093831430), StringDecoder.decode("", -2005580080), StringDecoder.decode("", -1150316951), StringDecoder.decode("", -12785916), StringDecoder.decode("", 1407147758), StringDecoder.decode("", -1551536849), StringDecoder.decode("", 1976019852), StringDecoder.decode("", 512573727), StringDecoder.decode("", 1468549547), StringDecoder.decode("", -254459716), StringDecoder.decode("", -651018532), StringDecoder.decode("", -243469665), StringDecoder.decode("", 1779788580), StringDecoder.decode("", -1537691915), StringDecoder.decode("", 1865558402), StringDecoder.decode("", 1714725059), StringDecoder.decode("", -1116949335), StringDecoder.decode("", 405911017), StringDecoder.decode("", -869814210), StringDecoder.decode("", 1267953238), StringDecoder.decode("", 1176690401), StringDecoder.decode("", -838932413), StringDecoder.decode("", -375791556), StringDecoder.decode("", -130972665), StringDecoder.decode("", 946695280), StringDecoder.decode("", 676265731), StringDecoder.decode("", -665670315), StringDecoder.decode("", 301243127), StringDecoder.decode("", -725827447), StringDecoder.decode("", 1426696218), StringDecoder.decode("", -1125375583)};
   }

   /**
    * Returns exactly what tabComplete returns for the same container.
    */
   public final String[] getAliases(@NotNull ServiceContainer container) {
      return this.tabComplete(container);
   }

   /**
    * Forwards every argument unchanged to completeArgs, so the empty-list fallback applies here
    * too.
    */
   public final List complete(@Nullable Command command, @NotNull String cmd, @NotNull TemplateArgs sender, @NotNull ServiceContainer container, @NotNull String[] args) {
      return this.completeArgs(command, cmd, sender, container, args);
   }
}
