package welsara;

/** Marks the constructors that fill in default arguments; only ever passed as null. */
class ConstructorMarker {
}
