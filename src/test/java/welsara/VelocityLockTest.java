package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.Arrays;

import host.VelocityHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VelocityLockTest {
   @TempDir
   Path folder;

   @Test
   void aPreConnectWhileTheLockIsOnIsDenied() throws Exception {
      VelocityHost host = new VelocityHost(this.folder.toFile(), Arrays.asList("lobby", "game"));
      MessageSender messages = (MessageSender) ((VelocityPlugin) host.getPlugin()).getPluginByClass(MessageSender.class);
      assertEquals("alice connected to lobby", host.connect("alice", "lobby", "127.0.0.1"));

      // a lock on every server (the empty pattern) for a reason: its task registers the lock's listener on the scheduler
      messages.showBroadcast("", "maintenance", false);
      BroadcastTask lock = messages.broadcastTask;
      for (int i = 0; i < 500 && lock.getHandler() == null; i++) {
         Thread.sleep(10);
      }
      assertNotNull(lock.getHandler());
      // the task registers the handler with the proxy just after it keeps it
      Thread.sleep(200);

      // refused and sent off the proxy with the lock's text (a hidden template, empty at run time)
      assertEquals("bob was disconnected: ", host.connect("bob", "game", "127.0.0.2"));
      assertNull(host.getProxy().getPlayer("bob"));
      host.stop();
   }
}
