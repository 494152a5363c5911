package welsara;

/** A module asked for while it is not there. */
final class ServiceUnavailableException extends RuntimeException {
}
