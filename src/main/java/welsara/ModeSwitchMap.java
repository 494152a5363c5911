/*
 * Maps the ordinals of ModeType ENABLED, DISABLED and DEFAULT to case numbers 1, 2 and 3 for
 * switch dispatch.
 */
package welsara;

final class ModeSwitchMap {
   protected static final int[] $SwitchMap$welsara$ModeType = new int[ModeType.values().length];

   static {
      $SwitchMap$welsara$ModeType[ModeType.ENABLED.ordinal()] = 1;
      $SwitchMap$welsara$ModeType[ModeType.DISABLED.ordinal()] = 2;
      $SwitchMap$welsara$ModeType[ModeType.DEFAULT.ordinal()] = 3;
   }
}
