/*
 * Writes single values, and may fail with IOException or SQLException.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;

interface ValueWriter extends WriterBase {
    Object writeValue(Object obj) throws IOException, SQLException;
}
