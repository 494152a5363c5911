package welsara;

/** AltProxyPlatform under the name BansCommand uses. */
final class SecondaryBridge extends AltProxyPlatform {
}
