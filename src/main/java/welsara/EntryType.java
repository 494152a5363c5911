/*
 * Four constants with no fields or methods of their own.
 */
package welsara;

enum EntryType {
   ACTIVE, EXPIRED, REMOVED, PENDING
}
