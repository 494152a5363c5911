/*
 * An enum of three states whose ordinals are 0, 1 and 2 in declared order.
 */
package welsara;

enum ModeType {
   ENABLED, DISABLED, DEFAULT
}
