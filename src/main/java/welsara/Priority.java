package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The platform a module runs on: 0 Bukkit, 1 BungeeCord, 2 Velocity. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@interface Priority {
   int value();
}
