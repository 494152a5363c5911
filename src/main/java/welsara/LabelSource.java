package welsara;

/** What gives a label to the database module. */
interface LabelSource {
   String getLabel();
}
