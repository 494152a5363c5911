package welsara;

/** A task that reaches the database module (BaseTask's). */
interface DatabaseHolder {
   DatabaseSession getDatabase();
}
