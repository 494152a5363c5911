package welsara;

/**
 * One of the plug-in's commands as it registers it with the host, under the permission and aliases the
 * command module gives it: a line for it goes to the command module the plug-in keeps.
 */
final class WrappedCommand implements Command {
   private final Command command;
   private final ServiceContainer services;
   private final String permission;
   private final String[] aliases;

   WrappedCommand(Command command, ServiceContainer services, String permission, String[] aliases) {
      this.command = command;
      this.services = services;
      this.permission = permission;
      this.aliases = aliases;
   }

   /** Bit 4 of the mask: the command's own permission. */
   WrappedCommand(Command command, ServiceContainer services, String permission, String[] aliases, int mask, Object marker) {
      this(command, services, (mask & 4) != 0 ? command.getPermission() : permission, aliases);
   }

   @Override
   public String getName() {
      return this.command.getName();
   }

   @Override
   public String[] getAliases() {
      return this.aliases;
   }

   @Override
   public String getPermission() {
      return this.permission;
   }

   @Override
   public void execute(TemplateArgs context, String[] args) {
      ((CommandModule) this.services.getDescribable()).execute(this.command, context, args);
   }
}
