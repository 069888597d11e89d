/*
 * One class implements many callback interfaces at once. It holds a single untyped target and an
 * integer kind. Each callback casts target to the type it needs, and onError, onMessage and
 * onComplete branch on kind to choose their behaviour. A caller must therefore pair each target
 * with the kind and the interface it will really be called through, or the cast throws
 * ClassCastException. Channel replies follow one rule: a list whose element 0 is the result, or
 * the error list built by the matching API's wrapError helper.
 */
package dev.bridge.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.credentials.playservices.HiddenActivity
import androidx.lifecycle.Observer
import browser.BrowserApi
import app.handler.BrowserUrlLauncher
import callbacks.ResultCallback
import channel.MessageChannel
import channel.ResultReply
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import connector.AnalyticsBridge
import corebridge.ListReply
import app.firebase.bridge.TaskRunnable
import crash.AnalyticsProxy
import credentials.CredentialErrors
import errors.ServiceException
import eventlog.BreadcrumbReceiver
import eventlog.OriginEventLogger
import events.ErrorListener
import events.ErrorSink
import firebase.BlockingEventLogger
import firebase.FactorSession
import firebase.MethodsResult
import firebase.SignInProviderPageUrl
import firebase.SignInResult
import firebasecore.FlutterFirebaseCore
import images.ImageRequest
import inject.LateValue
import inject.ValueSource
import io.flutter.plugins.firebase.auth.Q
import io.flutter.plugins.firebase.auth.a0_2
import io.flutter.plugins.firebase.auth.b0_2
import io.flutter.plugins.firebase.auth.s_2
import io.flutter.plugins.firebase.auth.t_2
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import keys.KeyChannel
import links.LinkApi
import links.LinkOpener
import listener.OriginListener
import logging.CrashLogger
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONException
import org.json.JSONObject
import prefs.PrefsApi
import prefs.PrefsStore
import push.PushMessage
import push.TopicChange
import push.TopicSyncer
import pushplugin.MessageMapper
import pushplugin.PushPlugin
import store.EventDatabase
import sync.SyncGuard
import viewmatch.ViewFilter
import java.util.UUID
import java.util.concurrent.ScheduledFuture

// Shared callback object; [kind] selects which behaviour the callbacks run.
@Suppress("UNCHECKED_CAST")
class MultiHandler(@JvmField val target: Any, kind: Int) : Observer<Any?>, Continuation<Any?, Any?>, ViewFilter.Check, EventListener.Factory, ErrorListener,
    MessageChannel.Receiver<Any?>, SyncGuard.Section<Any?>, MessageChannel.ResponseHandler<Any?>, OnSuccessListener<Any?>, OnFailureListener, SuccessContinuation<Any?, Void>, LateValue.Handler<Any?>, OnCompleteListener<Any?> {
    /**
     * The kind is fixed at construction and read only by onError, onMessage and onComplete; every
     * other callback ignores it.
     */
    @JvmField val kind = kind
    override fun execute(): Any? {
        // The target must be an EventDatabase, and whatever cleanUp returns becomes the section's
        // result.
        return (target as EventDatabase).cleanUp()
    }

    /**
     * This tries to register under the "clx" origin first and then under "crash"; if both
     * registrations return null, only a warning is logged and the proxy keeps its previous
     * breadcrumb source and event logger.
     */
    override fun onAvailable(update: ValueSource<Any?>) {
        val proxy = target as AnalyticsProxy
        val logger = CrashLogger.instance
        logger.debug("AnalyticsConnector now available.")
        val connector = update.get() as AnalyticsBridge
        val originLogger = OriginEventLogger(connector, 9)
        val originListener = OriginListener()
        var handle = connector.registerListener("clx", originListener)
        if (handle == null) {
            // Fall back to the older origin when the Crashlytics origin cannot be registered.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            handle = connector.registerListener("crash", originListener)
            if (handle != null) {
                // This warning is logged only when the fallback "crash" registration succeeded
                // after "clx" failed.
                Log.w("FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null)
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val receiver = BreadcrumbReceiver(4)
            val blockingLogger = BlockingEventLogger(originLogger)
            // Locking on the proxy keeps its breadcrumb handler list steady while it is replayed.
            // It also makes the four assignments below happen together for any other code that
            // synchronizes on the proxy.
            synchronized(proxy) {
                val handlers = proxy.breadcrumbHandlers
                val size = handlers.size
                var i = 0
                // Handlers already collected on the proxy are registered with the new receiver in
                // list order. The loop bound is the size read once before the loop.
                while (i < size) {
                    val handler = handlers[i]
                    i++
                    receiver.register(handler)
                }
                // The listener and the proxy are given the same receiver and the same blocking
                // logger, so incoming analytics events and the proxy's own breadcrumbs go through
                // one shared pair.
                originListener.breadcrumbReceiver = receiver
                originListener.eventReceiver = blockingLogger
                proxy.breadcrumbSource = receiver
                proxy.eventLogger = blockingLogger
            }
            // Returning here skips the warning below, which is meant only for the case where no
            // registration succeeded.
            return
        }
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
    }

    override fun onResponse(input: Any?) {
        // Defaults to false, so a null reply or a JSON object whose "handled" key is missing or
        // not a boolean tells the responder the event was not handled; onHandled is called exactly
        // once either way.
        var handled = false
        if (input != null) {
            try {
                handled = (input as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (((target as MultiHandler).target as KeyChannel.Responder.Callback)).onHandled(handled)
    }

    override fun create(call: Call): EventListener {
        // Every call gets the same listener, which is the target itself; the call argument is not
        // used.
        return target as EventListener
    }

    override fun onError(e: Throwable) {
        // Kind 14 passes the error straight to an ErrorSink; every other kind treats the target as
        // an ImageRequest.
        when(kind) {
            14 -> {
                (target as ErrorSink).fail(e)
            }
            else -> {
                val j = target as ImageRequest
                // The request's own error code is used, and e.toString() supplies the details
                // (exception class plus message).
                j.result.error(j.errorCode, "error when getting the image", e.toString())
            }
        }
    }

    /**
     * Returns true as soon as the view is an instance of any class in the target array, checked in
     * order; an empty array returns false.
     */
    override fun matches(view: View): Boolean {
        var i = 0
        while (true) {
            val classes = target as Array<Class<*>>
            if (i >= classes.size) return false
            if (classes[i].isInstance(view)) return true
            i++
        }
    }

    override fun onFailure(e: Exception) {
        // A b_2 exception whose statusCode is in CredentialErrors.retryableCodes maps to
        // "GET_INTERRUPTED"; every other failure, including other exception types, maps to
        // "GET_NO_CREDENTIALS".
        val s: String = if (e is com.google.android.gms.common.api.ApiException && CredentialErrors.retryableCodes.contains(e.statusCode)) {
            "GET_INTERRUPTED"
        } else {
            "GET_NO_CREDENTIALS"
        }
        val k = HiddenActivity.k
        val j = target as HiddenActivity
        j.a(j.i!!, s, "During get sign-in intent, failure response from one tap: " + e.message)
    }

    /**
     * Queues a topic change with operation "U" for the target topic, then asks the syncer to sync.
     * The returned task is the one from enqueue, not one tied to the sync call.
     */
    override fun then(p0: Any?): Task<Void> {
        val syncer = p0 as TopicSyncer
        val task = syncer.enqueue(TopicChange("U", target as String))
        syncer.syncIfNeeded()
        return task
    }

    override fun onSuccess(t: Any?) {
        val k = HiddenActivity.k
        (target as ResultCallback).invoke(t)
    }

    /**
     * Copies the task's outcome into the completion source. The try* setters leave a source that
     * is already complete untouched instead of throwing. A cancelled task has no exception, so it
     * leaves the source pending.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            (target as TaskCompletionSource<Any?>).trySetResult(task.result)
        } else if (task.exception != null) {
            (target as TaskCompletionSource<Any?>).trySetException(task.exception!!)
        }
        return null
    }


    override fun onMessage(message: Any?, result: ResultReply) {
        when(kind) {
            3 -> {
                val browser = target as BrowserUrlLauncher
                // Starts empty; on success null is put at index 0, so the reply is [null].
                var wrapped = ArrayList<Any?>()
                val ag = message as ArrayList<Any?>
                val urlArg = ag[0] as String?
                val appLinkSupportArg = ag[1] as Boolean?
                val hostArg = ag[2] as BrowserApi.Options?
                try {
                    browser.launch(urlArg, appLinkSupportArg, hostArg)
                    wrapped.add(0, null)
                } catch (exception: Throwable) {
                    wrapped = BrowserApi.wrapError(exception)
                }
                result.reply(wrapped)
            }
            6 -> {
                // The message is ignored, and the work runs on the plugin's cached thread pool.
                // Its outcome reaches the reply through the completion source and ListReply.
                val sv = ListReply(ArrayList<Any?>(), result)
                val core = target as FlutterFirebaseCore
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(1, core, source))
                FlutterFirebaseCore.completeWith(source, sv)
            }
            9 -> {
                val store = target as PrefsStore
                var wrapped: ArrayList<Any?> = ArrayList()
                val ag = message as ArrayList<Any?>
                val keyArg = ag.get(0) as String?
                val valueArg = ag.get(1) as Double?
                try {
                    // The double is stored as a string made of a fixed prefix followed by
                    // Double.toString; for example, 1.5 is stored as the prefix plus "1.5". A null
                    // value makes !! throw, and the catch below wraps that error. commit writes
                    // synchronously, and its boolean result is the reply.
                    val sv = store.preferences.edit().putString(keyArg, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + java.lang.Double.toString(valueArg!!)).commit()
                    wrapped.add(0, sv)
                } catch (exception: Throwable) {
                    wrapped = PrefsApi.wrapError(exception)
                }
                result.reply(wrapped)
            }
            10 -> {
                val opener = target as LinkOpener
                var wrapped: ArrayList<Any?> = ArrayList()
                val ag = message as ArrayList<Any?>
                val urlArg = ag[0] as String?
                val headersArg = ag[1] as Map<String, String?>?
                try {
                    // Without an activity, the error goes back over the channel through wrapError
                    // instead of trying to start the intent.
                    if (opener.activity == null) {
                        throw LinkApi.NoActivityError()
                    }
                    // The headers map is turned into a Bundle and sent as the browser headers
                    // extra of a VIEW intent for the given URL.
                    val intent = Intent("android.intent.action.VIEW").setData(Uri.parse(urlArg))
                        .putExtra("com.android.browser.headers", LinkOpener.toHeaderBundle(headersArg))
                    // The reply is false when no activity can handle the intent. Any other
                    // exception falls through to the outer catch and becomes an error reply.
                    val v: Boolean = try {
                        opener.activity!!.startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                    wrapped.add(0, v)
                } catch (exception: Throwable) {
                    wrapped = LinkApi.wrapError(exception)
                }
                result.reply(wrapped)
            }
            21 -> {
                val wrapped = ArrayList<Any?>()
                val ag = message as ArrayList<Any?>
                val providerCallbackId = ag[0] as String?
                val params = ag[1] as String?
                val uiLocale = ag[2] as String?
                val callback = io.flutter.plugins.firebase.auth.g_2.a[providerCallbackId] as SignInProviderPageUrl
                // If either argument is null, the default URL is built; buildUrlFor is used only
                // when both are present.
                if (params == null || uiLocale == null) {
                    // Parameters were not provided by the user.
                    wrapped.add(0, callback.buildDefaultUrl())
                } else {
                    wrapped.add(0, callback.buildUrlFor(params, uiLocale))
                }
                result.reply(wrapped)
            }
            22 -> {
                val wrapped = ArrayList<Any?>()
                val ag = message as ArrayList<Any?>
                val appArg = ag[0] as io.flutter.plugins.firebase.auth.i.b_2?
                val emailArg = ag[1] as String?
                val v = (b0_2(wrapped, result))
                // If resolving the auth instance throws ServiceException, the converted error goes
                // out through v and the method returns without sending any email.
                val auth = try {
                    io.flutter.plugins.firebase.auth.f_2.c(appArg)
                } catch (e: ServiceException) {
                    v.a(io.flutter.plugins.firebase.auth.d_2.c(e))
                    return
                }
                auth.sendResetEmail(emailArg).addOnCompleteListener(MultiHandler(v, 16))
            }

            else -> {
                val provider = target as io.flutter.plugins.pathprovider.d_2
                var wrapped: ArrayList<Any?> = ArrayList()
                try {
                    // The message is ignored; the reply is the cache directory path.
                    wrapped.add(0, provider.i.cacheDir.path)
                } catch (exception: Throwable) {
                    wrapped = io.flutter.plugins.pathprovider.a_2.a(exception)
                }
                result.reply(wrapped)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            16 -> {
                val t = target as t_2
                if (task.isSuccessful) t.b()
                else t.a(io.flutter.plugins.firebase.auth.d_2.c(task.exception))
            }
            17 -> {
                val s = target as s_2
                if (task.isSuccessful) {
                    // Kind 17 puts the sign-in method list first in the held list on success; on
                    // failure it sends the wrapped converted exception on the same reply.
                    val methods = (task.result as MethodsResult).signInMethods()
                    val list = s.a
                    list.add(0, methods)
                    s.b.reply(list)
                } else {
                    val error = io.flutter.plugins.firebase.auth.d_2.c(task.exception)
                    s.b.reply(io.flutter.plugins.firebase.auth.i.a(error))
                }
            }
            18 -> {
                val q = target as Q
                if (task.isSuccessful) {
                    // Kind 18 converts the sign-in result, puts it first in the held list and
                    // replies with that list; on failure it converts the exception instead.
                    val user = io.flutter.plugins.firebase.auth.g0_2.f(task.result as SignInResult)
                    val list = q.a
                    list.add(0, user)
                    q.b.reply(list)
                }
                else q.a(io.flutter.plugins.firebase.auth.d_2.c(task.exception))
            }
            19 -> {
                val q = target as io.flutter.plugins.firebase.auth.U_2
                if (task.isSuccessful) q.b()
                else q.a(io.flutter.plugins.firebase.auth.d_2.c(task.exception))
            }
            20 -> {
                val q = target as a0_2
                if (task.isSuccessful) {
                    val authResult: FactorSession = task.result as FactorSession
                    // The session is stored in a shared map under a new random UUID, and only that
                    // id string is sent back in the reply, so the session object itself stays on
                    // this side.
                    val result = (UUID.randomUUID().toString())
                    io.flutter.plugins.firebase.auth.f_2.b[result] = authResult
                    val pigeonResult = (io.flutter.plugins.firebase.auth.i.w_2())
                    pigeonResult.a = result
                    val list = q.a
                    list.add(0, pigeonResult)
                    q.b.reply(list)
                } else q.a(io.flutter.plugins.firebase.auth.d_2.c(task.exception))
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * The push message is turned into a map and sent on the plugin channel as
     * "Messaging#onMessage" with no reply callback.
     */
    override fun onChanged(a0: Any?) {
        (target as PushPlugin).channel.send("Messaging#onMessage", MessageMapper.toMap(a0 as PushMessage), null)
    }
}
