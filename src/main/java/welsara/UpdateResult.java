package welsara;

/** The result of an update whose count is not kept. */
final class UpdateResult {
}
