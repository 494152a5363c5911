package welsara;

/** The plug-in's implementation of the database API. */
interface DatabaseImpl extends welsara.api.Database {
   /** The statements waiting to be written. */
   int getPendingCount();
}
