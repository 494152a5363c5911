/*
 * Two long values grouped as a record with value-based equality.
 */
package welsara;

record DurationRange(long first, long second) {
}
