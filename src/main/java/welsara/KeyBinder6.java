package welsara;

/** A key step of a table, bound to the database key; its statements are hidden text, none is known here. */
final class KeyBinder6 implements Step {
   private final DataKey key;

   KeyBinder6(DataKey key) {
      this.key = key;
   }

   @Override
   public Object apply(Object target) {
      return new Object[0];
   }
}
