/*
 * Reads and writes the fields of a settings message numbered 342: start and end times of day, a
 * days field, a SchoolMode value, a checksum and a pad byte. The static SCHOOL_MODE_MESG template
 * registers a FieldDefinition for each field number, while each instance wraps a message from
 * MessageFactory.createMesg(342) or an existing Mesg. Every accessor addresses its field by
 * number at index 0 through the inherited getField and setFieldValue methods.
 */
package com.garmin.health;

/**
 * Configure school mode on the device. 
 *
 */
public class SchoolModeSettings extends Mesg {
  /** Field number of the start field. */
  public static final int START_FIELD = 0;

  /** Field number of the end field. */
  public static final int END_FIELD = 1;

  /** Field number of the days field. */
  public static final int DAYS_FIELD = 2;

  /** Field number of the mode field. */
  public static final int MODE_FIELD = 3;

  /**
   * Field numbers for the checksum and pad fields, registered in the static block like the
   * numbered fields above.
   */
  public static final int CHECKSUM_FIELD = 252;
  public static final int PAD_FIELD = 251;

    /*****
     * Class Members
     *****/

  // Populates SCHOOL_MODE_MESG with FieldDefinition data.
  protected static final Mesg SCHOOL_MODE_MESG = new Mesg("school_mode_settings", 342);
  static {
    // Runs once when the class loads; each definition ties a name and a field number to a
    // Profile.BaseType, and start and end both use LOCALTIME_INTO_DAY.
    SCHOOL_MODE_MESG.addField(
      new FieldDefinition("start", START_FIELD, 134, 1.0,  0.0, "", false, Profile.BaseType.LOCALTIME_INTO_DAY));
    SCHOOL_MODE_MESG.addField(
      new FieldDefinition("end", END_FIELD, 134, 1.0,  0.0, "", false, Profile.BaseType.LOCALTIME_INTO_DAY));
    // days is declared with type DAY_OF_WEEK_BITS, and getDays and setDays pass it through as a
    // plain Long.
    SCHOOL_MODE_MESG.addField(
      new FieldDefinition("days", DAYS_FIELD, 140, 1.0,  0.0, "", false, Profile.BaseType.DAY_OF_WEEK_BITS));
    // mode is stored as a number; getMode converts it through SchoolMode.fromValue, and setMode
    // writes the enum's code.
    SCHOOL_MODE_MESG.addField(
      new FieldDefinition("mode", MODE_FIELD, 0, 1.0,  0.0, "", false, Profile.BaseType.SCHOOL_MODE));
    // checksum and pad are registered the same way, so they are read and written like any other
    // field.
    SCHOOL_MODE_MESG.addField(
      new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0,  0.0, "", false, Profile.BaseType.CHECKSUM));
    SCHOOL_MODE_MESG.addField(
      new FieldDefinition("pad", PAD_FIELD, 13, 1.0,  0.0, "", false, Profile.BaseType.BYTE));
  }

    /*****
     * Instance Members
     *****/

  /**
   * Constructor call for SchoolModeSettings.
   */
  public SchoolModeSettings() {
    // Passes 342, the same number SCHOOL_MODE_MESG is declared with.
    super(MessageFactory.createMesg(342));
  }

  /**
   * Time of day when school mode starts. 
   * 
   * @return Long containing the start field value. 
   */
    public Long getStart() {return getFieldLongValue(START_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);}

    /**
     * Time of day when school mode starts. 
     * @param start Long value for start field
     */ 
    public void setStart(Long start) {setFieldValue(START_FIELD, 0, start, SUBFIELD_INDEX_MAIN_FIELD);}
    /**
   * Time of day when school mode stops. 
   * 
   * @return Long containing the end field value. 
   */
    public Long getEnd() {return getFieldLongValue(END_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);}

    /**
     * Time of day when school mode stops. 
     * @param end Long value for end field
     */ 
    public void setEnd(Long end) {setFieldValue(END_FIELD, 0, end, SUBFIELD_INDEX_MAIN_FIELD);}
    /**
   * Days of the week for school mode.
   * 
   * @return Long containing the days field value. 
   */
    public Long getDays() {return getFieldLongValue(DAYS_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);}

    /**
     * Days of the week for school mode.
     * @param days Long value for days field
     */ 
    public void setDays(Long days) {setFieldValue(DAYS_FIELD, 0, days, SUBFIELD_INDEX_MAIN_FIELD);}
    /**
   * School mode setting. 
   * 
   * @return SchoolMode containing the mode field value, or null if unset. 
   */
    public SchoolMode getMode() {
    // An unset mode field yields null instead of a SchoolMode, and any other stored number goes
    // through SchoolMode.fromValue; setMode, by contrast, reads mode.code, so passing null throws
    // NullPointerException rather than clearing the field.
    Short  value = getFieldShortValue(MODE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    if (value == null)
      return null;
    else
      return SchoolMode.fromValue(value);
  }
  
    /**
     * School mode setting. 
     * @param mode SchoolMode value for mode field
     */ 
    public void setMode(SchoolMode mode) {setFieldValue(MODE_FIELD, 0, mode.code, SUBFIELD_INDEX_MAIN_FIELD);}
    /**
   * Checksum of the message. 
   * 
   * @return Short containing the checksum field value. 
   */
    public Short getChecksum() {return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);}

    /**
     * Checksum of the message. 
     * @param checksum Short value for checksum field
     */ 
    public void setChecksum(Short checksum) {setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);}
    /**
   * Padding byte. 
   * 
   * @return Byte containing the pad field value. 
   */
    public Byte getPad() {return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);}

    /**
     * Padding byte. 
     * @param pad Byte value for pad field
     */ 
    public void setPad(Byte pad) {setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);}
    /**
   * Creates the settings from an existing message.
   * @see Mesg
   */
  public SchoolModeSettings(Mesg message) { super(message); }
}
