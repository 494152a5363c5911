package welsara;

/** An upgrade step of the tables before the key steps; its statements are hidden text, none is known here. */
final class TableUpgradeFourth implements Step {
   static final TableUpgradeFourth INSTANCE = new TableUpgradeFourth();

   @Override
   public Object apply(Object target) {
      return new Object[0];
   }
}
