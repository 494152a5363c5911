/*
 * Makes sure the library jars and the main jar exist in the libs folder, then schedules a
 * JarLoadTask to load them. Downloading happens only when the folder cannot be listed, holds fewer
 * files than the configured libraries plus one, or lacks the main file. Each library is
 * downloaded, hashed and compared with its expected hash, and a mismatch deletes the file and
 * aborts. run catches any Exception and passes it to the plugin's handleError instead of letting
 * it escape.
 */
package welsara;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

public final class DependencyLoader implements Runnable {
   protected final ErrorLogger plugin;
   protected final File libsFolder;
   protected final Config dependencies;
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public final void run() {
      try {
         this.run2();
      } catch (Exception e) {
         this.plugin.handleError((Throwable)e);
      }

   }

   private final void run2() {
      Logger logger = this.plugin.javaPlugin.getLogger();
      File[] files = this.libsFolder.listFiles();
      String mainFileName = strings[0];
      File mainFile = new File(this.libsFolder, mainFileName);
      // Example: with three configured libraries, fewer than four files in the folder triggers the
      // download path, even if the main file is present.
      if (files == null || files.length < this.dependencies.getLibraries().length + 1 || !mainFile.exists()) {
         logger.info(strings[1]);
         String[] libraries = this.dependencies.getLibraries();
         int count = libraries.length;

         for(int index = 0; index < count; ++index) {
            CharSequence line = (CharSequence)libraries[index];
            // Each library line is split into at most two parts: the URL and an optional expected
            // hash.
            List parts = (new RegexPattern(strings[2])).split(line, 2);
            String url = (String)parts.get(0);
            // A line with no hash part gives null here, which turns off the check after the
            // download.
            String expectedHash = (String)EmptyLists.getOrNull(parts, 1);
            if (ObjectUtils.areEqual((Object)expectedHash, (Object)strings[3])) {
               expectedHash = strings[4];
            }

            StringBuilder builder = new StringBuilder().append(this.libsFolder.getAbsolutePath()).append(File.separator);
            String source = url;
            // The file name is the text after the last '/'; for "a/b/lib.jar" lastIndexOf returns
            // 3, so the name starts at 4 and is "lib.jar".
            int nameStart = StringTrimmer.lastIndexOf((CharSequence)url, '/', 0, false, 6, null) + 1;
            if (source == null) {
               throw new NullPointerException(strings[5]);
            }

            String path = builder.append(source.substring(nameStart)).toString();
            ObfuscatedSslDownloader.download(ErrorLogger.Companion, path, url, null, null, 12, null);
            File file = new File(path);
            String actualHash = ErrorLogger.Companion.checksum(EmptyHolder2.readBytes(file));
            // Deleting the mismatched file keeps it from counting toward the file total on the
            // next run.
            if (expectedHash != null && !ObjectUtils.areEqual((Object)actualHash, (Object)expectedHash)) {
               file.delete();
               throw sneakyThrow(new ConfigFileException(file, expectedHash, actualHash));
            }
         }

         if (!mainFile.exists()) {
            logger.info(strings[6] + mainFileName + strings[7]);
            // If the download URL contains either of these two strings, only warnings are logged
            // and the method returns without downloading or scheduling the jar load.
            if (StringTrimmer.contains((CharSequence)this.dependencies.getDownloadUrl(), (CharSequence)strings[8], false, 2, null) || StringTrimmer.contains((CharSequence)this.dependencies.getDownloadUrl(), (CharSequence)strings[9], false, 2, null)) {
               logger.warning(strings[10]);
               logger.warning(strings[11]);
               return;
            }
         }

         // Reached whenever the download path ran and the URL check above did not return, even if
         // the main file already exists.
         ObfuscatedSslDownloader.download(ErrorLogger.Companion, mainFile.getAbsolutePath(), this.dependencies.getDownloadUrl(), mainFileName, null, 8, null);
      }

      // Scheduled in every case that does not return early, including when nothing had to be
      // downloaded.
      this.plugin.schedule(new JarLoadTask(this.plugin.javaPlugin, this.libsFolder, mainFile));
   }

   public DependencyLoader(ErrorLogger plugin, File libsFolder, Config dependencies) {
      this.plugin = plugin;
      this.libsFolder = libsFolder;
      this.dependencies = dependencies;
   }

   private static final void initStrings() {
      strings = new String[]{ConfigFile.decode("", 2079803129), ConfigFile.decode("", -407005174), ConfigFile.decode("", -1321874881), ConfigFile.decode("", 1320407368), ConfigFile.decode("", 702030391), ConfigFile.decode("", 1789789549), ConfigFile.decode("", -141594478), ConfigFile.decode("", -1322186318), ConfigFile.decode("", -1774932196), ConfigFile.decode("", -994161663), ConfigFile.decode("", -403591025), ConfigFile.decode("", -1603650158)};
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
