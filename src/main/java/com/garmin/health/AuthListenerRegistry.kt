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
     * Returns null when there is no candidate or when any one of its name, pin or passkey bytes is
     * null. A handle is built only when all three are present.
     */
    override fun getListenerHandle(connectionId: String): ListenerHandle? {
        val candidate = AuthRegistry.getInstance().findCandidate(connectionId) ?: return null
        val name = candidate.nameBytes ?: return null
        val pin = candidate.pinBytes ?: return null
        val passkey = candidate.passkeyBytes ?: return null

        return ListenerHandle(name, pin, passkey)
    }

    override fun putValue(connectionId: String, passkey: String) {
        AuthRegistry.getInstance().submitPasskey(connectionId, passkey)
    }

    override fun register(callback: AuthRegistry.ListenerCallback) {
        AuthRegistry.getInstance().addListener(callback)
    }

    override fun unregister(callback: AuthRegistry.ListenerCallback) {
        AuthRegistry.getInstance().removeListener(callback)
    }
}
