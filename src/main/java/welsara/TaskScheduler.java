package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The module for the messages the plug-in's servers send one another: its listeners take each message.
 * The servers share the database, so a message is a row of its messages table (tables.sql): each server
 * reads the rows the others wrote since it started, every second, and hands them to its listeners with
 * the sending server's row.
 */
final class TaskScheduler extends BaseMessenger {
   private final List listeners = new CopyOnWriteArrayList();
   // this start's mark on its own rows, so a server does not take its own messages back
   private final String identifier = UUID.randomUUID().toString();
   private final AtomicLong queued = new AtomicLong();
   private final AtomicLong running = new AtomicLong();
   private final AtomicLong handled = new AtomicLong();
   private volatile long started;
   private volatile long lastId;
   private volatile int generation;

   public TaskScheduler(ServiceContainer plugin) {
      super(plugin);
      this.addListener(new Broadcasts.Receiver(plugin));
      this.addListener(new PingListener.Answer(this));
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

   @Override
   public void refresh() {
      this.started = System.currentTimeMillis();
      final int run = ++this.generation;
      this.plugin.runAsyncTaskTimer(() -> {
         if (run == this.generation) {
            this.receive();
         }
      }, 20L, 20L);
   }

   @Override
   public void shutdown() {
      ++this.generation;
   }

   /** Sends the message to the other servers: on this thread's connection when it has one, else on one of its own off this thread. */
   public void publish(MessageType type, CharSequence text) {
      DatabaseSession session = (DatabaseSession)this.plugin.getModule(DatabaseSession.class);
      SyncResult server = session.getSyncResult();
      String name = server != null ? server.getName() : ((ErrorLogger)this.plugin.getModule(ErrorLogger.class)).config().getLocalServerName();
      long id = server != null ? server.getId() : 0L;
      String data = text.toString();
      Database2 current = (Database2)session.getConnectionThreadLocal().get();
      if (current != null) {
         try {
            this.insert(current, id, name, type, data);
         } catch (SQLException e) {
            session.handleError(e);
         }
      } else {
         session.scheduleTask(db -> {
            this.insert((Database2)db, id, name, type, data);
            return UnitValue.INSTANCE;
         });
      }
   }

   private void insert(Database2 db, long id, String name, MessageType type, String data) throws SQLException {
      if (db instanceof StubDatabase) {
         return;
      }
      try (SqlStatement insert = db.prepare("INSERT INTO messages (server_id, server, identifier, type, data, sent) VALUES (?, ?, ?, ?, ?, ?)")) {
         insert.addParameter(id, name, this.identifier, type.name(), data, System.currentTimeMillis());
         insert.getStatement().executeUpdate();
      }
      db.finish();
   }

   /** Reads the other servers' messages written since the last read and hands each to every listener. */
   void receive() {
      DatabaseSession session = (DatabaseSession)this.plugin.getModule(DatabaseSession.class);
      if (session == null || !session.isConnected()) {
         return;
      }
      List messages = new ArrayList();
      try (Database2 db = session.createSession(true)) {
         if (db instanceof StubDatabase) {
            return;
         }
         try (SqlStatement select = db.prepare("SELECT id, server_id, server, identifier, type, data FROM messages WHERE id > ? AND sent >= ? ORDER BY id")) {
            select.addParameter(this.lastId, this.started);
            try (ResultSet rs = select.getStatement().executeQuery()) {
               while (rs.next()) {
                  this.lastId = rs.getLong(1);
                  if (!this.identifier.equals(rs.getString(4))) {
                     messages.add(new Object[]{new ServerEntry(rs.getLong(2), rs.getString(3), rs.getString(4)), MessageType.valueOf(rs.getString(5)), rs.getString(6)});
                     this.queued.incrementAndGet();
                  }
               }
            }
         }
         // every server has read a message within a minute: older rows go
         try (SqlStatement delete = db.prepare("DELETE FROM messages WHERE sent < ?")) {
            delete.bind(System.currentTimeMillis() - 60000L).getStatement().executeUpdate();
         }
         db.finish();
      } catch (Exception e) {
         session.handleError(e);
         return;
      }
      for (Object each : messages) {
         Object[] message = (Object[])each;
         this.queued.decrementAndGet();
         this.running.incrementAndGet();
         this.handled.incrementAndGet();
         for (Object listener : this.listeners) {
            try {
               ((TaskListener)listener).handleCheck((SyncResult)message[0], (MessageType)message[1], (String)message[2]);
            } catch (Exception e) {
               session.handleError(e);
            }
         }
         this.running.decrementAndGet();
      }
   }

   /** The counts of the messages received and waiting, being handled, and taken (handled or being handled). */
   public Triple2 getTaskStats() {
      return new Triple2(this.queued, this.running, this.handled);
   }
}
