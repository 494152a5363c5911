package welsara;

/** The update checker's path; the address is hidden, so it is empty like its hidden strings. */
class Resources {
   protected static String PATH = "";
}
