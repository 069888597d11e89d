/*
 * The device_settings FIT message (number 2, as MessageRouter files it), with the date and time
 * formats that the settings files write; field numbers and types are those of the public FIT
 * format (time_mode is an array, one entry a time zone).
 */
package com.garmin.health;

public class DisplaySettings extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("device_settings", 2);
        PROFILE.addField(new FieldDefinition("time_mode", 4, 0, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("date_mode", 47, 0, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
    }

    public DisplaySettings() {
        super(MessageFactory.createMesg(2));
    }

    public DisplaySettings(Mesg mesg) {
        super(mesg);
    }

    public void setTimeFormat(int index, TimeFormat format) {
        setFieldValue(4, index, format.getValue(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDateFormat(DateOrder format) {
        setFieldValue(47, 0, format.getValue(), SUBFIELD_INDEX_MAIN_FIELD);
    }
}
