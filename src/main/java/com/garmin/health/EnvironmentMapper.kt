/*
 * Maps each Environment to the OmtServer of the same name, except that TEST maps to STAGE and any
 * other value maps to OmtServer.TEST.
 */
package com.garmin.health

// Function to map Environment to OmtServer
fun ServerEnvironment.toEnvironment(): OmtServer {
	return when (this) {
		ServerEnvironment.PROD -> OmtServer.PROD
		ServerEnvironment.CHINA -> OmtServer.CHINA
		ServerEnvironment.CHINA_TEST -> OmtServer.CHINA_TEST
		ServerEnvironment.DEMO -> OmtServer.DEMO
		ServerEnvironment.TEST -> OmtServer.STAGE
		else -> OmtServer.TEST // Default fallback
	}
}
