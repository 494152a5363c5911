package welsara;

/** The download of the library loader: Downloader's, its failure thrown on as it is. */
final class ObfuscatedSslDownloader {
   public static void download(ErrorLogger.Companion core, String file, String url, String name, Object callback, int mask, Object marker) {
      try {
         Downloader.download$default(ErrorLogger.INSTANCE, file, url, name, callback, mask, marker);
      } catch (Exception e) {
         throw ObfuscatedSslDownloader.<RuntimeException>rethrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
