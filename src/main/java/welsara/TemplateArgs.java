package welsara;

/** Someone the plug-in talks to: the console or a player, as each platform hands them in. */
abstract class TemplateArgs {
   public static final TemplateArgs[] EMPTY = new TemplateArgs[0];

   /** The platform's own sender object. */
   public abstract Object getHandle();

   public abstract String getName();

   /** The player's uuid as text; null for the console. */
   public abstract String getUuid();

   public abstract boolean hasPermission(String permission);

   public abstract void sendMessage(String message);

   /** The player's address as text; null for the console. */
   public String getIp() {
      return null;
   }

   /** The name of the server the player is on; null for the console and before a player's first server. */
   public String getServerName() {
      return null;
   }

   public String getServer() {
      return this.getServerName();
   }

   public void send(String message) {
      this.sendMessage(message);
   }

   public boolean has(String permission) {
      return this.hasPermission(permission);
   }

   public boolean isPlayer() {
      return this.getUuid() != null;
   }

   public boolean isConsole() {
      return !this.isPlayer();
   }
}
