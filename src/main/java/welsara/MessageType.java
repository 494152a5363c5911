package welsara;

/** The kinds of message the plug-in's servers send one another (TaskScheduler). */
enum MessageType {
   /** A task the message's text names has finished. */
   FINISHED,
   /** The time zone of the database was changed to the message's text. */
   TIMEZONE_CHANGED,
   /** A notice for the other servers' consoles; the message's text is the notice. */
   CONSOLE,
   /** A sync test: the other servers answer the token that is the message's text. */
   PING,
   /** A chat message for the other servers. */
   CHAT;
}
