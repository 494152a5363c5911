package welsara;

/** AltProxyPlatform under the name BroadcastTask uses. */
final class CommandBridge extends AltProxyPlatform {
   static final CommandBridge INSTANCE = new CommandBridge();
}
