package welsara;

/** A function of no arguments; its implementations name it either invoke or get. */
interface NullaryProvider {
   default Object invoke() {
      return this.get();
   }

   default Object get() {
      return this.invoke();
   }
}
