package welsara;

import java.util.List;

/** One level of a punishment template: its reason (null for the default one's) and the commands that follow it. */
final class Profile {
   private final String reason;
   private final List commands;

   Profile(String reason, List commands) {
      this.reason = reason;
      this.commands = commands;
   }

   public String reason() {
      return this.reason;
   }

   public List getCommands() {
      return this.commands;
   }
}
