/*
 * Presents a BufferedReader's lines as an iterable, reading a line only when hasNext or next first
 * needs it. Each iterator keeps one look-ahead line in nextValue and sets done once readLine
 * returns null, then never reads again. All iterators share the one reader, so a second iteration
 * continues where the first stopped.
 */
package welsara;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** The lines of a reader, read as they are asked for. */
final class LineSequence implements CacheSource {
   private final BufferedReader reader;

   LineSequence(BufferedReader reader) {
      this.reader = reader;
   }

   @Override
   public Iterator iterator() {
      return new Iterator() {
         private String nextValue;
         private boolean done;

         @Override
         public boolean hasNext() {
            // Reading only when nothing is buffered keeps repeated hasNext calls from skipping
            // lines.
            if (this.nextValue == null && !this.done) {
               try {
                  this.nextValue = LineSequence.this.reader.readLine();
               } catch (IOException e) {
                  // The IOException leaves as itself, undeclared, because Iterator methods cannot
                  // throw checked exceptions.
                  throw LineSequence.<RuntimeException>rethrow(e);
               }
               if (this.nextValue == null) {
                  this.done = true;
               }
            }
            return this.nextValue != null;
         }

         @Override
         public Object next() {
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            }
            String answer = this.nextValue;
            this.nextValue = null;
            return answer;
         }
      };
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
