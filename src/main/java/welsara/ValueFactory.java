package welsara;

/**
 * Adds nothing to NullaryProvider; the same contract under another name.
 */
interface ValueFactory extends NullaryProvider {
}
