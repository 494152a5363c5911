// Stand-in for ProtocolLib (not served by any registry), written for this project from its callers: only the members they call.
package com.comphenix.protocol;

/** The library's entry point: its one packet listener manager. */
public final class ProtocolLibrary {
   private static final ProtocolManager MANAGER = new ProtocolManager();

   private ProtocolLibrary() {
   }

   public static ProtocolManager getProtocolManager() {
      return MANAGER;
   }
}
