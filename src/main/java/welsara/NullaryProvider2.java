/*
 * Holds the fixed facts of a callable reference: bound receiver, owner class, name and signature,
 * each set once in the constructor. Subclasses supply getReflected, and reflectedOrThis prefers
 * that result, falling back to this object when it is null.
 */
package welsara;

import java.io.Serializable;

/** A reference to a callable: its bound receiver, owner, name and signature. */
abstract class NullaryProvider2 implements NamedValue, Serializable {
   private final Object receiver;
   private final Class owner;
   private final String name;
   private final String signature;
   private final boolean isTopLevel;

   protected NullaryProvider2(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
      this.receiver = receiver;
      this.owner = owner;
      this.name = name;
      this.signature = signature;
      this.isTopLevel = isTopLevel;
   }

   protected abstract NamedValue getReflected();

   public Object getBoundReceiver() {
      return this.receiver;
   }

   /**
    * Returns the owner class given at construction, not the receiver's runtime class.
    */
   public Class getReceiverType() {
      return this.owner;
   }

   public String getName() {
      return this.name;
   }

   public String getSignature() {
      return this.signature;
   }

   @Override
   public String getText() {
      return this.name;
   }

   protected NamedValue reflectedOrThis() {
      NamedValue reflected = this.getReflected();
      return reflected != null ? reflected : this;
   }
}
