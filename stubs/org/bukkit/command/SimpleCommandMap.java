// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The server's command map: keeps every command registered, in the order of registration. */
public class SimpleCommandMap implements CommandMap {
   private final List<Command> commands = new ArrayList<>();

   @Override
   public synchronized boolean register(String fallbackPrefix, Command command) {
      this.commands.add(command);
      return true;
   }

   public synchronized Collection<Command> getCommands() {
      return new ArrayList<>(this.commands);
   }
}
