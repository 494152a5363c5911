package welsara;

import java.sql.SQLException;
import java.util.UUID;

/**
 * The account id of a player by name, for a server in online mode, from the store's record of the player
 * in the session of the command this thread runs (the account service it may have asked is not in this build).
 */
final class UuidResolver {
   static final UuidResolver INSTANCE = new UuidResolver();

   private UuidResolver() {
   }

   public static ResolvedProfile resolve(Resolvers resolver, String name) throws SQLException {
      DatabaseSession session = (DatabaseSession) GlobalState.getHandler().getPluginByClass(DatabaseSession.class);
      HistoryEntry player = session.database().findRecord(name);
      return player != null && player.getUuid() != null ? new ResolvedProfile(player.getName(), UUID.fromString(player.getUuid())) : new ResolvedProfile(name, null);
   }

   @lombok.SneakyThrows
   public ResolvedProfile resolve(UUID uuid) {
      return resolve(Resolvers.DEFAULT, uuid.toString());
   }
}
