/*
 * Wraps an SSLSocketFactory so that every socket it creates has TLSv1.2 enabled, for platforms
 * where the protocol is supported but not on by default. Tls12Helper creates it.
 */
package com.garmin.health

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Every createSocket overload forwards its arguments unchanged to the wrapped factory and passes
 * the new socket through enableTls12 before returning it, while cipher suite queries go straight
 * to the delegate.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * This overload layers TLS over the already connected socket s, so that socket gets the same
     * protocol treatment.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTls12(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableTls12(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTls12(socket: Socket): Socket {
        // Sockets that are not SSLSocket, and sockets that already list TLSv1.2, come back
        // untouched.
        if (socket is SSLSocket && !socket.enabledProtocols.contains(TLS_V12)) {
            // The protocol is appended, so the ones already enabled stay on: ["TLSv1", "TLSv1.1"]
            // becomes ["TLSv1", "TLSv1.1", "TLSv1.2"].
            socket.enabledProtocols = socket.enabledProtocols + TLS_V12
        }
        return socket
    }

    private companion object {
        const val TLS_V12 = "TLSv1.2"
    }
}
