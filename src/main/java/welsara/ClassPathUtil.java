/*
 * Lists this package's top-level class names from the jar or class folder that holds this class,
 * sorted. For each name, instantiate loads the class, keeps the concrete subtypes of the asked
 * base and calls their declared constructor with the given arguments. The list is kept in
 * classNames only while enabled, and setEnabled(false) drops it. After that, every call scans
 * again. A class without the constructor, or one that fails to link, is passed over silently;
 * other reflective failures are logged as warnings.
 */
package welsara;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * The index of the plug-in's own classes, read from its jar (or class folder): creates every class of
 * a kind that has the asked constructor. The index is kept while it is enabled, that is during the start.
 */
final class ClassPathUtil {
   private final ServiceContainer plugin;
   private List classNames;
   private boolean enabled = true;

   ClassPathUtil(ServiceContainer plugin) {
      this.plugin = plugin;
   }

   public static String getJarPath(Class type) {
      try {
         // toURI decodes percent-escapes such as %20 in the code source URL, so a path with spaces
         // becomes a usable File.
         return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
      } catch (URISyntaxException e) {
         throw new IllegalStateException(e);
      }
   }

   /** The plug-in's jar (or class folder). */
   public File getFile() {
      return new File(getJarPath(ClassPathUtil.class));
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      if (!enabled) {
         this.classNames = null;
      }
   }

   public List instantiate(Class base, Class[] parameterTypes, Object[] args) {
      List instances = new ArrayList();
      ClassLoader loader = ClassPathUtil.class.getClassLoader();
      for (Object name : this.getClassNames()) {
         try {
            // initialize is false, so a class's static setup runs only for the classes that
            // actually get created.
            Class type = Class.forName((String) name, false, loader);
            if (!base.isAssignableFrom(type) || type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
               continue;
            }
            Constructor constructor = type.getDeclaredConstructor(parameterTypes);
            // Lets package-private or private constructors be called, as the classes here are
            // package-private.
            constructor.setAccessible(true);
            instances.add(constructor.newInstance(args));
         } catch (NoSuchMethodException | LinkageError | ClassNotFoundException e) {
            // not a class of this kind, or one that needs what this platform lacks
         } catch (ReflectiveOperationException e) {
            // InvocationTargetException and InstantiationException land here. getCause gives the
            // constructor's own exception, or null when there is none.
            this.plugin.getLogger().warning("Could not create " + name + ": " + e.getCause());
         }
      }
      return instances;
   }

   private List getClassNames() {
      List names = this.classNames;
      if (names != null) {
         return names;
      }
      names = new ArrayList();
      // Only paths under this package count, e.g. welsara/Foo.class.
      String prefix = ClassPathUtil.class.getPackageName().replace('.', '/') + '/';
      File source = new File(getJarPath(ClassPathUtil.class));
      try {
         if (source.isDirectory()) {
            Path root = source.toPath();
            try (Stream<Path> files = Files.walk(root.resolve(prefix))) {
               // Files.walk also yields the folder itself and its subfolders; addClassName keeps
               // only the .class paths.
               for (Path file : (Iterable<Path>) files::iterator) {
                  addClassName(names, root.relativize(file).toString().replace(File.separatorChar, '/'), prefix);
               }
            }
         } else {
            try (JarFile jar = new JarFile(source)) {
               for (Enumeration entries = jar.entries(); entries.hasMoreElements(); ) {
                  addClassName(names, jar.getJarEntry(entries.nextElement().toString()).getName(), prefix);
               }
            }
         }
      } catch (IOException e) {
         // The names read before the failure are still sorted and returned, and they are kept
         // while enabled.
         this.plugin.getLogger().severe("Could not read the plug-in's classes: " + e);
      }
      names.sort(null);
      // While disabled, the list is returned but not stored, so every call rescans.
      if (this.enabled) {
         this.classNames = names;
      }
      return names;
   }

   private static void addClassName(List names, String path, String prefix) {
      // Names with $ (nested and anonymous classes) are skipped. Removing the 6 characters of
      // .class turns welsara/Foo.class into welsara.Foo.
      if (path.startsWith(prefix) && path.endsWith(".class") && !path.contains("$")) {
         names.add(path.substring(0, path.length() - 6).replace('/', '.'));
      }
   }
}
