package welsara;

/** An upgrade step of the tables before the key steps; its statements are hidden text, none is known here. */
final class TableUpgradeFirst implements Step {
   static final TableUpgradeFirst INSTANCE = new TableUpgradeFirst();

   @Override
   public Object apply(Object target) {
      return new Object[0];
   }
}
