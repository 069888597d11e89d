/*
 * Represents message number 57, activity_data, whose fields each hold one value at index 0.
 * MESSAGE_DEFINITION registers every field's name, number, type code, two numeric settings, units
 * and base type once, when the class loads. The typed setters and getters pass the matching int
 * constant to the field accessors inherited from Mesg. The Java type of each accessor
 * follows its definition. Fields whose fourth and fifth arguments are other than 1.0 and 0.0 use
 * Float. The other fields use an integer type wide enough for their range, and swim stroke uses
 * the SwimStroke enum.
 */
package com.garmin.health;

/**
 * Activity data message
 */
public class ActivityDataMesg extends Mesg {

    /**
     * The trailing comment on each constant repeats the numbers in its FieldDefinition. For
     * example, ALTITUDE's "uint16 132 5 500 m" matches (132, 5.0, 500.0, "m") below.
     */
    public static final int DEVICE_INDEX = 0; //device_index 2

    public static final int POSITION_LAT = 1; //sint32 133 semicircles

    public static final int POSITION_LONG = 2; //sint32 133 semicircles

    public static final int ALTITUDE = 3; //uint16 132 5 500 m

    public static final int HEART_RATE = 4; //uint8 2 bpm

    public static final int CALORIES = 5; //uint8 2 kcal

    public static final int CADENCE = 6; //uint8 2 rpm

    public static final int CYCLES = 7; //uint8 2 

    public static final int CYCLE_LENGTH = 8; //uint8 2 100 m

    public static final int SPEED = 9; //uint16 132 1000 m/s

    public static final int DISTANCE = 10; //uint16 132 100 m

    public static final int POWER = 11; //uint16 132 watts

    public static final int GRADE = 12; //sint16 131 100 %

    public static final int RESISTANCE = 13; //uint8 2

    public static final int TEMPERATURE = 14; //sint8 1 C

    public static final int SWIM_STROKE = 15; //swim_stroke 0 

    public static final int LATENCY = 16; //uint16 132 100 s

    public static final int CHECKSUM = 252; // checksum 2

    /*  Padding field */
    public static final int PAD = 251; // byte

    /**
     * Constant Message Definition
     */
    protected static final Mesg MESSAGE_DEFINITION =
            new Mesg("activity_data", 57);
    static {
        // The second argument of each definition must equal its constant above, because every
        // accessor finds a field by that number.
        MESSAGE_DEFINITION.addField(new FieldDefinition("device_index", 0, 2, 1.0, 0.0, "", false, Profile.BaseType.DEVICE_INDEX));
        MESSAGE_DEFINITION.addField(new FieldDefinition("position_lat", 1, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));
        MESSAGE_DEFINITION.addField(new FieldDefinition("position_long", 2, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));
        // Altitude is the only field here whose fifth argument is not 0.0. It, and every field
        // whose fourth argument is not 1.0, is read and written as Float.
        MESSAGE_DEFINITION.addField(new FieldDefinition("altitude", 3, 132, 5.0, 500.0, "m", false, Profile.BaseType.UINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("heart_rate", 4, 2, 1.0, 0.0, "bpm", false, Profile.BaseType.UINT8));
        MESSAGE_DEFINITION.addField(new FieldDefinition("calories", 5, 2, 1.0, 0.0, "kcal", false, Profile.BaseType.UINT8));
        MESSAGE_DEFINITION.addField(new FieldDefinition("cadence", 6, 2, 1.0, 0.0, "rpm", false, Profile.BaseType.UINT8));
        MESSAGE_DEFINITION.addField(new FieldDefinition("cycles", 7, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        MESSAGE_DEFINITION.addField(new FieldDefinition("cycle_length", 8, 2, 100.0, 0.0, "m", false, Profile.BaseType.UINT8));
        MESSAGE_DEFINITION.addField(new FieldDefinition("speed", 9, 132, 1000.0, 0.0, "m/s", false, Profile.BaseType.UINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("distance", 10, 132, 100.0, 0.0, "m", false, Profile.BaseType.UINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("power", 11, 132, 1.0, 0.0, "watts", false, Profile.BaseType.UINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("grade", 12, 131, 100.0, 0.0, "%", false, Profile.BaseType.SINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("resistance", 13, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        MESSAGE_DEFINITION.addField(new FieldDefinition("temperature", 14, 1, 1.0, 0.0, "C", false, Profile.BaseType.SINT8));
        // Swim stroke has its own profile type, and its accessors convert between SwimStroke
        // constants and the stored Short code.
        MESSAGE_DEFINITION.addField(new FieldDefinition("swim_stroke", 15, 0, 1.0, 0.0, "", false, Profile.BaseType.SWIM_STROKE));
        MESSAGE_DEFINITION.addField(new FieldDefinition("latency", 16, 132, 100.0, 0.0, "s", false, Profile.BaseType.UINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Default constructor
     */
    public ActivityDataMesg() {
        // Passes 57, the same number given to MESSAGE_DEFINITION, so the two must be kept equal.
        super(MessageFactory.createMesg(57));
    }

    /**
     * Constructor
     * 
     * @param fitMessage fitMessage to construct from
     */
    public ActivityDataMesg(Mesg fitMessage) {
        super(fitMessage);
    }

    /* 
     * Set POSITION_LAT
     * @param Integer value to set
     */
    public void setPositionLat(Integer positionLat) {
      // Every setter writes index 0, matching the getters, which all read index 0.
      setFieldValue(POSITION_LAT, 0, positionLat, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set POSITION_LONG
     * @param Integer value to set
     */
    public void setPositionLong(Integer positionLong) {
      setFieldValue(POSITION_LONG, 0, positionLong, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set the CALORIES
     * @param Short value to set
     */
    public void setCalories(Short calories) {
      // Calories is uint8, so values run from 0 to 255. A Short can hold 255, which a Byte cannot.
      setFieldValue(CALORIES, 0, calories, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set the grade
     * @param Float value to set
     */
    public void setGrade(Float grade) {
      // Grade is a sint16 field declared with 100.0, so it takes a Float like the other fields
      // with such settings.
      setFieldValue(GRADE, 0, grade, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set CYCLES
     * @param cycles of field
     */
    public void setCycles(Short cycles) {
      setFieldValue(CYCLES, 0, cycles, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set DEVICE_INDEX
     * @param DeviceIndex of field
     */
    public void setDeviceIndex(Short deviceIndex) {
      setFieldValue(DEVICE_INDEX, 0, deviceIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }	

    /* 
     * Set Altitude
     * @param Altitude of field
     */
    public void setAltitude(Float altitude) {
        setFieldValue(ALTITUDE, 0, altitude, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* 
     * Set Cadence
     * @param Cadence of field
     */
    public void setCadence(Short cadence) {
        setFieldValue(CADENCE, 0, cadence, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* 
     * Set Distance
     * @param Distance of field
     */
    public void setDistance(Float distance) {
        setFieldValue(DISTANCE, 0, distance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /*  
     * Set Checksum
     * @param checksum offield
     */
    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* 
     * Sets the LATENCY
     * @param Float value to set
     */
    public void setLatency(Float latency) {
       setFieldValue(LATENCY, 0, latency, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* 
     * Sets the speed
     * @param Float value to set
     */
    public void setSpeed(Float speed) {
        setFieldValue(SPEED, 0, speed, SUBFIELD_INDEX_MAIN_FIELD);
    }

	/* 
	 * Sets the swim stroke
	 * @param swimStroke value to set
	 */
	public void setSwimStroke(SwimStroke swimStroke) {
	    // Stores the constant's raw code boxed as Short, which getSwimStroke maps back through
	    // SwimStroke.fromValue. swimStroke must not be null, since its value field is read first.
	    setFieldValue(SWIM_STROKE, 0, Short.valueOf(swimStroke.value), SUBFIELD_INDEX_MAIN_FIELD);
	}

	/* 
     * Set the cycle_length
     * @param Float value to set
     *
     */
    public void setCycleLength(Float cycleLength) {
        setFieldValue(CYCLE_LENGTH, 0, cycleLength, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set the power
     * @param Integer value to set
     */
    public void setPower(Integer power) {
        // Power is uint16, so values reach 65535, above Short's maximum of 32767. That is why it
        // uses Integer.
        setFieldValue(POWER, 0, power, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set Pad
     * @param pad field
     */
    public void setPad(Byte pad) {
        setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set Temperature
     * @param Temperature of field
     */
    public void setTemperature(Byte temperature) {
        // Temperature is sint8, which fits Byte's range of -128 to 127 exactly.
        setFieldValue(TEMPERATURE, 0, temperature, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Get the speed of the field
     * @return speed or null if undefined
     */
    public Float getSpeed() {
        return getFieldFloatValue(SPEED, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Get the swim stroke
     * @return swim stroke or null if undefined
     */
    public SwimStroke getSwimStroke() {
        final Short value = getFieldShortValue(SWIM_STROKE, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An unset field gives null here instead of a call to fromValue.
        return value == null ? null : SwimStroke.fromValue(value);
    }

	/* 
	 * Get Temperature
	 * @return Temperature of field
	 */
	public Byte getTemperature() {
	    return getFieldByteValue(TEMPERATURE, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    /* 
     * Set HeartRate message with short
     * @param HeartRate short number
     */
    public void setHeartRate(Short heart) {
        // Heart rate is uint8, and Short holds its full range of 0 to 255.
        setFieldValue(HEART_RATE, 0, heart, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* 
     * Set the resistance
     * @param Short value to set
     */
    public void setResistance(Short resistance) {
        setFieldValue(RESISTANCE, 0, resistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get altitude
     * @return altitude or null if undefined
     */
    public Float getAltitude() {
        return getFieldFloatValue(ALTITUDE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** 
     * Get cadence
     * @return cadence or null if undefined
     */
    public Short getCadence() {
        return getFieldShortValue(CADENCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
      * Get calories
      * @return calories in kcal
      */
    public Short getCalories() {
        return getFieldShortValue(CALORIES, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum
     * @return checksum or null is undefined
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /*
     * Get CYCLE_LENGTH
     * @return cycleLength in m
     */
    public Float getCycleLength() {
        // Cycle length is a uint8 field declared with 100.0, so it is read as Float even though
        // its base type is a single byte.
        return getFieldFloatValue(CYCLE_LENGTH, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get Cycles
     * @return cycles
     */
    public Short getCycles() {
        return getFieldShortValue(CYCLES, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get DEVICE_INDEX
     * @return DEVICE_INDEX
     */
    public Short getDeviceIndex() {
        // Device index uses its own profile type with code 2 and is returned as Short.
        return getFieldShortValue(DEVICE_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** 
     * Get distance
     * @return distance or null if undefined
     */
    public Float getDistance() {
        return getFieldFloatValue(DISTANCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* 
     * Get grade
     * @return grade in % or null if undefined
     */
    public Float getGrade() {
        return getFieldFloatValue(GRADE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** 
     * Get heartRate
     * @return heartRate in bpm
     */
    public Short getHeartRate() {
        return getFieldShortValue(HEART_RATE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /* 
     * Get LATENCY
     * @return LATENCY or null if undefined
     */
    public Float getLatency() {
        return getFieldFloatValue(LATENCY, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Get POSITION_LAT
     * @return Integer value or null if undefined
     */
    public Integer getPositionLat() {
      // Latitude is sint32 in semicircles, so its full signed range needs Integer. The same holds
      // for longitude.
      return getFieldIntegerValue(POSITION_LAT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Get POSITION_LONG
     * @return Integer value or null if undefined
     */
    public Integer getPositionLong() {
      return getFieldIntegerValue(POSITION_LONG, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }    
    
    /** 
     * Get power
     * @return power in watts
     */
    public Integer getPower() {
        // Returns null when power is unset, in the same way as the other getters here.
        return getFieldIntegerValue(POWER, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get resistance
     * @return resistance or null if undefined
     */
    public Short getResistance() {
        return getFieldShortValue(RESISTANCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
