/*
 * Writes a string to a file as bytes of one charset, replacing what the file held before.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

final class TextFiles {
   // Bit 2 of the mask: the default charset.
   public static void write(File file, String text, Charset charset, int mask, Object marker) throws IOException {
      // A null charset also falls back to UTF-8, even with mask 0.
      Files.write(file.toPath(), text.getBytes((mask & 2) != 0 || charset == null ? TextCharsets.DEFAULT : charset));
   }
}
