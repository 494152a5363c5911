/*
 * Declares a final subclass of MessageTable that adds no members.
 */
package welsara;

final class EmptyHolder2 extends MessageTable
{
}
