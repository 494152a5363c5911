package welsara;

import java.util.UUID;

/** A player's name and account id as UuidResolver found them; the id is null when none was found. */
final class ResolvedProfile {
   private final String name;
   private final UUID uuid;

   ResolvedProfile(String name, UUID uuid) {
      this.name = name;
      this.uuid = uuid;
   }

   public String name() {
      return this.name;
   }

   public UUID uuid() {
      return this.uuid;
   }

   public String getName() {
      return this.name;
   }

   public UUID getUuid() {
      return this.uuid;
   }
}
