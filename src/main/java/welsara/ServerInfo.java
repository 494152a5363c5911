package welsara;

/** What the build says of the server; its id is a hidden constant, empty here. */
final class ServerInfo {
   static final String ID = "";
}
