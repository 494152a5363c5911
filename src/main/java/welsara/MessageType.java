package welsara;

/** The kinds of message the plug-in's servers send one another (TaskScheduler). */
enum MessageType {
   /** A task the message's text names has finished. */
   FINISHED,
   /** The time zone of the database was changed to the message's text. */
   TIMEZONE_CHANGED;
}
