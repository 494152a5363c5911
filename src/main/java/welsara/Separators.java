package welsara;

/** Parts of the update checker's address; the address is hidden, so they are empty like its hidden strings. */
class Separators {
   protected static String BEFORE_HOST = "";
   protected static String AFTER_HOST = "";
   protected static String BEFORE_PATH = "";
}
