package welsara;

import java.sql.SQLException;

/** Work the database module runs on a session of its own (DatabaseSession.submit). */
interface SessionTask {
   void run(Database2 db) throws SQLException;
}
