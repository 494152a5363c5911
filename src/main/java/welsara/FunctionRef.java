/*
 * A callable reference that identifies a member by bound receiver, name, signature, arity and
 * flags. equals compares all of these, and hashCode uses a subset of them. When a reflected
 * counterpart exists, comparison against other KotlinMarker objects and toString both defer to it.
 */
package welsara;

public class FunctionRef extends NullaryProvider2 implements Handle, KotlinMarker {
    private final int arity;
    private final int flags;
    private static String[] strings;

    @Override
    protected NamedValue getReflected() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof FunctionRef) {
            FunctionRef param = (FunctionRef)other;
            // Besides the inherited name and signature, arity, the stored flags and the receiver
            // type must match, and the bound receivers must compare equal, where two nulls count
            // as equal.
            return Checks.areEqual(this.getBoundReceiver(), param.getBoundReceiver()) && this.getName().equals(param.getName()) && this.getSignature().equals(param.getSignature()) && this.flags == param.flags && this.arity == param.arity && Checks.areEqual(this.getReceiverType(), param.getReceiverType());
        } else if (other instanceof KotlinMarker) {
            // Other marker types are compared by asking them to compare against the reflected
            // form, which keeps both directions of equals in agreement.
            return other.equals(this.reflectedOrThis());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Only the receiver, name and signature feed the hash. All three take part in equals, so
        // equal references always hash alike.
        int result = (this.getBoundReceiver() == null ? 0 : this.getBoundReceiver().hashCode() * 31) + this.getName().hashCode();
        return result * 31 + this.getSignature().hashCode();
    }

    @Override
    public String toString() {
        NamedValue reflected = this.reflectedOrThis();
        if (reflected != this) {
            return reflected.toString();
        } else {
            // When the name matches the special case in strings[0], a fixed text is returned.
            // Otherwise the name is wrapped between two fixed pieces.
            return strings[0].equals(this.getName()) ? strings[1] : (new StringBuilder()).append(strings[2]).append(this.getName()).append(strings[3]).toString();
        }
    }

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // The lowest flag bit goes to the superclass as a boolean, and the remaining bits are kept
        // shifted down. For example, flags 5 gives true and a stored flags value of 2.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags >> 1;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 875229705), StringDecoder.decode("", 26529568), StringDecoder.decode("", 572215623), StringDecoder.decode("", 1540794470)};
    }

    static {
        initStrings();
    }
}
