// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.command;

/** A command as the host names it when it hands a command line to a plug-in. */
public class Command {
   private final String name;

   public Command(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   /** Runs the command for the sender; a plug-in's own command object overrides it (the host's plain one runs nothing). */
   public boolean execute(CommandSender sender, String commandLabel, String[] args) {
      return false;
   }
}
