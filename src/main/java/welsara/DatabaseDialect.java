package welsara;

/** The base of SqlDialect. */
class DatabaseDialect extends EmptyLists {
}
