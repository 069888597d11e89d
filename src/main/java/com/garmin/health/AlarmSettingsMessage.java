/*
 * Provides a typed view of an alarm settings record built on Mesg, with its fields declared once
 * in the static definition. Plain numeric and string fields pass straight through setFieldValue
 * and the getField*Value readers. Enumerated fields are stored as short codes: setters write the
 * enum's code, and getters rebuild the enum with fromValue. Every accessor addresses its field
 * through the numeric constants declared at the top, so each constant has to match the number
 * given to its FieldDefinition.
 */
package com.garmin.health;

public class AlarmSettingsMessage extends Mesg {

	/**
	 * message_index, checksum and pad use the numbers 254, 252 and 251. The remaining fields count
	 * up from 0.
	 */
	public static final int MESSAGE_INDEX = 254;
	public static final int TIME = 0;
	public static final int DAYS = 1;
	public static final int ENABLED = 2;
	public static final int SOUND = 3;
	public static final int BACKLIGHT = 4;
	public static final int ID = 5;
	public static final int ALARM_MESG = 6;
	public static final int SNOOZE_COUNT = 7;
	public static final int LABEL = 8;
	public static final int TYPE = 9;
	public static final int ICON = 10;
	public static final int LAST_MODIFIED_TIME = 11;
	public static final int SMART_MODE = 12;
	public static final int WAKE_WINDOW = 13;
	public static final int CHECKSUM = 252;
	public static final int PAD = 251;

	/**
	 * 222 is also the number that the no-argument constructor passes to MessageFactory, so the two
	 * must change together.
	 */
	protected static final Mesg definition = new Mesg("alarm_settings", 222);

	static {
		definition.addField(new FieldDefinition("message_index", MESSAGE_INDEX, 132, 1.0, 0, "",
				false, Profile.BaseType.MESSAGE_INDEX));
		definition.addField(new FieldDefinition("time", TIME, 132, 1.0, 0, "", false,
				Profile.BaseType.UINT16));
		// days is declared as ALARM_DAYS_SET but getDays returns it as a plain Long, so callers
		// work with the raw set value.
		definition.addField(new FieldDefinition("days", DAYS, 140, 1.0, 0, "", false,
				Profile.BaseType.ALARM_DAYS_SET));
		definition.addField(new FieldDefinition("enabled", ENABLED, 0, 1.0, 0, "", false,
				Profile.BaseType.BOOL));
		definition.addField(new FieldDefinition("sound", SOUND, 0, 1.0, 0, "", false,
				Profile.BaseType.TONE));
		definition.addField(new FieldDefinition("backlight", BACKLIGHT, 0, 1.0, 0, "", false,
				Profile.BaseType.BOOL));
		definition.addField(new FieldDefinition("id", ID, 134, 1.0, 0, "", false,
				Profile.BaseType.UINT32));
		definition.addField(new FieldDefinition("alarm_mesg", ALARM_MESG, 7, 1.0, 0, "", false,
				Profile.BaseType.STRING));
		definition.addField(new FieldDefinition("snooze_count", SNOOZE_COUNT, 2, 1.0, 0, "", false,
				Profile.BaseType.UINT8));
		definition.addField(new FieldDefinition("label", LABEL, 0, 1.0, 0, "", false,
				Profile.BaseType.ALARM_LABEL));
		definition.addField(new FieldDefinition("type", TYPE, 0, 1.0, 0, "", false,
				Profile.BaseType.ALARM_TYPE));
		definition.addField(new FieldDefinition("icon", ICON, 0, 1.0, 0, "", false,
				Profile.BaseType.ALARM_ICON));
		definition.addField(new FieldDefinition("last_modified_time", LAST_MODIFIED_TIME, 134, 1.0,
				0, "", false, Profile.BaseType.DATE_TIME));
		definition.addField(new FieldDefinition("smart_mode", SMART_MODE, 0, 1.0, 0, "", false,
				Profile.BaseType.SMART_ALARM_MODE));
		definition.addField(new FieldDefinition("wake_window", WAKE_WINDOW, 2, 1.0, 0, "",
				false, Profile.BaseType.UINT8));
		definition.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0, "", false,
				Profile.BaseType.CHECKSUM));
		definition.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0, "", false,
				Profile.BaseType.BYTE));

	}

	public AlarmSettingsMessage() {
		super(MessageFactory.createMesg(222));
	}

	/**
	 * Reuses the given Mesg instead of asking MessageFactory for a fresh one.
	 */
	public AlarmSettingsMessage(Mesg mesg) {
		super(mesg);
	}


	public String getAlarmMesg() {
		return getFieldStringValue(ALARM_MESG, 0, 0xFFFF);
	}

	public Short getChecksum() {
		return getFieldShortValue(CHECKSUM, 0, 0xFFFF);
	}

	public Long getDays() {
		return getFieldLongValue(DAYS, 0, 0xFFFF);
	}

	public TriBool getEnabled() {
		// A missing field returns null without calling fromValue. This holds for every enum getter
		// here, so callers must handle null as well as the enum.
		Short shortVal = getFieldShortValue(ENABLED, 0, 0xFFFF);
		return shortVal == null ? null : TriBool.fromValue(shortVal);
	}

	public IconType getIcon() {
		Short shortVal = getFieldShortValue(ICON, 0, 0xFFFF);
		return shortVal == null ? null : IconType.fromValue(shortVal);
	}

	public Long getId() {
		return getFieldLongValue(ID, 0, 0xFFFF);
	}

	public ReminderType getLabel() {
		Short shortVal = getFieldShortValue(LABEL, 0, 0xFFFF);
		return shortVal == null ? null : ReminderType.fromValue(shortVal);
	}

	public DateTime getLastModifiedTime() {
		// The raw Long is left to timestampToDateTime to convert.
		Long longVal = getFieldLongValue(LAST_MODIFIED_TIME, 0, 0xFFFF);
		return timestampToDateTime(longVal);
	}

	public Integer getMessageIndex() {
		return getFieldIntegerValue(MESSAGE_INDEX, 0, 0xFFFF);
	}

	public Byte getPad() {
		return getFieldByteValue(PAD, 0, 0xFFFF);
	}

	public SmartMode getSmartMode() {
		Short shortVal = getFieldShortValue(SMART_MODE, 0, 0xFFFF);
		return shortVal == null ? null : SmartMode.fromValue(shortVal);
	}

	public Short getSnoozeCount() {
		return getFieldShortValue(SNOOZE_COUNT, 0, 0xFFFF);
	}

	public SoundType getSound() {
		Short shortVal = getFieldShortValue(SOUND, 0, 0xFFFF);
		return shortVal == null ? null : SoundType.fromValue(shortVal);
	}

	public TriBool getBacklight() {
		Short shortVal = getFieldShortValue(BACKLIGHT, 0, 0xFFFF);
		return shortVal == null ? null : TriBool.fromValue(shortVal);
	}

	public Integer getTime() {
		return getFieldIntegerValue(TIME, 0, 0xFFFF);
	}

	public AlarmType getType() {
		Short shortVal = getFieldShortValue(TYPE, 0, 0xFFFF);
		return shortVal == null ? null : AlarmType.fromValue(shortVal);
	}

	public Short getWakeWindow() {
		return getFieldShortValue(WAKE_WINDOW, 0, 0xFFFF);
	}

	public void setAlarmMesg(String alarm_mesg) {
		setFieldValue(ALARM_MESG, 0, alarm_mesg, 0xFFFF);
	}

	public void setChecksum(Short checksum) {
		setFieldValue(CHECKSUM, 0, checksum, 0xFFFF);
	}

	public void setDays(Long days) {
		setFieldValue(DAYS, 0, days, 0xFFFF);
	}

	public void setEnabled(TriBool enabled) {
		// The setter reads enabled.value, so the argument must be non-null. The same rule applies
		// to every enum setter and to setLastModifiedTime.
		setFieldValue(ENABLED, 0, enabled.value, 0xFFFF);
	}

	public void setIcon(IconType icon) {
		setFieldValue(ICON, 0, icon.code, 0xFFFF);
	}

	public void setId(Long id) {
		setFieldValue(ID, 0, id, 0xFFFF);
	}

	public void setLabel(ReminderType label) {
		setFieldValue(LABEL, 0, label.getValue(), 0xFFFF);
	}

	public void setLastModifiedTime(DateTime last_modified_time) {
		setFieldValue(LAST_MODIFIED_TIME, 0, last_modified_time.getTimestamp(), 0xFFFF);
	}

	public void setMessageIndex(Integer message_index) {
		setFieldValue(MESSAGE_INDEX, 0, message_index, 0xFFFF);
	}

	public void setPad(Byte pad) {
		setFieldValue(PAD, 0, pad, 0xFFFF);
	}

	public void setSmartMode(SmartMode smart_mode) {
		setFieldValue(SMART_MODE, 0, smart_mode.code, 0xFFFF);
	}

	/**
	 * snooze_count is a UINT8, so counts from 0 to 255 fit.
	 */
	public void setSnoozeCount(Short snooze_count) {
		setFieldValue(SNOOZE_COUNT, 0, snooze_count, 0xFFFF);
	}

	public void setSound(SoundType sound) {
		setFieldValue(SOUND, 0, sound.value, 0xFFFF);
	}

	public void setBacklight(TriBool backlight) {
		setFieldValue(BACKLIGHT, 0, backlight.value, 0xFFFF);
	}

	/**
	 * time is declared as a UINT16, so values from 0 to 65535 fit.
	 */
	public void setTime(Integer time) {
		setFieldValue(TIME, 0, time, 0xFFFF);
	}

	public void setType(AlarmType type) {
		setFieldValue(TYPE, 0, type.code, 0xFFFF);
	}

	/**
	 * wake_window is a UINT8, so values from 0 to 255 fit.
	 */
	public void setWakeWindow(Short wake_window) {
		setFieldValue(WAKE_WINDOW, 0, wake_window, 0xFFFF);
	}
	
}
