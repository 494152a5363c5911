/*
 * A mutable pair of enabled and visible flags, with a mask constructor that forces selected flags
 * to false.
 */
package welsara;

final class ToggleState {
    private boolean enabled;
    private boolean visible;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ToggleState(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    // Bits in the mask select the default value (false) for the matching argument
    public ToggleState(boolean enabled, boolean visible, int defaults, ConstructorMarker marker) {
        // For example, mask 2 with (true, true) yields enabled true and visible false.
        this((defaults & 1) != 0 ? false : enabled, (defaults & 2) != 0 ? false : visible);
    }

    public ToggleState() {
        // Mask 3 sets both bits, so both flags start false.
        this(false, false, 3, null);
    }
}
