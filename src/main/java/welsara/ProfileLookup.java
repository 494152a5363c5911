package welsara;

import java.sql.SQLException;

/** UuidResolver under the name one command uses. */
final class ProfileLookup {
   static final ProfileLookup INSTANCE = new ProfileLookup();

   public ResolvedProfile lookup(String name) throws SQLException {
      return UuidResolver.resolve(Resolvers.DEFAULT, name);
   }
}
