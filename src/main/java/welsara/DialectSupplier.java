package welsara;

/** The database module's second lazy value: its SqlDialect. */
final class DialectSupplier implements ValueSupplier {
   DialectSupplier(DatabaseSession session) {
   }

   @Override
   public Object invoke() {
      return new SqlDialect();
   }
}
