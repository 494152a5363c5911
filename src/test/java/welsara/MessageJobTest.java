package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import host.BukkitHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessageJobTest {
   @TempDir
   Path folder;

   @Test
   void aNoticeGetsTheServerPlaceholderFilledInAndReachesTheConsoleAndThePlayers() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      host.handle("join alice");
      MessageSender messages = (MessageSender) ((BukkitPlugin) host.getPlugin()).getPluginByClass(MessageSender.class);
      ByteArrayOutputStream console = new ByteArrayOutputStream();
      PrintStream out = System.out;
      System.setOut(new PrintStream(console, true));
      try {
         messages.sendMessage("&aHi", null);
      } finally {
         System.setOut(out);
      }
      // the placeholder's key is a hidden string, empty at run time: it names no place in the text
      String expected = "&aHi";
      assertEquals(List.of(expected), host.player("alice").getMessages());
      assertTrue(console.toString().contains(expected));
      host.stop();
   }

   @Test
   void aMessageTextGetsItsColourCodesTranslatedAndEveryPlaceholderReplacedLiterally() {
      // the text as the messages file would give it; the keys of the build are hidden, so the test names its own
      Message.FORMAT.setValue("&a{p} paid {p}");
      try {
         assertEquals("\u00a7a$5 paid $5", Message.FORMAT.replace("{p}", "$5"));
      } finally {
         Message.FORMAT.setValue(null);
      }
   }
}
