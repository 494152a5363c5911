/*
 * Gathers the files in the libraries folder except the main jar, then appends the main jar last,
 * and builds a URLClassLoader over them whose parent is this class's loader. Each jar's name is
 * logged as its URL is made. Any failure goes to ErrorLogger.handleError and leaves loader null.
 */
package welsara;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/** Loads the downloaded jars: the libraries in the folder and the main jar, in a class loader under the plug-in's. */
final class JarLoadTask implements Runnable {
   private final ServiceContainer plugin;
   private final File libsFolder;
   private final File mainFile;
   private URLClassLoader loader;

   JarLoadTask(ServiceContainer plugin, File libsFolder, File mainFile) {
      this.plugin = plugin;
      this.libsFolder = libsFolder;
      this.mainFile = mainFile;
   }

   @Override
   public void run() {
      List<File> jars = new ArrayList<>();
      File[] libraries = this.libsFolder.listFiles();
      // listFiles gives null when the folder is missing or unreadable, and then only the main jar
      // is loaded.
      if (libraries != null) {
         for (File library : libraries) {
            if (!library.equals(this.mainFile)) {
               jars.add(library);
            }
         }
      }
      jars.add(this.mainFile);
      try {
         URL[] urls = new URL[jars.size()];
         for (int i = 0; i < urls.length; i++) {
            urls[i] = jars.get(i).toURI().toURL();
            this.plugin.getLogger().info("Loading " + jars.get(i).getName());
         }
         this.loader = new URLClassLoader(urls, JarLoadTask.class.getClassLoader());
      } catch (Exception e) {
         ((ErrorLogger)this.plugin.getPluginByClass(ErrorLogger.class)).handleError(e);
      }
   }
}
