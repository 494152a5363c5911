package welsara;

import org.jetbrains.annotations.Nullable;

public class WrappedException extends RuntimeException
{
    @Nullable
    public final Object detail() {
        return this.value;
    }
    
    public WrappedException(@Nullable final Object value) {
        super(String.valueOf(value));
        this.value = value;
    }
    
    private final Object value;
}
