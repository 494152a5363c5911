/*
 * Reads the jar that holds UpdateChecker and returns the modification time of that class's own
 * entry, in seconds, as a build timestamp. The static initializer fills the string table before it
 * creates the single shared instance, so the table is ready before any call.
 */
package welsara;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

final class ClassLocator {
   protected static final ClassLocator INSTANCE;
   private static String[] strings;

   // Returns the jar entry time of UpdateChecker in seconds, or a negative value if absent
   public final long getBuildTime() throws IOException {
      // Stays -1 when no entry matches, and the final conversion leaves negative values unchanged.
      long buildTime = -1L;
      String path = ClassPathUtil.getJarPath(UpdateChecker.class);
      File file = new File(path);
      JarInputStream inputStream = new JarInputStream((InputStream)new FileInputStream(file));
      Closeable closeable = (Closeable)inputStream;
      Throwable error = null;

      try {
         while(true) {
            JarEntry jarEntry = inputStream.getNextJarEntry();
            if (jarEntry == null) {
               break;
            }

            String entryName = jarEntry.getName();
            if (entryName == null) {
               break;
            }

            // For names longer than six characters, slashes become dots and the trailing six
            // characters are cut, so an entry like a/b/UpdateChecker.class turns into
            // a.b.UpdateChecker and can be compared with the binary class name.
            if (entryName.length() > 6) {
               String replaced = StringFunctions.replaceDefault(entryName, '/', '.', false, 4, null);
               int end = entryName.length() - 6;
               if (replaced == null) {
                  throw new NullPointerException(strings[0]);
               }

               entryName = replaced.substring(0, end);
            }

            long entryTime = jarEntry.getTime();
            // When several entries match, the last one read wins.
            if (Intrinsics.areEqual((Object)entryName, (Object)UpdateChecker.class.getName())) {
               buildTime = entryTime;
            }
         }
      } catch (Throwable thrown) {
         error = thrown;
         throw thrown;
      } finally {
         NoOpHandler.ignoreSignal(1);
         Streams.closeFinally(closeable, error);
         NoOpHandler.ignoreLevel(1);
      }

      // Jar entry times are in milliseconds, so dividing by 1000 gives seconds, e.g. 1700000000123
      // becomes 1700000000.
      return buildTime < 0L ? buildTime : buildTime / 1000L;
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -1404977667)};
   }

   private ClassLocator() {
   }

   static {
      initStrings();
      INSTANCE = new ClassLocator();
   }
}
