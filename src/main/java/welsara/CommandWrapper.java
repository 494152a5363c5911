/*
 * Wraps one plug-in Command for Velocity. Velocity asks hasPermission, then calls execute with its
 * CommandSource. getWorldById turns that source into the plug-in's sender, and the line goes with
 * the command's name to the plug-in's dispatch.
 */
package welsara;

import com.velocitypowered.api.command.CommandSource;

/** One of the plug-in's commands as the Velocity proxy knows it: the proxy runs it, the plug-in's dispatch takes the line. */
final class CommandWrapper implements Command, com.velocitypowered.api.command.Command {
   private final Command command;
   private final String permission;
   private final ServiceContainer plugin;
   private final String[] aliases;

   CommandWrapper(Command command, String permission, ServiceContainer plugin, String[] aliases) {
      this.command = command;
      this.permission = permission;
      this.plugin = plugin;
      this.aliases = aliases;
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
      // The wrapped command's name, not the alias typed, goes to dispatch, so a line under any
      // alias reaches the same command.
      this.plugin.dispatch(context, this.getName(), args);
   }

   @Override
   public boolean hasPermission(CommandSource source) {
      // With no permission set, every source may run the command.
      return this.permission == null || source.hasPermission(this.permission);
   }

   @Override
   public void execute(CommandSource source, String[] args) {
      this.execute(this.plugin.getWorldById(source), args);
   }
}
