package welsara;

import java.util.Arrays;

/** A check value over some lines of text, handed to the core module. */
final class VersionCheckTask {
   private final ErrorLogger core;
   private final String[] lines;

   VersionCheckTask(ErrorLogger core, String[] lines) {
      this.core = core;
      this.lines = lines;
   }

   /** Reports the lines through the core module. */
   public void run() {
      for (String line : this.lines) {
         this.core.log(line);
      }
   }

   public Integer getResult() {
      return this.compute();
   }

   public Integer compute() {
      return Arrays.hashCode(this.lines);
   }

   public Integer hash() {
      return this.compute();
   }
}
