/*
 * Keeps the punishment templates (ProfileInfo) read from a config file in a data folder. load()
 * clears the list and refills it from the file, and three lookups scan that list in order,
 * returning the first match by kind plus name or id, or null. Lookups return null for everything
 * until load has added entries. Load failures go through logError, which either rethrows or logs
 * depending on rethrowErrors.
 */
package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PluginDataHolder {
   /**
    * Templates in file order. getEntries returns this same list, so changes a caller makes to it
    * affect later lookups until the next load clears it.
    */
   private final ArrayList entries;
   /**
    * The ConfigFile from the last load that got as far as reading it. It is null before that, and
    * a load that fails earlier leaves the previous value.
    */
   private ConfigFile handler;
   private final ServiceContainer plugin;
   private final File dataFolder;
   /**
    * When true, logError rethrows the exception instead of logging it.
    */
   private final boolean rethrowErrors;
   /**
    * Filled once at class load. Indexes 0 to 8 are template keys and warning text, 93 is the error
    * log message and 94 is the default file name.
    */
   private static String[] strings;

   public final ArrayList getEntries() {
      return this.entries;
   }

   public final ConfigFile getHandler() {
      return this.handler;
   }

   public final void setHandler(@Nullable ConfigFile handler) {
      this.handler = handler;
   }

   /**
    * Linear scan returning the first entry of the same kind whose name passes StringTrimmer.equals
    * with its flag set to true, or null when none does.
    */
   public final ProfileInfo findByName(@NotNull PunishmentKind type, @NotNull String name) {
      Iterable candidates = this.entries;

      Object found;
      search: {
         Iterator iterator = candidates.iterator();

         Object element;
         do {
            if (!iterator.hasNext()) {
               found = null;
               break search;
            }

            element = iterator.next();
            ProfileInfo it = (ProfileInfo)element;
            if (it.getType() == type && StringTrimmer.equals(it.getName(), name, true)) {
               found = element;
               break;
            }
         } while(true);
      }

      return (ProfileInfo)found;
   }

   /**
    * The packet's type code is widened with & 255, so byte -56 becomes 200, which is the form
    * findByTypeId compares against.
    */
   public final ProfileInfo findByPacket(@NotNull Punishment packet) {
      PunishmentKind type = packet.getType();
      byte typeCode = packet.getTypeCode();
      return this.findByTypeId(type, typeCode & 255);
   }

   /**
    * Compares signed bytes directly, so it finds the same entry as findByTypeId would with the id
    * given as an unsigned 0..255 value.
    */
   public final ProfileInfo findByType(@NotNull PunishmentKind type, byte typeId) {
      Iterable candidates = this.entries;

      Object found;
      search: {
         Iterator iterator = candidates.iterator();

         Object element;
         do {
            if (!iterator.hasNext()) {
               found = null;
               break search;
            }

            element = iterator.next();
            ProfileInfo it = (ProfileInfo)element;
            if (it.getType() == type && it.getTypeId() == typeId) {
               found = element;
               break;
            }
         } while(true);
      }

      return (ProfileInfo)found;
   }

   /**
    * typeId is expected in 0..255. Any other value never matches, because the masked side is
    * always in that range.
    */
   public final ProfileInfo findByTypeId(@NotNull PunishmentKind type, int typeId) {
      Iterable candidates = this.entries;

      Object found;
      search: {
         Iterator iterator = candidates.iterator();

         Object element;
         do {
            if (!iterator.hasNext()) {
               found = null;
               break search;
            }

            element = iterator.next();
            ProfileInfo it = (ProfileInfo)element;
            boolean matches = it.getType() == type;
            if (matches) {
               // Compare the stored id as an unsigned byte
               matches = (it.getTypeId() & 255) == typeId;
            }

            if (matches) {
               found = element;
               break;
            }
         } while(true);
      }

      return (ProfileInfo)found;
   }

   /**
    * Reads the punishment templates from their file again: each top-level section is a template of that name with
    * its kind, id (type code), permission, levels (a reason and follow-up commands each, in order) and default
    * level. A template of a kind that has no table is reported and left out; a file that cannot be read is logged.
    */
   public final void load() {
      // Clearing first drops every old template. If reading then fails, only the templates added
      // before the failure remain.
      this.entries.clear();
      try {
         ConfigFile file = this.plugin.loadPlugin(this.dataFolder).getConfigFile();
         this.handler = file;
         // false limits this to top-level keys, so each key names one template.
         for (String name : (Collection<String>)file.getKeys(false)) {
            ConfigSection template = file.getSection(name);
            String kindName = template.getString(strings[0], null);
            PunishmentKind kind = null;
            // The loop does not break, so if several kinds match the name, the last one wins.
            for (PunishmentKind each : PunishmentKind.all()) {
               if (StringTrimmer.equals(each.getName(), kindName, true)) {
                  kind = each;
               }
            }

            // A template whose kind string matches no kind is logged as a warning with its name
            // and kind string and skipped, and the rest still load.
            if (kind == null) {
               this.plugin.getLogger().warning(strings[7] + name + strings[8] + kindName);
               continue;
            }

            ArrayList levels = new ArrayList();
            ConfigSection levelSection = template.getSection(strings[3]);
            // Levels are added in the order the section yields its keys.
            for (String level : (Collection<String>)levelSection.getKeys(false)) {
               levels.add(readLevel(levelSection.getSection(level)));
            }

            // The id is read as an int with a default of 0 and cast to byte, so 200 is stored as
            // -56 and 256 wraps to 0. The lookups mask it back with & 255, and the permission
            // defaults to null.
            this.entries.add(new ProfileInfo(kind, name, (byte)template.getInt(strings[1], 0), template.getString(strings[2], null), levels, readLevel(template.getSection(strings[4]))));
         }
      } catch (Exception e) {
         // Any Exception ends the whole pass, not just the current template.
         this.logError(e);
      }
   }

   // a level: its reason (null where the file gives none) and its commands
   private static Profile readLevel(ConfigSection level) {
      return new Profile(level.getString(strings[5], null), level.getList(strings[6]));
   }

   /**
    * Either rethrows the exception unchanged or hands it to the container's ErrorLogger with a
    * fixed message. The stack trace is added only when that logger has level 1 enabled.
    */
   public final void logError(@NotNull Exception exception) {
      Logger logger = this.plugin.getLogger();
      if (this.rethrowErrors) {
         // sneakyThrow lets a checked exception leave a method that declares no throws clause.
         throw sneakyThrow(exception);
      } else {
         ErrorLogger errorLogger = (ErrorLogger)this.plugin.getPluginByClass(ErrorLogger.class);
         errorLogger.logError(strings[93], exception);
         // Without this level, only the message is logged and the stack trace is omitted.
         if (errorLogger.isLevelEnabled((byte) 1)) {
            errorLogger.logStackTrace(exception);
         }

      }
   }

   public final ServiceContainer getPlugin() {
      return this.plugin;
   }

   public final File getDataFolder() {
      return this.dataFolder;
   }

   /**
    * Starts with an empty template list and no handler, so load must run before lookups find
    * anything.
    */
   public PluginDataHolder(@NotNull ServiceContainer plugin, @NotNull File dataFolder, boolean rethrowErrors) {
      this.plugin = plugin;
      this.dataFolder = dataFolder;
      this.rethrowErrors = rethrowErrors;
      this.entries = new ArrayList();
   }

   // Applies default arguments for the parameters selected by the bit mask.
   public PluginDataHolder(ServiceContainer plugin, File dataFolder, boolean rethrowErrors, int mask, ConstructorMarker marker) {
      // Mask bit 2 replaces dataFolder with a file named strings[94] inside the plugin's own data
      // folder, and bit 4 forces rethrowErrors to false. For example, mask 6 applies both
      // defaults.
      this(plugin, (mask & 2) != 0 ? new File(plugin.getDataFolder(), strings[94]) : dataFolder, (mask & 4) != 0 ? false : rethrowErrors);
   }

   static {
      // The table must be ready before any load or masked construction reads it.
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 406619335), StringDecoder.decode("", 2124781619), StringDecoder.decode("", -1121205481), StringDecoder.decode("", 421557691), StringDecoder.decode("", 2021828949), StringDecoder.decode("", -80762427), StringDecoder.decode("", 2095330404), StringDecoder.decode("", 1469113561), StringDecoder.decode("", -2080362763), StringDecoder.decode("", -1083388225), StringDecoder.decode("", 1010180687), StringDecoder.decode("", -73098014), StringDecoder.decode("", 339482063), StringDecoder.decode("", 1372412421), StringDecoder.decode("", 1975506855), StringDecoder.decode("", 1496176021), StringDecoder.decode("", 151420701), StringDecoder.decode("", -1262845087), StringDecoder.decode("", 1768730079), StringDecoder.decode("", 390657230), StringDecoder.decode("", 2066880452), StringDecoder.decode("", -908615904), StringDecoder.decode("", 399404939), StringDecoder.decode("", -1160679293), StringDecoder.decode("", -1395601254), StringDecoder.decode("", -1808656258), StringDecoder.decode("", -89087615), StringDecoder.decode("", 2054873709), StringDecoder.decode("", 1427410904), StringDecoder.decode("", 1488781375), StringDecoder.decode("", 149406222), StringDecoder.decode("", 17144514), StringDecoder.decode("", 86658399), StringDecoder.decode("", -1211788826), StringDecoder.decode("", -1834543945), StringDecoder.decode("", -116704561), StringDecoder.decode("", -316960802), StringDecoder.decode("", 463837156), StringDecoder.decode("", 219746454), StringDecoder.decode("", -329936642), StringDecoder.decode("", 736036323), StringDecoder.decode("", -285025824), StringDecoder.decode("", -2143155532), StringDecoder.decode("", 1367028615), StringDecoder.decode("", -1792960701), StringDecoder.decode("", 1737348615), StringDecoder.decode("", -750443881), StringDecoder.decode("", 620515583), StringDecoder.decode("", 804404042), StringDecoder.decode("", -2123518690), StringDecoder.decode("", 1240246472), StringDecoder.decode("", -296200005), StringDecoder.decode("", 935826674), StringDecoder.decode("", -517974485), StringDecoder.decode("", 1482419354), StringDecoder.decode("", -682701604), StringDecoder.decode("", -1580158673), StringDecoder.decode("", 769542572), StringDecoder.decode("", -990288731), StringDecoder.decode("", 1262820810), StringDecoder.decode("", 260019598), StringDecoder.decode("", 882257623), StringDecoder.decode("", -1797898760), StringDecoder.decode("", 1261987922), StringDecoder.decode("", -1757756538), StringDecoder.decode("", 1758588098), StringDecoder.decode("", -552980247), StringDecoder.decode("", -1919797940), StringDecoder.decode("", -585388412), StringDecoder.decode("", 1275870976), StringDecoder.decode("", -1371306239), StringDecoder.decode("", 823924566), StringDecoder.decode("", -118960377), StringDecoder.decode("", -1612280578), StringDecoder.decode("", 284353529), StringDecoder.decode("", -155640272), StringDecoder.decode("", -1753215904), StringDecoder.decode("", -927445804), StringDecoder.decode("", -1701997870), StringDecoder.decode("", 782040123), StringDecoder.decode("", 1965700120), StringDecoder.decode("", 781136398), StringDecoder.decode("", 1138116230), StringDecoder.decode("", -1369341245), StringDecoder.decode("", 286491560), StringDecoder.decode("", -1920014572), StringDecoder.decode("", -966122339), StringDecoder.decode("", 1448982778), StringDecoder.decode("", 977296221), StringDecoder.decode("", -2131009652), StringDecoder.decode("", -1505618925), StringDecoder.decode("", 1915143778), StringDecoder.decode("", 1352215398), StringDecoder.decode("", 326931129), StringDecoder.decode("", -1899755054)};
   }

   // Rethrows the throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased, so the original throwable is thrown unchanged.
      throw (T) thrown;
   }
}
