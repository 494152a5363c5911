package welsara;

/** The platform the plug-in runs on (0 Bukkit, 1 BungeeCord, 2 Velocity), as the running plug-in says. */
final class DatabaseType {
   public static int current() {
      return GlobalState.instance.getHandler().getStatus();
   }
}
