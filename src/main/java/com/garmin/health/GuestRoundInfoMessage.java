/*
 * Typed access to FIT message number 433, named guest_round_info. A static block fills one shared
 * definition with fourteen fields, and each getter or setter reads or writes one field by its
 * number, always passing 0 and SUBFIELD_INDEX_MAIN_FIELD as the other arguments. Getters return boxed values that may
 * be null; the two tee box type fields are held as shorts and converted to and from UserCategory.
 * The no-argument constructor asks MesgUtils for a new message 433, and the other wraps an
 * existing Mesg.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class GuestRoundInfoMessage extends Mesg
{
	  /**
	   * Field numbers are the one key shared by the static definition and the accessors, so a
	   * number changed here moves both at once.
	   */
	  public static final int TIMESTAMP_FIELD_NUM = 253;

	  /**
	   * Read and written as an Integer, while the other small numeric fields use Short.
	   */
	  public static final int MESSAGE_INDEX_FIELD_NUM = 254;

	  /**
	   * Player name and both tee box used fields are plain Strings in the definition and the
	   * accessors.
	   */
	  public static final int PLAYER_NAME_FIELD_NUM = 0;

	  public static final int PLAYER_INDEX_FIELD_NUM = 1;

	  public static final int TEE_BOX_USED_FIELD_NUM = 2;

	  /**
	   * Slope fields use Short accessors over a UINT8 base type, so every unsigned 8-bit value
	   * fits without turning negative.
	   */
	  public static final int TEE_BOX_SLOPE_FIELD_NUM = 3;

	  /**
	   * Rating fields pair a FLOAT32 base type with Float accessors.
	   */
	  public static final int TEE_BOX_RATING_FIELD_NUM = 4;

	  /**
	   * Stored with BaseType.GOLF_TEE_BOX but exposed through UserCategory.
	   */
	  public static final int TEE_BOX_TYPE_FIELD_NUM = 5;

	  /**
	   * Field numbers 6 to 9 mirror 2 to 5 for a second tee box, with the same types and
	   * accessors.
	   */
	  public static final int SECOND_TEE_BOX_USED_FIELD_NUM = 6;

	  public static final int SECOND_TEE_BOX_SLOPE_FIELD_NUM = 7;

	  public static final int SECOND_TEE_BOX_RATING_FIELD_NUM = 8;

	  public static final int SECOND_TEE_BOX_TYPE_FIELD_NUM = 9;

	  /**
	   * Checksum and pad use numbers outside 0 to 9 and are registered last in the static block.
	   */
	  public static final int CHECKSUM_FIELD_NUM = 252;

	  public static final int PAD_FIELD_NUM = 251;

	  /**
	   * One definition shared by all instances; its number 433 must match the one the no-argument
	   * constructor passes to MesgUtils.createMessage.
	   */
	  protected static final Mesg MESSAGE_DEFINITION = new Mesg(
	      "guest_round_info", 433);

	  /**
	   * Runs once when the class loads, adding fields in the order timestamp, message_index, field
	   * numbers 0 to 9, then checksum and pad.
	   */
	  static
	  {
	      // Every field gets the same 1.0, 0.0, empty string and false arguments; only the name,
	      // number, numeric code and BaseType differ.
	      MESSAGE_DEFINITION.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD_NUM, 134, 1.0,
	    		                                   0.0, "", false, BaseType.DATE_TIME));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("message_index", MESSAGE_INDEX_FIELD_NUM,
	    		                                   132, 1.0, 0.0, "", false, BaseType.MESSAGE_INDEX));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("player_name", PLAYER_NAME_FIELD_NUM, 7,
	    		                                   1.0, 0.0, "", false, BaseType.STRING));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("player_index", PLAYER_INDEX_FIELD_NUM, 2, 1.0,
	    		                                   0.0, "", false, BaseType.UINT8));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("tee_box_used", TEE_BOX_USED_FIELD_NUM, 7, 1.0,
	    		                                   0.0, "", false, BaseType.STRING));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("tee_box_slope", TEE_BOX_SLOPE_FIELD_NUM, 2, 1.0,
	    		                                   0.0, "", false, BaseType.UINT8));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("tee_box_rating", TEE_BOX_RATING_FIELD_NUM, 136, 1.0,
	    		                                   0.0, "", false, BaseType.FLOAT32));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("tee_box_type", TEE_BOX_TYPE_FIELD_NUM, 0, 1.0,
	    		                                   0.0, "", false, BaseType.GOLF_TEE_BOX));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("second_tee_box_used", SECOND_TEE_BOX_USED_FIELD_NUM,
	    		                                   7, 1.0, 0.0, "", false, BaseType.STRING));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("second_tee_box_slope", SECOND_TEE_BOX_SLOPE_FIELD_NUM,
	    		                                   2, 1.0, 0.0, "", false, BaseType.UINT8));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("second_tee_box_rating", SECOND_TEE_BOX_RATING_FIELD_NUM,
	    		                                   136, 1.0, 0.0, "", false, BaseType.FLOAT32));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("second_tee_box_type", SECOND_TEE_BOX_TYPE_FIELD_NUM,
	    		                                   0, 1.0, 0.0, "", false, BaseType.GOLF_TEE_BOX));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1.0,
	    		                                   0.0, "", false, BaseType.CHECKSUM));
	      MESSAGE_DEFINITION.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1.0,
	    		                                   0.0, "", false, BaseType.BYTE));
	  }

	  /**
	   * Builds a new message by number through MesgUtils rather than from MESSAGE_DEFINITION.
	   */
	  public GuestRoundInfoMessage()
	  {
	      super(MessageFactory.createMesg(433));
	  }

	  /**
	   * Wraps an existing Mesg so the getters read the fields it already holds.
	   */
	  public GuestRoundInfoMessage(final Mesg mesg)
	  {
	      super(mesg);
	  }


	  /**
	   * Get timestamp field
	   *
	   * @return timestamp
	   */
	  public DateTime getTimestamp()
	  {
	      // The raw Long is passed to toDateTime as read, whether or not the field holds a value.
	      final Long val = getFieldLongValue(TIMESTAMP_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);

	      return toDateTime(val);
	  }

	  /**
	   * Set timestamp field
	   *
	   * @param timestamp_field
	   */
	  public void setTimestamp(final DateTime timestamp_field)
	  {
	      // timestamp_field must not be null, since its getTimestamp() supplies the raw value
	      // stored.
	      setFieldValue(TIMESTAMP_FIELD_NUM, 0, timestamp_field.getTimestamp(),
	    		                    SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get message_index field
	   *
	   * @return message_index
	   */
	  public Integer getMessageIndex()
	  {
	      return getFieldIntegerValue(MESSAGE_INDEX_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set message_index field
	   *
	   * @param message_index
	   */
	  public void setMessageIndex(final Integer message_index)
	  {
	      setFieldValue(MESSAGE_INDEX_FIELD_NUM, 0, message_index,
	    		                        SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get player_name field
	   *
	   * @return player_name
	   */
	  public String getPlayerName()
	  {
	      return getFieldStringValue(PLAYER_NAME_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set player_name field
	   *
	   * @param player_name
	   */
	  public void setPlayerName(final String player_name)
	  {
	      setFieldValue(PLAYER_NAME_FIELD_NUM, 0, player_name,
	    		                      SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get player_index field
	   *
	   * @return player_index
	   */
	  public Short getPlayerIndex()
	  {
	      return getFieldShortValue(PLAYER_INDEX_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set player_index field
	   *
	   * @param player_index
	   */
	  public void setPlayerIndex(final Short player_index)
	  {
	      // A null argument is passed through to setFieldValue unchanged.
	      setFieldValue(PLAYER_INDEX_FIELD_NUM, 0, player_index,
	    		                       SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get tee_box_used field
	   *
	   * @return tee_box_used
	   */
	  public String getTeeBoxUsed()
	  {
	      return getFieldStringValue(TEE_BOX_USED_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set tee_box_used field
	   *
	   * @param tee_box_used
	   */
	  public void setTeeBoxUsed(final String tee_box_used)
	  {
	      setFieldValue(TEE_BOX_USED_FIELD_NUM, 0, tee_box_used,
	    		                       SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get tee_box_slope field
	   *
	   * @return tee_box_slope
	   */
	  public Short getTeeBoxSlope()
	  {
	      return getFieldShortValue(TEE_BOX_SLOPE_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set tee_box_slope field
	   *
	   * @param tee_box_slope
	   */
	  public void setTeeBoxSlope(final Short tee_box_slope)
	  {
	      setFieldValue(TEE_BOX_SLOPE_FIELD_NUM, 0, tee_box_slope,
	    		                        SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get tee_box_rating field
	   *
	   * @return tee_box_rating
	   */
	  public Float getTeeBoxRating()
	  {
	      return getFieldFloatValue(TEE_BOX_RATING_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set tee_box_rating field
	   *
	   * @param tee_box_rating
	   */
	  public void setTeeBoxRating(final Float tee_box_rating)
	  {
	      setFieldValue(TEE_BOX_RATING_FIELD_NUM, 0, tee_box_rating,
	    		                         SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get tee_box_type field
	   *
	   * @return tee_box_type
	   */
	  public UserCategory getTeeBoxType()
	  {
	      // When no value is read, null is returned and UserCategory.fromValue is never called.
	      final Short val = getFieldShortValue(TEE_BOX_TYPE_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);

	      if (val == null)
	      {
	          return null;
	      }

	      // Otherwise the stored short is mapped back through UserCategory.fromValue.
	      return UserCategory.fromValue(val);
	  }

	  /**
	   * Set tee_box_type field
	   *
	   * @param tee_box_type
	   */
	  public void setTeeBoxType(final UserCategory tee_box_type)
	  {
	      // tee_box_type must not be null: its value field is read and stored as the raw number.
	      setFieldValue(TEE_BOX_TYPE_FIELD_NUM, 0, tee_box_type.value,
	    		                       SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get second_tee_box_used field
	   *
	   * @return second_tee_box_used
	   */
	  public String getSecondTeeBoxUsed()
	  {
	      return getFieldStringValue(SECOND_TEE_BOX_USED_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set second_tee_box_used field
	   *
	   * @param second_tee_box_used
	   */
	  public void setSecondTeeBoxUsed(final String second_tee_box_used)
	  {
	      setFieldValue(SECOND_TEE_BOX_USED_FIELD_NUM, 0, second_tee_box_used,
	    		                              SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get second_tee_box_slope field
	   *
	   * @return second_tee_box_slope
	   */
	  public Short getSecondTeeBoxSlope()
	  {
	      return getFieldShortValue(SECOND_TEE_BOX_SLOPE_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set second_tee_box_slope field
	   *
	   * @param second_tee_box_slope
	   */
	  public void setSecondTeeBoxSlope(final Short second_tee_box_slope)
	  {
	      setFieldValue(SECOND_TEE_BOX_SLOPE_FIELD_NUM, 0, second_tee_box_slope,
	    		                               SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get second_tee_box_rating field
	   *
	   * @return second_tee_box_rating
	   */
	  public Float getSecondTeeBoxRating()
	  {
	      // Read as a Float, like tee_box_rating.
	      return getFieldFloatValue(SECOND_TEE_BOX_RATING_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set second_tee_box_rating field
	   *
	   * @param second_tee_box_rating
	   */
	  public void setSecondTeeBoxRating(final Float second_tee_box_rating)
	  {
	      setFieldValue(SECOND_TEE_BOX_RATING_FIELD_NUM, 0, second_tee_box_rating,
	    		                                SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get second_tee_box_type field
	   *
	   * @return second_tee_box_type
	   */
	  public UserCategory getSecondTeeBoxType()
	  {
	      // Same null check and UserCategory mapping as getTeeBoxType, on field number 9.
	      final Short val = getFieldShortValue(SECOND_TEE_BOX_TYPE_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);

	      if (val == null)
	      {
	          return null;
	      }

	      return UserCategory.fromValue(val);
	  }

	  /**
	   * Set second_tee_box_type field
	   *
	   * @param second_tee_box_type
	   */
	  public void setSecondTeeBoxType(final UserCategory second_tee_box_type)
	  {
	      // Same as setTeeBoxType: a null argument fails when its value field is read.
	      setFieldValue(SECOND_TEE_BOX_TYPE_FIELD_NUM, 0, second_tee_box_type.value,
	    		                              SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get checksum field
	   *
	   * @return checksum
	   */
	  public Short getChecksum()
	  {
	      // Checksum is exposed as a Short over its CHECKSUM base type.
	      return getFieldShortValue(CHECKSUM_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set checksum field
	   *
	   * @param checksum
	   */
	  public void setChecksum(final Short checksum)
	  {
	      setFieldValue(CHECKSUM_FIELD_NUM, 0, checksum,
	    		                   SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Get pad field
	   *
	   * @return pad
	   */
	  public Byte getPad()
	  {
	      // Pad is the only field read as a Byte, matching BaseType.BYTE.
	      return getFieldByteValue(PAD_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
	  }

	  /**
	   * Set pad field
	   *
	   * @param pad
	   */
	  public void setPad(final Byte pad)
	  {
	      // Writes field number 251; like the other setters it passes 0 and SUBFIELD_INDEX_MAIN_FIELD unchanged.
	      setFieldValue(PAD_FIELD_NUM, 0, pad,
	    		              SUBFIELD_INDEX_MAIN_FIELD);
	  }
}
