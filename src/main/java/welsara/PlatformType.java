package welsara;

/** The platforms the plug-in runs on, in the order of ServiceContainer.getStatus(). */
enum PlatformType {
   BUKKIT,
   BUNGEECORD,
   VELOCITY
}
