/*
 * A final MapParser subclass that declares nothing beyond what it inherits.
 */
package welsara;

final class JsonTextParser extends MapParser {
}
