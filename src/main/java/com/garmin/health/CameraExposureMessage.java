/*
 * Describes the camera exposure record, number 272, and gives typed access to its fields. The
 * static block registers six field definitions on CAMERA_EXPOSURE, and objects start either from
 * MessageFactory.createMesg(272) or by wrapping an existing Mesg. Sample time offsets and frame
 * times are indexed, so each has a per-index setter and getter, a count and an array getter. The
 * other fields are always read and written at index 0.
 */
package com.garmin.health;

public class CameraExposureMessage extends Mesg {
    public static final int TIMESTAMP = 253;
    public static final int TIMESTAMP_MS = 0;
    public static final int SAMPLE_TIME_OFFSET = 1;
    public static final int CAMERA_EXPOSURE_FRAME_TIME = 2;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    /**
     * Template that the static block fills once with the definitions for message 272.
     */
    protected static final Mesg CAMERA_EXPOSURE = new Mesg("camera_exposure", 272);

    static {
        // The field numbers here, the public constants and the numbers the accessors pass must
        // agree; changing only one of them makes the accessors address a different field.
        CAMERA_EXPOSURE.addField(
                new FieldDefinition(
                        "timestamp",
                        253,
                        134,
                        1.0,
                        0.0,
                        "s",
                        false,
                        Profile.BaseType.DATE_TIME));
        CAMERA_EXPOSURE.addField(
                new FieldDefinition(
                        "timestamp_ms", 0, 132, 1.0, 0.0, "ms", false, Profile.BaseType.UINT16));
        CAMERA_EXPOSURE.addField(
                new FieldDefinition(
                        "sample_time_offset",
                        1,
                        132,
                        1.0,
                        0.0,
                        "ms",
                        false,
                        Profile.BaseType.UINT16));
        // camera_exposure_frame_time is the only FLOAT32 field in this record and is read back
        // through getFieldFloatValue.
        CAMERA_EXPOSURE.addField(
                new FieldDefinition(
                        "camera_exposure_frame_time",
                        2,
                        136,
                        1.0,
                        0.0,
                        "s",
                        false,
                        Profile.BaseType.FLOAT32));
        CAMERA_EXPOSURE.addField(
                new FieldDefinition(
                        "checksum",
                        252,
                        2,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.CHECKSUM));
        CAMERA_EXPOSURE.addField(
                new FieldDefinition(
                        "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public CameraExposureMessage() {
        super(MessageFactory.createMesg(272));
    }

    /**
     * Stores timestamp.getTimestamp(), so a null DateTime throws NullPointerException.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Wraps an existing Mesg so its fields can be used through the typed accessors.
     */
    public CameraExposureMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * timestamp_ms holds a single value at index 0, unlike the indexed sample offsets.
     */
    public void setTimestampMs(Integer timestampMs) {
        setFieldValue(0, 0, timestampMs, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes one element of the indexed field 1. The index picks the slot, so a series is filled
     * by calling with 0, 1, 2 and so on.
     */
    public void setSampleTimeOffset(int index, Integer sampleTimeOffset) {
        setFieldValue(1, index, sampleTimeOffset, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCameraExposureFrameTime(int index, Float cameraExposureFrameTime) {
        setFieldValue(2, index, cameraExposureFrameTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSampleTimeOffset(int index) {
        return getFieldIntegerValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Converts the stored long back to a DateTime through timestampToDateTime.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Returns all frame times of field 2 at once, as an alternative to looping
     * getCameraExposureFrameTime up to getCameraExposureFrameTimeCount().
     */
    public Float[] getCameraExposureFrameTimes() {
        return getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gives the number of values in field 2, which bounds the index passed to
     * getCameraExposureFrameTime.
     */
    public int getCameraExposureFrameTimeCount() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gives the number of values in field 1, which bounds the index passed to getSampleTimeOffset.
     */
    public int getSampleTimeOffsetCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getSampleTimeOffsets() {
        return getFieldIntegerValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getTimestampMs() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getCameraExposureFrameTime(int index) {
        return getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
