package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The version a class is marked with; nothing reads it. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@interface ClassVersion {
   int version();
}
