package welsara;

import java.util.UUID;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;

/**
 * The users and permissions of the permission plug-in (through its API, which the plug-in registers when it
 * starts), which MessageSender asks once the proxy has a plug-in of a (hidden) name.
 */
final class PermissionBridge {
   static final PermissionBridge instance = new PermissionBridge();

   private PermissionBridge() {
   }

   public Object getUserManager() {
      return LuckPermsProvider.get().getUserManager();
   }

   /** The user of this id, loaded from the plug-in's storage if the player is not online. */
   public Object getUser(Object userManager, String uuid) {
      UserManager users = (UserManager) userManager;
      UUID id = UUID.fromString(uuid);
      User user = users.getUser(id);
      return user != null ? user : users.loadUser(id).join();
   }

   public boolean hasPermission(Object user, String permission) {
      return ((User) user).getCachedData().getPermissionData().checkPermission(permission).asBoolean();
   }

   /** The user of this id, or null where no permission plug-in runs (its API is there only with it). */
   public Object findUser(String uuid) {
      try {
         return this.getUser(this.getUserManager(), uuid);
      } catch (NoClassDefFoundError | IllegalStateException e) {
         return null;
      }
   }

   /** The texts the plug-in puts before and after the user's name (each null when it gives none). */
   public Pair getNameTexts(Object user) {
      CachedMetaData meta = ((User) user).getCachedData().getMetaData();
      return new Pair(meta.getPrefix(), meta.getSuffix());
   }
}
