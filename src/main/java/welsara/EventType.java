package welsara;

/** What the event manager tells the other servers. */
enum EventType {
   RESET
}
