package welsara;

/**
 * Adds nothing to NullaryProvider; only a second name for it.
 */
interface ValueSupplier extends NullaryProvider {
}
