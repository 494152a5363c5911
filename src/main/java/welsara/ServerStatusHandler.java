package welsara;

/**
 * The lock's listener on a Velocity proxy (BroadcastTask registers it there), the twin of ServerConnectHandler.
 * The Velocity API is not in this build yet: it listens to nothing.
 */
final class ServerStatusHandler implements Task {
   ServerStatusHandler(ServiceContainer plugin) {
   }
}
