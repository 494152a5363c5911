package welsara;

/** A key step of a table, bound to the database key; its statements are hidden text, none is known here. */
final class KeyBinder5 implements Step {
   private final DataKey key;

   KeyBinder5(DataKey key) {
      this.key = key;
   }

   @Override
   public Object apply(Object target) {
      return new Object[0];
   }
}
