package welsara;

import java.io.File;
import java.io.IOException;

final class FileHelper {
   /** The file, made empty when it is missing. */
   public static File prepare(File file) throws IOException {
      if (!file.exists()) {
         file.getAbsoluteFile().getParentFile().mkdirs();
         file.createNewFile();
      }
      return file;
   }
}
