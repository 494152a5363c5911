package welsara;

/** Takes the messages TaskScheduler receives; true when it has handled the message. */
interface TaskListener {
   boolean handleCheck(SyncResult server, MessageType type, String data);
}
