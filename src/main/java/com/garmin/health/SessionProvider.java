/*
 * Supplies a session as a CacheableFileProvider through its single getSession method.
 */
package com.garmin.health;

/**
 * A provider of a session.
 */
public interface SessionProvider {

    CacheableFileProvider getSession();

}
