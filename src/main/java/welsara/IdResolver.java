package welsara;

/** Reads a punishment id from its text (IdFormatter). */
interface IdResolver {
   long resolve(String text);
}
