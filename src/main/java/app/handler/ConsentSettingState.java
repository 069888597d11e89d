/*
 * The states of a consent setting that SwitchMapHolder maps to switch cases: not yet set, the
 * default, denied and granted.
 */
package app.handler;

public enum ConsentSettingState {
    UNINITIALIZED,
    DEFAULT,
    DENIED,
    GRANTED
}
