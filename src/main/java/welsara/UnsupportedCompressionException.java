/*
 * A FileFormatException for unsupported compression, with the algorithm name optionally added to
 * the message.
 */
package welsara;

public class UnsupportedCompressionException extends FileFormatException {
   private static final long VERSION = 1L;

   public UnsupportedCompressionException() {
      super("this file uses an unsupported compression algorithm.");
   }

   public UnsupportedCompressionException(String unsupported) {
      // Example: passing xz gives a message ending in ": xz.".
      super("this file uses an unsupported compression algorithm: " + unsupported + '.');
   }
}
