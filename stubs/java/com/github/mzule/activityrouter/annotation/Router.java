// Stand-in for ActivityRouter's @Router annotation (com.github.mzule.activityrouter:annotation),
// which no served package provides. Kept at run time: com.ralnorio.base.Navigator reads it.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] intParams() default {};
}
