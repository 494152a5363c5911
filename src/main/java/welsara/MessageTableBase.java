/*
 * Reads a whole file into memory at once, turning a failed read into an UncheckedIOException.
 */
package welsara;

class MessageTableBase {
   /** The file's content. */
   public static byte[] readBytes(java.io.File file) {
      try {
         return java.nio.file.Files.readAllBytes(file.toPath());
      } catch (java.io.IOException e) {
         throw new java.io.UncheckedIOException(e);
      }
   }
}
