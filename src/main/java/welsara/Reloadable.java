package welsara;

/** A service the database module asks to reload once when the driver fails in a known way. */
interface Reloadable {
   void reload(byte platform);
}
