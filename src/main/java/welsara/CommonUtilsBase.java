/*
 * An empty class: subclasses get nothing from it beyond Object.
 */
package welsara;

class CommonUtilsBase {
}
