package welsara;

/** A result set without rows (what the fallback store answers to a query). */
final class EmptyResultSet implements java.sql.ResultSet {
   public boolean next() { return false; }
   public void close() { }
   public boolean wasNull() { return false; }
   public String getString(int a0) { return null; }
   public boolean getBoolean(int a0) { return false; }
   public byte getByte(int a0) { return 0; }
   public short getShort(int a0) { return 0; }
   public int getInt(int a0) { return 0; }
   public long getLong(int a0) { return 0; }
   public float getFloat(int a0) { return 0; }
   public double getDouble(int a0) { return 0; }
   public java.math.BigDecimal getBigDecimal(int a0, int a1) { return null; }
   public byte[] getBytes(int a0) { return null; }
   public java.sql.Date getDate(int a0) { return null; }
   public java.sql.Time getTime(int a0) { return null; }
   public java.sql.Timestamp getTimestamp(int a0) { return null; }
   public java.io.InputStream getAsciiStream(int a0) { return null; }
   public java.io.InputStream getUnicodeStream(int a0) { return null; }
   public java.io.InputStream getBinaryStream(int a0) { return null; }
   public String getString(String a0) { return null; }
   public boolean getBoolean(String a0) { return false; }
   public byte getByte(String a0) { return 0; }
   public short getShort(String a0) { return 0; }
   public int getInt(String a0) { return 0; }
   public long getLong(String a0) { return 0; }
   public float getFloat(String a0) { return 0; }
   public double getDouble(String a0) { return 0; }
   public java.math.BigDecimal getBigDecimal(String a0, int a1) { return null; }
   public byte[] getBytes(String a0) { return null; }
   public java.sql.Date getDate(String a0) { return null; }
   public java.sql.Time getTime(String a0) { return null; }
   public java.sql.Timestamp getTimestamp(String a0) { return null; }
   public java.io.InputStream getAsciiStream(String a0) { return null; }
   public java.io.InputStream getUnicodeStream(String a0) { return null; }
   public java.io.InputStream getBinaryStream(String a0) { return null; }
   public java.sql.SQLWarning getWarnings() { return null; }
   public void clearWarnings() { }
   public String getCursorName() { return null; }
   public java.sql.ResultSetMetaData getMetaData() { return null; }
   public Object getObject(int a0) { return null; }
   public Object getObject(String a0) { return null; }
   public int findColumn(String a0) { return 0; }
   public java.io.Reader getCharacterStream(int a0) { return null; }
   public java.io.Reader getCharacterStream(String a0) { return null; }
   public java.math.BigDecimal getBigDecimal(int a0) { return null; }
   public java.math.BigDecimal getBigDecimal(String a0) { return null; }
   public boolean isBeforeFirst() { return false; }
   public boolean isAfterLast() { return false; }
   public boolean isFirst() { return false; }
   public boolean isLast() { return false; }
   public void beforeFirst() { }
   public void afterLast() { }
   public boolean first() { return false; }
   public boolean last() { return false; }
   public int getRow() { return 0; }
   public boolean absolute(int a0) { return false; }
   public boolean relative(int a0) { return false; }
   public boolean previous() { return false; }
   public void setFetchDirection(int a0) { }
   public int getFetchDirection() { return 0; }
   public void setFetchSize(int a0) { }
   public int getFetchSize() { return 0; }
   public int getType() { return 0; }
   public int getConcurrency() { return 0; }
   public boolean rowUpdated() { return false; }
   public boolean rowInserted() { return false; }
   public boolean rowDeleted() { return false; }
   public void updateNull(int a0) { }
   public void updateBoolean(int a0, boolean a1) { }
   public void updateByte(int a0, byte a1) { }
   public void updateShort(int a0, short a1) { }
   public void updateInt(int a0, int a1) { }
   public void updateLong(int a0, long a1) { }
   public void updateFloat(int a0, float a1) { }
   public void updateDouble(int a0, double a1) { }
   public void updateBigDecimal(int a0, java.math.BigDecimal a1) { }
   public void updateString(int a0, String a1) { }
   public void updateBytes(int a0, byte[] a1) { }
   public void updateDate(int a0, java.sql.Date a1) { }
   public void updateTime(int a0, java.sql.Time a1) { }
   public void updateTimestamp(int a0, java.sql.Timestamp a1) { }
   public void updateAsciiStream(int a0, java.io.InputStream a1, int a2) { }
   public void updateBinaryStream(int a0, java.io.InputStream a1, int a2) { }
   public void updateCharacterStream(int a0, java.io.Reader a1, int a2) { }
   public void updateObject(int a0, Object a1, int a2) { }
   public void updateObject(int a0, Object a1) { }
   public void updateNull(String a0) { }
   public void updateBoolean(String a0, boolean a1) { }
   public void updateByte(String a0, byte a1) { }
   public void updateShort(String a0, short a1) { }
   public void updateInt(String a0, int a1) { }
   public void updateLong(String a0, long a1) { }
   public void updateFloat(String a0, float a1) { }
   public void updateDouble(String a0, double a1) { }
   public void updateBigDecimal(String a0, java.math.BigDecimal a1) { }
   public void updateString(String a0, String a1) { }
   public void updateBytes(String a0, byte[] a1) { }
   public void updateDate(String a0, java.sql.Date a1) { }
   public void updateTime(String a0, java.sql.Time a1) { }
   public void updateTimestamp(String a0, java.sql.Timestamp a1) { }
   public void updateAsciiStream(String a0, java.io.InputStream a1, int a2) { }
   public void updateBinaryStream(String a0, java.io.InputStream a1, int a2) { }
   public void updateCharacterStream(String a0, java.io.Reader a1, int a2) { }
   public void updateObject(String a0, Object a1, int a2) { }
   public void updateObject(String a0, Object a1) { }
   public void insertRow() { }
   public void updateRow() { }
   public void deleteRow() { }
   public void refreshRow() { }
   public void cancelRowUpdates() { }
   public void moveToInsertRow() { }
   public void moveToCurrentRow() { }
   public java.sql.Statement getStatement() { return null; }
   public Object getObject(int a0, java.util.Map<String, Class<?>> a1) { return null; }
   public java.sql.Ref getRef(int a0) { return null; }
   public java.sql.Blob getBlob(int a0) { return null; }
   public java.sql.Clob getClob(int a0) { return null; }
   public java.sql.Array getArray(int a0) { return null; }
   public Object getObject(String a0, java.util.Map<String, Class<?>> a1) { return null; }
   public java.sql.Ref getRef(String a0) { return null; }
   public java.sql.Blob getBlob(String a0) { return null; }
   public java.sql.Clob getClob(String a0) { return null; }
   public java.sql.Array getArray(String a0) { return null; }
   public java.sql.Date getDate(int a0, java.util.Calendar a1) { return null; }
   public java.sql.Date getDate(String a0, java.util.Calendar a1) { return null; }
   public java.sql.Time getTime(int a0, java.util.Calendar a1) { return null; }
   public java.sql.Time getTime(String a0, java.util.Calendar a1) { return null; }
   public java.sql.Timestamp getTimestamp(int a0, java.util.Calendar a1) { return null; }
   public java.sql.Timestamp getTimestamp(String a0, java.util.Calendar a1) { return null; }
   public java.net.URL getURL(int a0) { return null; }
   public java.net.URL getURL(String a0) { return null; }
   public void updateRef(int a0, java.sql.Ref a1) { }
   public void updateRef(String a0, java.sql.Ref a1) { }
   public void updateBlob(int a0, java.sql.Blob a1) { }
   public void updateBlob(String a0, java.sql.Blob a1) { }
   public void updateClob(int a0, java.sql.Clob a1) { }
   public void updateClob(String a0, java.sql.Clob a1) { }
   public void updateArray(int a0, java.sql.Array a1) { }
   public void updateArray(String a0, java.sql.Array a1) { }
   public java.sql.RowId getRowId(int a0) { return null; }
   public java.sql.RowId getRowId(String a0) { return null; }
   public void updateRowId(int a0, java.sql.RowId a1) { }
   public void updateRowId(String a0, java.sql.RowId a1) { }
   public int getHoldability() { return 0; }
   public boolean isClosed() { return false; }
   public void updateNString(int a0, String a1) { }
   public void updateNString(String a0, String a1) { }
   public void updateNClob(int a0, java.sql.NClob a1) { }
   public void updateNClob(String a0, java.sql.NClob a1) { }
   public java.sql.NClob getNClob(int a0) { return null; }
   public java.sql.NClob getNClob(String a0) { return null; }
   public java.sql.SQLXML getSQLXML(int a0) { return null; }
   public java.sql.SQLXML getSQLXML(String a0) { return null; }
   public void updateSQLXML(int a0, java.sql.SQLXML a1) { }
   public void updateSQLXML(String a0, java.sql.SQLXML a1) { }
   public String getNString(int a0) { return null; }
   public String getNString(String a0) { return null; }
   public java.io.Reader getNCharacterStream(int a0) { return null; }
   public java.io.Reader getNCharacterStream(String a0) { return null; }
   public void updateNCharacterStream(int a0, java.io.Reader a1, long a2) { }
   public void updateNCharacterStream(String a0, java.io.Reader a1, long a2) { }
   public void updateAsciiStream(int a0, java.io.InputStream a1, long a2) { }
   public void updateBinaryStream(int a0, java.io.InputStream a1, long a2) { }
   public void updateCharacterStream(int a0, java.io.Reader a1, long a2) { }
   public void updateAsciiStream(String a0, java.io.InputStream a1, long a2) { }
   public void updateBinaryStream(String a0, java.io.InputStream a1, long a2) { }
   public void updateCharacterStream(String a0, java.io.Reader a1, long a2) { }
   public void updateBlob(int a0, java.io.InputStream a1, long a2) { }
   public void updateBlob(String a0, java.io.InputStream a1, long a2) { }
   public void updateClob(int a0, java.io.Reader a1, long a2) { }
   public void updateClob(String a0, java.io.Reader a1, long a2) { }
   public void updateNClob(int a0, java.io.Reader a1, long a2) { }
   public void updateNClob(String a0, java.io.Reader a1, long a2) { }
   public void updateNCharacterStream(int a0, java.io.Reader a1) { }
   public void updateNCharacterStream(String a0, java.io.Reader a1) { }
   public void updateAsciiStream(int a0, java.io.InputStream a1) { }
   public void updateBinaryStream(int a0, java.io.InputStream a1) { }
   public void updateCharacterStream(int a0, java.io.Reader a1) { }
   public void updateAsciiStream(String a0, java.io.InputStream a1) { }
   public void updateBinaryStream(String a0, java.io.InputStream a1) { }
   public void updateCharacterStream(String a0, java.io.Reader a1) { }
   public void updateBlob(int a0, java.io.InputStream a1) { }
   public void updateBlob(String a0, java.io.InputStream a1) { }
   public void updateClob(int a0, java.io.Reader a1) { }
   public void updateClob(String a0, java.io.Reader a1) { }
   public void updateNClob(int a0, java.io.Reader a1) { }
   public void updateNClob(String a0, java.io.Reader a1) { }
   public <T> T getObject(int a0, Class<T> a1) { return null; }
   public <T> T getObject(String a0, Class<T> a1) { return null; }
   public <T> T unwrap(Class<T> a0) { return null; }
   public boolean isWrapperFor(Class<?> a0) { return false; }
}
