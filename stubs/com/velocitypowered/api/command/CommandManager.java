// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.command;

/** The proxy's commands. */
public interface CommandManager {
   void register(String alias, Command command, String... otherAliases);

   /** Runs a command line ("label args"); false when no command has the label. */
   boolean execute(CommandSource source, String cmdLine);
}
