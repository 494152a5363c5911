/*
 * Five long values grouped as a record with value-based equality.
 */
package welsara;

record DurationLimits(long first, long second, long third, long fourth, long fifth) {
}
