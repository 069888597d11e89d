/*
 * Marks types and methods as public API. The annotation is retained at runtime so reflection can
 * find it, and @Documented makes it appear in generated docs.
 */
package com.garmin.health;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface PublicApi {}
