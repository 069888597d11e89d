/*
 * Annotation that tags a type with the flavor profiles it belongs to.
 */
package com.garmin.health.utilities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates which {@link FlavorProfile} the API belongs to.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HealthApi {
    /**
     * Several profiles may be listed; class retention keeps the tag in bytecode but hides it from
     * runtime reflection.
     */
    FlavorProfile[] value();
}
