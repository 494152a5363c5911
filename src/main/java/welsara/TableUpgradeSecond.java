package welsara;

/** An upgrade step of the tables before the key steps; its statements are hidden text, none is known here. */
final class TableUpgradeSecond implements Step {
   static final TableUpgradeSecond INSTANCE = new TableUpgradeSecond();

   @Override
   public Object apply(Object target) {
      return new Object[0];
   }
}
