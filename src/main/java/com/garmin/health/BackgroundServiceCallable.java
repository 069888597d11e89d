/*
 * Runs one of three background jobs chosen by index. Index 0 finishes SDK setup through
 * AbstractGarminHealth.initializeFromFuture, and index 1 clears a Google sign-in token. Every
 * other index, including the 2 set by the two-argument constructor, hands an intent to the app's
 * Firebase Messaging service. The messaging path queues the intent on MessagingServiceStarter,
 * resolves and caches the target service class under the starter's lock, then starts the service
 * and turns the outcome into a numeric code. The token path tries one Play services client first
 * and falls back to a service call.
 */
package com.garmin.health;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.auth.zzbw;
import com.google.android.gms.internal.auth.zzdc;
import com.google.android.gms.internal.auth.zzg;
import com.google.android.gms.internal.auth.zzh;
import com.google.android.gms.internal.auth.zzhw;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import authcalls.TokenCall;
import messaging.MessagingServiceStarter;
import messaging.WakefulStarter;
import playauth.AuthException;
import playauth.AuthUtil;
import playauth.PlayServicesVersion;

/**
 * Callable that, selected by index, completes initialization from a future, clears a sign-in
 * token, or starts the messaging service for an intent.
 */
public final class BackgroundServiceCallable implements Callable {

    /**
     * Holds the Future, the sign-in delegate or the Intent, depending on index.
     */
    public final Object firstArg;
    public final int index;

    public final Object secondArg;

    /**
     * Fixes index 2, which reaches the default branch of call, so this constructor only builds the
     * messaging job; the Intent goes to firstArg and the Context to secondArg.
     */
    public BackgroundServiceCallable(Context context, Intent dispatch) {
        this.secondArg = context;
        this.firstArg = dispatch;
        this.index = 2;
    }

    /**
     * General form: index 0 needs a Future in firstArg and a Context in secondArg, and index 1 the
     * sign-in delegate in firstArg and the token String in secondArg.
     */
    public BackgroundServiceCallable(int callableType, Object proxy, Object data) {
        this.index = callableType;
        this.firstArg = proxy;
        this.secondArg = data;
    }

    @Override
    public Object call() throws AuthException, IOException {
        // The default label sits before case 1, but Java still routes index 1 to case 1. Every
        // branch returns, so nothing falls through.
        switch (this.index) {
            case 0:
                return AbstractGarminHealth.initializeFromFuture(
                        (Future) this.firstArg, (Context) this.secondArg);
            default:
                Context context = (Context) this.secondArg;
                Intent intent = (Intent) this.firstArg;
                MessagingServiceStarter instance = MessagingServiceStarter.getInstance();
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }

                // The original intent is queued on the shared starter. The intent actually started
                // is a separate one built next, which carries only the action, the package and
                // possibly a class name.
                instance.pendingIntents.offer(intent);
                Intent packageIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                // Restricts delivery to this app's own package, so the MESSAGING_EVENT action
                // cannot resolve to another app's service.
                packageIntent.setPackage(context.getPackageName());
                String putClassNameExtra = null;
                // Locking on the shared starter makes the read, the resolution and the write of
                // serviceClassName one step, so concurrent calls do not resolve the class twice
                // after a success.
                synchronized (instance) {
                    String cachedTarget = instance.serviceClassName;
                    // A cached name skips PackageManager entirely. The failure paths below leave
                    // the cache null, so the next call tries again.
                    if (cachedTarget != null) {
                        putClassNameExtra = cachedTarget;
                    } else {
                        PackageManager packageManager = context.getPackageManager();
                        ResolveInfo resolveInfo = packageManager.resolveService(packageIntent, 0);
                        // With no resolvable service, the intent keeps only its package
                        // restriction and the start still goes ahead.
                        if (resolveInfo == null || resolveInfo.serviceInfo == null) {
                            Log.e(
                                    "FirebaseMessaging",
                                    "Failed to resolve target intent service, skipping classname"
                                            + " enforcement");
                        } else {
                            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                            // A service from another package, or one without a name, is not used
                            // for class pinning, but the start is still attempted.
                            if (!context.getPackageName().equals(serviceInfo.packageName)
                                    || serviceInfo.name == null) {
                                Log.e(
                                        "FirebaseMessaging",
                                        "Error resolving target intent service, skipping classname"
                                                + " enforcement. Resolved service was: "
                                                + serviceInfo.packageName
                                                + "/"
                                                + serviceInfo.name);
                            } else {
                                // A leading dot means the name is relative to the package
                                if (serviceInfo.name.startsWith(".")) {
                                    // For example, package com.example.app with name .Msg gives
                                    // com.example.app.Msg. A name without the dot is already fully
                                    // qualified and is used as is.
                                    instance.serviceClassName =
                                            context.getPackageName()
                                                    + serviceInfo
                                                            .name;
                                } else {
                                    instance.serviceClassName = serviceInfo.name;
                                }

                                putClassNameExtra = instance.serviceClassName;
                            }
                        }
                    }
                }

                if (putClassNameExtra != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d(
                                "FirebaseMessaging",
                                "Restricting intent to a specific service: " + putClassNameExtra);
                    }

                    // Pins the explicit component, so only the resolved class can receive the
                    // intent.
                    packageIntent.setClassName(context.getPackageName(), putClassNameExtra);
                }

                try {
                    ComponentName componentName;
                    // If hasWakeLockPermission is true, the start goes through WakefulStarter;
                    // otherwise a plain startService is used and the possible delay is logged.
                    if (instance.hasWakeLockPermission(context)) {
                        componentName = WakefulStarter.startWakefulService(context, packageIntent);
                    } else {
                        componentName = context.startService(packageIntent);
                        Log.d(
                                "FirebaseMessaging",
                                "Missing wake lock permission, service start may be delayed");
                    }

                    // Result codes: -1 when a component was started, 404 when none was found, 401
                    // on SecurityException and 402 on IllegalStateException, which is logged as a
                    // start refused in the background.
                    if (componentName == null) {
                        Log.e(
                                "FirebaseMessaging",
                                "Error while delivering the message: ServiceIntent not found.");
                        return 404;
                    } else {
                        return -1;
                    }
                } catch (SecurityException e) {
                    Log.e(
                            "FirebaseMessaging",
                            "Error while delivering the message to the serviceIntent",
                            e);
                    return 401;
                } catch (IllegalStateException e) {
                    Log.e(
                            "FirebaseMessaging",
                            "Failed to start service while in background: " + e);
                    return 402;
                }
            case 1:
                io.flutter.plugins.googlesignin.c_2.b_2 signInDelegate =
                        (io.flutter.plugins.googlesignin.c_2.b_2) this.firstArg;
                zzg zzg;
                zzbw zzbw;
                int code = PlayServicesVersion.versionCode;
                com.google.android.gms.common.internal.p_2.h(
                        "Calling this from your main thread can lead to deadlock");
                // Reads the Context from the delegate's field i; every auth call below uses this
                // context.
                Context signInContext = signInDelegate.i;
                AuthUtil.ensureAvailable(signInContext);
                // The bundle is filled with client extras once and reused by the fallback
                // TokenCall, so both routes send the same extras.
                Bundle bundle = new Bundle();
                AuthUtil.putClientExtras(signInContext, bundle);
                zzdc.zzd(signInContext);
                // The client route is tried only when zzhw.zze() and AuthUtil.useAuthServiceClient
                // both hold; otherwise the code goes straight to the fallback.
                if (zzhw.zze() && AuthUtil.useAuthServiceClient(signInContext)) {
                    zzg = zzh.zza(signInContext);
                    zzbw = new zzbw();
                    zzbw.zza((String) this.secondArg);
                    Task task = zzg.zza(zzbw);

                    try {
                        // Success returns null at once and skips the fallback. Only the b_2
                        // exception is caught below, so any other exception from awaitResult
                        // leaves call.
                        AuthUtil.awaitResult(task, "clear token");
                        return null;
                    } catch (com.google.android.gms.common.api.b_2 apiException) {
                        // After logging, control leaves the if block and reaches the fallback, so
                        // a failed client call is retried the other way rather than reported.
                        AuthUtil.logger.warn(
                                "%s failed via GoogleAuthServiceClient, falling back to previous"
                                    + " approach:\n%s",
                                "clear token", Log.getStackTraceString(apiException));
                    }
                }

                // Both routes take the token to clear from secondArg, so index 1 needs a String
                // there.
                TokenCall client = new TokenCall(5, (String) this.secondArg, bundle);
                AuthUtil.runOnService(signInContext, AuthUtil.serviceComponent, client);
                // Returns null whichever route was taken.
                return null;
        }
    }
}
