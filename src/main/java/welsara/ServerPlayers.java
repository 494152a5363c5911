package welsara;

/** ProxyPlayers under the name the Velocity branch uses. */
final class ServerPlayers extends ProxyPlayers {
   static final ServerPlayers INSTANCE = new ServerPlayers();
}
