/*
 * Abstract LambdaBase subclass; its constructor only forwards the arity.
 */
package welsara;

abstract class aD extends LambdaBase {
   aD(int arity) {
      super(arity);
   }
}
