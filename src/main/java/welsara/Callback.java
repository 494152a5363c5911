package welsara;

/** A hook the core module keeps. */
interface Callback {
}
