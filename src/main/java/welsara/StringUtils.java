package welsara;

final class StringUtils extends StringTrimmer {
}
