package welsara;

import java.text.DecimalFormat;

/** A punishment id as text, in the number format of the default locale; one per thread (ErrorLogger.idFormatter). */
final class IdFormatter extends DecimalFormat {
}
