package welsara;

/**
 * Holds the single UnitValue under the name VALUE, typed as Object.
 */
final class UnitResult {
   static final Object VALUE = UnitValue.INSTANCE;
}
