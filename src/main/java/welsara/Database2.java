package welsara;

/** The database type of the database module; here only what the config sets on it. */
class Database2 {
   static final Database2 EMPTY = new Database2();
   private int batchSize;

   public void setBatchSize(int batchSize) {
      this.batchSize = batchSize;
   }
}
