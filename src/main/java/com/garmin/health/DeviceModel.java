/*
 * Enumerates supported device models, each carrying a human-readable display name, and groups them
 * into static family sets. Models cross process boundaries as Parcelables by writing and reading
 * the constant's name. The static initializer runs after every constant exists and builds the
 * Parcelable creator and then the family EnumSets. Device images come from a separate resource
 * lookup keyed by the model.
 */
package com.garmin.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public enum DeviceModel implements Parcelable
{
    /**
     * Each constant's string is its display name, returned by simpleName. The escapes put
     * non-ASCII letters into those names while keeping the source ASCII. Declaration order sets
     * the ordinal and the iteration order of every EnumSet below.
     */
    VIVOACTIVE_3("v\u00edvoactive 3"), 
    VIVOACTIVE_3_MUSIC("v\u00edvoactive 3 Music"), 
    VIVOACTIVE_4("v\u00edvoactive 4"), 
    VIVOACTIVE_4_LEGACY("v\u00edvoactive 4 Legacy"), 
    VIVOACTIVE_4S("v\u00edvoactive 4S"), 
    VIVOACTIVE_5("v\u00edvoactive 5"), 
    VIVOSMART_3("v\u00edvosmart 3"), 
    VIVOSMART_4("v\u00edvosmart 4"), 
    VIVOSMART_5("v\u00edvosmart 5"), 
    LILY("Lily"), 
    VIVOSPORT("v\u00edvosport"), 
    VIVOMOVE_HR("v\u00edvomove HR"), 
    VIVOMOVE_LUXE("v\u00edvomove Luxe"), 
    VIVOMOVE_STYLE("v\u00edvomove Style"), 
    VIVOMOVE_3("v\u00edvomove 3"), 
    VIVOMOVE_3S("v\u00edvomove 3S"), 
    VIVOMOVE_SPORT("v\u00edvomove sport"), 
    VIVOMOVE_TREND("v\u00edvomove trend"), 
    FENIX_5("f\u0113nix 5"), 
    FENIX_5S("f\u0113nix 5S"), 
    FENIX_5X("f\u0113nix 5X"), 
    FENIX_5_PLUS("f\u0113nix 5 Plus"), 
    FENIX_5S_PLUS("f\u0113nix 5S Plus"), 
    FENIX_5X_PLUS("f\u0113nix 5X Plus"), 
    FENIX_6("f\u0113nix 6"), 
    FENIX_6S("f\u0113nix 6S"), 
    FENIX_6_PRO("f\u0113nix 6 Pro"), 
    FENIX_6_PRO_SOLAR("f\u0113nix 6 Pro Solar"), 
    FENIX_6S_PRO("f\u0113nix 6S Pro"), 
    FENIX_6S_PRO_SOLAR("f\u0113nix 6S Pro Solar"), 
    FENIX_6X_PRO("f\u0113nix 6X Pro"), 
    FENIX_7("f\u0113nix 7"), 
    FENIX_7S("f\u0113nix 7S"), 
    FENIX_7X("f\u0113nix 7X"), 
    FENIX_7_PRO("f\u0113nix 7 Pro"), 
    FENIX_8("f\u0113nix 8"), 
    FENIX_8_SOLAR("f\u0113nix 8 Solar"), 
    FENIX_E("f\u0113nix E"), 
    EPIX("Epix"), 
    EPIX_PRO("Epix Pro"), 
    ENDURO("Enduro"), 
    ENDURO_2("Enduro 2"), 
    ENDURO_3("Enduro 3"), 
    TACTIX_CHARLIE("tactix Charlie"), 
    TACTIX_DELTA("tactix Delta"), 
    TACTIX_DELTA_SOLAR("tactix Delta Solar"), 
    TACTIX_7("tactix 7"),
    TACTIX_7_OLED("tactix 7 AMOLED"),
    QUATIX_5("quatix 5"), 
    FENIX_INSTINCT("Instinct"), 
    FENIX_INSTINCT_SOLAR("Instinct Solar"), 
    INSTINCT_2("Instinct 2"), 
    INSTINCT_2S("Instinct 2S"), 
    INSTINCT_CROSSOVER("Instinct Crossover"), 
    INSTINCT_2X_SOLAR("Instinct 2X Solar"), 
    MARQ_ADVENTURER("MARQ Adventurer"), 
    MARQ_ATHLETE("MARQ Athlete"), 
    MARQ_AVIATOR("MARQ Aviator"), 
    MARQ_CAPTAIN("MARQ Captain"), 
    MARQ_COMMANDER("MARQ Commander"), 
    MARQ_DRIVER("MARQ Driver"), 
    MARQ_EXPEDITION("MARQ Expedition"), 
    MARQ_GOLFER("MARQ Golfer"),
    MARQ_2("MARQ (Gen 2)"),
    VENU("Venu"), 
    VENU_2("Venu 2"), 
    VENU_2S("Venu 2S"), 
    VENU_SQ("Venu Sq"), 
    VENU_2_PLUS("Venu 2 Plus"), 
    VENU_3("Venu 3"),
    D2_AIR_X10("D2 Air X10"),
    VENU_SQ_2("Venu Sq 2"),
    VENU_SQ_2_MUSIC("Venu Sq 2 Music"),
    FORERUNNER_45("Forerunner 45"), 
    FORERUNNER_55("Forerunner 55"), 
    FORERUNNER_245("Forerunner 245"), 
    FORERUNNER_245_MUSIC("Forerunner 245 Music"), 
    FORERUNNER_645("Forerunner 645"), 
    FORERUNNER_645_MUSIC("Forerunner 645 Music"), 
    FORERUNNER_945("Forerunner 945"), 
    FORERUNNER_945_LTE("Forerunner 945 LTE"), 
    FORERUNNER_745("Forerunner 745"), 
    FORERUNNER_255("Forerunner 255"), 
    FORERUNNER_255S("Forerunner 255S"), 
    FORERUNNER_255_MUSIC("Forerunner 255 Music"), 
    FORERUNNER_255S_MUSIC("Forerunner 255S Music"),
    FORERUNNER_955("Forerunner 955"),
    FORERUNNER_265("Forerunner 265"),
    FORERUNNER_965("Forerunner 965"),
    FORERUNNER_165("Forerunner 165");
    
    /**
     * Rebuilds models from parcels, and is assigned in the static block.
     */
    public static final Parcelable.Creator<DeviceModel> CREATOR;
    /**
     * Display text set once by the constructor and never changed. It is not used for parceling, so
     * editing a display string does not affect decoding.
     */
    @KeepOriginalName
    private final String displayName;
    public static final EnumSet<DeviceModel> VIVOFIT_FAMILY;
    public static final EnumSet<DeviceModel> VIVOSMART_FAMILY;
    public static final EnumSet<DeviceModel> VIVOACTIVE_FAMILY;
    public static final EnumSet<DeviceModel> FENIX_FAMILY;
    public static final EnumSet<DeviceModel> FORERUNNER_FAMILY;
    public static final EnumSet<DeviceModel> MARQ_FAMILY;
    public static final EnumSet<DeviceModel> ALL_ACTIVITY_TRACKERS;
    
    private DeviceModel(final String displayName) {
        this.displayName = displayName;
    }
    
    /**
     * A static method rather than an instance method, taking the model to look up and delegating
     * wholly to DeviceImageResources.
     */
    public static int getDeviceImage(final DeviceModel model) {
        return DeviceImageResources.getDeviceDrawableId(model);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public String simpleName() {
        return this.displayName;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // Writes name() rather than the display name or the ordinal, so decoding depends only on
        // the constant's identifier. Reordering constants keeps old parcels readable, while
        // renaming one makes valueOf reject them.
        parcel.writeString(this.name());
    }
    
    static {
        CREATOR = new Creator<DeviceModel>() {
            @Override
            public DeviceModel createFromParcel(final Parcel parcel) {
                // valueOf throws IllegalArgumentException for a name with no matching constant and
                // NullPointerException for a null string, so the parcel must carry a name written
                // by writeToParcel.
                return DeviceModel.valueOf(parcel.readString());
            }
            
            @Override
            public DeviceModel[] newArray(final int n) {
                // Allocates an array of null slots of the requested length, as the Creator
                // contract requires for typed arrays.
                return new DeviceModel[n];
            }
        };
        // Starts empty: noneOf yields a set with no models, so membership checks against it are
        // always false.
        VIVOFIT_FAMILY = EnumSet.noneOf(DeviceModel.class);
        // Each family uses EnumSet.of with a first element and a varargs array. A model listed
        // twice would appear once, and one model may sit in several sets or in none.
        VIVOSMART_FAMILY = EnumSet.of(DeviceModel.VIVOSMART_3, new DeviceModel[] { DeviceModel.VIVOSMART_4, DeviceModel.VIVOSMART_5, DeviceModel.VIVOMOVE_HR, DeviceModel.VIVOSPORT, DeviceModel.VIVOMOVE_LUXE, DeviceModel.VIVOMOVE_STYLE, DeviceModel.VIVOMOVE_3, DeviceModel.VIVOMOVE_3S, DeviceModel.VIVOMOVE_SPORT, DeviceModel.VIVOMOVE_TREND, DeviceModel.LILY });
        VIVOACTIVE_FAMILY = EnumSet.of(DeviceModel.VIVOACTIVE_3, new DeviceModel[] { DeviceModel.VIVOACTIVE_3_MUSIC, DeviceModel.VIVOACTIVE_4, DeviceModel.VIVOACTIVE_4S, DeviceModel.VIVOACTIVE_5, DeviceModel.VENU, DeviceModel.VENU_SQ, DeviceModel.VENU_2, DeviceModel.VENU_2S, DeviceModel.VENU_2_PLUS, DeviceModel.VENU_SQ_2, DeviceModel.VENU_SQ_2_MUSIC, DeviceModel.VENU_3 });
        // The largest family, gathering several model lines beyond the FENIX_ constants
        // themselves, so a FENIX_FAMILY membership check is true for all of them.
        FENIX_FAMILY = EnumSet.of(DeviceModel.FENIX_5, new DeviceModel[] { DeviceModel.FENIX_5S, DeviceModel.FENIX_5X, DeviceModel.FENIX_5_PLUS, DeviceModel.FENIX_5S_PLUS, DeviceModel.FENIX_5X_PLUS, DeviceModel.FENIX_6, DeviceModel.FENIX_6S, DeviceModel.FENIX_6_PRO, DeviceModel.FENIX_6_PRO_SOLAR, DeviceModel.FENIX_6S_PRO, DeviceModel.FENIX_6S_PRO_SOLAR, DeviceModel.FENIX_6X_PRO, DeviceModel.ENDURO, DeviceModel.ENDURO_2, DeviceModel.TACTIX_CHARLIE, DeviceModel.TACTIX_DELTA, DeviceModel.TACTIX_DELTA_SOLAR, DeviceModel.TACTIX_7, DeviceModel.TACTIX_7_OLED, DeviceModel.QUATIX_5, DeviceModel.FENIX_INSTINCT, DeviceModel.FENIX_INSTINCT_SOLAR, DeviceModel.FENIX_7, DeviceModel.FENIX_7S, DeviceModel.FENIX_7X, DeviceModel.FENIX_7_PRO, DeviceModel.EPIX, DeviceModel.EPIX_PRO, DeviceModel.FENIX_8, DeviceModel.FENIX_8_SOLAR, DeviceModel.FENIX_E, DeviceModel.ENDURO_3 });
        FORERUNNER_FAMILY = EnumSet.of(DeviceModel.FORERUNNER_45, new DeviceModel[] { DeviceModel.FORERUNNER_55, DeviceModel.FORERUNNER_245, DeviceModel.FORERUNNER_245_MUSIC, DeviceModel.FORERUNNER_645, DeviceModel.FORERUNNER_645_MUSIC, DeviceModel.FORERUNNER_945, DeviceModel.FORERUNNER_745, DeviceModel.FORERUNNER_945_LTE, DeviceModel.FORERUNNER_265, DeviceModel.FORERUNNER_965, DeviceModel.FORERUNNER_165 });
        MARQ_FAMILY = EnumSet.of(DeviceModel.MARQ_ATHLETE, new DeviceModel[] { DeviceModel.MARQ_AVIATOR, DeviceModel.MARQ_CAPTAIN, DeviceModel.MARQ_COMMANDER, DeviceModel.MARQ_DRIVER, DeviceModel.MARQ_EXPEDITION, DeviceModel.MARQ_ADVENTURER, DeviceModel.MARQ_GOLFER });
        // allOf covers every constant, including any not placed in a family above, and picks up
        // new constants without edits here.
        ALL_ACTIVITY_TRACKERS = EnumSet.allOf(DeviceModel.class);
    }
}
