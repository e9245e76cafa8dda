// Stand-in for ActivityRouter's @Router annotation, written from the app's call sites.
// Kept at run time: the app's navigator reads it from the activities to build the route table.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    /** The routes that open the annotated activity. */
    String[] value();

    /** Query parameters passed to the activity as int extras. */
    String[] intParams() default {};
}
