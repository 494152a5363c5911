/*
 * A package-private class extending StringsBase that adds no members.
 */
package welsara;

class BaseTable extends StringsBase {
}
