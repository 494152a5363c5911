package welsara;

/** Where UuidResolver looks a player up. */
enum Resolvers {
   /** The store's record of the player. */
   DEFAULT;
}
