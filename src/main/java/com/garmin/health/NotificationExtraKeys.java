/*
 * Holds the notification extra keys sender, sender_person, text, type and uri as constants; the
 * private constructor makes INSTANCE the only object ever created.
 */
package com.garmin.health;

public final class NotificationExtraKeys 
{
	public static final NotificationExtraKeys INSTANCE = new NotificationExtraKeys();

	public static final String SENDER = "sender";
	public static final String SENDER_PERSON = "sender_person";
	public static final String TEXT = "text";
	public static final String TYPE = "type";
	public static final String URI = "uri";

	private NotificationExtraKeys()
	{
	}
}
