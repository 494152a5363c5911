/*
 * Adapts one JDBC Driver, its URL and its connection properties to DataSource. Each getConnection
 * call asks the driver directly, and the remaining DataSource methods either keep a login timeout
 * or answer with fixed values.
 */
package welsara;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

/** The loaded driver as the pool's data source: connections from the driver itself, not through DriverManager. */
final class DriverSource implements DataSource {
   private final Driver driver;
   private final String url;
   private final Properties properties;
   private int loginTimeout;

   DriverSource(Driver driver, String url, Properties properties) {
      this.driver = driver;
      this.url = url;
      this.properties = properties;
   }

   @Override
   public Connection getConnection() throws SQLException {
      Connection connection = this.driver.connect(this.url, this.properties);
      // Driver.connect returns null when the URL is not one this driver handles, so that case
      // becomes an SQLException naming the driver class and the URL.
      if (connection == null) {
         throw new SQLException(this.driver.getClass().getName() + ": " + this.url);
      }
      return connection;
   }

   @Override
   public Connection getConnection(String username, String password) throws SQLException {
      // The username and password are ignored; credentials come only from the properties given at
      // construction.
      return this.getConnection();
   }

   @Override
   public PrintWriter getLogWriter() {
      return null;
   }

   @Override
   public void setLogWriter(PrintWriter out) {
   }

   @Override
   public void setLoginTimeout(int seconds) {
      // The timeout is only stored for getLoginTimeout.
      this.loginTimeout = seconds;
   }

   @Override
   public int getLoginTimeout() {
      return this.loginTimeout;
   }

   @Override
   public Logger getParentLogger() throws SQLFeatureNotSupportedException {
      throw new SQLFeatureNotSupportedException();
   }

   @Override
   public <T> T unwrap(Class<T> type) throws SQLException {
      throw new SQLException(type.getName());
   }

   @Override
   public boolean isWrapperFor(Class<?> type) {
      return false;
   }
}
