/*
 * Receives the GFDI requests of the message types it registered for with GfdiMessageChannel.sendMessage.
 * The dispatcher calls onMessageReceived once a request of such a type arrives; the handler answers
 * through the given GfdiRequestResponder, which binds each reply to that request.
 */
package com.garmin.health

interface GfdiRequestListener {
    fun onMessageReceived(type: Int, payload: ByteArray, responder: GfdiRequestResponder)
}
