package welsara;

/** The value of a function that returns nothing. */
final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   private UnitValue() {
   }
}
