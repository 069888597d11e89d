/*
 * Two-way lookup between adjustment short codes and their label strings, backed by one static map
 * that is filled once at class load.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class AdjustmentCodes {
	public static final short NONE_CODE = 0;
	public static final short HIGHLY_INCREASED_CODE = 1;
	public static final short INCREASED_CODE = 2;
	public static final short NO_CHANGE_NO_ADJUSTMENTS_CODE = 3;
	public static final short NO_CHANGE_BALANCED_CODE = 4;
	public static final short DECREASED_CODE = 5;
	public static final short DEFAULT_CODE = Constants.DEFAULT_VALUE;

	private static final Map<Short, String> labels = new HashMap<>();
	static {
		// Each call passes two code/label pairs, so the three calls cover codes 0 through 5;
		// DEFAULT_CODE is given no label here.
		ShortKeyPredicate.putShortPair(NONE_CODE, (HashMap) labels, "NONE", HIGHLY_INCREASED_CODE, "HIGHLY_INCREASED");
		ShortKeyPredicate.putShortPair(INCREASED_CODE, (HashMap) labels, "INCREASED", NO_CHANGE_NO_ADJUSTMENTS_CODE, "NO_CHANGE_NO_ADJUSTMENTS");
		ShortKeyPredicate.putShortPair(NO_CHANGE_BALANCED_CODE, (HashMap) labels, "NO_CHANGE_BALANCED", DECREASED_CODE, "DECREASED");
	}

	public static String getLabel(Short code) {
		// Codes without a label, including null, return an empty string rather than null.
		if (labels.containsKey(code)) {
			return labels.get(code);
		} else {
			return "";
		}
	}

	public static Short getCode(String label) {
		// Reverse lookup scans the entries linearly; an unknown or null label falls back to
		// DEFAULT_CODE.
		for (Map.Entry<Short, String> entry : labels.entrySet()) {
			if (entry.getValue().equals(label)) {
				return entry.getKey();
			}
		}
		return DEFAULT_CODE;
	}
}
