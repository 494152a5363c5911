package welsara;

/** The kinds of message the plug-in's servers send one another (TaskScheduler). */
enum MessageType {
   /** A task the message's text names has finished. */
   FINISHED;
}
