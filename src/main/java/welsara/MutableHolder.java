package welsara;

/** A value a lambda can change. */
class MutableHolder {
   public Object value;
}
