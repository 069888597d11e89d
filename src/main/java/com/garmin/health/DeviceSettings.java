/*
 * Gives typed access to FIT message 415, registered as "device_settings2". A static block
 * describes its fields once, at class load; the instance getters and setters then read or write
 * those fields by number through the inherited Mesg methods. Enumerated settings are stored
 * as Short codes taken from the enum's value or code. Their getters turn a stored code back into
 * an enum with fromValue or fromCode, and return null when nothing is stored. Plain numeric
 * settings pass their boxed value straight through. Every accessor uses element 0, except for the
 * repeated ab_cnfg_fld field, which is indexed, and all of them pass SUBFIELD_INDEX_MAIN_FIELD as the final argument.
 */
package com.garmin.health;

public class DeviceSettings extends Mesg {
    /**
     * Field numbers matching the static block. The accessors use literal numbers instead of these
     * constants, so changing a constant here leaves every definition and accessor on its old
     * number.
     */
    public static final int FLASHLIGHT_STROBE_COLOR = 19;
    public static final int COMPASS_TARGET_ANGLE = 20;
    public static final int MAP_ZOOM = 21;
    public static final int AB_INPUT_UNITS = 22;
    public static final int AB_WIND_UNITS = 23;
    public static final int AB_AUTO_UPDATE = 24;
    public static final int AB_MV_TEMP_TABLE_CAL_ENABLED = 25;
    public static final int AB_CNFG_FLD = 26;
    public static final int POSITION_ENHANCEMENT = 27;
    public static final int AUDIO_MUTED = 28;
    public static final int VOICE_VOLUME = 29;
    public static final int MEDIA_VOLUME = 30;
    public static final int SYSTEM_VOLUME = 31;
    public static final int MAP_MODE = 32;
    /**
     * Checksum and pad sit at 252 and 251, outside the 0 to 32 run of setting fields, and they are
     * registered after all of those fields.
     */
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * Shared field layout for message 415. The no-argument constructor creates its message with
     * the same number, so the two must change together.
     */
    protected static final Mesg DEVICE_SETTINGS_MESG = new Mesg("device_settings2", 415);
    /**
     * The setting numbers continue here from 0 to 18; numbers 19 to 32 are declared above.
     */
    public static final int RED_SHIFT_DISPLAY = 0;
    public static final int RED_SHIFT_DISPLAY_CURRENT_ACTIVITY = 1;
    public static final int RED_SHIFT_DISPLAY_DURING_SLEEP = 2;
    public static final int SCREEN_BRIGHTNESS_NIGHT_VISION = 3;
    public static final int BACKLIGHT_TIMEOUT_NIGHT_VISION = 4;
    public static final int TOUCH_ENABLED_NIGHT_VISION = 5;
    public static final int NIGHT_VISION_DO_NOT_DISTURB_ENABLED = 6;
    public static final int BACKLIGHT_MODE_DURING_SLEEP = 7;
    public static final int LUME_MODE_LUX_CUTOFF = 8;
    public static final int RED_SHIFT_COLOR = 9;
    public static final int RED_SHIFT_COLOR_CURRENT_ACTIVITY = 10;
    public static final int RED_SHIFT_COLOR_DURING_SLEEP = 11;
    public static final int NAP_TIMER_TONE = 12;
    public static final int FIND_MY_PHONE_ALERTS_ENABLED = 13;
    public static final int DO_NOT_DISTURB_RED_SHIFT = 14;
    public static final int GARMIN_SHARE_ENABLED = 15;
    public static final int FLASHLIGHT_BRIGHTNESS = 16;
    public static final int FLASHLIGHT_STROBE_MODE = 17;
    public static final int FLASHLIGHT_STROBE_SPEED = 18;

    static {
        // One base type serves the three red-shift display fields, numbers 0, 1 and 2, which all
        // use RedShiftDisplay in their accessors.
        Profile.BaseType baseType = Profile.BaseType.RED_SHIFT_DISPLAY;
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("red_shift_display", 0, 0, 1.0, 0.0, "", false, baseType));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("red_shift_display_current_activity", 1, 0, 1.0, 0.0, "", false, baseType));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("red_shift_display_during_sleep", 2, 0, 1.0, 0.0, "", false, baseType));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("screen_brightness_night_vision", 3, 0, 1.0, 0.0, "", false, Profile.BaseType.SCREEN_BRIGHTNESS));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("backlight_timeout_night_vision", 4, 2, 1.0, 0.0, "", false, Profile.BaseType.BACKLIGHT_TIMEOUT));
        // BOOL is shared by fields 5, 6, 13, 15, 24, 25 and 28. All of them are exposed through
        // TriBool accessors, not Java booleans.
        Profile.BaseType baseType2 = Profile.BaseType.BOOL;
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("touch_enabled_night_vision", 5, 0, 1.0, 0.0, "", false, baseType2));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("night_vision_do_not_disturb_enabled", 6, 0, 1.0, 0.0, "", false, baseType2));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("backlight_mode_during_sleep", 7, 0, 1.0, 0.0, "", false, Profile.BaseType.BACKLIGHT_MODE));
        // The only UINT16 setting. Its accessors use Integer because a Short cannot hold values
        // above 32767 of the 0 to 65535 range.
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("lume_mode_lux_cutoff", 8, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        Profile.BaseType baseType3 = Profile.BaseType.RED_SHIFT_COLOR;
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("red_shift_color", 9, 0, 1.0, 0.0, "", false, baseType3));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("red_shift_color_current_activity", 10, 0, 1.0, 0.0, "", false, baseType3));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("red_shift_color_during_sleep", 11, 0, 1.0, 0.0, "", false, baseType3));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("nap_timer_tone", 12, 0, 1.0, 0.0, "", false, Profile.BaseType.TONE));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("find_my_phone_alerts_enabled", 13, 0, 1.0, 0.0, "", false, baseType2));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("do_not_disturb_red_shift", 14, 0, 1.0, 0.0, "", false, Profile.BaseType.DO_NOT_DISTURB_SETTING));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("garmin_share_enabled", 15, 0, 1.0, 0.0, "", false, baseType2));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("flashlight_brightness", 16, 2, 1.0, 0.0, "", false, Profile.BaseType.FLASHLIGHT_BRIGHTNESS));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("flashlight_strobe_mode", 17, 0, 1.0, 0.0, "", false, Profile.BaseType.FLASHLIGHT_STROBE_MODE));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("flashlight_strobe_speed", 18, 0, 1.0, 0.0, "", false, Profile.BaseType.FLASHLIGHT_STROBE_SPEED));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("flashlight_strobe_color", 19, 0, 1.0, 0.0, "", false, Profile.BaseType.FLASHLIGHT_STROBE_COLOR));
        // The only field with a scale other than 1.0 and with a unit string. Its accessors
        // exchange a Float, while the stored base type is UINT32.
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("compass_target_angle", 20, 134, 10430.38, 0.0, "radians", false, Profile.BaseType.UINT32));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("map_zoom", 21, 0, 1.0, 0.0, "", false, Profile.BaseType.ZOOM_LEVEL));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("ab_input_units", 22, 2, 1.0, 0.0, "", false, Profile.BaseType.AB_INPUT_UNITS));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("ab_wind_units", 23, 2, 1.0, 0.0, "", false, Profile.BaseType.AB_WIND_UNITS));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("ab_auto_update", 24, 0, 1.0, 0.0, "", false, baseType2));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("ab_mv_temp_table_cal_enabled", 25, 0, 1.0, 0.0, "", false, baseType2));
        // Defined once, but its accessors treat it as a list of values addressed by index.
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("ab_cnfg_fld", 26, 132, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_FIELD_EXTENDED));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("position_enhancement", 27, 2, 1.0, 0.0, "", false, Profile.BaseType.POSITION_ENHANCEMENT));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("audio_muted", 28, 0, 1.0, 0.0, "", false, baseType2));
        // UINT8 backs the three volume fields, which are read and written as raw Shorts.
        Profile.BaseType baseType4 = Profile.BaseType.UINT8;
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("voice_volume", 29, 2, 1.0, 0.0, "", false, baseType4));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("media_volume", 30, 2, 1.0, 0.0, "", false, baseType4));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("system_volume", 31, 2, 1.0, 0.0, "", false, baseType4));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("map_mode", 32, 0, 1.0, 0.0, "", false, Profile.BaseType.MAP_PROFILE_MODE));
        // Checksum is exposed through plain Short accessors like any other field.
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        DEVICE_SETTINGS_MESG.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public DeviceSettings() {
        super(MessageFactory.createMesg(415));
    }

    /**
     * Returns the stored number unconverted. Like every getFieldShortValue result it may be null,
     * as the enum getters below show, so unboxing it to short needs a null check first.
     */
    public Short getBacklightTimeoutNightVision() {
        return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Setters that take a Short pass their argument through unchanged, null included. What a null
     * does is decided by setFieldValue.
     */
    public void setBacklightTimeoutNightVision(Short value) {
        setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Enum setters read value.value before anything is written. A null argument therefore throws
     * NullPointerException and leaves the field as it was, so these setters cannot be used to
     * clear a field.
     */
    public void setScreenBrightnessNightVision(DisplayBrightness value) {
        setFieldValue(3, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns Integer to hold the full UINT16 range; it may be null like the Short getters.
     */
    public Integer getLumeModeLuxCutoff() {
        return getFieldIntegerValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLumeModeLuxCutoff(Integer value) {
        setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRedShiftDisplay(RedShiftDisplay value) {
        setFieldValue(0, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRedShiftDisplayCurrentActivity(RedShiftDisplay value) {
        setFieldValue(1, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRedShiftDisplayDuringSleep(RedShiftDisplay value) {
        setFieldValue(2, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRedShiftColor(RedShiftColor value) {
        setFieldValue(9, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRedShiftColorCurrentActivity(RedShiftColor value) {
        setFieldValue(10, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRedShiftColorDuringSleep(RedShiftColor value) {
        setFieldValue(11, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Exposed as a raw Short, although its definition names a POSITION_ENHANCEMENT base type.
     */
    public Short getPositionEnhancement() {
        return getFieldShortValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPositionEnhancement(Short value) {
        setFieldValue(27, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFindMyPhoneAlertsEnabled(TriBool value) {
        setFieldValue(13, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightBrightness(Short value) {
        setFieldValue(16, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getVoiceVolume() {
        return getFieldShortValue(29, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVoiceVolume(Short value) {
        setFieldValue(29, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getMediaVolume() {
        return getFieldShortValue(30, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMediaVolume(Short value) {
        setFieldValue(30, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getSystemVolume() {
        return getFieldShortValue(31, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSystemVolume(Short value) {
        setFieldValue(31, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBacklightModeDuringSleep(BacklightMode value) {
        setFieldValue(7, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAbInputUnits(Short value) {
        setFieldValue(22, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAbWindUnits(Short value) {
        setFieldValue(23, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads one element of the repeated field. getAbCnfgFldSize reports how many elements are
     * stored, so use it to bound the index when looping.
     */
    public Integer getAbCnfgFld(int index) {
        return getFieldIntegerValue(26, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getAbCnfgFldSize() {
        return getNumFieldValues(26, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns every stored element at once as boxed Integers.
     */
    public Integer[] getAbCnfgFlds() {
        return getFieldIntegerValues(26, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes one element at the given index. Whether an index beyond the current count extends the
     * field is decided by setFieldValue.
     */
    public void setAbCnfgFld(int index, Integer value) {
        setFieldValue(26, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGarminShareEnabled(TriBool value) {
        setFieldValue(15, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTouchEnabledNightVision(TriBool value) {
        setFieldValue(5, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setNightVisionDoNotDisturbEnabled(TriBool value) {
        setFieldValue(6, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAudioMuted(TriBool value) {
        setFieldValue(28, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setNapTimerTone(SoundType value) {
        setFieldValue(12, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDoNotDisturbRedShift(OnOffMode value) {
        setFieldValue(14, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Map mode, strobe speed and strobe colour store the enum's code rather than its value, and
     * their getters decode with fromCode to match.
     */
    public void setMapMode(DisplayContrastMode value) {
        setFieldValue(32, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightStrobeMode(FlashlightStrobeMode value) {
        setFieldValue(17, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightStrobeSpeed(PaceMode value) {
        setFieldValue(18, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightStrobeColor(LedColor value) {
        setFieldValue(19, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Passes the Float as given. Any use of the 10430.38 scale from the definition happens inside
     * setFieldValue, not here.
     */
    public void setCompassTargetAngle(Float value) {
        setFieldValue(20, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMapZoom(ZoomLevel value) {
        setFieldValue(21, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAbAutoUpdate(TriBool value) {
        setFieldValue(24, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAbMvTempTableCalEnabled(TriBool value) {
        setFieldValue(25, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Pad is the only byte-valued field and the only setter that takes a Byte.
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Enum getters return null when no number is stored. Otherwise the Short goes to fromValue,
     * and that method decides what an unrecognized number yields.
     */
    public RedShiftDisplay getRedShiftDisplay() {
        Short raw = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return RedShiftDisplay.fromValue(raw);
    }

    public RedShiftDisplay getRedShiftDisplayCurrentActivity() {
        Short raw = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return RedShiftDisplay.fromValue(raw);
    }

    public RedShiftDisplay getRedShiftDisplayDuringSleep() {
        Short raw = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return RedShiftDisplay.fromValue(raw);
    }

    public DisplayBrightness getScreenBrightnessNightVision() {
        Short raw = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return DisplayBrightness.fromValue(raw);
    }

    public TriBool getTouchEnabledNightVision() {
        Short raw = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return TriBool.fromValue(raw);
    }

    public TriBool getNightVisionDoNotDisturbEnabled() {
        Short raw = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return TriBool.fromValue(raw);
    }

    public BacklightMode getBacklightModeDuringSleep() {
        Short raw = getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return BacklightMode.fromValue(raw);
    }

    public RedShiftColor getRedShiftColor() {
        Short raw = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return RedShiftColor.fromValue(raw);
    }

    public RedShiftColor getRedShiftColorCurrentActivity() {
        Short raw = getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return RedShiftColor.fromValue(raw);
    }

    public RedShiftColor getRedShiftColorDuringSleep() {
        Short raw = getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return RedShiftColor.fromValue(raw);
    }

    public SoundType getNapTimerTone() {
        Short raw = getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return SoundType.fromValue(raw);
    }

    public TriBool getFindMyPhoneAlertsEnabled() {
        Short raw = getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return TriBool.fromValue(raw);
    }

    public OnOffMode getDoNotDisturbRedShift() {
        Short raw = getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return OnOffMode.fromValue(raw);
    }

    public TriBool getGarminShareEnabled() {
        Short raw = getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return TriBool.fromValue(raw);
    }

    /**
     * Brightness is exchanged as a raw Short in both directions, unlike the strobe mode, speed and
     * colour fields next to it, which map to enums.
     */
    public Short getFlashlightBrightness() {
        return getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public FlashlightStrobeMode getFlashlightStrobeMode() {
        Short raw = getFieldShortValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return FlashlightStrobeMode.fromValue(raw);
    }

    /**
     * Decoded with PaceMode.fromCode, matching setFlashlightStrobeSpeed, which stores value.code.
     */
    public PaceMode getFlashlightStrobeSpeed() {
        Short raw = getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return PaceMode.fromCode(raw);
    }

    public LedColor getFlashlightStrobeColor() {
        Short raw = getFieldShortValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return LedColor.fromCode(raw);
    }

    public Float getCompassTargetAngle() {
        return getFieldFloatValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Both unit settings are raw Shorts, although their definitions name the AB_INPUT_UNITS and
     * AB_WIND_UNITS base types.
     */
    public Short getAbInputUnits() {
        return getFieldShortValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getAbWindUnits() {
        return getFieldShortValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getAbAutoUpdate() {
        Short raw = getFieldShortValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return TriBool.fromValue(raw);
    }

    public TriBool getAbMvTempTableCalEnabled() {
        Short raw = getFieldShortValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return TriBool.fromValue(raw);
    }

    public TriBool getAudioMuted() {
        Short raw = getFieldShortValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return TriBool.fromValue(raw);
    }

    /**
     * Pad is read through getFieldByteValue, the only byte getter in this class.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Decoded with fromCode, matching setMapMode, which stores value.code.
     */
    public DisplayContrastMode getMapMode() {
        Short raw = getFieldShortValue(32, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return DisplayContrastMode.fromCode(raw);
    }

    public ZoomLevel getMapZoom() {
        Short raw = getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw == null) {
            return null;
        }
        return ZoomLevel.fromValue(raw);
    }

    /**
     * Wraps a Mesg that already exists instead of creating message 415, so the typed
     * accessors work on that message's fields.
     */
    public DeviceSettings(Mesg message) {
        super(message);
    }
}
