/*
 * Packs running then stopping into a fixed-size two-element list.
 */
package welsara;

import java.util.Arrays;

final class PluginStateFactory {
   public static Object create(ErrorLogger core, boolean running, boolean stopping) {
      return Arrays.asList(running, stopping);
   }
}
