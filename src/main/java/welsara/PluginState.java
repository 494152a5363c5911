package welsara;


/** The state of the running plug-in: whether the core runs and whether the plug-in is stopping. */
final class PluginState {
   public static Object of(ErrorLogger core) {
      return PluginStateFactory.create(core, core.isEnabled(), core.plugin.isShuttingDown());
   }
}
