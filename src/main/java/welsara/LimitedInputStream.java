/*
 * Caps how many bytes can be read or skipped through a wrapped InputStream, drawing each read and
 * skip from the remaining budget and reporting end of stream once it is spent.
 */
package welsara;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {
   private final InputStream wrapped;
   private long remaining;


   public LimitedInputStream(InputStream wrapped, long remaining) {
      this.wrapped = wrapped;
      this.remaining = remaining;
   }

   public int read() throws IOException {
      if(this.remaining > 0L) {
         --this.remaining;
         return this.wrapped.read();
      } else {
         return -1;
      }
   }

   public int read(byte[] buffer, int off, int len) throws IOException {
      if(len == 0) {
         return 0;
      } else if(this.remaining == 0L) {
         return -1;
      } else {
         int count = len;
         // Clamps the request to the budget: remaining 5 and len 8 read at most 5; the cast holds
         // because remaining is then below an int.
         if(len > this.remaining) {
            count = (int)this.remaining;
         }

         int read = this.wrapped.read(buffer, off, count);
         // Only real byte counts are subtracted; -1 from the wrapped stream leaves the budget as
         // it was.
         if(read >= 0) {
            this.remaining -= read;
         }

         return read;
      }
   }

   // Closing does not close the wrapped stream
   public void close() {
   }

   public long skip(long n) throws IOException {
      // Never asks past the budget; the wrapped stream may skip fewer bytes, and only the actual
      // count is subtracted.
      long m = Math.min(this.remaining, n);
      m = this.wrapped.skip(m);
      this.remaining -= m;
      return m;
   }
}
