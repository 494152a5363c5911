package welsara;

/** The colours of the start-up banner. */
final class TextColors {
   static final String base = "\u00a77";
   static final String accent = "\u00a7b";
   static final String highlight = "\u00a7e";
}
