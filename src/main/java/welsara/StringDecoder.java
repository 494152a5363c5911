package welsara;

/**
 * Holds the program's hidden strings. They stay hidden: {@link #decode} hands its payload back as it is,
 * so every hidden text is empty at run time, and so are the named texts below.
 */
final class StringDecoder {
   static String altPrefix = decode("", 0);
   static String dateFormat = decode("", 0);
   static String expired = decode("", 0);
   static String falseText = decode("", 0);
   static String noReasonMessage = decode("", 0);
   static String noReasonTemplate = decode("", 0);
   static String notAvailable = decode("", 0);
   static String notifyTemplate = decode("", 0);
   static String nullText = decode("", 0);
   static String offlineDenied = decode("", 0);
   static String pendingEntry = decode("", 0);
   static String pendingHeader = decode("", 0);
   static String pendingNotice = decode("", 0);
   static String permanent = decode("", 0);
   static String permanentTemplate = decode("", 0);
   static String prefix = decode("", 0);
   static String proxyUpdateAvailable = decode("", 0);
   static String publicFlag = decode("", 0);
   static String punishedNotice = decode("", 0);
   static String reasonMessage = decode("", 0);
   static String reasonTemplate = decode("", 0);
   static String restrictedReason = decode("", 0);
   static String silentFlag = decode("", 0);
   static String targetExempt = decode("", 0);
   static String templateRequired = decode("", 0);
   static String temporaryTemplate = decode("", 0);
   static String trueText = decode("", 0);
   static String updateAvailable = decode("", 0);

   private StringDecoder() {
   }

   public static String decode(String payload, int key) {
      return payload;
   }

   /** Turns the text's '&' colour codes and "#RRGGBB" colours into the legacy section-sign codes. */
   public static String colorize(String text) {
      return ConstantsHolder.instance.translateColors(text);
   }
}
