package welsara;

import java.sql.SQLException;

interface fT {
   Object a(Object value) throws SQLException;
}
