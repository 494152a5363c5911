package welsara;

/** LoginHandler under the name KickPlayerTask gives its owner. */
interface KickHandler {
}
