package welsara;

final class RuntimeInfo {
   private RuntimeInfo() {
   }

   public static void send(TemplateArgs target, String text) {
      BaseTask.sendMessage(target, text);
   }

   /** Where the plug-in runs: whether a player is on this server. */
   static final RuntimeInfo platform = new RuntimeInfo();

   public boolean isPresent(ServiceContainer plugin, String uuid) {
      for (TemplateArgs player : plugin.getOnlinePlayers()) {
         if (uuid != null && uuid.equals(player.getUuid())) {
            return true;
         }
      }
      return false;
   }
}
