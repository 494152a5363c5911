/*
 * Another MutableHolder with no members of its own; its value stays an Object.
 */
package welsara;

final class MutableText extends MutableHolder {
}
