package welsara;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The update check MessageSender runs on start: off the start-up thread it asks the address for the newest
 * version and, when that is not this one, keeps it in the plug-in's ServerLink. The address is a hidden
 * string of this build, empty at run time, so there is nothing to ask.
 */
final class Updater implements Runnable {
   /** Where the newest version's number is read (hidden, empty). */
   static volatile String address = "";
   private final ServiceContainer plugin;

   Updater(ServiceContainer plugin) {
      this.plugin = plugin;
   }

   @Override
   public void run() {
      this.plugin.runAsync(this::check);
   }

   private void check() {
      String url = address;
      if (url == null || url.isEmpty()) {
         return;
      }
      try {
         HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         try (InputStream in = connection.getInputStream()) {
            String latest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!latest.isEmpty() && !latest.equals(this.plugin.getVersion())) {
               this.plugin.getServerLink().setUpdate(latest);
            }
         } finally {
            connection.disconnect();
         }
      } catch (Exception e) {
         this.plugin.getLogger().warning("Update check: " + e);
      }
   }
}
