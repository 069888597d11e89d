/*
 * Wraps a FIT message with message number 100. Its fields are a series index; an x value and an x
 * width, each in signed 8, 16 or 32-bit form; a y value in the same three forms; and checksum and
 * pad fields. A static block builds GRAPH_DATA_POINT_DEFINITION once, registering each field's
 * name, number and FieldType. Each getter and setter forwards its field number to an inherited
 * Mesg helper, always with 0 and SUBFIELD_INDEX_MAIN_FIELD as the other arguments. The Java wrapper type matches
 * the declared field type: Byte for SINT8, Short for SINT16 and Integer for SINT32.
 */
package com.garmin.health;

/**
 * FIT message holding a graph data point.
 */
public class GraphDataPointMessage extends Mesg {
    /** Field numbers for GraphDataPointMessage */
    public static final int SERIES_INDEX = 0;
    /**
     * These field numbers are the keys every accessor passes to the Mesg helpers; each x
     * width is numbered three above the x value of the same size, so X_SINT8 is 1 and
     * X_SINT8_WIDTH is 4.
     */
    public static final int X_SINT8 = 1;
    public static final int X_SINT16 = 2;
    public static final int X_SINT32 = 3;
    public static final int X_SINT8_WIDTH = 4;
    public static final int X_SINT16_WIDTH = 5;
    public static final int X_SINT32_WIDTH = 6;
    /**
     * Y has value fields only, numbered 7 to 9, with no width counterparts.
     */
    public static final int Y_SINT8 = 7;
    public static final int Y_SINT16 = 8;
    public static final int Y_SINT32 = 9;
    /**
     * Checksum and pad use 252 and 251, well apart from the data fields numbered 0 to 9, so the
     * two groups never collide.
     */
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * The definition for a {@code GraphDataPointMessage}
     */
    protected static final Mesg GRAPH_DATA_POINT_DEFINITION = new Mesg("graph_data_point", 100);

    static {
        // series_index has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("series_index", SERIES_INDEX, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

        // x_sint8 has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("x_sint8", X_SINT8, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));

        // x_sint16 has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("x_sint16", X_SINT16, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));

        // x_sint32 has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("x_sint32", X_SINT32, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32));

        // x_sint8_width has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("x_sint8_width", X_SINT8_WIDTH, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));

        // x_sint16_width has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("x_sint16_width", X_SINT16_WIDTH, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));

        // x_sint32_width has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("x_sint32_width", X_SINT32_WIDTH, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32));

        // y_sint8 has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("y_sint8", Y_SINT8, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));

        // y_sint16 has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("y_sint16", Y_SINT16, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));

        // y_sint32 has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("y_sint32", Y_SINT32, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32));

        // checksum has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));

        // pad has no units
        GRAPH_DATA_POINT_DEFINITION.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Creates a new {@code GraphDataPointMessage} for message number 100.
     */
    public GraphDataPointMessage() {
        // Starts from MessageFactory.createMesg(100); the 100 matches the message number given to
        // GRAPH_DATA_POINT_DEFINITION.
        super(MessageFactory.createMesg(100));
    }

    /**
     * Creates a new {@code GraphDataPointMessage} with the provided {@code Mesg}
     * @param msg The {@code Mesg} to pull data from.
     */
    public GraphDataPointMessage(final Mesg msg) {
        // Wraps an existing Mesg, so the typed accessors below read and write its fields by
        // number.
        super(msg);
    }

    /**
     * Gets the {@code checksum} field for this {@code GraphDataPointMessage}.
     * @return The {@code checksum} field for this {@code GraphDataPointMessage}.
     */
    public Short getChecksum() {
        // The checksum field is declared with the CHECKSUM type and read back as a Short.
        return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the {@code pad} field for this {@code GraphDataPointMessage}
     * @return The {@code pad} field for this {@code GraphDataPointMessage}
     */
    public Byte getPad() {
        // Pad is declared as a BYTE field and returned as a Byte.
        return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the {@code series_index} field for this {@code GraphDataPointMessage}
     * @return The {@code series_index} field for this {@code GraphDataPointMessage}
     */
    public Short getSeriesIndex() { return getFieldShortValue(SERIES_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    /**
     * Get the {@code x_sint16} field for this {@code GraphDataPointMessage}.
     * @return The {@code x_sint16} field for this {@code GraphDataPointMessage}
     */
    public Short getXSint16() {
        // x_sint16 is declared SINT16, so the Short wrapper covers exactly its signed 16-bit
        // range.
        return getFieldShortValue(X_SINT16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the {@code x_sint16_width} field for this {@code GraphDataPointMessage}.
     * @return The {@code x_sint16_width} value for this {@code GraphDataPointMessage}
     */
    public Short getXSint16Width() {
        // Uses the same Short wrapper and SINT16 type as x_sint16, so a point's 16-bit x value and
        // width share one range.
        return getFieldShortValue(X_SINT16_WIDTH, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the {@code x_sint32} field for this {@code GraphDataPointMessage}.
     * @return The {@code x_sint32} field for this {@code GraphDataPointMessage}
     */
    public Integer getXSint32() { return getFieldIntegerValue(X_SINT32, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    /**
     * Get the {@code x_sint32_width} field for this {@code GraphDataPointMessage}.
     * @return The {@code x_sint32_width} value for this {@code GraphDataPointMessage}
     */
    public Integer getXSint32Width() { return getFieldIntegerValue(X_SINT32_WIDTH, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    /**
     * Get the {@code x_sint8} field for this {@code GraphDataPointMessage}.
     * @return The {@code x_sint8} field for this {@code GraphDataPointMessage}
     */
    public Byte getXSint8() {
        // SINT8 fields come back as Byte, whose range is exactly -128 to 127.
        return getFieldByteValue(X_SINT8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the {@code x_sint8_width} field for this {@code GraphDataPointMessage}.
     * @return The {@code x_sint8_width} value for this {@code GraphDataPointMessage}
     */
    public Byte getXSint8Width() { return getFieldByteValue(X_SINT8_WIDTH, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    /**
     * Get the {@code y_sint16} field for this {@code GraphDataPointMessage}.
     * @return The {@code y_sint16} value for this {@code GraphDataPointMessage}
     */
    public Short getYSint16() {
        // Same Short and SINT16 pairing as x_sint16.
        return getFieldShortValue(Y_SINT16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the {@code y_sint32} field for this {@code GraphDataPointMessage}.
     * @return The {@code y_sint32} field for this {@code GraphDataPointMessage}
     */
    public Integer getYSint32() { return getFieldIntegerValue(Y_SINT32, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    /**
     * Get the {@code y_sint8} field for this {@code GraphDataPointMessage}.
     * @return The {@code y_sint8} field for this {@code GraphDataPointMessage}
     */
    public Byte getYSint8() {
        // y_sint8 shares the Byte and SINT8 pairing with x_sint8 and x_sint8_width.
        return getFieldByteValue(Y_SINT8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set the {@code checksum} field for this {@code GraphDataPointMessage}
     * @param checksum The value to set for {@code checksum}
     */
    public void setChecksum(final Short checksum) {
        // Setters pass the same 0 and SUBFIELD_INDEX_MAIN_FIELD as the getters, so a value set here reads back through
        // getChecksum.
        setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code pad} field for this {@code GraphDataPointMessage}
     * @param pad The {@code pad} value to set for this {@code GraphDataPointMessage}
     */
    public void setPad(final Byte pad) { setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD); }

    /**
     * Set the {@code series_index} field for this {@code GraphDataPointMessage}.
     * @param index The value to set for {@code series_index}
     */
    public void setSeriesIndex(final Short index) {
        // series_index is declared UINT8; the Short parameter can hold its full range of 0 to 255,
        // which a signed Byte cannot above 127.
        setFieldValue(SERIES_INDEX, 0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code x_sint16} field for this {@code GraphDataPointMessage}
     * @param xValue the value to set for {@code x_sint16}
     */
    public void setXSint16(final Short xValue) {
        // The boxed parameter lets a caller pass null straight through to setFieldValue.
        setFieldValue(X_SINT16, 0, xValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code x_sint16_width} field for this {@code GraphDataPointMessage}
     * @param xWidth the value to set for {@code x_sint16_width}
     */
    public void setXSint16Width(final Short xWidth) {
        // Takes the same Short type that getXSint16Width returns, so the value round-trips without
        // conversion.
        setFieldValue(X_SINT16_WIDTH, 0, xWidth, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code x_sint32} field for this {@code GraphDataPointMessage}
     * @param xValue the value to set for {@code x_sint32}
     */
    public void setXSint32(final Integer xValue) {
        // Integer matches the SINT32 declaration of x_sint32.
        setFieldValue(X_SINT32, 0, xValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code x_sint32_width} field for this {@code GraphDataPointMessage}
     * @param xWidth the value to set for {@code x_sint32_width}
     */
    public void setXSint32Width(final Integer xWidth) {
        // Same Integer and SINT32 pairing as x_sint32, so the value and width accept the same int
        // range.
        setFieldValue(X_SINT32_WIDTH, 0, xWidth, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code x_sint8} field for this {@code GraphDataPointMessage}
     * @param xValue the value to set for {@code x_sint8}
     */
    public void setXSint8(final Byte xValue) {
        // Byte matches the SINT8 declaration, so no narrowing is needed before storing.
        setFieldValue(X_SINT8, 0, xValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code x_sint8_width} field for this {@code GraphDataPointMessage}
     * @param xWidth the value to set for {@code x_sint8_width}
     */
    public void setXSint8Width(final Byte xWidth) {
        setFieldValue(X_SINT8_WIDTH, 0, xWidth, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code y_sint16} field for this {@code GraphDataPointMessage}
     * @param yValue the value to set for {@code y_sint16}
     */
    public void setYSint16(final Short yValue) {
        // The y setters mirror the x value setters field for field, with no width variants.
        setFieldValue(Y_SINT16, 0, yValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code y_sint32} field for this {@code GraphDataPointMessage}
     * @param yValue the value to set for {@code y_sint32}
     */
    public void setYSint32(final Integer yValue) {
        setFieldValue(Y_SINT32, 0, yValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the {@code y_sint8} field for this {@code GraphDataPointMessage}
     * @param yValue the value to set for {@code y_sint8}
     */
    public void setYSint8(final Byte yValue) {
        // This call names only Y_SINT8; the 16 and 32-bit y fields have their own numbers and are
        // set only through their own setters.
        setFieldValue(Y_SINT8, 0, yValue, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
