/*
 * Wraps a SmartListener so that each protobuf callback is handed to a coroutine and the caller
 * returns at once, with any error from the wrapped logger discarded. Calls launched one after
 * another may run concurrently or out of order when the dispatcher uses several threads, as
 * Dispatchers.Default does.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.protobuf.ExtensionRegistryLite
import kotlin.coroutines.CoroutineContext

// Forwards every callback to the custom logger on its own scope and swallows any error it throws.
open class SafeGfdiCustomProtobufLogger(
    override val customLogger: SmartListener,
    coroutineContext: CoroutineContext = Dispatchers.Default,
) : GfdiCustomLogger(customLogger, coroutineContext), SmartListener {
  /**
   * Built from the same context that is passed to the superclass; every callback below launches on
   * it.
   */
  private val scope =
      NamedScopeFactory.createNamedScope("GfdiCustomProtobufLogger", coroutineContext)

  override fun onRegistryChanged(extensionRegistry: ExtensionRegistryLite) {
    scope.launch {
      // Catching Throwable also drops Errors, so a failing logger never propagates out of the
      // launched coroutine.
      try {
        customLogger.onRegistryChanged(extensionRegistry)
      } catch (e: Throwable) {}
    }
  }

  override fun onProtobufRespond(requestId: Int, smart: GDISmartProto.Smart) {
    scope.launch {
      try {
        customLogger.onProtobufRespond(requestId, smart)
      } catch (e: Throwable) {}
    }
  }

  override fun onSendRequest(requestId: Int, smart: GDISmartProto.Smart) {
    scope.launch {
      try {
        customLogger.onSendRequest(requestId, smart)
      } catch (e: Throwable) {}
    }
  }

  override fun onProtobufRequest(requestId: Int, smart: GDISmartProto.Smart) {
    scope.launch {
      try {
        customLogger.onProtobufRequest(requestId, smart)
      } catch (e: Throwable) {}
    }
  }

  override fun onReceiveResponse(requestId: Int, smart: GDISmartProto.Smart) {
    scope.launch {
      try {
        customLogger.onReceiveResponse(requestId, smart)
      } catch (e: Throwable) {}
    }
  }

  override fun onSendNotification(requestId: Int, smart: GDISmartProto.Smart) {
    scope.launch {
      try {
        customLogger.onSendNotification(requestId, smart)
      } catch (e: Throwable) {}
    }
  }
}
