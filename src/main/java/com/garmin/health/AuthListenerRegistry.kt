/*
 * Adapts the AuthRegistry singleton to the ListenerRegistry interface. Every call fetches
 * `getInstance()` again and forwards its arguments unchanged.
 */
package com.garmin.health

/**
 * Forwards candidate lookups, passkeys and callbacks to the [AuthRegistry].
 */
class AuthListenerRegistry : ListenerRegistry {
    /**
     * Returns null when there is no candidate or when any one of its auth, secret or shared keys is
     * null. The keys are built only when all three are present.
     */
    override fun getListenerHandle(connectionId: String): PairingKeys? {
        val candidate = AuthRegistry.getInstance().findCandidate(connectionId) ?: return null
        val ltk = candidate.authKey ?: return null
        val ediv = candidate.secretKey ?: return null
        val rand = candidate.sharedKey ?: return null

        return PairingKeys(ltk, ediv, rand)
    }

    override fun putValue(connectionId: String, passkey: String) {
        AuthRegistry.getInstance().submitPasskey(connectionId, passkey)
    }

    override fun register(callback: AuthRegistry.AuthListener) {
        AuthRegistry.getInstance().addListener(callback)
    }

    override fun unregister(callback: AuthRegistry.AuthListener) {
        AuthRegistry.getInstance().removeListener(callback)
    }
}
