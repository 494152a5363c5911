package welsara;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The kind a compiled class is marked with; nothing reads it. */
@Retention(RetentionPolicy.RUNTIME)
@interface Kind {
   int value();
}
