/*
 * The measurement feature flags the trigger registration reads.
 */
package app.handler;

public enum FeatureFlags {
    TRIGGER_ASYNC
}
