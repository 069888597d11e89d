/*
 * Static helpers of the notification (GNCS) code: copying a notification's actions for the watch,
 * deciding which status bar notifications are mirrored, loading and encoding notification images
 * for the watch's media requests, app labels, the notification-access check, and the text and
 * byte formatting used in the GNCS log lines.
 */
package com.garmin.android.gncs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.garmin.health.DataTransferException;
import com.garmin.health.GNCSNotificationAction;
import com.garmin.health.GncsLog;
import com.garmin.health.GncsMediaRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ActionConverter {
    /** Sources starting with this prefix are records the SDK makes itself (calls), not status bar ones. */
    private static final String INTERNAL_SOURCE_PREFIX = "com.garmin.gncs";
    private static final int MIN_QUALITY = 10;
    private static final int QUALITY_STEP = 10;

    private ActionConverter() {
    }

    /**
     * Copies the app's actions into new GNCSNotificationAction objects, in order, so later changes
     * to the notification's list (dismiss flag, types) leave the parsed lists untouched.
     */
    public static List<GNCSNotificationAction> convert(List<GNCSNotificationAction> actions) {
        List<GNCSNotificationAction> converted = new ArrayList<>(actions.size());
        for (GNCSNotificationAction action : actions) {
            converted.add(new GNCSNotificationAction(action.id, action.title, action.requiresInput, action.actionType, action.dismissAction));
        }
        return converted;
    }

    /**
     * A parsed status bar notification is mirrored when it names its source package and is not one
     * of the SDK's own records.
     */
    public static boolean isSupported(NotificationInfo info) {
        return info != null && !TextUtils.isEmpty(info.sourceId) && !info.sourceId.startsWith(INTERNAL_SOURCE_PREFIX);
    }

    /**
     * Gives a notification without a key the key its stored record is found under (the status bar
     * key joined with the package).
     */
    public static void populate(StatusBarNotification statusBarNotification, NotificationInfo info) {
        if (TextUtils.isEmpty(info.uniqueKey)) {
            info.uniqueKey = NotificationInfo.makeKey(statusBarNotification.getKey(), statusBarNotification.getPackageName());
        }
    }

    /**
     * Scales the bitmap to fit the requested width and height (keeping its aspect ratio, never
     * enlarging) and compresses it in the requested format. When the request sets a maximum size,
     * the quality is lowered step by step until the image fits; an image that never fits is an error.
     */
    public static byte[] encodeBitmap(Bitmap bitmap, GncsMediaRequest request) throws DataTransferException {
        Bitmap scaled = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (request.getWidth() > 0 && request.getHeight() > 0 && width > 0 && height > 0
                && (width > request.getWidth() || height > request.getHeight())) {
            float scale = Math.min((float) request.getWidth() / width, (float) request.getHeight() / height);
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        int quality = request.getQuality();
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!scaled.compress(request.getType().getFormat(), quality, out)) {
                throw new DataTransferException("Cannot encode image as " + request.getType().name());
            }
            byte[] data = out.toByteArray();
            if (request.getMaxSize() <= 0 || data.length <= request.getMaxSize()) {
                return data;
            }
            if (request.getType() == GncsMediaRequest.MediaType.PNG || quality <= MIN_QUALITY) {
                throw new DataTransferException("Image of " + data.length + " bytes exceeds the maximum size " + request.getMaxSize());
            }
            quality = Math.max(MIN_QUALITY, quality - QUALITY_STEP);
        }
    }

    /**
     * Decodes the image at uri and encodes it for the request; null when it cannot be decoded.
     */
    public static byte[] loadImage(Context context, Uri uri, GncsMediaRequest request) throws DataTransferException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (IOException | SecurityException e) {
            throw new DataTransferException("Cannot read image " + uri, e);
        }
        return bitmap != null ? encodeBitmap(bitmap, request) : null;
    }

    /**
     * True when the content at uri can be opened and has image dimensions.
     */
    public static boolean isValidImage(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            GncsLog.logError("ActionConverter.isValidImage -> cannot read [" + uri + "]", e);
            return false;
        }
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * The installed app's label, or the package name itself when the app is unknown.
     */
    public static String getPackageDisplayName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return TextUtils.isEmpty(label) ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static String loadAppName(Context context, String packageName) {
        return getPackageDisplayName(context, packageName);
    }

    /**
     * True when the user has given this app notification access (GNCSListenerService's listener).
     */
    public static boolean isPermissionGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * A subscription log line names its client between the parentheses; one without a client is
     * not a valid subscription.
     */
    public static boolean isValidSubscription(String subscription) {
        if (subscription == null) {
            return false;
        }
        int open = subscription.indexOf('(');
        int close = subscription.indexOf(')', open + 1);
        return open >= 0 && close > open + 1 && !"null".equals(subscription.substring(open + 1, close));
    }

    public static void log(String message) {
        GncsLog.logInfo(message);
    }

    public static String toLogText(String text) {
        return text == null ? "<none>" : "\"" + text + "\"";
    }

    public static String toDisplayText(CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    /**
     * Bytes as two-digit hex values separated by spaces, or "null".
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The byte count and the bytes in hex, for payload log lines.
     */
    public static String toDebugString(byte[] bytes) {
        return bytes == null ? "null" : "[" + bytes.length + "] " + bytesToString(bytes);
    }
}
