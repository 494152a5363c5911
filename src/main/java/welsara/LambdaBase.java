/*
 * Serializable base that stores a fixed argument count, set once and read back by getArity.
 */
package welsara;

import java.io.Serializable;

abstract class LambdaBase implements Serializable {
   private final int arity;

   LambdaBase(int arity) {
      this.arity = arity;
   }

   public int getArity() {
      return this.arity;
   }
}
