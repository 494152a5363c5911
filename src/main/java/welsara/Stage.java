package welsara;

/** A check StageRunner runs: FORMAT formats a time with the FORMAT message. */
enum Stage {
   FORMAT
}
