package welsara;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The module for the messages the plug-in's servers send one another: its listeners take each message.
 * The link between servers is missing in this build, so no message arrives.
 */
final class TaskScheduler extends BaseMessenger {
   private final List listeners = new CopyOnWriteArrayList();

   public TaskScheduler(ServiceContainer plugin) {
      super(plugin);
   }

   public void addListener(TaskListener listener) {
      this.listeners.add(listener);
   }

   /** False when the listener was not there (it has already handled its message). */
   public boolean removeListener(TaskListener listener) {
      return this.listeners.remove(listener);
   }

   /** Ends the wait of a listener whose time has run out: it takes no more messages. */
   public void schedule(TaskListener listener) {
      this.removeListener(listener);
   }

   /** Sends the message to the other servers; the link is missing in this build, so it goes nowhere. */
   public void publish(MessageType type, CharSequence text) {
   }

   /** The counts of the messages queued, being handled and handled: none in this build. */
   public Triple2 getTaskStats() {
      return new Triple2(new java.util.concurrent.atomic.AtomicLong(), new java.util.concurrent.atomic.AtomicLong(), new java.util.concurrent.atomic.AtomicLong());
   }
}
