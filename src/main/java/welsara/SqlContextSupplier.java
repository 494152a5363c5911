package welsara;

/** The database module's first lazy value: the core module, started. */
final class SqlContextSupplier implements ValueSupplier {
   private final DatabaseSession session;

   SqlContextSupplier(DatabaseSession session) {
      this.session = session;
   }

   @Override
   public Object invoke() {
      ErrorLogger core = (ErrorLogger)this.session.plugin.getModule(ErrorLogger.class);
      core.start();
      return core;
   }
}
