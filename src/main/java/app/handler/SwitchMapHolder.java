/*
 * Builds a table, indexed by ConsentSettingState ordinal, that maps UNINITIALIZED to 1, DEFAULT to 2,
 * DENIED to 3 and GRANTED to 4, while any other constant keeps 0. Each store sits in its own try
 * block, so a constant missing at run time is skipped and the rest are still filled.
 */
package app.handler;

// Maps ConsentSettingState ordinals to switch case numbers.
public final class SwitchMapHolder
{

    public static final int[] SWITCH_MAP;

    static {
        int enumLength = ConsentSettingState.values().length;
        int[] switchMap = new int[enumLength];
        SWITCH_MAP = switchMap;

        try {
            switchMap[ConsentSettingState.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            switchMap[ConsentSettingState.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            switchMap[ConsentSettingState.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            switchMap[ConsentSettingState.GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
