/*
 * Declares no members, so implementing it adds nothing to a type.
 */
package welsara;

interface Marker {
}
