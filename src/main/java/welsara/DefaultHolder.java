/*
 * Declares a subclass of Strings that adds no members.
 */
package welsara;

class DefaultHolder extends Strings
{
}
