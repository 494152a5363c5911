package welsara;

import org.bukkit.command.CommandSender;

/** One of the plug-in's commands as the Bukkit server keeps it: the server hands its lines to the plug-in's command. */
final class BukkitCommand extends org.bukkit.command.Command {
   private final Command command;

   BukkitCommand(Command command) {
      super(command.getName());
      this.command = command;
   }

   @Override
   public boolean execute(CommandSender sender, String commandLabel, String[] args) {
      this.command.execute(new BukkitSender(sender), args);
      return true;
   }
}
