/*
 * Three operation outcomes, each carrying a readable message string.
 */
package com.garmin.health;

public enum OperationResult {
	SUCCESS("Success"),
	FAILURE("Failure"),
	ABORT("Abort");

	public String message;

	private OperationResult(String message) {
		this.message = message;
	}
}
