package welsara;

/** What BukkitBridge.sendServerMessage does on this server a little later: the player leaves with the message. */
final class PluginMessageTask implements Runnable {
   private final TemplateArgs player;
   private final String message;

   PluginMessageTask(TemplateArgs player, String message) {
      this.player = player;
      this.message = message;
   }

   @Override
   public void run() {
      if (this.player.isPlayer()) {
         ((org.bukkit.entity.Player)this.player.getHandle()).kickPlayer(this.message);
      }
   }
}
