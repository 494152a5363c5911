package welsara;

/** An upgrade step of the tables before the key steps; its statements are hidden text, none is known here. */
final class TableUpgradeThird implements Step {
   static final TableUpgradeThird INSTANCE = new TableUpgradeThird();

   @Override
   public Object apply(Object target) {
      return new Object[0];
   }
}
