package welsara;

/** The update checker's host; the address is hidden, so it is empty like its hidden strings. */
class Endpoints {
   protected static String HOST = "";
}
