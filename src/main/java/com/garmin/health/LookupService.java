/*
 * Resolves a string id to a SessionHandle through one method.
 */
package com.garmin.health;

public interface LookupService {
    SessionHandle lookup(String id);
}
