package welsara;

/**
 * The users and permissions of a proxy's permission plug-in, which MessageSender asks once the proxy has a
 * plug-in of a (hidden) name. The plug-in's API is not in this build: no user is known.
 */
final class PermissionBridge {
   static final PermissionBridge instance = new PermissionBridge();

   private PermissionBridge() {
   }

   public Object getUserManager() {
      return null;
   }

   public Object getUser(Object userManager, String uuid) {
      return null;
   }

   public boolean hasPermission(Object user, String permission) {
      return false;
   }
}
