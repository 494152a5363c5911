// Stand-in for the Velocity API (not served by any registry), written for this project from its callers (not recalled from the real source): only the members the plug-in and its host example call.
package com.velocitypowered.api.command;

import net.kyori.adventure.text.Component;

/** Whoever runs a command: the console or a player. */
public interface CommandSource {
   boolean hasPermission(String permission);

   void sendMessage(Component message);
}
