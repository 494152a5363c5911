/*
 * Implements every ResultSet method with a fixed answer and keeps no state. Cursor moves and
 * position checks return false, getters return null, zero or false, and setters and row updates do
 * nothing. A caller's loop on next() therefore ends at once, and any value read anyway is the
 * default of its type.
 */
package welsara;

/** A result set without rows (what the fallback store answers to a query). */
final class EmptyResultSet implements java.sql.ResultSet {
   /**
    * Always false, so a while (rs.next()) loop runs zero times and no column getter is reached
    * through normal iteration.
    */
   public boolean next() { return false; }
   /**
    * Nothing is held, so closing releases nothing and may be repeated.
    */
   public void close() { }
   /**
    * Reports false whatever was last read.
    */
   public boolean wasNull() { return false; }
   /**
    * Reference getters return null and primitive getters return zero or false, the same values
    * JDBC getters give for an SQL NULL.
    */
   public String getString(int columnIndex) { return null; }
   public boolean getBoolean(int columnIndex) { return false; }
   public byte getByte(int columnIndex) { return 0; }
   public short getShort(int columnIndex) { return 0; }
   public int getInt(int columnIndex) { return 0; }
   public long getLong(int columnIndex) { return 0; }
   public float getFloat(int columnIndex) { return 0; }
   public double getDouble(int columnIndex) { return 0; }
   /**
    * The scale-taking BigDecimal form is deprecated in JDBC; here the scale is ignored like every
    * other argument.
    */
   public java.math.BigDecimal getBigDecimal(int columnIndex, int scale) { return null; }
   public byte[] getBytes(int columnIndex) { return null; }
   public java.sql.Date getDate(int columnIndex) { return null; }
   public java.sql.Time getTime(int columnIndex) { return null; }
   public java.sql.Timestamp getTimestamp(int columnIndex) { return null; }
   public java.io.InputStream getAsciiStream(int columnIndex) { return null; }
   public java.io.InputStream getUnicodeStream(int columnIndex) { return null; }
   public java.io.InputStream getBinaryStream(int columnIndex) { return null; }
   /**
    * The label overloads repeat the index answers; no label is ever matched against columns.
    */
   public String getString(String columnLabel) { return null; }
   public boolean getBoolean(String columnLabel) { return false; }
   public byte getByte(String columnLabel) { return 0; }
   public short getShort(String columnLabel) { return 0; }
   public int getInt(String columnLabel) { return 0; }
   public long getLong(String columnLabel) { return 0; }
   public float getFloat(String columnLabel) { return 0; }
   public double getDouble(String columnLabel) { return 0; }
   public java.math.BigDecimal getBigDecimal(String columnLabel, int scale) { return null; }
   public byte[] getBytes(String columnLabel) { return null; }
   public java.sql.Date getDate(String columnLabel) { return null; }
   public java.sql.Time getTime(String columnLabel) { return null; }
   public java.sql.Timestamp getTimestamp(String columnLabel) { return null; }
   public java.io.InputStream getAsciiStream(String columnLabel) { return null; }
   public java.io.InputStream getUnicodeStream(String columnLabel) { return null; }
   public java.io.InputStream getBinaryStream(String columnLabel) { return null; }
   /**
    * Null is how JDBC reports that no warnings are pending.
    */
   public java.sql.SQLWarning getWarnings() { return null; }
   public void clearWarnings() { }
   public String getCursorName() { return null; }
   /**
    * Returns null, so code that reads column metadata from this set has to handle a missing
    * object.
    */
   public java.sql.ResultSetMetaData getMetaData() { return null; }
   public Object getObject(int columnIndex) { return null; }
   public Object getObject(String columnLabel) { return null; }
   /**
    * JDBC column indexes start at 1, so 0 never names a real column.
    */
   public int findColumn(String columnLabel) { return 0; }
   public java.io.Reader getCharacterStream(int columnIndex) { return null; }
   public java.io.Reader getCharacterStream(String columnLabel) { return null; }
   public java.math.BigDecimal getBigDecimal(int columnIndex) { return null; }
   public java.math.BigDecimal getBigDecimal(String columnLabel) { return null; }
   /**
    * For a set with no rows, JDBC has all four position checks answer false, which these do.
    */
   public boolean isBeforeFirst() { return false; }
   public boolean isAfterLast() { return false; }
   public boolean isFirst() { return false; }
   public boolean isLast() { return false; }
   /**
    * Moving before the first row or after the last row has no effect when there are no rows.
    */
   public void beforeFirst() { }
   public void afterLast() { }
   /**
    * No row exists to move to, so first and last report false.
    */
   public boolean first() { return false; }
   public boolean last() { return false; }
   /**
    * Row number 0 is the JDBC answer for having no current row.
    */
   public int getRow() { return 0; }
   /**
    * Absolute and relative moves and previous all fail for the same reason and leave the cursor as
    * it is.
    */
   public boolean absolute(int row) { return false; }
   public boolean relative(int rows) { return false; }
   public boolean previous() { return false; }
   /**
    * Fetch hints are dropped, and 0 is reported back whatever was set.
    */
   public void setFetchDirection(int direction) { }
   public int getFetchDirection() { return 0; }
   public void setFetchSize(int rows) { }
   public int getFetchSize() { return 0; }
   /**
    * Both report 0 to any caller; no statement settings are stored that could be reported.
    */
   public int getType() { return 0; }
   public int getConcurrency() { return 0; }
   /**
    * No row is ever changed, so each change check is false.
    */
   public boolean rowUpdated() { return false; }
   public boolean rowInserted() { return false; }
   public boolean rowDeleted() { return false; }
   /**
    * Every update method discards its value: there is no current row or insert row to stage it on,
    * and no later call reads it back.
    */
   public void updateNull(int columnIndex) { }
   public void updateBoolean(int columnIndex, boolean x) { }
   public void updateByte(int columnIndex, byte x) { }
   public void updateShort(int columnIndex, short x) { }
   public void updateInt(int columnIndex, int x) { }
   public void updateLong(int columnIndex, long x) { }
   public void updateFloat(int columnIndex, float x) { }
   public void updateDouble(int columnIndex, double x) { }
   public void updateBigDecimal(int columnIndex, java.math.BigDecimal x) { }
   public void updateString(int columnIndex, String x) { }
   public void updateBytes(int columnIndex, byte[] x) { }
   public void updateDate(int columnIndex, java.sql.Date x) { }
   public void updateTime(int columnIndex, java.sql.Time x) { }
   public void updateTimestamp(int columnIndex, java.sql.Timestamp x) { }
   public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) { }
   public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) { }
   public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) { }
   public void updateObject(int columnIndex, Object x, int scaleOrLength) { }
   public void updateObject(int columnIndex, Object x) { }
   /**
    * Updates addressed by label are discarded the same way.
    */
   public void updateNull(String columnLabel) { }
   public void updateBoolean(String columnLabel, boolean x) { }
   public void updateByte(String columnLabel, byte x) { }
   public void updateShort(String columnLabel, short x) { }
   public void updateInt(String columnLabel, int x) { }
   public void updateLong(String columnLabel, long x) { }
   public void updateFloat(String columnLabel, float x) { }
   public void updateDouble(String columnLabel, double x) { }
   public void updateBigDecimal(String columnLabel, java.math.BigDecimal x) { }
   public void updateString(String columnLabel, String x) { }
   public void updateBytes(String columnLabel, byte[] x) { }
   public void updateDate(String columnLabel, java.sql.Date x) { }
   public void updateTime(String columnLabel, java.sql.Time x) { }
   public void updateTimestamp(String columnLabel, java.sql.Timestamp x) { }
   public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) { }
   public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) { }
   public void updateCharacterStream(String columnLabel, java.io.Reader x, int length) { }
   public void updateObject(String columnLabel, Object x, int scaleOrLength) { }
   public void updateObject(String columnLabel, Object x) { }
   /**
    * Row operations and cursor switches to or from the insert row are no-ops, so insertRow after a
    * series of updates writes nothing.
    */
   public void insertRow() { }
   public void updateRow() { }
   public void deleteRow() { }
   public void refreshRow() { }
   public void cancelRowUpdates() { }
   public void moveToInsertRow() { }
   public void moveToCurrentRow() { }
   /**
    * No statement produced this set, so null is returned.
    */
   public java.sql.Statement getStatement() { return null; }
   /**
    * The type map is ignored, as is every other argument.
    */
   public Object getObject(int columnIndex, java.util.Map<String, Class<?>> map) { return null; }
   /**
    * Reference, large-object and array getters return null.
    */
   public java.sql.Ref getRef(int columnIndex) { return null; }
   public java.sql.Blob getBlob(int columnIndex) { return null; }
   public java.sql.Clob getClob(int columnIndex) { return null; }
   public java.sql.Array getArray(int columnIndex) { return null; }
   public Object getObject(String columnLabel, java.util.Map<String, Class<?>> map) { return null; }
   public java.sql.Ref getRef(String columnLabel) { return null; }
   public java.sql.Blob getBlob(String columnLabel) { return null; }
   public java.sql.Clob getClob(String columnLabel) { return null; }
   public java.sql.Array getArray(String columnLabel) { return null; }
   /**
    * The Calendar is not consulted, since no date or time value exists to adjust.
    */
   public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) { return null; }
   public java.sql.Date getDate(String columnLabel, java.util.Calendar cal) { return null; }
   public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) { return null; }
   public java.sql.Time getTime(String columnLabel, java.util.Calendar cal) { return null; }
   public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) { return null; }
   public java.sql.Timestamp getTimestamp(String columnLabel, java.util.Calendar cal) { return null; }
   /**
    * URL getters follow the null rule of the other reference getters.
    */
   public java.net.URL getURL(int columnIndex) { return null; }
   public java.net.URL getURL(String columnLabel) { return null; }
   /**
    * Reference, large-object and array updates are discarded like the scalar ones.
    */
   public void updateRef(int columnIndex, java.sql.Ref x) { }
   public void updateRef(String columnLabel, java.sql.Ref x) { }
   public void updateBlob(int columnIndex, java.sql.Blob x) { }
   public void updateBlob(String columnLabel, java.sql.Blob x) { }
   public void updateClob(int columnIndex, java.sql.Clob x) { }
   public void updateClob(String columnLabel, java.sql.Clob x) { }
   public void updateArray(int columnIndex, java.sql.Array x) { }
   public void updateArray(String columnLabel, java.sql.Array x) { }
   /**
    * RowId reads and writes behave like the other reference getters and updates.
    */
   public java.sql.RowId getRowId(int columnIndex) { return null; }
   public java.sql.RowId getRowId(String columnLabel) { return null; }
   public void updateRowId(int columnIndex, java.sql.RowId x) { }
   public void updateRowId(String columnLabel, java.sql.RowId x) { }
   /**
    * Holdability is reported as 0.
    */
   public int getHoldability() { return 0; }
   /**
    * close keeps no state, so this reports false both before and after it.
    */
   public boolean isClosed() { return false; }
   /**
    * The national-character and SQLXML methods give the same null and no-op answers.
    */
   public void updateNString(int columnIndex, String x) { }
   public void updateNString(String columnLabel, String x) { }
   public void updateNClob(int columnIndex, java.sql.NClob x) { }
   public void updateNClob(String columnLabel, java.sql.NClob x) { }
   public java.sql.NClob getNClob(int columnIndex) { return null; }
   public java.sql.NClob getNClob(String columnLabel) { return null; }
   public java.sql.SQLXML getSQLXML(int columnIndex) { return null; }
   public java.sql.SQLXML getSQLXML(String columnLabel) { return null; }
   public void updateSQLXML(int columnIndex, java.sql.SQLXML x) { }
   public void updateSQLXML(String columnLabel, java.sql.SQLXML x) { }
   public String getNString(int columnIndex) { return null; }
   public String getNString(String columnLabel) { return null; }
   public java.io.Reader getNCharacterStream(int columnIndex) { return null; }
   public java.io.Reader getNCharacterStream(String columnLabel) { return null; }
   /**
    * The stream and reader updates, with and without a length, all drop their input; nothing here
    * reads or closes the stream, so it stays with the caller.
    */
   public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) { }
   public void updateNCharacterStream(String columnLabel, java.io.Reader x, long length) { }
   public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) { }
   public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) { }
   public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) { }
   public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) { }
   public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) { }
   public void updateCharacterStream(String columnLabel, java.io.Reader x, long length) { }
   public void updateBlob(int columnIndex, java.io.InputStream x, long length) { }
   public void updateBlob(String columnLabel, java.io.InputStream x, long length) { }
   public void updateClob(int columnIndex, java.io.Reader x, long length) { }
   public void updateClob(String columnLabel, java.io.Reader x, long length) { }
   public void updateNClob(int columnIndex, java.io.Reader x, long length) { }
   public void updateNClob(String columnLabel, java.io.Reader x, long length) { }
   public void updateNCharacterStream(int columnIndex, java.io.Reader x) { }
   public void updateNCharacterStream(String columnLabel, java.io.Reader x) { }
   public void updateAsciiStream(int columnIndex, java.io.InputStream x) { }
   public void updateBinaryStream(int columnIndex, java.io.InputStream x) { }
   public void updateCharacterStream(int columnIndex, java.io.Reader x) { }
   public void updateAsciiStream(String columnLabel, java.io.InputStream x) { }
   public void updateBinaryStream(String columnLabel, java.io.InputStream x) { }
   public void updateCharacterStream(String columnLabel, java.io.Reader x) { }
   public void updateBlob(int columnIndex, java.io.InputStream x) { }
   public void updateBlob(String columnLabel, java.io.InputStream x) { }
   public void updateClob(int columnIndex, java.io.Reader x) { }
   public void updateClob(String columnLabel, java.io.Reader x) { }
   public void updateNClob(int columnIndex, java.io.Reader x) { }
   public void updateNClob(String columnLabel, java.io.Reader x) { }
   /**
    * The requested class is ignored; null is returned for any type, including the primitive
    * wrappers.
    */
   public <T> T getObject(int columnIndex, Class<T> type) { return null; }
   public <T> T getObject(String columnLabel, Class<T> type) { return null; }
   /**
    * unwrap answers null instead of throwing, and isWrapperFor says no interface is wrapped, so a
    * caller that unwraps must check for null.
    */
   public <T> T unwrap(Class<T> iface) { return null; }
   public boolean isWrapperFor(Class<?> iface) { return false; }
}
