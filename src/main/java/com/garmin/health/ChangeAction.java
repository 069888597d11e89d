/*
 * MODIFY, ADD and DELETE carry short codes 0 to 2, and INVALID carries 255. fromCode returns
 * INVALID for any unmatched code, and a null code fails when unboxed.
 */
package com.garmin.health;

public enum ChangeAction {
	MODIFY((short) 0), ADD((short) 1), DELETE((short) 2), INVALID((short) 255);

	protected short code;

	private ChangeAction(short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}

	public static ChangeAction fromCode(Short c) {
		for (ChangeAction s : ChangeAction.values()) {
			if (c == s.getCode()) {
				return s;
			}
		}
		return INVALID;
	}

	public static String nameOf(ChangeAction e) {
		return e.name();
	}
}
