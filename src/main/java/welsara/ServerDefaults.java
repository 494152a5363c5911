package welsara;

import java.util.UUID;

/** The id of the server itself: the console's. */
final class ServerDefaults {
   static final UUID SERVER_UUID = ServerInfo2.getConsoleUuid();
}
