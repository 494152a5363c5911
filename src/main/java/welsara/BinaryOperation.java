/*
 * Declares an operation that combines two untyped values into one untyped result.
 */
package welsara;

interface BinaryOperation extends BaseFunction {
   Object apply(Object first, Object second);
}
