/*
 * The authentication role of a GFDI connection: a record sink whose AuthResult completes through
 * observeStates() once authentication ends, and which stop() completes with what it holds by then.
 */
package com.garmin.health;

import kotlinx.coroutines.CompletableDeferred;

public interface GfdiAuthenticator extends GfdiConnectionHandler {

	CompletableDeferred<AuthResult> observeStates();

	void stop();

}
