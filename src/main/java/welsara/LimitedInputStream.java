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
         int len1 = len;
         if(len > this.remaining) {
            len1 = (int)this.remaining;
         }

         int k = this.wrapped.read(buffer, off, len1);
         if(k >= 0) {
            this.remaining -= (long)k;
         }

         return k;
      }
   }

   // Closing does not close the wrapped stream
   public void close() {
   }

   public long skip(long n) throws IOException {
      long m = Math.min(this.remaining, n);
      m = this.wrapped.skip(m);
      this.remaining -= m;
      return m;
   }
}
