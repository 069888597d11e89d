/*
 * Stores address details as key-value pairs in the extras of a Place and of the
 * android.location.Address kept inside it. The Address itself and the intersection streets sit in
 * the Place's extras. Phone, street name, street number and full state live in the Address's own
 * extras, so those accessors first go through getAddress and depend on an Address having been
 * stored with setAddress.
 */
package com.garmin.health;

import android.location.Address;
import android.os.Bundle;

import com.garmin.android.framework.util.location.Place;

import java.util.ArrayList;

public class PlaceExtras {

    public static final String ADDRESS_KEY = "android.location.Address";
    
    private static final String DISPLAY_PHONE_KEY = "display_phone";
    private static final String INTERSECTION_STREETS_KEY = "intersection_streets";
    public static final String STREET_NUM_KEY = "street_num";
    public static final String STREET_NAME_KEY = "street_name";
    public static final String FULL_STATE_KEY = "full_state";
    
    /**
     * Reads the Address stored under ADDRESS_KEY; every address-level getter, setter and has-check
     * below calls this first.
     */
    public static Address getAddress(Place date) {
        return (Address)date.getExtras().getParcelable(ADDRESS_KEY);
    }
    
    public static String getDisplayPhone(Place data) {
        return getAddress(data).getExtras().getString(DISPLAY_PHONE_KEY);
    }
    
    /**
     * A null or empty value removes the key instead of storing an empty string, so hasStreetName
     * then reports false; the other string setters follow the same rule.
     */
    public static void setStreetName(Place data, String value) {

        if(value != null && value.length() > 0) {
            getAddress(data).getExtras().putString(STREET_NAME_KEY, value);
        } else {
            getAddress(data).getExtras().remove(STREET_NAME_KEY);
        }
    }
    
    public static ArrayList<String> getIntersectionStreets(Place data) {
        return data.getExtras().getStringArrayList(INTERSECTION_STREETS_KEY);
    }
    
    /**
     * Passing null removes the stored Address, which leaves the address-level accessors nothing to
     * read.
     */
    public static void setAddress(Place data, Address value) {
        
        if(value != null) {
            if(value.getExtras() == null) {
                value.setExtras(new Bundle());
            }
            data.getExtras().putParcelable(ADDRESS_KEY, value);
        } else {
            data.getExtras().remove(ADDRESS_KEY);
        }
    }
    
    public static void setFullState(Place data, String value) {

        if(value != null && value.length() > 0) {
            getAddress(data).getExtras().putString(FULL_STATE_KEY, value);
        } else {
            getAddress(data).getExtras().remove(FULL_STATE_KEY);
        }
    }
    
    public static void setStreetNum(Place data, String value) {
        
        if(value != null && value.length() > 0) {
            getAddress(data).getExtras().putString(STREET_NUM_KEY, value);
        } else {
            getAddress(data).getExtras().remove(STREET_NUM_KEY);
        }
    }

    public static void setDisplayPhone(Place data, String value) {
        
        if(value != null && value.length() > 0) {
            getAddress(data).getExtras().putString(DISPLAY_PHONE_KEY, value);
        } else {
            getAddress(data).getExtras().remove(DISPLAY_PHONE_KEY);
        }
    }
    
    public static String getFullState(Place data) {
    	return getAddress(data).getExtras().getString(FULL_STATE_KEY);
    }
    
    /**
     * Unlike the string setters, this stores the list as given, with no null or empty check and no
     * removal branch.
     */
    public static void setIntersectionStreets(Place data, ArrayList<String> value) {
    	data.getExtras().putStringArrayList(INTERSECTION_STREETS_KEY, value);
    }
    
    public static String getStreetName(Place data) {
    	return getAddress(data).getExtras().getString(STREET_NAME_KEY);
    }
    
    public static String getStreetNum(Place data) {
    	return getAddress(data).getExtras().getString(STREET_NUM_KEY);
    }
    
    /**
     * Checks the Place's own extras, so it can be called before any address-level accessor.
     */
    public static boolean hasAddress(Place date) {
        return date.getExtras().containsKey(ADDRESS_KEY);
    }
    
    public static boolean hasDisplayPhone(Place data) {
        return getAddress(data).getExtras().containsKey(DISPLAY_PHONE_KEY);
    }
    
    public static boolean hasFullState(Place data) {
    	return getAddress(data).getExtras().containsKey(FULL_STATE_KEY);
    }
    
    /**
     * Reads the Place extras rather than the Address extras, matching where setIntersectionStreets
     * writes.
     */
    public static boolean hasIntersectionStreets(Place data) {
    	return data.getExtras().containsKey(INTERSECTION_STREETS_KEY);
    }
    
    public static boolean hasStreetName(Place data) {
    	return getAddress(data).getExtras().containsKey(STREET_NAME_KEY);
    }
    
    public static boolean hasStreetNum(Place data) {
    	return getAddress(data).getExtras().containsKey(STREET_NUM_KEY);
    }
}
