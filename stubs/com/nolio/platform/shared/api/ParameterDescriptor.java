// Stand-in for the host's annotation that marks an action's field as an input or output parameter, by name.
package com.nolio.platform.shared.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParameterDescriptor {

    String name();

    String description();

    boolean out();

    boolean in();

    boolean nullable() default false;

    int order() default 0;

    String defaultValueAsString() default "";
}
