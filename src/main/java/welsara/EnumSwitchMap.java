/*
 * Maps the ordinals of four EntryType constants to case numbers 1 to 4; any other constant's slot
 * stays 0.
 */
package welsara;

final class EnumSwitchMap {
   protected static final int[] $SwitchMap$welsara$EntryType = new int[EntryType.values().length];

   static {
      $SwitchMap$welsara$EntryType[EntryType.ACTIVE.ordinal()] = 1;
      $SwitchMap$welsara$EntryType[EntryType.EXPIRED.ordinal()] = 2;
      $SwitchMap$welsara$EntryType[EntryType.REMOVED.ordinal()] = 3;
      $SwitchMap$welsara$EntryType[EntryType.PENDING.ordinal()] = 4;
   }
}
