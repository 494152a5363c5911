/*
 * Declares a marker subtype whose values can report their text.
 */
package welsara;

interface NamedValue extends Marker {
    String getText();
}
