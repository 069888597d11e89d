/*
 * Holds five optional firmware-update fields read from a JSON object. A new instance starts with
 * every field null. parse copies each key that is present and not JSON null, and the getters
 * return the stored values, with getMessageId turning an absent id into -1.
 */
package com.garmin.health;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores metadata about a particular firmware update, parsed from JSON.
 *
 */
final class FirmwareUpdateInfo
{
    private static final String MESSAGE_ID_KEY = "messageId";
    private static final String PART_NUMBER_KEY = "partNumber";
    private static final String FROM_VERSION_KEY = "fromVersion";
    private static final String TO_VERSION_KEY = "toVersion";
    private static final String CHANGE_DETAIL_KEY = "changeDetail";

    private Long messageId = null;
    private String partNumber = null;
    private String fromVersion = null;
    private String toVersion = null;
    private String changeDetail = null;

    /**
     * Constructor
     */
    public FirmwareUpdateInfo()
    {
    };

    /**
     * @return the changeDetail of the firmware update
     */
    public String getChangeDetail()
    {
        return this.changeDetail;
    }

    /**
     * @return the version that the firmware update updates from
     */
    public String getFromVersion()
    {
        return this.fromVersion;
    }

    /**
     * @return the message ID number of the firmware update, or -1 if there is none
     */
    public long getMessageId()
    {
        // Example: after parsing {"messageId": 42} this returns 42. With the key missing or null
        // it returns -1, which cannot be told apart from a real -1 without hasMessageId.
        if( this.hasMessageId() )
        {
            return this.messageId;
        }
        else
        {
            return -1;
        }
    }

    /**
     * @return the part number that the firmware update applies to
     */
    public String getPartNumber()
    {
        return this.partNumber;
    }

    /**
     * @return the version that the firmware update updates to
     */
    public String getToVersion()
    {
        return this.toVersion;
    }

    /**
     * @return true if the parsed JSON had a message id, otherwise false
     */
    public boolean hasMessageId()
    {
        return this.messageId != null;
    }

    /**
     * @param object the JSONObject to parse into an {@link FirmwareUpdateInfo}
     * @throws JSONException if a present value cannot be read with the expected type
     */
    public void parse( JSONObject object ) throws JSONException
    {
        // A null object is ignored, and keys that are missing or null leave their fields
        // untouched, so calling parse twice merges both objects, with the later values winning.
        if( object != null )
        {
            if( !object.isNull( MESSAGE_ID_KEY) )
            {
                // A value that getLong cannot read as a number throws JSONException and leaves the
                // remaining keys unparsed, though fields set before it keep their new values.
                messageId = object.getLong( MESSAGE_ID_KEY);
            }
            if( !object.isNull( PART_NUMBER_KEY) )
            {
                partNumber = object.getString( PART_NUMBER_KEY);
            }
            if( !object.isNull( FROM_VERSION_KEY) )
            {
                fromVersion = object.getString( FROM_VERSION_KEY);
            }
            if( !object.isNull( TO_VERSION_KEY) )
            {
                toVersion = object.getString( TO_VERSION_KEY);
            }
            if( !object.isNull( CHANGE_DETAIL_KEY) )
            {
                changeDetail = object.getString( CHANGE_DETAIL_KEY);
            }
        }
    }
}
