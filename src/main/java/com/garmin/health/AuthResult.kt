/*
 * Outcome of GFDI authentication: the key, event id and UUID header that the dispatcher applies
 * when all three are present; each is null when authentication produced none.
 */
package com.garmin.health

class AuthResult(val authKey: ByteArray?, val authEventId: ByteArray?, val uuidHeader: ByteArray?)
