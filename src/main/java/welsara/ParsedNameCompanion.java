package welsara;

/** The companion of ParsedName; nothing calls a member of it. */
final class ParsedNameCompanion {
   ParsedNameCompanion(ConstructorMarker marker) {
   }
}
