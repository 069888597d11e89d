package com.garmin.health.utilities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use on a type to ignore it from Minification and Optimization in the Distribution.
 * Prevents it from being obfuscated and/or compacted, so it stays consumable by external callers.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ProguardIgnore {

}
