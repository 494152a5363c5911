/*
 * Returns a list of names tied to the plugin through the bridge for the platform the core reports:
 * type 0 asks BukkitBridge for dependent plugin names, type 1 asks ProxyBridge for groups and type
 * 2 asks AltProxyPlatform.
 */
package welsara;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class PlayerGroupsProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull DatabaseSession plugin;

   @Override
   public Object invoke() {
      return this.getGroups();
   }

   public final List getGroups() {
      List groups;
      switch(this.plugin.core.getPlatformType()) {
         case 0:
            groups = BukkitBridge.INSTANCE.getDependentPluginNames(this.plugin.core.getName());
            break;
         case 1:
            groups = ProxyBridge.INSTANCE.getGroups(this.plugin.core.getName());
            break;
         case 2: {
            // Only this branch lower-cases the name, and Locale.ENGLISH keeps the result
            // independent of the default locale, such as the Turkish dotless i.
            groups = AltProxyPlatform.INSTANCE.getGroups(this.plugin.core.getName().toLowerCase(Locale.ENGLISH));
            break;
         }
         // Any other platform type ends in SqlFailure.fail rather than producing a list.
         default:
            groups = (List)(Object)SqlFailure.fail();
            throw null;
      }

      return groups;
   }

   public PlayerGroupsProvider(@NotNull DatabaseSession plugin) {
      super(0);
      this.plugin = plugin;
   }
}
