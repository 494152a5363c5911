package welsara;

/** A value that writes itself as JSON. */
interface JsonStreamable {
}
