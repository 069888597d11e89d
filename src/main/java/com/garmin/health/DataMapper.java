/*
 * Picks and runs the mapper that turns a posted notification into a filled NotificationInfo. A
 * static registry maps "package:version" keys to mapper classes; registerMapper fills it directly,
 * and loadDynamicMappers fills it from a JSON list. createMapper reads the registry and falls back
 * to built-in mappers. mapNotification then calls the chosen subclass's hooks in a fixed order,
 * adds SMS sender and reply handling between them, and finishes by trimming duplicated title,
 * subtitle and content text.
 */
package com.garmin.health;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.garmin.android.gncs.NotificationInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This abstract class is implemented by mappers that convert notification payloads into a NotificationInfo object.
 * All mappers must have a no argument public constructor and must be registered using: registerMapper(String packageName, int appVersion, Class<? extends DataMapper> mapper)
 */
public abstract class DataMapper {

	private static final String TAG = "AbstractDataMapper";

	/**
	 * Shared by every caller and keyed "packageName:version". registerMapper writes it and
	 * createMapper reads it, and a later registration under the same key replaces the earlier one.
	 */
	private static final Map<String, Class<? extends DataMapper>> dynamicMappers = new Hashtable<String, Class<? extends DataMapper>>();

	public static DataMapper createMapper(Context context, ParsedNotificationData notification, int packageVersion) {

		// An exact key such as "com.x:42" for version 42 is tried first, then the key
		// Intrinsics.stringPlus builds from the source id and ":0".
		String specificPackageVersion = notification.notificationInfo.sourceId + ":" + packageVersion;
		String specificPackageVersion_nf = Intrinsics.stringPlus(notification.notificationInfo.sourceId, ":0");
		Class<? extends DataMapper> clazz = null;

		if (dynamicMappers.containsKey(specificPackageVersion)) {
			clazz = dynamicMappers.get(specificPackageVersion);
		} else if (dynamicMappers.containsKey(specificPackageVersion_nf)) {
			clazz = dynamicMappers.get(specificPackageVersion_nf);
		}

		if (clazz != null) {
			try {
				// A registered class needs a public no-argument constructor. If reflection fails,
				// the error is logged and the built-in choices below are used instead.
				return clazz.getConstructor().newInstance();
			} catch (Exception e) {
				GncsLog.logException(e);
			}
		}

		// With no registered mapper, dialer packages and incoming-call notifications get the SMS
		// mapper, and everything else gets the generic one.
		if (TelephonyUtil.isDialerPackage(context, notification.notificationInfo.sourceId) || notification.notificationInfo.category == NotificationInfo.Category.INCOMING_CALL) {
			return new IncomingCallDataMapper();
		}

		return new GenericNotificationMapper();

	}

	/**
	 * Skips any leading run of newline, comma, dash, colon, semicolon or space. For ": - Hello", i
	 * stops at index 4, so the result is "Hello". An empty or separator-free string is returned
	 * unchanged.
	 */
	private static String stripLeadingSeparators(String s) {
		int i = 0;
		for (;i < s.length(); i++) {
			String chs = "" + s.charAt(i);
			if ("\n,-:; ".contains(chs)) {
				continue;
			}
			break;
		}
		if (i > 0) {
			return s.substring(i);
		}
		return s;
	}

	/**
	 * Expects a JSON array of objects with required "packageName" and "className" and an optional
	 * "appVersion" that defaults to 0. A class that fails to load only skips its own entry. A
	 * malformed entry stops the loop, but mappers registered before it stay registered.
	 */
	public static void loadDynamicMappers(String json) {
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONArray jsonArray = new JSONArray(json);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String packageName = object.getString("packageName");
					int appVersion = object.optInt("appVersion", 0);
					String className = object.getString("className");
					try {
						registerMapper(packageName, appVersion, (Class<? extends DataMapper>) Class.forName(className));
					} catch (Throwable ex) {
						// mappers that cannot be loaded are skipped
					}
				}
			} catch (Throwable ex) {
				GncsLog.logThrowable(TAG + "loadDynamicDataMappers, check remote config", ex);
			}
		}
	}

	public static void registerMapper(String packageName, int version, Class<? extends DataMapper> mapper) {
		// The key format must match the one createMapper builds. Hashtable rejects a null mapper
		// with a NullPointerException.
		dynamicMappers.put(packageName + ":" + version, mapper);
	}

	/**
	 * This method runs the body of code that converts a payload into an object that keeps track of the notification's data.
	 * 1) a call to preProcess(Context, ParsedNotificationData) prepares the notification data
	 * 2) a call to applyToNotification(ParsedNotificationData, NotificationInfo, Context) and postProcess(Context, NotificationInfo) fill in the NotificationInfo object
	 * 3) a call to mapStatus(NotificationInfo, Bundle, NotificationInfo) to set the status from the extras and the previous NotificationInfo
	 * 4) a call to normalizeTexts(Context, NotificationInfo) to normalize the text in NotificationInfo objects if needed
	 * @param context - A context
	 * @param notification - The Notification model object the payload references as well as the data Bundle to be mapped
	 */
	public final void mapNotification(final Context context, final ParsedNotificationData notification) {
		// preProcess runs before anything else, so the category and text it sets decide the SMS
		// handling below.
		preProcess(context, notification);
		NotificationInfo notificationType = notification.notificationInfo;

		// For SMS without a packageTag, the sender number is taken from the title, or else from
		// the subtitle, if either parses as a global phone number.
		if (notificationType.category == NotificationInfo.Category.SMS && TextUtils.isEmpty(notificationType.packageTag)) {
			if (!TextUtils.isEmpty(notificationType.title) && PhoneNumberUtils.isGlobalPhoneNumber(notificationType.title)) {
				notificationType.packageTag = notificationType.title;
			} else if (!TextUtils.isEmpty(notificationType.subtitle) && PhoneNumberUtils.isGlobalPhoneNumber(notificationType.subtitle)) {
				notificationType.packageTag = notificationType.subtitle;
			}
		}
		applyToNotification(notification, notificationType, context);
		postProcess(context, notificationType);
		// A reply action is added only when the source notification had no actions, the category
		// is SMS, the tag is a phone number, nothing has set importance (it is negative), and no
		// POSITIVE action exists yet.
		if (notification.actions.isEmpty() && notificationType.category == NotificationInfo.Category.SMS) {
			if (PhoneNumberUtils.isGlobalPhoneNumber(notificationType.packageTag)) {
				boolean containsPositive = false;
				for (GNCSNotificationAction action : notificationType.actions) {
					if (action.actionType == GNCSNotificationAction.ActionType.POSITIVE) {
						containsPositive = true;
						break;
					}
				}
				if (notificationType.importance < 0 && !containsPositive) {
					String title = context.getString(R.string.reply_sms);
					notificationType.actions.add(new GNCSNotificationAction(94, title, true, GNCSNotificationAction.ActionType.POSITIVE, true));
					notificationType.ticker = title;
					// Importance becomes the index of the action just added. With two existing
					// actions, it becomes 2.
					notificationType.importance = notificationType.actions.size() - 1;
				}
			}
		}
		mapStatus(notificationType, notification.extras, notification.secondaryInfo);
		// Runs last, so the cleanup also covers text merged from the extras.
		normalizeTexts(context, notificationType);
	}

	private static void normalizeTexts(final Context context, NotificationInfo notificationType) {
		String normalizedTitle = "";
		String normalizedSubtitle = "";
		String normalizedContent = "";
		if (!TextUtils.isEmpty(notificationType.title)) {
			// Characters outside printable ASCII are stripped only for comparison. If nothing is
			// left, as with all-CJK text, the original is used. The edits below are applied to the
			// raw fields.
			normalizedTitle = notificationType.title.replaceAll("[^\\x20-\\x7E]", "");
			if (TextUtils.isEmpty(normalizedTitle)) {
				normalizedTitle = notificationType.title;
			}
		}
		if (!TextUtils.isEmpty(notificationType.subtitle)) {
			normalizedSubtitle = notificationType.subtitle.replaceAll("[^\\x20-\\x7E]", "");
			if (TextUtils.isEmpty(normalizedSubtitle)) {
				normalizedSubtitle = notificationType.subtitle;
			}
		}
		if (!TextUtils.isEmpty(notificationType.content)) {
			normalizedContent = notificationType.content.replaceAll("[^\\x20-\\x7E]", "");
			if (TextUtils.isEmpty(normalizedContent)) {
				normalizedContent = notificationType.content;
			}
		}

		if (!TextUtils.isEmpty(normalizedTitle) && !TextUtils.isEmpty(normalizedSubtitle)) {
			// With title "Alice" and subtitle "Alice: hi", the subtitle becomes "hi".
			if (normalizedSubtitle.startsWith(normalizedTitle)) {
				int idx = notificationType.subtitle.indexOf(normalizedTitle);
				notificationType.subtitle = stripLeadingSeparators(notificationType.subtitle.substring(idx + normalizedTitle.length()));
				normalizedSubtitle = notificationType.subtitle.replaceAll("[^\\x20-\\x7E]", "");
				if (TextUtils.isEmpty(normalizedSubtitle)) {
					normalizedSubtitle = notificationType.subtitle;
				}
			}
		}
		// A subtitle that repeats the content is cleared. A subtitle that only prefixes the
		// content is cut from the front of the content instead.
		if (!TextUtils.isEmpty(normalizedSubtitle) && !TextUtils.isEmpty(normalizedContent) && normalizedSubtitle.equals(normalizedContent)) {
			notificationType.subtitle = "";
			normalizedSubtitle = "";
		} else if (!TextUtils.isEmpty(normalizedSubtitle) && !TextUtils.isEmpty(normalizedContent) && normalizedContent.startsWith(normalizedSubtitle)) {
			int idx = notificationType.content.indexOf(normalizedSubtitle);
			notificationType.content = stripLeadingSeparators(notificationType.content.substring(idx + normalizedSubtitle.length()));
		}
		if (TextUtils.isEmpty(normalizedTitle) && !TextUtils.isEmpty(normalizedSubtitle)) {
			notificationType.title = notificationType.subtitle;
			notificationType.subtitle = "";
		}
		// The title is empty here only when the original title was empty and no subtitle was left
		// to take its place. The title is then set to the app label of sourceId, and a failed
		// lookup is logged while the title is kept.
		if (TextUtils.isEmpty(notificationType.title)) {
			try {
				PackageManager pkgMgr = context.getPackageManager();
				notificationType.title = pkgMgr.getApplicationLabel(
						pkgMgr.getApplicationInfo(notificationType.sourceId, 0)).toString();
			} catch (Exception ex) {
				GncsLog.logException(ex);
			}
		}
	}

	/**
	 * Called first by mapNotification, before any field is read.
	 */
	public abstract void preProcess(final Context context, final ParsedNotificationData notification);

	public abstract void applyUri(final Context context, final NotificationInfo notificationInfo, final Uri uri);

	public abstract void applyBundle(final Context context, final NotificationInfo notificationInfo, final Bundle extras, boolean ignoreIcon);

	/**
	 * Called after the SMS packageTag step. Fills notificationInfo from the raw notification.
	 */
	public abstract void applyToNotification(final ParsedNotificationData notification, final NotificationInfo notificationInfo, final Context context);

	/**
	 * Called right after applyToNotification and before the reply action is considered.
	 */
	public abstract void postProcess(final Context context, final NotificationInfo notificationInfo);

	/**
	 * Called with the notification's extras and secondaryInfo after all other hooks, just before
	 * text normalization.
	 */
	public abstract void mapStatus(NotificationInfo notificationType, Bundle extras, NotificationInfo secondaryInfo);
}
