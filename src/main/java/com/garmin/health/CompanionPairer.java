/*
 * Contract for checking, pairing and unpairing companion devices by unit id, plus a static helper
 * that fills in a default for pairCompanionDevice's arguments.
 */
package com.garmin.health;

import com.garmin.health.internal.InitArgs;

public interface CompanionPairer {
    boolean isCompanionDevice(String unitId);
    boolean pairCompanionDevice(String unitId, InitArgs companionArgs);
    boolean unpairCompanionDevice(String unitId);
    Boolean[] pairAll(String[] unitIds);

    final class CompanionPairerDefaults {
        /**
         * Any non-null o throws. With a null o, a mask that has the 2 bit set replaces
         * companionArgs with null before delegating; for example, mask 2 discards the passed args.
         */
        public static boolean pairCompanionDevice(CompanionPairer companionPairer, String unitId, InitArgs companionArgs, int mask, Object o) {
            if (o instanceof Object) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pairCompanionDevice");
            } else {
                if ((mask & 2) != 0) companionArgs = null;
                return companionPairer.pairCompanionDevice(unitId, companionArgs);
            }
        }
    }
}
