package welsara;

/** Who a notice goes to: the players with the target's permission. */
interface Target {
   String getPermission();
}
