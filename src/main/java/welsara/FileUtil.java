package welsara;

import java.io.File;

final class FileUtil {
   /** The folder, made when it is missing. */
   public static File ensureDirectory(File folder) {
      folder.mkdirs();
      return folder;
   }
}
