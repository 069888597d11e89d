/*
 * Runs a Wi-Fi setup exchange with a connected device over Smart protobuf messages: it advertises
 * the feature during capability negotiation, scans for access points, reads and stores network
 * lists, and tests a single network. initialize must run before any other call, because it sets the
 * lateinit scope, messenger and deviceInfo. Requests that expect a reply use sendRequest. Scan
 * and connection tests send a one-way message and park a continuation in a field, and
 * handleSmartMessage later resumes it when the device's notification arrives. Payloads in both
 * directions pass through DeviceCrypto keyed by the device unit id. The credential types reported
 * by retrieveNetworks or a scan decide whether storeNetworks attaches OAuth1 credentials.
 */
package com.garmin.health

import android.content.Context
import android.telephony.TelephonyManager
import com.garmin.health.DeviceTokenClient.Types.DeviceConsumerType
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.WifiSetup
import com.garmin.proto.wifi.GDIWifiSetupUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.garmin.health.Logging.Logger
import com.garmin.health.Logging.LoggerFactory
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import com.google.common.collect.Sets

/**
 * The credential fetcher is injectable, and by default it calls fetchToken on the given
 * DeviceTokenClient. A null result means no credentials will be attached.
 */
internal class DeviceWifiSetupHandler(
  private val appContext: Context,
  private val delegate: Delegate,
  private val coroutineContext: CoroutineContext,
  val gcOAuth1CredentialFetcher: suspend (client: DeviceTokenClient) -> OAuth1Credential? =
    { client ->
      client.fetchToken()
    }
) : FeatureCapabilityHandler, DeviceProtobufRequestListener {

  // Supplies the server environment and the credentials that the storeNetworks overloads turn into
  // a DeviceTokenClient. The delegate's properties are read at call time, so values may change
  // between calls.
  internal interface Delegate {
    val connectEnvironment: ServerEnvironment
    val applicationKey: String?
    val oAuth1Credential: OAuth1Credential?
  }

  // Holds the application context rather than the caller's context, and runs coroutines on
  // Dispatchers.Default.
  internal constructor(context: Context, delegate: Delegate) : this(
    appContext = context.applicationContext,
    delegate = delegate,
    coroutineContext = Dispatchers.Default,
  )

  // Created by Sets.newHashSet with 50 as its element. Nothing in this class adds to it.
  override val messageIds: Set<Int> = Sets.newHashSet<Int>(50)
  // deviceInfo is not used here. Only the extensions and the Wi-Fi setup capabilities request with
  // SERVICE_VERSION are added to the shared builder.
  override fun fillFeatureCapabilitiesRequest(
    deviceInfo: DeviceInfo,
    extensionRegistry: ExtensionRegistryLite,
    capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
  ) {
    GDIWifiSetupUtil.registerExtensions(extensionRegistry)
    GDIWifiSetupUtil.setFeatureCapabilities(
      capabilitiesRequestBuilder,
      GDIWifiSetup.CapabilitiesRequest.newBuilder()
        .setServiceVersion(SERVICE_VERSION)
    )
  }

  // Keeps the Wi-Fi setup part of the device's capability answer. Its value is null if the answer
  // is missing or has not arrived.
  override fun onFeatureCapabilitiesResponse(
    featureCapabilities: GDICore.FeatureCapabilitiesResponse
  ) {
    capabilities = GDIWifiSetupUtil.getFeatureCapabilities(featureCapabilities)
  }

  // Builds a fresh scope for each connection. Because of the SupervisorJob, a failed launch (such
  // as one send) does not cancel other pending handlers. The scope is cancelled in
  // onConnectionClosed.
  override fun initialize(
    deviceInfo: DeviceInfo,
    messenger: DeviceMessenger,
    extensionRegistry: ExtensionRegistryLite
  ) {
    scope = CoroutineScope(coroutineContext + SupervisorJob() + CoroutineName(TAG))
    this.messenger = messenger
    this.deviceInfo = deviceInfo
    messenger.addListener(this)
  }

  // Cancels every coroutine launched for this connection. A pending scan or test whose completion
  // coroutine had not yet run is resumed only through its own cancellation.
  override fun onConnectionClosed(connectionId: String) {
    scope.cancel("$TAG closed")
  }

  // Returns true only for the three Wi-Fi setup messages handled here. Any other Smart message, or
  // one without the Wi-Fi setup service, returns false so another handler can take it.
  override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: SmartMessageHandler): Boolean {
    val service = GDIWifiSetupUtil.getService(smart) ?: return false
    when {
      service.hasConnectionVerificationStatusNotification() -> {
        val notification = service.connectionVerificationStatusNotification
        handleConnectionVerificationStatusNotification(notification)
        return true
      }
      service.hasAccessPointScanCompleteNotification() -> {
        val notification = service.accessPointScanCompleteNotification
        handleScanCompleteNotification(notification)
        return true
      }
      service.hasMobileCarrierInfoRequest() -> {
        handleMobileCarrierInfoRequest(responder)
        return true
      }
      else -> {
        return false
      }
    }
  }

  // Starts a scan; the result arrives with the scan complete notification
  suspend fun scan(): List<WifiSetup.ScannedAccessPoint> =
    suspendCancellableCoroutine { continuation ->
      logger.info("scan: using ${deviceInfo.bluetoothName}")
      // There is one slot, so only one scan may be pending at a time.
      // handleScanCompleteNotification resumes whichever continuation is stored here.
      scanContinuation = continuation
      // If the caller cancels the scan, the slot is cleared so that a late scan complete
      // notification is only logged and ignored.
      continuation.invokeOnCancellation {
        scanContinuation = null
      }
      val notification =
        GDIWifiSetup.AccessPointStartScanNotification.newBuilder()
      val service =
        GDIWifiSetupUtil.createSmart(
          GDIWifiSetup.WifiSetupService.newBuilder().setAccessPointStartScanNotification(notification)
        )
      // Sending runs in the connection scope. If the send fails, the slot is cleared and the
      // caller gets the exception instead of waiting for a notification that will never come.
      scope.launch {
        try {
          messenger.sendNotification(service)
        } catch (e: Exception) {
          scanContinuation = null
          continuation.resumeWithException(e)
        }
      }
    }

  // Only logs the device's stored list after an update. It throws when the encrypted payload is
  // missing, and that exception propagates out of storeNetworks.
  private fun handleUpdateAccessPointResponse(response: GDIWifiSetup.UpdateAccessPointResponse) {
    val msg = StringBuilder("handleUpdateAccessPointResponse: ")
    if (!response.hasEncryptedWifiProtobuf()) {
      val notFoundMsg = "${deviceInfo.bluetoothName} sent proto missing 'encryptedWifiProtobuf' message"
      msg.append(notFoundMsg)
      logger.debug(msg.toString())
      throw IllegalStateException(msg.toString())
    }
    // The payload goes through DeviceCrypto with the unit id and is then parsed as a
    // WifiSetupDevice. A parse failure also propagates to the caller.
    val decryptedBytes = DeviceCrypto.encrypt(deviceInfo.unitId, response.encryptedWifiProtobuf.toByteArray())
    val wifiSetupDevice = WifiSetup.WifiSetupDevice.parseFrom(decryptedBytes)
    val storedAps = wifiSetupDevice.storedApsList
    val storedApCount = storedAps.size
    msg.append("${deviceInfo.bluetoothName} reports $storedApCount stored access points")
    // Each stored entry is logged as ssid, security type and status, with an empty text for any
    // field that is not set. A count of zero is logged as a warning.
    if (storedApCount > 0) {
      msg.append(" ->")
      for (ap in storedAps) {
        var message = StringBuilder()
        message.append("\n  ssid=")
        if (ap.hasSsid()) {
          message.append(ap.ssid)
        } else {
          message.append("")
        }
        message.append(", security_type=")
        if (ap.hasSecurityType()) {
          message.append(ap.securityType.name)
        } else {
          message.append("")
        }
        message.append(", status_type=")
        if (ap.hasStatusType()) {
          message.append(ap.statusType.name)
        } else {
          message.append("")
        }
        msg.append(message)
      }
      logger.info(msg.toString())
    } else {
      logger.warn(msg.toString())
    }
  }

  // Read the access points stored in the device already
  suspend fun retrieveNetworks(): StoredApsResult {
    // One request and one reply. Unlike scan, this waits on sendRequest rather than on a
    // notification.
    logger.info("retrieveNetworks: using ${deviceInfo.bluetoothName}")
    val requestBuilder =
      GDIWifiSetup.StoredAccessPointRequest.newBuilder()
    val service =
      GDIWifiSetupUtil.createSmart(
        GDIWifiSetup.WifiSetupService.newBuilder()
          .setAccessPointRequest(requestBuilder.build())
      )
    val reply = messenger.sendRequest(service)
    // Any missing layer (no service, no access point response, no encrypted payload) leaves
    // response null, which ends in the IllegalStateException below.
    val response =
      GDIWifiSetupUtil.getService(reply)
        ?.takeIf { it.hasAccessPointResponse() }
        ?.accessPointResponse
        ?.takeIf { it.hasEncryptedWifiProtobuf() }
    if (response != null) {
      val bytes = response.encryptedWifiProtobuf.toByteArray()
      val decrypted = DeviceCrypto.encrypt(deviceInfo.unitId, bytes)
      val setupDevice = WifiSetup.WifiSetupDevice.parseFrom(decrypted)
      // Records the device-reported credential types, which the next storeNetworks reads. An empty
      // list there falls back to the default types.
      serverCredentialTypes = setupDevice.credentialsTypesList

      // Uses the device's limit when it is present, and otherwise DEFAULT_MAX_ACCESS_POINTS. For
      // example, a reply without limits gives 7.
      val maxAps =
        if (setupDevice.hasLimits() && setupDevice.limits.hasMaxAccessPoints()) {
          setupDevice.limits.maxAccessPoints
        } else {
          DEFAULT_MAX_ACCESS_POINTS
        }

      // Entries with an empty ssid are dropped from both lists. Three scanned entries, one of them
      // without a name, yield two.
      val scannedNetworks =
        setupDevice.scannedApsList.filter { scannedAccessPoint ->
          !scannedAccessPoint.ssid.isNullOrEmpty()
        }
      val storedNetworks =
        setupDevice.storedApsList.filter { storedAccessPoint ->
          !storedAccessPoint.ssid.isNullOrEmpty()
        }

      return StoredApsResult(maxAps, scannedNetworks, storedNetworks)
    }
    throw IllegalStateException("failed to retrieve stored networks from ${deviceInfo.bluetoothName}")
  }

  // Copies the four token values into a credentials builder. Any exception from the fetcher is
  // logged and rethrown, so the store fails instead of proceeding without credentials.
  private suspend fun fetchOAuth1GC(
    credentialRequest: DeviceTokenClient
  ): WifiSetup.OAuthCredentials.Builder? {
    return try {
      val token = gcOAuth1CredentialFetcher(credentialRequest) ?: return null
      WifiSetup.OAuthCredentials.newBuilder().apply {
        consumerKey = token.consumerKey
        consumerSecret = token.consumerSecret
        oauthToken = token.userToken
        oauthSecret = token.userSecret
      }
    } catch (e: Exception) {
      logger.error("Failed fetchOAuth1GC ${e.message}", e)
      throw e
    }
  }

  // OAuth2 path. The delegate's applicationKey is used as the bearer token, and a null key leaves
  // credentialRequest null. That null only fails the call if the credential types require
  // CONNECT_OAUTH1.
  suspend fun storeNetworks(storedAps: List<WifiSetup.StoredAccessPoint>) {
    logger.info("storeNetworks: will use oAuth2DI if needed")
    try {
      val oAuth2DIBearerToken = delegate.applicationKey
      val env = delegate.connectEnvironment
      val credentialRequest =
        if (oAuth2DIBearerToken == null) {
          null
        } else {
          DeviceTokenClient(
            deviceUnitId = deviceInfo.unitId,
            deviceConsumerType = DeviceConsumerType.DEVICE,
            connectEnvironment = env,
            signedInCustomerOAuth2DIBearerToken = oAuth2DIBearerToken
          )
        }
      fetchDeviceCredentialAndStoreNetworks(
        storedAps = storedAps,
        env = env,
        credentialRequest = credentialRequest,
        message = "delegate provided null 'oAuth2DIBearerToken'"
      )
    } catch (e: Exception) {
      // Logs and rethrows, so callers still see the original failure.
      logger.error("storeNetworks", e)
      throw e
    }
  }

  // OAuth1 path. A blank applicationKey fails immediately, before any message is sent. A null
  // delegate credential is tolerated until the credential types need it.
  suspend fun storeNetworks(
    storedAps: List<WifiSetup.StoredAccessPoint>,
    applicationKey: String
  ) {
    try {
      val oAuth1Credential = delegate.oAuth1Credential
      if (applicationKey.isBlank()) {
        throw IllegalStateException("'applicationKey' is blank")
      }
      logger.info("storeNetworks: will use oAuth1GC")
      val env = delegate.connectEnvironment
      val credentialRequest =
        if (oAuth1Credential == null) {
          null
        } else {
          DeviceTokenClient(
            deviceUnitId = deviceInfo.unitId,
            connectEnvironment = env,
            signedInCustomerOAuth1GCCredential = oAuth1Credential,
            applicationKey = applicationKey
          )
        }
      fetchDeviceCredentialAndStoreNetworks(
        storedAps = storedAps,
        env = env,
        credentialRequest = credentialRequest,
        message = "delegate provided null 'oAuth1Credential'"
      )
    } catch (e: Exception) {
      // Logs and rethrows, so callers still see the original failure.
      logger.error("storeNetworks", e)
      throw e
    }
  }

  // Runs on Dispatchers.IO, so the token fetch and the send happen off the caller's dispatcher
  // while the caller stays suspended.
  private suspend fun fetchDeviceCredentialAndStoreNetworks(
    storedAps: List<WifiSetup.StoredAccessPoint>,
    env: ServerEnvironment,
    credentialRequest: DeviceTokenClient?,
    message: String
  ) = withContext(Dispatchers.IO) {
    val wifiSetupAgent = WifiSetup.WifiSetupAgent.newBuilder()
    // Takes a snapshot of the last device-reported types, using the default when that list is
    // empty. For example, [] becomes [CONNECT_OAUTH1], and credentials are then fetched.
    val credentialTypes = serverCredentialTypes.toList().ifEmpty { DEFAULT_SERVER_CREDENTIAL_TYPES }
    // This only logs. The decision below looks at CONNECT_OAUTH1 alone, so [NONE, CONNECT_OAUTH1]
    // still fetches credentials, while [NONE] alone attaches none.
    if (
      credentialTypes.contains(WifiSetup.ServerCredentialType.NONE) && credentialTypes.size > 1
    ) {
      logger.warn(
        "Ignoring NONE type since other types present ${credentialTypes.joinToString()}"
      )
    }

    // When CONNECT_OAUTH1 is required, a null credentialRequest throws IllegalStateException with
    // the caller's message. A failed fetch throws, and a null fetch result leaves the request
    // without credentials.
    val oauthCredentialsBuilder =
      if (!credentialTypes.contains(WifiSetup.ServerCredentialType.CONNECT_OAUTH1)) {
        null
      } else {
        checkNotNull(credentialRequest) { message }
        fetchOAuth1GC(credentialRequest)
      }

    // Every given access point goes into one agent message, together with the server location for
    // the delegate's environment.
    wifiSetupAgent.addAllStoredAps(storedAps).setGcsLocation(toGcsLocation(env))
    if (oauthCredentialsBuilder != null) {
      wifiSetupAgent.setCredentials(oauthCredentialsBuilder)
    }

    val wifiProto = wifiSetupAgent.build()
    // The outgoing agent bytes pass through DeviceCrypto with the unit id before being wrapped in
    // the update request.
    val encryptedWifiProto = DeviceCrypto.decrypt(deviceInfo.unitId, wifiProto.toByteArray())

    val accessPointRequest =
      GDIWifiSetup.UpdateAccessPointRequest.newBuilder()
        .setEncryptedWifiProtobuf(ByteString.copyFrom(encryptedWifiProto))
    val smartService =
      GDIWifiSetupUtil.createSmart(
        GDIWifiSetup.WifiSetupService.newBuilder()
          .setUpdateAccessPointRequest(accessPointRequest)
      )
    var debugMessage =
      "fetchDeviceCredentialAndStoreNetworks: sending proto to ${deviceInfo.bluetoothName} to store ->"
    storedAps.forEach {
      debugMessage += "\n  " + it.ssid
    }
    logger.info(debugMessage)
    // The reply must carry the Wi-Fi setup service with an update response. Either missing layer
    // raises IllegalStateException, naming the device.
    val response = messenger.sendRequest(smartService)
    val smartResponse = GDIWifiSetupUtil.getService(response)
    if (smartResponse != null) {
      if (smartResponse.hasUpdateAccessPointResponse()) {
        handleUpdateAccessPointResponse(smartResponse.updateAccessPointResponse)
      } else {
        throw IllegalStateException(
          "fetchDeviceCredentialAndStoreNetworks: ${deviceInfo.bluetoothName} " +
            "response missing 'UpdateAccessPointResponse'"
        )
      }
    } else {
      throw IllegalStateException(
        "fetchDeviceCredentialAndStoreNetworks: ${deviceInfo.bluetoothName} " +
          "response missing 'WifiSetupService'"
      )
    }
  }

  // Receives the notification from the watch with the verification status
  private fun handleConnectionVerificationStatusNotification(
    notification: GDIWifiSetup.ConnectionVerificationStatusNotification
  ) {
    // Both the ssid and the continuation are copied into locals. The coroutine below then works on
    // stable values even after the fields are cleared.
    val testNetworkConnectionSsid = testNetworkConnectionSsid
    // A notification with no test in progress is logged and ignored, and nothing is resumed.
    if (testNetworkConnectionSsid == null) {
      logger.warn("handleConnectionVerificationStatusNotification: 'testNetworkConnectionSsid' is null")
      return
    }
    val continuation = testNetworkContinuation
    if (continuation == null) {
      logger.warn("handleConnectionVerificationStatusNotification: 'testNetworkConnectionContinuation' is null")
      return
    }
    scope.launch {
      try {
        if (notification.hasEncryptedWifiProtobuf()) {
          val decryptedBytes =
            DeviceCrypto.encrypt(deviceInfo.unitId, notification.encryptedWifiProtobuf.toByteArray())
          val wifiSetupDevice =
            WifiSetup.WifiSetupDevice.parseFrom(decryptedBytes)
          val storedAps = wifiSetupDevice.storedApsList
          // Null and empty stored lists both fail the pending test through the catch below.
          if (storedAps == null) {
            throw IllegalStateException(
              deviceInfo.bluetoothName.toString() + " sent proto with null list of stored access points"
            )
          }
          if (storedAps.isEmpty()) {
            throw IllegalStateException(
              deviceInfo.bluetoothName.toString() + " sent proto with empty list of stored access points"
            )
          }
          val sb =
            StringBuilder(
              "handleConnectionVerificationStatusNotification: ${deviceInfo.bluetoothName} reports ${storedAps.size} stored access points ->"
            )
          // Matches entries by exact ssid, and if several share the tested ssid the last one wins.
          // For example, testing "A" against [A=x, B=y] resumes with x. An entry without an ssid
          // is compared as empty text.
          var status: WifiSetup.StatusType? = null
          for (ap in storedAps) {
            val statusDesc = if (ap.hasStatusType()) ap.statusType.name else ""
            val ssid = if (ap.hasSsid()) ap.ssid else ""
            sb.append("\n  ssid=$ssid, status=$statusDesc")
            if (testNetworkConnectionSsid == ssid) {
              status = ap.statusType
            }
          }

          if (status != null) {
            sb.append("\nRESULT: $status")
            logger.info(sb.toString())
            continuation.resume(status)
          } else {
            sb.append(
              "\nRESULT: ssid $testNetworkConnectionSsid not present in returned list"
            )
            logger.warn(sb.toString())
            // If the tested ssid is absent, the caller gets an exception carrying the whole logged
            // list.
            continuation.resumeWithException(Exception(sb.toString()))
          }
        } else {
          val msg =
            "handleConnectionVerificationStatusNotification: ${deviceInfo.bluetoothName} sent proto missing 'encryptedWifiProtobuf' message"
          logger.debug(msg)
          continuation.resumeWithException(Exception(msg))
        }
      } catch (e: Exception) {
        logger.error(
          "handleConnectionVerificationStatusNotification (${deviceInfo.bluetoothName})",
          e
        )
        continuation.resumeWithException(e)
      } finally {
        this@DeviceWifiSetupHandler.testNetworkConnectionSsid = null
        testNetworkContinuation = null
      }
    }
  }

  // The watch sends a complete scan notification once it has finished scanning networks
  private fun handleScanCompleteNotification(
    notification: GDIWifiSetup.AccessPointScanCompleteNotification
  ) {
    // A notification arriving with no scan pending is only logged and ignored.
    val continuation = scanContinuation
    if (continuation == null) {
      logger.warn("handleScanCompleteNotification: 'scanContinuation' is null")
      return
    }
    scope.launch {
      try {
        if (notification.hasEncryptedWifiProtobuf()) {
          val decryptedBytes =
            DeviceCrypto.encrypt(deviceInfo.unitId, notification.encryptedWifiProtobuf.toByteArray())
          val wifiSetupDevice =
            WifiSetup.WifiSetupDevice.parseFrom(decryptedBytes)
          // A scan also refreshes the credential types used by the next storeNetworks.
          serverCredentialTypes = wifiSetupDevice.credentialsTypesList
          // As in retrieveNetworks, access points with an empty ssid are left out of the result.
          val scannedAps =
            wifiSetupDevice.scannedApsList.filter { !it.ssid.isNullOrEmpty() }
          val sb =
            StringBuilder(
              "handleScanCompleteNotification: ${deviceInfo.bluetoothName} found ${scannedAps.size} access points"
            )
          if (scannedAps.isNotEmpty()) {
            sb.append(" ->")
            for (ap in scannedAps) {
              val ssid = ap.ssid
              sb.append("\n  ssid=$ssid")
            }
          }
          logger.info(sb.toString())
          continuation.resume(scannedAps)
        } else {
          val msg =
            "handleScanCompleteNotification: ${deviceInfo.bluetoothName} sent proto missing 'encryptedWifiProtobuf' message"
          logger.debug(msg)
          continuation.resumeWithException(Exception(msg))
        }
      } catch (e: Exception) {
        logger.error("handleScanCompleteNotification (${deviceInfo.bluetoothName})", e)
        continuation.resumeWithException(e)
      } finally {
        // Clears the slot after resuming or failing, so the next scan starts clean.
        scanContinuation = null
      }
    }
  }

  // Answers with the network country ISO code from TelephonyManager, or with an empty list when it
  // is unavailable or empty. If building or sending the reply throws, the error is only logged and
  // no answer is sent.
  private fun handleMobileCarrierInfoRequest(responder: SmartMessageHandler) {
    scope.launch {
      logger.info("handleMobileCarrierInfoRequest")
      try {
        val telephonyManager =
          appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val networkCountry = telephonyManager?.networkCountryIso
        val list = if (networkCountry.isNullOrEmpty()) emptyList() else listOf(networkCountry)
        val responseProto =
          GDIWifiSetup.MobileCarrierInfoResponse.newBuilder()
            .addAllIsoCountryCode(list)
            .build()
        val wifiSetupService =
          GDIWifiSetupUtil.createSmart(
            GDIWifiSetup.WifiSetupService.newBuilder()
              .setMobileCarrierInfoResponse(responseProto)
          )
        responder.handleSmartMessage(wifiSetupService)
      } catch (e: Exception) {
        logger.error("handleMobileCarrierInfoRequest", e)
      }
    }
  }

  // Maps the delegate's environment to the device's server location. Both China environments map
  // to CHINA, and any environment not listed maps to TEST.
  private fun toGcsLocation(env: ServerEnvironment) =
    when (env) {
      ServerEnvironment.PROD -> WifiSetup.GcsLocationType.PRODUCTION
      ServerEnvironment.STAGE -> WifiSetup.GcsLocationType.STAGE
      ServerEnvironment.CHINA, ServerEnvironment.CHINA_TEST -> WifiSetup.GcsLocationType.CHINA
      else -> WifiSetup.GcsLocationType.TEST
    }

  // Fires the test network connection flow, returns status of connection
  suspend fun testNetworkConnection(
    storedAccessPoint: WifiSetup.StoredAccessPoint
  ): WifiSetup.StatusType =
    suspendCancellableCoroutine { continuation ->
      logger.info(
        "testNetworkConnection: using ${deviceInfo.bluetoothName} " +
          "to test ssid[${storedAccessPoint.ssid}] | begin"
      )
      // Sets both fields before sending, so a verification notification that arrives quickly finds
      // them in place. Starting a second test overwrites them.
      testNetworkConnectionSsid = storedAccessPoint.ssid
      testNetworkContinuation = continuation
      // Cancelling the caller clears the test state, so a late notification is ignored.
      continuation.invokeOnCancellation {
        testNetworkConnectionSsid = null
        testNetworkContinuation = null
      }
      // Only this one access point goes in the agent message, with no credentials attached.
      val wifiSetupAgent =
        WifiSetup.WifiSetupAgent.newBuilder()
          .addStoredAps(storedAccessPoint)
          .setGcsLocation(toGcsLocation(delegate.connectEnvironment))
      val wifiProto = wifiSetupAgent.build()
      val encryptedWifiProto = DeviceCrypto.decrypt(deviceInfo.unitId, wifiProto.toByteArray())

      val verifyConnectionNotification =
        GDIWifiSetup.VerifyConnectionNotification.newBuilder()
          .setEncryptedWifiProtobuf(ByteString.copyFrom(encryptedWifiProto))
          .build()
      val smartService =
        GDIWifiSetupUtil.createSmart(
          GDIWifiSetup.WifiSetupService.newBuilder()
            .setVerifyConnectionNotification(verifyConnectionNotification)
        )
      // no response comes for this; the device later sends a verification status
      // notification, which resumes the continuation
      scope.launch {
        try {
          messenger.sendNotification(smartService)
          logger.info(
            "testNetworkConnection: using ${deviceInfo.bluetoothName} " +
              "to test ssid[${storedAccessPoint.ssid}] | end, waiting for device reply..."
          )
        } catch (e: Exception) {
          logger.error(
            "testNetworkConnection: using ${deviceInfo.bluetoothName} " +
              "to test ssid[${storedAccessPoint.ssid}] | end",
            e
          )
          // A failed send clears the test state and fails the caller immediately.
          this@DeviceWifiSetupHandler.testNetworkConnectionSsid = null
          testNetworkContinuation = null
          continuation.resumeWithException(e)
        }
      }
    }

  // Set by start. Any use before start throws UninitializedPropertyAccessException.
  lateinit var scope: CoroutineScope
  lateinit var messenger: DeviceMessenger

  // Pending continuation of testNetworkConnection. It is resumed and cleared by the verification
  // status handler, by cancellation or by a failed send.
  private var testNetworkContinuation: Continuation<WifiSetup.StatusType>? = null
  // Pending continuation of scan. It is resumed and cleared by the scan complete handler, by
  // cancellation or by a failed send.
  private var scanContinuation: Continuation<List<WifiSetup.ScannedAccessPoint>>? = null
  private var capabilities: GDIWifiSetup.CapabilitiesResponse? = null
  private lateinit var deviceInfo: DeviceInfo
  // The ssid under test. It is matched against the device's stored list when the verification
  // status arrives.
  private var testNetworkConnectionSsid: String? = null
  // Result of retrieveNetworks: the device's access point limit (or the default), plus its scanned
  // and stored networks with unnamed entries removed.
  internal data class StoredApsResult(
    val maxAccessPoints: Int,
    val scannedNetworks: List<WifiSetup.ScannedAccessPoint>,
    val storedNetworks: List<WifiSetup.StoredAccessPoint>
  )

  // Written by retrieveNetworks and by the scan complete handler, and read by
  // fetchDeviceCredentialAndStoreNetworks. It starts as the default, which requires OAuth1
  // credentials.
  var serverCredentialTypes = DEFAULT_SERVER_CREDENTIAL_TYPES

  val logger: Logger by lazy { LoggerFactory.getLogger(TAG) }

  companion object {
    private const val TAG = "WifiDataHandler"
    /**
     * Used when the device does not report a maximum number of access points.
     */
    private const val DEFAULT_MAX_ACCESS_POINTS = 7
    private val DEFAULT_SERVER_CREDENTIAL_TYPES =
      listOf(WifiSetup.ServerCredentialType.CONNECT_OAUTH1)
    /**
     * Sent in the capabilities request built in fillFeatureCapabilitiesRequest.
     */
    private const val SERVICE_VERSION = 3
  }
}
