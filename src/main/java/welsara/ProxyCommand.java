package welsara;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

/** One of the plug-in's commands as the proxy knows it: the proxy runs it, the plug-in's dispatch takes the line. */
final class ProxyCommand extends Command {
   private final ServiceContainer plugin;

   ProxyCommand(ServiceContainer plugin, String name, String permission, String[] aliases) {
      super(name, permission, aliases);
      this.plugin = plugin;
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      this.plugin.dispatch(new BungeeSender(sender), this.getName(), args);
   }
}
