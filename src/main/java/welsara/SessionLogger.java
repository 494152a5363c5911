package welsara;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Driver;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The companion of DatabaseSession (its LOG): what depends on the driver, and the driver loader.
 * The driver and dialect names that the dialect features are keyed on are hidden; none is known
 * here, so those features stay off.
 */
final class SessionLogger {
   private final Map loaders = new ConcurrentHashMap();

   SessionLogger(ConstructorMarker marker) {
   }

   public boolean supports(String driver) {
      return false;
   }

   public boolean isSupported(String driver) {
      return this.supports(driver);
   }

   public boolean isEnabled(String type) {
      return false;
   }

   public boolean usesColumnSuffix(String dialect) {
      return false;
   }

   public boolean matchesPrimaryDialect(String type) {
      return false;
   }

   public boolean storesEpochSeconds(String type) {
      return false;
   }

   /**
    * Loads the driver from its jar. A missing jar is first taken from the drivers the plug-in
    * carries (drivers/TYPE.jar in its classes); without either, no driver is loaded (null).
    */
   public Driver load(DriverInfo info, File file) throws Exception {
      if (!file.isFile()) {
         try (InputStream bundled = SessionLogger.class.getClassLoader().getResourceAsStream("drivers/" + info.getType() + ".jar")) {
            if (bundled == null) {
               return null;
            }
            Files.copy(bundled, file.toPath());
         }
      }
      ClassLoader loader = (ClassLoader)this.loaders.computeIfAbsent(file.getAbsolutePath(), path -> {
         try {
            return new URLClassLoader(new URL[]{file.toURI().toURL()}, ClassLoader.getPlatformClassLoader());
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      });
      Class type;
      try {
         type = Class.forName(info.getClassName(), true, loader);
      } catch (ClassNotFoundException e) {
         this.loaders.remove(file.getAbsolutePath());
         throw new UserFacingException(info + ": " + file);
      }
      return (Driver)type.getDeclaredConstructor().newInstance();
   }

   /** Today's log file name by the pattern. */
   public String format(String pattern) {
      return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
   }
}
