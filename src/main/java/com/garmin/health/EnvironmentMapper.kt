/*
 * Maps each Environment to the OmtServer of the same name, except that TEST maps to STAGE and any
 * other value maps to OmtServer.TEST.
 */
package com.garmin.health

// Function to map Environment to OmtServer
fun Environment.toEnvironment(): OmtServer {
	return when (this) {
		Environment.PROD -> OmtServer.PROD
		Environment.CHINA -> OmtServer.CHINA
		Environment.CHINA_TEST -> OmtServer.CHINA_TEST
		Environment.DEMO -> OmtServer.DEMO
		Environment.TEST -> OmtServer.STAGE
		else -> OmtServer.TEST // Default fallback
	}
}
