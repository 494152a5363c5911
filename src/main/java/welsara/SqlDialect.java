package welsara;

final class SqlDialect extends DatabaseDialect {
}
