package welsara;

/** Someone the plug-in talks to: the console or a player, as each platform hands them in. */
abstract class TemplateArgs implements ChatRecipient {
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

   /** The console may do everything. */
   public boolean hasAllPermissions() {
      return this.isConsole();
   }

   public java.util.UUID getUniqueId() {
      return this.isPlayer() ? java.util.UUID.fromString(this.getUuid()) : null;
   }

   public String getDisplayName() {
      return this.getName();
   }

   public String getAddress() {
      return this.getIp();
   }

   /** A player whose name and id a proxy handed in for them; no platform here tells of one. */
   public boolean isForwarded() {
      return false;
   }

   public String getForwardedName() {
      return this.getName();
   }

   public String getForwardedUuid() {
      return this.getUuid();
   }

   /** Not a player: the console. */
   public boolean isVirtual() {
      return this.isConsole();
   }

   /** The player's name as the server shows it, and as it is (Config.isServerMode picks one). */
   public String getServerModeName() {
      return this.getDisplayName();
   }

   public String getDefaultName() {
      return this.getName();
   }

   /** Sends a plugin message through the player's connection; the console has none. */
   public void sendPluginMessage(String channel, byte[] data) {
   }

   /** A chat text given as JSON components; sent as its plain text where the platform shows no components. */
   public void sendJson(String json) {
      this.sendMessage(net.md_5.bungee.api.chat.BaseComponent.toLegacyText(net.md_5.bungee.chat.ComponentSerializer.parse(json)));
   }

   public String getId() {
      return this.getUuid();
   }

   /** The server the player is on, under the name one command uses. */
   public String getCommandName() {
      return this.getServerName();
   }

   /** The sender under the names one command uses. */
   public Object handle() {
      return this.getHandle();
   }

   public String uuid() {
      return this.getUuid();
   }

   public String name() {
      return this.getName();
   }

   public String address() {
      return this.getIp();
   }

   public String id() {
      return this.getUuid();
   }

   public boolean isOnline() {
      return this.isPlayer();
   }

   /** Disconnects the player with the message; the console stays. */
   public void kick(String message) {
   }

   /** Runs the command line as this sender. */
   public void log(String commandLine) {
   }
}
