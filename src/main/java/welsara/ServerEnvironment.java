package welsara;

final class ServerEnvironment {
   /** Whether the running plug-in is on a proxy. */
   static boolean isProxy() {
      return GlobalState.isEnabled() && GlobalState.getHandler().getServerType() != 0;
   }
}
