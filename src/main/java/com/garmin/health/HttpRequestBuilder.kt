/*
 * Collects network client settings through chained setters and turns them into a configured OkHttp
 * client in build(). Each setter only stores a value and returns the same builder, so order of
 * calls does not matter except that everything must be set before build(). build() reads the
 * flags, credentials and suppliers to decide which built-in interceptors, the authenticator, the
 * logging and the event listener factory go onto the OkHttpClient builder. Caller-added interceptors
 * are kept in sets and appended after the built-in ones. The lazily computed user agent string is
 * shared by both app-version interceptors.
 */
package com.garmin.health

import android.content.Context
import android.text.TextUtils
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * [HttpRequestBuilder] has methods to build a configured [okhttp3.OkHttpClient] client.
 * The client configuration is built through Builder pattern.
 *
 * @param context - Android context; its application context is used for internal processing
 * @property agentId - Identification number of the developer of the application
 * @property libName - User agent identifier in user agent header
 * @property libVersion - User agent identifier version in user agent header
 * @property callTimeout - Milliseconds to wait till connection is made
 * @property readTimeout - Milliseconds to wait till input data is received
 * @property writeTimeout - Milliseconds to wait till output data is written
 * @property bearerAuthEnabled - When enabled [AppVersionInterceptor] is added to the client
 * @property userAgentEnabled - When enabled a user-agent header is set in the request
 * @property tokenAuthEnabled - When enabled [AppVersionHeaderInterceptor] is added to the client
 * @property mediaType - Application specific media type request
 * @property connectivityMonitor - Monitor used by [NetworkConnectivityInterceptor]
 * @property monitorNetwork - When set to true, [NoNetworkInterceptor] is added after [NetworkConnectivityInterceptor]
 * @property logger - Receives the log lines of call execution
 * @property eventListenerFactory - [okhttp3.Dns] resolver passed to the client
 * @property userToken - Token used by [OAuthInterceptor]
 * @property userSecret - Secret token used by [OAuthInterceptor]
 * @property consumerKey - Application key used by [OAuthInterceptor]
 * @property consumerSecret - Application secret used by [OAuthInterceptor]
 * @property authTypeSupplier - Supplies the type key in the auth header for [AuthorizationInterceptor]
 * @property authValueSupplier - Supplies the credentials in the auth header for [AuthorizationInterceptor]
 * @property altAuthTypeSupplier - Supplies the type key for [BearerAuthenticator]
 * @property altAuthValueSupplier - Supplies the credentials for [BearerAuthenticator]
 * @property logFields - Fields which need to be logged
 * @property signatureMethod - Signature method passed to [BearerAuthenticator]
 */

class HttpRequestBuilder(context: Context,
                         var agentId: Int = -1,
                         var libName: String? = null,
                         var libVersion: String? = null,
                         var callTimeout: Long = 30000, // default 30 secs
                         var readTimeout: Long = 60000, // default 60 secs
                         var writeTimeout: Long = 60000, // default 60 secs
                         var bearerAuthEnabled: Boolean = true,
                         var userAgentEnabled: Boolean = true,
                         var tokenAuthEnabled: Boolean = true,
                         var mediaType: String? = "application/json", //application json
                         var connectivityMonitor: NetworkConnectivityMonitor? = null,
                         var monitorNetwork: Boolean = false,
                         var logger: ((String) -> Unit)? = null,
                         var eventListenerFactory: okhttp3.Dns? = DnsResolver(),
                         var userToken: String? = null,
                         var userSecret: String? = null,
                         var consumerKey: String? = null,
                         var consumerSecret: String? = null,
                         var authTypeSupplier: (() -> String)? = null,
                         var authValueSupplier: (() -> String)? = null,
                         var altAuthTypeSupplier: (() -> String)? = null,
                         var altAuthValueSupplier: (() -> String)? = null,
                         var logFields: Set<LogField>? = null,
                         var signatureMethod: Int = 1) {

    // Only the application context is kept, so the builder does not hold on to the caller's
    // Context such as an Activity; it feeds the user agent fallback and UserAgentInterceptor.
    private val appContext: Context = context.applicationContext

    // Being a HashSet, an interceptor added twice (by equals) is kept once, and iteration in
    // build() follows hash order, not insertion order.
    private val interceptors: HashSet<okhttp3.Interceptor> = HashSet()
    // Kept apart from interceptors because build() adds these with addNetworkInterceptor instead
    // of addInterceptor.
    private val networkInterceptors: HashSet<okhttp3.Interceptor> = HashSet()

    // Falls back to the app version code when no positive agent id is set
    private val userAgent: Lazy<String> = lazy {
        // Evaluated once, on the first build() with bearerAuthEnabled or tokenAuthEnabled set,
        // then fixed: agentId 42 gives "42", while the default -1 or 0 gives the app version code,
        // and a later withAgentId does not change it.
        if (agentId > 0) {
            "$agentId"
        } else {
            appContext.getAppVersionCode()
        }
    }

    // Reading this forces the lazy userAgent value.
    private val userAgentString: String
        get() = userAgent.value

    /**
     * Identification number of the developer of the application
     * @param agentId - Identification number of the developer of the application.
     */
    fun withAgentId(agentId: Int): HttpRequestBuilder {
        // Has an effect only if called before the first build() that reads userAgentString.
        this.agentId = agentId
        return this
    }

    /**
     * Milliseconds to wait for host to make a connection on call
     * @param callTimeout - Milliseconds to wait till connection is made
     */
    fun withCallTimeout(callTimeout: Long): HttpRequestBuilder {
        // Stored as-is; build() passes it with TimeUnit.MILLISECONDS, so 5000 means five seconds.
        // The same holds for the read and write timeouts.
        this.callTimeout = callTimeout
        return this
    }

    /**
     * Milliseconds to read data through the input stream
     * @param readTimeout - Milliseconds to wait till input data is received
     */
    fun withReadTimeout(readTimeout: Long): HttpRequestBuilder {
        this.readTimeout = readTimeout
        return this
    }

    /**
     * Milliseconds to wait for writing the data to the output stream
     * @param writeTimeout - Milliseconds to wait till output data is written
     */
    fun withWriteTimeout(writeTimeout: Long): HttpRequestBuilder {
        this.writeTimeout = writeTimeout
        return this
    }

    /**
     * User agent identifier in user agent header.
     * @param libName - User agent identifier in user agent header
     * @param libVersion - User agent identifier version in user agent header
     */
    fun withLibrary(libName: String, libVersion: String): HttpRequestBuilder {
        // Both values only reach UserAgentInterceptor, and only while userAgentEnabled is true;
        // without this call they stay null.
        this.libName = libName
        this.libVersion = libVersion
        return this
    }

    /**
     * Logger lambda implementation to facilitate to view logs regarding call execution
     * @param logger - Receives the log lines
     */
    fun withLogger(logger: (String) -> Unit): HttpRequestBuilder {
        // Without logFields, build() pairs this logger with a LoggingInterceptor that takes no
        // field set.
        this.logger = logger
        return this
    }

    /**
     * Give control to the developer to decide what fields should be logged
     * @param logFields [Set] of [LogField]. Basically the fields which needs to be logged
     * @param logger lambda implementation to facilitate to view logs regarding call execution
     */
    fun withLogFields(logFields: Set<LogField>, logger: (String) -> Unit): HttpRequestBuilder {
        // Including LogField.HTTP_EVENTS in logFields also makes build() turn on call tracing.
        this.logger = logger
        this.logFields = logFields
        return this
    }

    /**
     * Register for connectivity indicator with [NetworkConnectivityMonitor] object.
     * @param monitor [NetworkConnectivityMonitor] object passed to [NetworkConnectivityInterceptor].
     * @param networkAvailability When true, [NoNetworkInterceptor] is added with the [monitor] object as well.
     */
    fun withConnectivityMonitor(monitor: NetworkConnectivityMonitor, networkAvailability: Boolean): HttpRequestBuilder {
        // networkAvailability matters only because the monitor is non-null; it decides whether
        // NoNetworkInterceptor follows NetworkConnectivityInterceptor.
        this.connectivityMonitor = monitor
        this.monitorNetwork = networkAvailability
        return this
    }

    /**
     * Connect to server/APIs with user secrets and consumer secrets
     * @param userToken Token passed to [OAuthInterceptor]
     * @param userSecret Secret token passed to [OAuthInterceptor]
     * @param consumerKey Key passed to [OAuthInterceptor]
     * @param consumerSecret Secret passed to [OAuthInterceptor]
     */
    fun withUserCredentials(userToken: String, userSecret: String, consumerKey: String, consumerSecret: String): HttpRequestBuilder {
        // build() adds OAuthInterceptor only when all four are non-empty, so any empty string here
        // means no OAuth signing.
        this.userToken = userToken
        this.userSecret = userSecret
        this.consumerKey = consumerKey
        this.consumerSecret = consumerSecret
        return this
    }

    /**
     * Disable user agent in [UserAgentInterceptor]
     */
    fun disableUserAgent(): HttpRequestBuilder {
        // Clearing this flag skips UserAgentInterceptor, so libName and libVersion go unused.
        userAgentEnabled = false
        return this
    }

    /**
     * Disable [AppVersionHeaderInterceptor]
     */
    fun disableTokenAuth(): HttpRequestBuilder {
        // Clearing this flag skips AppVersionHeaderInterceptor.
        tokenAuthEnabled = false
        return this
    }

    /**
     * Set authentication credentials for [AuthorizationInterceptor]
     * @param tokenType implementation supplying the value of the type key in the auth header
     * @param accessToken implementation supplying the value of the credentials in the auth header
     **/
    fun withAuthSuppliers(tokenType: () -> String = BearerTokenTypeSupplier,
                          accessToken: () -> String): HttpRequestBuilder {
        // Replaces any earlier pair; build() adds AuthorizationInterceptor only while both
        // suppliers are non-null.
        this.authTypeSupplier = tokenType
        this.authValueSupplier = accessToken
        return this
    }

    /**
     * Set authentication credentials for [BearerAuthenticator]
     * @param signatureMethod Signature method passed to [BearerAuthenticator]. Default is 1
     * @param tokenType implementation supplying the value of the type key in the auth challenge header
     * @param tokenCredentials implementation supplying the value of the credentials in the auth header
     */
    fun withAltAuth(signatureMethod: Int = 1,
                    tokenType: () -> String = AltAuthTokenTypeSupplier,
                    tokenCredentials: () -> String): HttpRequestBuilder {
        // These become the client's authenticator g in build(), replacing anything set there
        // before.
        this.altAuthTypeSupplier = tokenType
        this.altAuthValueSupplier = tokenCredentials
        this.signatureMethod = signatureMethod
        return this
    }

    /**
     * Disable [AppVersionInterceptor]
     */
    @Suppress("unused")
    fun disableBearerAuth(): HttpRequestBuilder {
        // With this and tokenAuthEnabled both false, userAgentString is never read, so the lazy
        // value is never computed.
        bearerAuthEnabled = false
        return this
    }

    /**
     * Application specific media type for accept headers for [JsonAcceptInterceptor]
     * To not have accept header set in from [JsonAcceptInterceptor]
     * call clearMediaType() in [HttpRequestBuilder]
     */
    @Suppress("unused")
    fun clearMediaType(): HttpRequestBuilder {
        // A null media type makes build() skip JsonAcceptInterceptor entirely.
        mediaType = null
        return this
    }

    /**
     * Application specific media type for accept headers for [JsonAcceptInterceptor]
     *
     * @param mediaType - Application specific media type
     */
    @Suppress("unused")
    fun withMediaType(mediaType: String): HttpRequestBuilder {
        this.mediaType = mediaType
        return this
    }

    /**
     * Add network interceptor in call chain
     *
     * @param interceptor - Interceptor is added in call chain
     */
    fun addNetworkInterceptor(interceptor: okhttp3.Interceptor): HttpRequestBuilder {
        // Duplicates collapse because the backing collection is a set.
        networkInterceptors.add(interceptor)
        return this
    }

    /**
     * Add interceptor in call chain
     *
     * @param interceptor - Interceptor is added in call chain
     */
    @Suppress("unused")
    fun addInterceptor(interceptor: okhttp3.Interceptor): HttpRequestBuilder {
        interceptors.add(interceptor)
        return this
    }

    /**
     * Set the [okhttp3.Dns] resolver passed to the client
     *
     * @param eventListenerFactory : [okhttp3.Dns]
     */
    @Suppress("unused")
    fun withEventListenerFactory(eventListenerFactory: okhttp3.Dns?): HttpRequestBuilder {
        // Passing null leaves the builder's default Dns in place, replacing the default
        // DnsResolver.
        this.eventListenerFactory = eventListenerFactory
        return this
    }

    /**
     * Builds a client configured with the Builder parameters
     * @return the configured client
     */
    fun build(): okhttp3.OkHttpClient {
        // Built-in interceptors are registered first in a fixed order, then caller interceptors,
        // then authentication, logging, event listener and call factory.
        val builder = okhttp3.OkHttpClient.Builder()
        builder.connectTimeout(callTimeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        if (bearerAuthEnabled) {
            // AppVersionInterceptor and AppVersionHeaderInterceptor receive the same
            // userAgentString.
            builder.addInterceptor(AppVersionInterceptor(userAgentString))
        }
        if (userAgentEnabled) {
            builder.addInterceptor(UserAgentInterceptor(appContext, libName, libVersion))
        }
        if (tokenAuthEnabled) {
            builder.addInterceptor(AppVersionHeaderInterceptor(userAgentString))
        }
        mediaType?.also { builder.addInterceptor(JsonAcceptInterceptor(it)) }
        // NoNetworkInterceptor is added only after NetworkConnectivityInterceptor and only when a
        // monitor exists.
        connectivityMonitor?.also {
            builder.addInterceptor(NetworkConnectivityInterceptor(it))
            if (monitorNetwork) {
                builder.addInterceptor(NoNetworkInterceptor(it))
            }
        }
        // Caller interceptors come after the built-in ones, in the set's iteration order.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        for (interceptor in networkInterceptors) {
            builder.addNetworkInterceptor(interceptor)
        }
        // TextUtils.isEmpty is true for both null and "", so all four credentials must be present
        // and non-empty. The ?: "" fallbacks only turn the nullable types into String.
        if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userSecret) && !TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(consumerSecret)) {
            builder.addInterceptor(OAuthInterceptor(userToken ?: "", userSecret ?: "", consumerKey ?: "", consumerSecret ?: ""))
        }
        if (authTypeSupplier != null && authValueSupplier != null) {
            // The !! re-reads are needed because mutable properties are not smart-cast after the
            // null check above.
            builder.addInterceptor(AuthorizationInterceptor(authTypeSupplier!!, authValueSupplier!!))
        }
        if (altAuthTypeSupplier != null && altAuthValueSupplier != null) {
            // Set only when both alt suppliers exist; otherwise the builder keeps its own
            // authenticator.
            builder.authenticator(BearerAuthenticator(signatureMethod, altAuthTypeSupplier!!, altAuthValueSupplier!!))
        }
        logger?.also { log ->
            val callTraceFactory = CallTraceFactory
            // The logger is given to the same CallTraceFactory that becomes the event listener
            // factory below.
            callTraceFactory.logger = log
            logFields?.also { fields ->
                builder.addInterceptor(LoggingInterceptor(fields, log))
                // Tracing is only switched on here, never off, so a build without HTTP_EVENTS does
                // not reset it.
                if (fields.contains(LogField.HTTP_EVENTS)) {
                    callTraceFactory.tracing = true
                }
            } ?: builder.addInterceptor(LoggingInterceptor(log))
        }

        // With the default DnsResolver this always runs unless withEventListenerFactory(null) was
        // called.
        eventListenerFactory?.also {
            // a different resolver invalidates the cached routes
            builder.dns(it)
        }
        val callFactory = CallTraceFactory
        // Installed whether or not a logger was given.
        builder.eventListenerFactory(callFactory)
        // Each build() call creates a new client from the current settings. Interceptor sets and
        // the cached user agent carry over into later builds from the same builder.
        return builder.build()
    }

}
