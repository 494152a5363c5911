package welsara;

/** The version of the running plug-in. */
final class BuildVersion {
   static final String VALUE = GlobalState.getHandler() != null ? GlobalState.getHandler().getVersion() : null;

   private BuildVersion() {
   }
}
