package welsara;

/** A reference to a function bound to its receiver; run() calls it. */
abstract class ReflectiveAction extends FunctionRef {
   protected final Object receiver;

   ReflectiveAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
      this.receiver = receiver;
   }

   public abstract Object run();

   public Object invoke() {
      return this.run();
   }
}
