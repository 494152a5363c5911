package welsara;

/** A boolean a lambda can change. */
final class BooleanFlag {
   public boolean value;
}
