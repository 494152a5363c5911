package welsara;

/** Something a command waits to do for a player until a moment passes. */
interface PendingAction extends Runnable {
}
