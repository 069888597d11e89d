/*
 * Holds a service reply parsed from JSON: an optional service host, a message count and a list of
 * DeviceMessage objects. parseJson fills these fields, and the getters return them as stored.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceMessages {
    private static final String NUM_OF_MESSAGES_KEY = "numOfMessages";
    private static final String MESSAGES_KEY = "messages";
    private static final String SERVICE_HOST_KEY = "serviceHost";

    private Integer numOfMessages = null;
    private List<DeviceMessage> messages = null;

    private String serviceHost = null;

    public List<DeviceMessage> getMessages() {
        return messages;
    }

    /**
     * The count is unboxed here, so parseJson must have run on a non-null object first.
     */
    public int getNumOfMessages() {
        return numOfMessages;
    }

    public String getServiceHost() {
        return serviceHost;
    }

    /**
     * Returns false both when no message list was parsed and when the parsed array was empty.
     */
    public boolean hasMessages() {
        return getMessages() != null && getMessages().size() > 0;
    }

    public void parseJson(JSONObject json) throws JSONException  {
        // A null object leaves every field as it was.
        if (json != null) {
            if (!json.isNull(SERVICE_HOST_KEY)) {
                serviceHost = json.getString(SERVICE_HOST_KEY);
            }

            // A missing count, or one that is not an integer, becomes 0.
            numOfMessages = json.optInt(NUM_OF_MESSAGES_KEY, 0);

            // The list is replaced only when the key holds a non-null value. Each element is
            // parsed into a new DeviceMessage in array order.
            if (!json.isNull(MESSAGES_KEY)) {
                messages = new ArrayList<DeviceMessage>();
                JSONArray messagesJSON = json.getJSONArray(MESSAGES_KEY);
                for (int i = 0; i < messagesJSON.length(); ++i) {
                    DeviceMessage message = new DeviceMessage();
                    message.parseJson(messagesJSON.getJSONObject(i));
                    messages.add(message);
                }
            }
        }
    }
}
