// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.command;

/** A command registered with the proxy. */
public interface Command {
   void execute(CommandSource source, String[] args);

   /** Whether the source may run the command; the proxy asks before it runs it. */
   default boolean hasPermission(CommandSource source) {
      return true;
   }
}
