/*
 * An empty interface; it declares no members.
 */
package welsara;

interface ZipEntrySource {
}
