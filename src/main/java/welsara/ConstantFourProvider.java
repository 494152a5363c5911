/*
 * A RandomSource whose nextValue ignores its bound and always returns 4.
 */
package welsara;

final class ConstantFourProvider extends RandomSource {
    @Override
    public int nextValue(int i) {
        return constantValue();
    }

    private final int constantValue() {
        return 4;
    }

    public ConstantFourProvider() {
        super(0L, 1, null);
    }
}
