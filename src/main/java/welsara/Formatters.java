package welsara;

/** The reason formatter: the reason with its colour codes translated (the settings' rules for it are not read in this build). */
final class Formatters {
   static final Formatter reason = (text, preview, kind, template, level, rules, sender) -> StringDecoder.colorize(text.toString());

   private Formatters() {
   }
}
