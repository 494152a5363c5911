package welsara;

import java.io.Serializable;

public final class ValueHolder implements Holder, Serializable {
    @Override
    public String toString() {
        return String.valueOf(this.getValue());
    }
    
    @Override
    public Object getValue() {
        return this.value;
    }
    
    public ValueHolder() {
    }

    public ValueHolder(final Object value) {
        this.value = value;
    }
    
    public Object value;
}
