package welsara;

/**
 * Inherits everything from StringTrimmer and adds no members of its own.
 */
final class TextUtil extends StringTrimmer {
}
