/*
 * Prints a status banner to the console after running a version check. run picks a list of lookup
 * names from the selector text in strings[0], hands a copy to VersionCheckTask and wraps its
 * result in a SyncResult. That SyncResult is stored on the ErrorLogger service, and its version
 * and message are copied into the DatabaseSession's current result when one exists. It then sends
 * five coloured console lines. Every text comes from a static table that the static initializer
 * fills before any instance can run.
 */
package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class InfoPrinter implements Runnable {
   private final ServiceContainer context;
   private static String[] strings;

   static {
      // Must run before run() reads any strings entry, or run() would index a null array.
      initStrings();
   }

   public void run() {
      ErrorLogger plugin = (ErrorLogger)this.context.getPluginByClass(ErrorLogger.class);
      PlatformType platform = PlatformTypes.active;
      String name = strings[0];
      String[] names;
      // This is the standard compiled form of a string switch: it matches on hashCode and then
      // confirms with equals, because different texts can share a hash.
      select: {
         switch (name.hashCode()) {
            case -1320563219:
               if (name.equals(strings[1])) {
                  names = new String[]{strings[4], strings[5], strings[6], strings[7], strings[8]};
                  break select;
               }
               // A hash hit whose equals check fails only leaves the switch, not the labelled
               // block, so control falls to the generic single-name fallback below.
               break;
            case 712910260:
               if (name.equals(strings[2])) {
                  names = new String[]{strings[11], strings[12]};
                  break select;
               }
               break;
            case 926934164:
               if (name.equals(strings[3])) {
                  names = new String[]{strings[9], strings[10]};
                  break select;
               }
               break;
            default:
               break;
         }

         // Reached when no known selector matches: a single name made from strings[13] followed by
         // the selector itself.
         names = new String[]{strings[13] + name};
      }

      // Arrays.copyOf gives the task its own array, so nothing the task does to it can reach
      // names. strings[14] and strings[15] are fixed extra arguments for the SyncResult.
      SyncResult info = new SyncResult(new VersionCheckTask(plugin, Arrays.copyOf(names, names.length)).getResult(), strings[14], strings[15]);
      ((ErrorLogger)this.context.getPluginByClass(ErrorLogger.class)).setResult(info);
      SyncResult currentResult = ((DatabaseSession)this.context.getPluginByClass(DatabaseSession.class)).getCurrentResult();
      // The session may have no current result yet; in that case only the ErrorLogger receives the
      // new info.
      if (currentResult != null) {
         currentResult.setSource(info.getVersion());
         currentResult.setTarget(info.getMessage());
      }

      TemplateArgs console = this.context.getConsole();
      // Each line starts in the base colour, and each highlighted segment switches back to base so
      // the colour does not run into the following text.
      String prefix = strings[16] + TextColors.base;
      console.send(prefix + strings[17]);
      console.send(prefix + strings[18] + TextColors.accent + strings[19] + TextColors.base + strings[20]);
      console.send(prefix + strings[21] + TextColors.highlight + strings[22] + TextColors.base + strings[23]);
      console.send(prefix + strings[24] + TextColors.highlight + strings[25] + TextColors.base + strings[26]);
      console.send(prefix + strings[27]);
   }

   /**
    * The context is kept for the service and console lookups done in run().
    */
   public InfoPrinter(@NotNull ServiceContainer context) {
      super();
      this.context = context;
   }

   /**
    * Builds 28 entries, indices 0 to 27; run() reads every one of them, so the order and count
    * must match those indices.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -767844633),
            StringDecoder.decode("", 1949533835),
            StringDecoder.decode("", -61569320),
            StringDecoder.decode("", 170556362),
            StringDecoder.decode("", -183880153),
            StringDecoder.decode("", -1498143357),
            StringDecoder.decode("", -852859908),
            StringDecoder.decode("",
            1055555409),
            StringDecoder.decode("",
            -1349783437), StringDecoder.decode("", 1502762913),
            StringDecoder.decode("",
            1005510581), StringDecoder.decode("", 126629519),
            StringDecoder.decode("",
            1810459922), StringDecoder.decode("", -1810745358),
            StringDecoder.decode("", 1155964058),
            StringDecoder.decode("", -1581392344),
            StringDecoder.decode("", 1130899586),
            StringDecoder.decode("",
            1919623926), StringDecoder.decode("", -1210745615),
            StringDecoder.decode("",
            482892555), StringDecoder.decode("", -221626158), StringDecoder.decode("", -1943085306),
            StringDecoder.decode("",
            -1612782047), StringDecoder.decode("", -422327813), StringDecoder.decode("", 1460037128),
            StringDecoder.decode("",
            747636458), StringDecoder.decode("", 1637232797),
            StringDecoder.decode("",
            -475309640)};
   }
}
