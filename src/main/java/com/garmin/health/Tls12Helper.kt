/*
 * Builds TLSv1.2 socket factories for HTTPS connections from an SSLContext that trusts the
 * platform default X.509 trust manager, which is created lazily once and shared. configureTls is
 * the per-connection entry point and only replaces the socket factory when isTlsRequired holds and
 * the connection is HTTPS. Because isTlsRequired returns false, it currently only logs.
 * createSslSocketFactory can also be called directly and throws if the protocol is unavailable or
 * the context fails to initialise.
 */
package com.garmin.health

import android.util.Log
import java.net.URLConnection
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class Tls12Helper {

    private object DefaultTrustManager : () -> X509TrustManager {
        override fun invoke(): X509TrustManager {
            // The cast selects the KeyStore overload of init, and a null KeyStore makes the
            // factory use the platform's default trust store. first throws if the factory returns
            // no X509TrustManager.
            return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
                .trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
    }

    companion object {

        private const val TAG = "TLSv12Helper"

        /**
         * Platform default X.509 trust manager, created on first use.
         */
        private val trustManagerLazy = lazy(DefaultTrustManager)

        @JvmStatic
        val isTlsRequired: Boolean
            get() = false

        @JvmStatic
        val trustManager: X509TrustManager
            get() = trustManagerLazy.value

        @JvmStatic
        fun configureTls(connection: URLConnection) {
            Log.d(TAG, "Checking if TLS configuration is necessary...")
            if (isTlsRequired && connection is HttpsURLConnection) {
                try {
                    Log.d(TAG, "Configuring TLS for connection $connection")
                    val sslSocketFactory = createSslSocketFactory()
                    connection.sslSocketFactory = sslSocketFactory
                } catch (e: Exception) {
                    // Any failure here is only logged, so the connection keeps whatever socket
                    // factory it already had.
                    Log.d(TAG, "Error configuring TLS for connection: $connection")
                }
            } else {
                Log.d(TAG, "TLS configuration is unnecessary for connection: $connection")
            }
        }

        @JvmStatic
        @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
        fun createSslSocketFactory(): Tls12SocketFactory {
            val sslContext = SSLContext.getInstance("TLSv1.2")
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the context use its default source.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            val sslSocketFactory = sslContext.socketFactory
            return Tls12SocketFactory(sslSocketFactory)
        }
    }
}
