package welsara;

/** The companion of GlobalState: the running plug-in under the names its callers use. */
final class StateCompanion {
   /** The database module while it moves legacy rows. */
   public DatabaseSession activeSession;
   StateCompanion(ConstructorMarker marker) {
   }

   public ServiceContainer getHandler() {
      return GlobalState.getHandler();
   }

   public ServiceContainer getRegistry() {
      return this.getHandler();
   }

   public ServiceContainer getContainer() {
      return this.getHandler();
   }

   public ServiceContainer getServices() {
      return this.getHandler();
   }

   public ServiceContainer getInstance() {
      return this.getHandler();
   }

   public boolean isEnabled() {
      return GlobalState.isEnabled();
   }

   public void setHandler(ServiceContainer handler) {
      GlobalState.setHandler(handler);
   }
}
