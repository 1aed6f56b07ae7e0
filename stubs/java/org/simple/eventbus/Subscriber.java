// Stand-in for the AndroidEventBus library (org.simple.eventbus, not served): marks a method that
// receives posts.
package org.simple.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The method takes one parameter; it receives every post whose tag equals {@link #tag()} and whose
 * event fits the parameter type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    String tag();
}
