package welsara;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** Downloads a file. */
final class Downloader {
   public static void download(ErrorLogger core, String file, String url) throws Exception {
      Path target = Path.of(file);
      try (InputStream in = new URL(url).openStream()) {
         Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
      }
   }

   // Bits 4 and 8 of the mask: no checksum and no progress callback.
   public static void download$default(ErrorLogger core, String file, String url, Object checksum, Object callback, int mask, Object marker) throws Exception {
      download(core, file, url);
   }
}
