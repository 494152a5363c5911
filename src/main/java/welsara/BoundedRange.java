/*
 * Declares an empty package-private interface without any methods.
 */
package welsara;

interface BoundedRange {
}
