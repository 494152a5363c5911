package welsara;

import java.util.UUID;

/** The id the console acts under. */
final class ServerInfo2 {
   private static final UUID CONSOLE = new UUID(0L, 0L);

   public static UUID getConsoleUuid() {
      return CONSOLE;
   }
}
