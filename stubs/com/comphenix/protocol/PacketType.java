// Stand-in for ProtocolLib (not served by any registry), written for this project from its callers: only the members they call.
package com.comphenix.protocol;

/** A kind of packet; only the one the plug-in listens to is here. */
public class PacketType {
   private final String name;

   PacketType(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return this.name;
   }

   public static final class Play {
      private Play() {
      }

      /** Packets the client sends. */
      public static final class Client {
         public static final PacketType CHAT = new PacketType("CHAT");

         private Client() {
         }
      }
   }
}
