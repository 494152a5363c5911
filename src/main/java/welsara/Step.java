package welsara;

/** An upgrade step of a table: the statements (one or an array) that bring the table up to date. */
interface Step {
   Object apply(Object target);
}
