package welsara;

// Ordinal mapping table for an enum switch; produced by the compiler.
final class EuSwitchMap {
}
