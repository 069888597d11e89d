/*
 * Defines integer codes 0 through 205 for map icons and keeps one table that turns each code into
 * its name and a name back into its code. The static block fills ICON_NAMES once, when the class
 * loads. getIconName reads that table by key, while getIconCode scans its entries for an exact
 * string match. Unknown codes give an empty string and unknown names give DEFAULT_ICON, so the two
 * lookups undo each other only for the 206 listed icons.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * This contains the icon codes.
 */
public class MapIconCodes {

    /**
     * AIRPORT
     */
    public static final int ICON_AIRPORT = 0;


    /**
     * AMUSEMENT_PARK
     */
    public static final int ICON_AMUSEMENT_PARK = 1;


    /**
     * ANCHOR
     */
    public static final int ICON_ANCHOR = 2;


    /**
     * BALL
     */
    public static final int ICON_BALL = 3;


    /**
     * DOLLAR
     */
    public static final int ICON_DOLLAR = 4;


    /**
     * MUG
     */
    public static final int ICON_MUG = 5;


    /**
     * BLUE_BLOCK
     */
    public static final int ICON_BLUE_BLOCK = 6;


    /**
     * BOAT_RAMP
     */
    public static final int ICON_BOAT_RAMP = 7;


    /**
     * BOWLING
     */
    public static final int ICON_BOWLING = 8;


    /**
     * BRIDGE
     */
    public static final int ICON_BRIDGE = 9;


    /**
     * BUILDING
     */
    public static final int ICON_BUILDING = 10;


    /**
     * CAMP
     */
    public static final int ICON_CAMP = 11;


    /**
     * CAR
     */
    public static final int ICON_CAR = 12;


    /**
     * CAR_RENTAL
     */
    public static final int ICON_CAR_RENTAL = 13;


    /**
     * CAR_REPAIR
     */
    public static final int ICON_CAR_REPAIR = 14;


    /**
     * CEMETERY
     */
    public static final int ICON_CEMETERY = 15;


    /**
     * CHURCH
     */
    public static final int ICON_CHURCH = 16;


    /**
     * LARGE_CITY
     */
    public static final int ICON_LARGE_CITY = 17;


    /**
     * MEDIUM_CITY
     */
    public static final int ICON_MEDIUM_CITY = 18;


    /**
     * SMALL_CITY
     */
    public static final int ICON_SMALL_CITY = 19;


    /**
     * CIVIL
     */
    public static final int ICON_CIVIL = 20;


    /**
     * CONTROLLED
     */
    public static final int ICON_CONTROLLED = 21;


    /**
     * GAS_PLUS
     */
    public static final int ICON_GAS_PLUS = 22;


    /**
     * CROSSING
     */
    public static final int ICON_CROSSING = 23;


    /**
     * DAM
     */
    public static final int ICON_DAM = 24;


    /**
     * SKULL
     */
    public static final int ICON_SKULL = 25;


    /**
     * DANGER
     */
    public static final int ICON_DANGER = 26;


    /**
     * STORE
     */
    public static final int ICON_STORE = 27;


    /**
     * DIVE1
     */
    public static final int ICON_DIVE1 = 28;


    /**
     * DIVE2
     */
    public static final int ICON_DIVE2 = 29;


    /**
     * DRINKING_WATER
     */
    public static final int ICON_DRINKING_WATER = 30;


    /**
     * FACILITY
     */
    public static final int ICON_FACILITY = 31;


    /**
     * FASTFOOD
     */
    public static final int ICON_FASTFOOD = 32;


    /**
     * FISH
     */
    public static final int ICON_FISH = 33;


    /**
     * FITNESS
     */
    public static final int ICON_FITNESS = 34;


    /**
     * FOREST
     */
    public static final int ICON_FOREST = 35;


    /**
     * FUEL
     */
    public static final int ICON_FUEL = 36;


    /**
     * GLIDER
     */
    public static final int ICON_GLIDER = 37;


    /**
     * GOLF
     */
    public static final int ICON_GOLF = 38;


    /**
     * LODGING
     */
    public static final int ICON_LODGING = 39;


    /**
     * DEER
     */
    public static final int ICON_DEER = 40;


    /**
     * INFO
     */
    public static final int ICON_INFO = 41;


    /**
     * FACES
     */
    public static final int ICON_FACES = 42;


    /**
     * LIGHT
     */
    public static final int ICON_LIGHT = 43;


    /**
     * MAN_OVER_BOARD
     */
    public static final int ICON_MAN_OVER_BOARD = 44;


    /**
     * FIRST_AID
     */
    public static final int ICON_FIRST_AID = 45;


    /**
     * MINE
     */
    public static final int ICON_MINE = 46;


    /**
     * MOVIE
     */
    public static final int ICON_MOVIE = 47;


    /**
     * MUSEUM
     */
    public static final int ICON_MUSEUM = 48;


    /**
     * OIL_FIELD
     */
    public static final int ICON_OIL_FIELD = 49;


    /**
     * PARACHUTE
     */
    public static final int ICON_PARACHUTE = 50;


    /**
     * PARK
     */
    public static final int ICON_PARK = 51;


    /**
     * PARKING
     */
    public static final int ICON_PARKING = 52;


    /**
     * PHARMACY
     */
    public static final int ICON_PHARMACY = 53;


    /**
     * PICNIC
     */
    public static final int ICON_PICNIC = 54;


    /**
     * PIZZA
     */
    public static final int ICON_PIZZA = 55;


    /**
     * POST_OFFICE
     */
    public static final int ICON_POST_OFFICE = 56;


    /**
     * RV_PARK
     */
    public static final int ICON_RV_PARK = 57;


    /**
     * HOUSE
     */
    public static final int ICON_HOUSE = 58;


    /**
     * RESTRICTED
     */
    public static final int ICON_RESTRICTED = 59;


    /**
     * KNIFE
     */
    public static final int ICON_KNIFE = 60;


    /**
     * RESTROOMS
     */
    public static final int ICON_RESTROOMS = 61;


    /**
     * WEIGH_STATION
     */
    public static final int ICON_WEIGH_STATION = 62;


    /**
     * SCENIC
     */
    public static final int ICON_SCENIC = 63;


    /**
     * SCHOOL
     */
    public static final int ICON_SCHOOL = 64;


    /**
     * WRECK
     */
    public static final int ICON_WRECK = 65;


    /**
     * SHOPPING_CART
     */
    public static final int ICON_SHOPPING_CART = 66;


    /**
     * SHORT_TOWER
     */
    public static final int ICON_SHORT_TOWER = 67;


    /**
     * SHOWERS
     */
    public static final int ICON_SHOWERS = 68;


    /**
     * SKIING
     */
    public static final int ICON_SKIING = 69;


    /**
     * STADIUM
     */
    public static final int ICON_STADIUM = 70;


    /**
     * SUMMIT
     */
    public static final int ICON_SUMMIT = 71;


    /**
     * SWIMMING
     */
    public static final int ICON_SWIMMING = 72;


    /**
     * TALL_TOWER
     */
    public static final int ICON_TALL_TOWER = 73;


    /**
     * PHONE
     */
    public static final int ICON_PHONE = 74;


    /**
     * TOLL_BOOTH
     */
    public static final int ICON_TOLL_BOOTH = 75;


    /**
     * TRAIL_HEAD
     */
    public static final int ICON_TRAIL_HEAD = 76;


    /**
     * TRUCK_STOP
     */
    public static final int ICON_TRUCK_STOP = 77;


    /**
     * TUNNEL
     */
    public static final int ICON_TUNNEL = 78;


    /**
     * ULTRALIGHT
     */
    public static final int ICON_ULTRALIGHT = 79;


    /**
     * ZOO
     */
    public static final int ICON_ZOO = 80;


    /**
     * GEOCACHE
     */
    public static final int ICON_GEOCACHE = 81;


    /**
     * GEOCACHE_FOUND
     */
    public static final int ICON_GEOCACHE_FOUND = 82;


    /**
     * BLUE_FLAG
     */
    public static final int ICON_BLUE_FLAG = 83;


    /**
     * BLUE_PIN
     */
    public static final int ICON_BLUE_PIN = 84;


    /**
     * BIKE_SIGN
     */
    public static final int ICON_BIKE_SIGN = 85;


    /**
     * ICESKATE
     */
    public static final int ICON_ICESKATE = 86;


    /**
     * SNOWSKI
     */
    public static final int ICON_SNOWSKI = 87;


    /**
     * RADIO_BEACON
     */
    public static final int ICON_RADIO_BEACON = 88;


    /**
     * HORN
     */
    public static final int ICON_HORN = 89;


    /**
     * BEACH
     */
    public static final int ICON_BEACH = 90;


    /**
     * BUOY
     */
    public static final int ICON_BUOY = 91;


    /**
     * WRECKER
     */
    public static final int ICON_WRECKER = 92;


    /**
     * BUOY_AMBER
     */
    public static final int ICON_BUOY_AMBER = 93;


    /**
     * BUOY_BLACK
     */
    public static final int ICON_BUOY_BLACK = 94;


    /**
     * BUOY_BLUE
     */
    public static final int ICON_BUOY_BLUE = 95;


    /**
     * BUOY_GREEN_WHITE
     */
    public static final int ICON_BUOY_GREEN_WHITE = 96;


    /**
     * BUOY_GREEN
     */
    public static final int ICON_BUOY_GREEN = 97;


    /**
     * BUOY_GREEN_RED
     */
    public static final int ICON_BUOY_GREEN_RED = 98;


    /**
     * BUOY_ORANGE
     */
    public static final int ICON_BUOY_ORANGE = 99;


    /**
     * BUOY_RED_GREEN
     */
    public static final int ICON_BUOY_RED_GREEN = 100;


    /**
     * BUOY_RED_WHITE
     */
    public static final int ICON_BUOY_RED_WHITE = 101;


    /**
     * BUOY_RED
     */
    public static final int ICON_BUOY_RED = 102;


    /**
     * BUOY_VIOLET
     */
    public static final int ICON_BUOY_VIOLET = 103;


    /**
     * BUOY_WHITE
     */
    public static final int ICON_BUOY_WHITE = 104;


    /**
     * BUOY_WHITE_GREEN
     */
    public static final int ICON_BUOY_WHITE_GREEN = 105;


    /**
     * BUOY_WHITE_RED
     */
    public static final int ICON_BUOY_WHITE_RED = 106;


    /**
     * BADGE
     */
    public static final int ICON_BADGE = 107;


    /**
     * BELL
     */
    public static final int ICON_BELL = 108;


    /**
     * GREEN_BLOCK
     */
    public static final int ICON_GREEN_BLOCK = 109;


    /**
     * RED_BLOCK
     */
    public static final int ICON_RED_BLOCK = 110;


    /**
     * FOOD_ASIAN
     */
    public static final int ICON_FOOD_ASIAN = 111;


    /**
     * FOOD_DELI
     */
    public static final int ICON_FOOD_DELI = 112;


    /**
     * FOOD_ITALIAN
     */
    public static final int ICON_FOOD_ITALIAN = 113;


    /**
     * FOOD_SEAFOOD
     */
    public static final int ICON_FOOD_SEAFOOD = 114;


    /**
     * FOOD_STEAK
     */
    public static final int ICON_FOOD_STEAK = 115;


    /**
     * GREEN_FLAG
     */
    public static final int ICON_GREEN_FLAG = 116;


    /**
     * RED_FLAG
     */
    public static final int ICON_RED_FLAG = 117;


    /**
     * GREEN_PIN
     */
    public static final int ICON_GREEN_PIN = 118;


    /**
     * RED_PIN
     */
    public static final int ICON_RED_PIN = 119;


    /**
     * ATV
     */
    public static final int ICON_ATV = 120;


    /**
     * BIG_GAME
     */
    public static final int ICON_BIG_GAME = 121;


    /**
     * BLIND
     */
    public static final int ICON_BLIND = 122;


    /**
     * BLOOD_TRAIL
     */
    public static final int ICON_BLOOD_TRAIL = 123;


    /**
     * COVER
     */
    public static final int ICON_COVER = 124;


    /**
     * COVEY
     */
    public static final int ICON_COVEY = 125;


    /**
     * FOOD_SOURCE
     */
    public static final int ICON_FOOD_SOURCE = 126;


    /**
     * FURBEARER
     */
    public static final int ICON_FURBEARER = 127;


    /**
     * LODGE
     */
    public static final int ICON_LODGE = 128;


    /**
     * SMALL_GAME
     */
    public static final int ICON_SMALL_GAME = 129;


    /**
     * TRACKS
     */
    public static final int ICON_TRACKS = 130;


    /**
     * TREED_QUARRY
     */
    public static final int ICON_TREED_QUARRY = 131;


    /**
     * TREE_STAND
     */
    public static final int ICON_TREE_STAND = 132;


    /**
     * TRUCK
     */
    public static final int ICON_TRUCK = 133;


    /**
     * UPLAND_GAME
     */
    public static final int ICON_UPLAND_GAME = 134;


    /**
     * WATERFOWL
     */
    public static final int ICON_WATERFOWL = 135;


    /**
     * WATER_SOURCE
     */
    public static final int ICON_WATER_SOURCE = 136;


    /**
     * MARINA
     */
    public static final int ICON_MARINA = 137;


    /**
     * STOP
     */
    public static final int ICON_STOP = 138;


    /**
     * PIN_YLLW
     */
    public static final int ICON_PIN_YLLW = 139;


    /**
     * FLAG_YLLW
     */
    public static final int ICON_FLAG_YLLW = 140;


    /**
     * CRICLE_YLLW
     */
    public static final int ICON_CRICLE_YLLW = 141;


    /**
     * TRIANGLE_YLLW
     */
    public static final int ICON_TRIANGLE_YLLW = 142;


    /**
     * SQUARE_YLLW
     */
    public static final int ICON_SQUARE_YLLW = 143;


    /**
     * STRT_INT
     */
    public static final int ICON_STRT_INT = 144;


    /**
     * RED_CIRCLE
     */
    public static final int ICON_RED_CIRCLE = 145;


    /**
     * GREEN_CIRCLE
     */
    public static final int ICON_GREEN_CIRCLE = 146;


    /**
     * BLUE_CIRCLE
     */
    public static final int ICON_BLUE_CIRCLE = 147;


    /**
     * SM_YLLW_CIRCLE
     */
    public static final int ICON_SM_YLLW_CIRCLE = 148;


    /**
     * SM_RED_CIRCLE
     */
    public static final int ICON_SM_RED_CIRCLE = 149;


    /**
     * SM_GREEN_CIRCLE
     */
    public static final int ICON_SM_GREEN_CIRCLE = 150;


    /**
     * SM_BLUE_CIRCLE
     */
    public static final int ICON_SM_BLUE_CIRCLE = 151;


    /**
     * RED_A
     */
    public static final int ICON_RED_A = 152;


    /**
     * RED_B
     */
    public static final int ICON_RED_B = 153;


    /**
     * RED_C
     */
    public static final int ICON_RED_C = 154;


    /**
     * RED_D
     */
    public static final int ICON_RED_D = 155;


    /**
     * BLUE_1
     */
    public static final int ICON_BLUE_1 = 156;


    /**
     * BLUE_2
     */
    public static final int ICON_BLUE_2 = 157;


    /**
     * BLUE_3
     */
    public static final int ICON_BLUE_3 = 158;


    /**
     * BLUE_4
     */
    public static final int ICON_BLUE_4 = 159;


    /**
     * BLUE_TRIANGLE
     */
    public static final int ICON_BLUE_TRIANGLE = 160;


    /**
     * GREEN_TRIANGLE
     */
    public static final int ICON_GREEN_TRIANGLE = 161;


    /**
     * RED_TRIANGLE
     */
    public static final int ICON_RED_TRIANGLE = 162;


    /**
     * ALERT
     */
    public static final int ICON_ALERT = 163;


    /**
     * SNOW_MOBILE
     */
    public static final int ICON_SNOW_MOBILE = 164;


    /**
     * WIND_TURBINE
     */
    public static final int ICON_WIND_TURBINE = 165;


    /**
     * CAMP_FIRE
     */
    public static final int ICON_CAMP_FIRE = 166;


    /**
     * BINOCULARS
     */
    public static final int ICON_BINOCULARS = 167;


    /**
     * KAYAK
     */
    public static final int ICON_KAYAK = 168;


    /**
     * CANOE
     */
    public static final int ICON_CANOE = 169;


    /**
     * SHELTER
     */
    public static final int ICON_SHELTER = 170;


    /**
     * XSKI
     */
    public static final int ICON_XSKI = 171;


    /**
     * HUNTING
     */
    public static final int ICON_HUNTING = 172;


    /**
     * HORSE_TRACKS
     */
    public static final int ICON_HORSE_TRACKS = 173;


    /**
     * TREE
     */
    public static final int ICON_TREE = 174;


    /**
     * LIGHTHOUSE
     */
    public static final int ICON_LIGHTHOUSE = 175;


    /**
     * PRIVATE
     */
    public static final int ICON_PRIVATE = 176;


    /**
     * CIRCLE_X
     */
    public static final int ICON_CIRCLE_X = 177;


    /**
     * CREEK_CROSSING
     */
    public static final int ICON_CREEK_CROSSING = 178;


    /**
     * DEER_SIGN_SCRAPE
     */
    public static final int ICON_DEER_SIGN_SCRAPE = 179;


    /**
     * DEER_SIGN_RUB
     */
    public static final int ICON_DEER_SIGN_RUB = 180;


    /**
     * ELK
     */
    public static final int ICON_ELK = 181;


    /**
     * ELK_WALLOW
     */
    public static final int ICON_ELK_WALLOW = 182;


    /**
     * SHED_ANTLERS
     */
    public static final int ICON_SHED_ANTLERS = 183;


    /**
     * TURKEY
     */
    public static final int ICON_TURKEY = 184;


    /**
     * LOST_PHONE
     */
    public static final int ICON_LOST_PHONE = 185;


    /**
     * XERO_CAMERA
     */
    public static final int ICON_XERO_CAMERA = 186;


    /**
     * ARROW_UP
     */
    public static final int ICON_ARROW_UP = 187;


    /**
     * ARROW_UP_RIGHT
     */
    public static final int ICON_ARROW_UP_RIGHT = 188;


    /**
     * ARROW_RIGHT
     */
    public static final int ICON_ARROW_RIGHT = 189;


    /**
     * ARROW_DOWN_RIGHT
     */
    public static final int ICON_ARROW_DOWN_RIGHT = 190;


    /**
     * ARROW_DOWN
     */
    public static final int ICON_ARROW_DOWN = 191;


    /**
     * ARROW_DOWN_LEFT
     */
    public static final int ICON_ARROW_DOWN_LEFT = 192;


    /**
     * ARROW_LEFT
     */
    public static final int ICON_ARROW_LEFT = 193;


    /**
     * ARROW_UP_LEFT
     */
    public static final int ICON_ARROW_UP_LEFT = 194;


    /**
     * TALL_GRASS
     */
    public static final int ICON_TALL_GRASS = 195;


    /**
     * SHORT_GRASS
     */
    public static final int ICON_SHORT_GRASS = 196;


    /**
     * RED_CROSS
     */
    public static final int ICON_RED_CROSS = 197;


    /**
     * EXIT_SIGN
     */
    public static final int ICON_EXIT_SIGN = 198;


    /**
     * STOP_LIGHT
     */
    public static final int ICON_STOP_LIGHT = 199;


    /**
     * AMERICAN_FLAG
     */
    public static final int ICON_AMERICAN_FLAG = 200;


    /**
     * PERSON
     */
    public static final int ICON_PERSON = 201;


    /**
     * DEER_TRACKS
     */
    public static final int ICON_DEER_TRACKS = 202;


    /**
     * TURKEY_TRACKS
     */
    public static final int ICON_TURKEY_TRACKS = 203;


    /**
     * STAR
     */
    public static final int ICON_STAR = 204;


    /**
     * HEART
     */
    public static final int ICON_HEART = 205;


    /**
     * Default icon code, returned for names that match no icon.
     */
    public static final int DEFAULT_ICON = Constants.DEFAULT_MAP_ICON;

    /**
     * Backing table for both lookups. It maps each boxed icon code to that constant's name without
     * the ICON_ prefix. Within this class it is written only by the static block below. Because it
     * is a plain HashMap, iterating it follows hash order, not the order of the puts.
     */
    private static final Map<Integer, String> ICON_NAMES = new HashMap<Integer, String>();

    static {
        // Each put pairs a constant with its own name minus ICON_, so ICON_AIRPORT (0) maps to
        // "AIRPORT" and getIconCode("AIRPORT") returns 0. A new icon needs both a constant above
        // and a put here. Without the put, getIconName returns "" for the new code and getIconCode
        // falls back to DEFAULT_ICON for its name.
        ICON_NAMES.put(MapIconCodes.ICON_AIRPORT, "AIRPORT");
        ICON_NAMES.put(MapIconCodes.ICON_AMUSEMENT_PARK, "AMUSEMENT_PARK");
        ICON_NAMES.put(MapIconCodes.ICON_ANCHOR, "ANCHOR");
        ICON_NAMES.put(MapIconCodes.ICON_BALL, "BALL");
        ICON_NAMES.put(MapIconCodes.ICON_DOLLAR, "DOLLAR");
        ICON_NAMES.put(MapIconCodes.ICON_MUG, "MUG");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_BLOCK, "BLUE_BLOCK");
        ICON_NAMES.put(MapIconCodes.ICON_BOAT_RAMP, "BOAT_RAMP");
        ICON_NAMES.put(MapIconCodes.ICON_BOWLING, "BOWLING");
        ICON_NAMES.put(MapIconCodes.ICON_BRIDGE, "BRIDGE");
        ICON_NAMES.put(MapIconCodes.ICON_BUILDING, "BUILDING");
        ICON_NAMES.put(MapIconCodes.ICON_CAMP, "CAMP");
        ICON_NAMES.put(MapIconCodes.ICON_CAR, "CAR");
        ICON_NAMES.put(MapIconCodes.ICON_CAR_RENTAL, "CAR_RENTAL");
        ICON_NAMES.put(MapIconCodes.ICON_CAR_REPAIR, "CAR_REPAIR");
        ICON_NAMES.put(MapIconCodes.ICON_CEMETERY, "CEMETERY");
        ICON_NAMES.put(MapIconCodes.ICON_CHURCH, "CHURCH");
        // The three city sizes take consecutive codes 17, 18 and 19, so getIconName(18) returns
        // "MEDIUM_CITY".
        ICON_NAMES.put(MapIconCodes.ICON_LARGE_CITY, "LARGE_CITY");
        ICON_NAMES.put(MapIconCodes.ICON_MEDIUM_CITY, "MEDIUM_CITY");
        ICON_NAMES.put(MapIconCodes.ICON_SMALL_CITY, "SMALL_CITY");
        ICON_NAMES.put(MapIconCodes.ICON_CIVIL, "CIVIL");
        ICON_NAMES.put(MapIconCodes.ICON_CONTROLLED, "CONTROLLED");
        ICON_NAMES.put(MapIconCodes.ICON_GAS_PLUS, "GAS_PLUS");
        ICON_NAMES.put(MapIconCodes.ICON_CROSSING, "CROSSING");
        ICON_NAMES.put(MapIconCodes.ICON_DAM, "DAM");
        ICON_NAMES.put(MapIconCodes.ICON_SKULL, "SKULL");
        ICON_NAMES.put(MapIconCodes.ICON_DANGER, "DANGER");
        ICON_NAMES.put(MapIconCodes.ICON_STORE, "STORE");
        // Names may contain digits. Matching in getIconCode uses the full string, so "DIVE1" gives
        // 28, "DIVE2" gives 29, and "DIVE" matches neither.
        ICON_NAMES.put(MapIconCodes.ICON_DIVE1, "DIVE1");
        ICON_NAMES.put(MapIconCodes.ICON_DIVE2, "DIVE2");
        ICON_NAMES.put(MapIconCodes.ICON_DRINKING_WATER, "DRINKING_WATER");
        ICON_NAMES.put(MapIconCodes.ICON_FACILITY, "FACILITY");
        ICON_NAMES.put(MapIconCodes.ICON_FASTFOOD, "FASTFOOD");
        ICON_NAMES.put(MapIconCodes.ICON_FISH, "FISH");
        ICON_NAMES.put(MapIconCodes.ICON_FITNESS, "FITNESS");
        ICON_NAMES.put(MapIconCodes.ICON_FOREST, "FOREST");
        ICON_NAMES.put(MapIconCodes.ICON_FUEL, "FUEL");
        ICON_NAMES.put(MapIconCodes.ICON_GLIDER, "GLIDER");
        ICON_NAMES.put(MapIconCodes.ICON_GOLF, "GOLF");
        ICON_NAMES.put(MapIconCodes.ICON_LODGING, "LODGING");
        // getIconCode compares with equals, not by prefix, so "DEER" resolves only to 40. It never
        // resolves to 179, 180 or 202, whose names merely start with DEER.
        ICON_NAMES.put(MapIconCodes.ICON_DEER, "DEER");
        ICON_NAMES.put(MapIconCodes.ICON_INFO, "INFO");
        ICON_NAMES.put(MapIconCodes.ICON_FACES, "FACES");
        ICON_NAMES.put(MapIconCodes.ICON_LIGHT, "LIGHT");
        // Example round trip: getIconName(44) gives "MAN_OVER_BOARD", and
        // getIconCode("MAN_OVER_BOARD") gives 44 back.
        ICON_NAMES.put(MapIconCodes.ICON_MAN_OVER_BOARD, "MAN_OVER_BOARD");
        ICON_NAMES.put(MapIconCodes.ICON_FIRST_AID, "FIRST_AID");
        ICON_NAMES.put(MapIconCodes.ICON_MINE, "MINE");
        ICON_NAMES.put(MapIconCodes.ICON_MOVIE, "MOVIE");
        ICON_NAMES.put(MapIconCodes.ICON_MUSEUM, "MUSEUM");
        ICON_NAMES.put(MapIconCodes.ICON_OIL_FIELD, "OIL_FIELD");
        ICON_NAMES.put(MapIconCodes.ICON_PARACHUTE, "PARACHUTE");
        ICON_NAMES.put(MapIconCodes.ICON_PARK, "PARK");
        ICON_NAMES.put(MapIconCodes.ICON_PARKING, "PARKING");
        ICON_NAMES.put(MapIconCodes.ICON_PHARMACY, "PHARMACY");
        ICON_NAMES.put(MapIconCodes.ICON_PICNIC, "PICNIC");
        ICON_NAMES.put(MapIconCodes.ICON_PIZZA, "PIZZA");
        ICON_NAMES.put(MapIconCodes.ICON_POST_OFFICE, "POST_OFFICE");
        ICON_NAMES.put(MapIconCodes.ICON_RV_PARK, "RV_PARK");
        ICON_NAMES.put(MapIconCodes.ICON_HOUSE, "HOUSE");
        ICON_NAMES.put(MapIconCodes.ICON_RESTRICTED, "RESTRICTED");
        ICON_NAMES.put(MapIconCodes.ICON_KNIFE, "KNIFE");
        ICON_NAMES.put(MapIconCodes.ICON_RESTROOMS, "RESTROOMS");
        ICON_NAMES.put(MapIconCodes.ICON_WEIGH_STATION, "WEIGH_STATION");
        ICON_NAMES.put(MapIconCodes.ICON_SCENIC, "SCENIC");
        ICON_NAMES.put(MapIconCodes.ICON_SCHOOL, "SCHOOL");
        ICON_NAMES.put(MapIconCodes.ICON_WRECK, "WRECK");
        ICON_NAMES.put(MapIconCodes.ICON_SHOPPING_CART, "SHOPPING_CART");
        ICON_NAMES.put(MapIconCodes.ICON_SHORT_TOWER, "SHORT_TOWER");
        ICON_NAMES.put(MapIconCodes.ICON_SHOWERS, "SHOWERS");
        ICON_NAMES.put(MapIconCodes.ICON_SKIING, "SKIING");
        ICON_NAMES.put(MapIconCodes.ICON_STADIUM, "STADIUM");
        ICON_NAMES.put(MapIconCodes.ICON_SUMMIT, "SUMMIT");
        ICON_NAMES.put(MapIconCodes.ICON_SWIMMING, "SWIMMING");
        ICON_NAMES.put(MapIconCodes.ICON_TALL_TOWER, "TALL_TOWER");
        ICON_NAMES.put(MapIconCodes.ICON_PHONE, "PHONE");
        ICON_NAMES.put(MapIconCodes.ICON_TOLL_BOOTH, "TOLL_BOOTH");
        ICON_NAMES.put(MapIconCodes.ICON_TRAIL_HEAD, "TRAIL_HEAD");
        ICON_NAMES.put(MapIconCodes.ICON_TRUCK_STOP, "TRUCK_STOP");
        ICON_NAMES.put(MapIconCodes.ICON_TUNNEL, "TUNNEL");
        ICON_NAMES.put(MapIconCodes.ICON_ULTRALIGHT, "ULTRALIGHT");
        ICON_NAMES.put(MapIconCodes.ICON_ZOO, "ZOO");
        // GEOCACHE (81) and GEOCACHE_FOUND (82) are separate entries. Matching is exact, so one
        // never stands in for the other.
        ICON_NAMES.put(MapIconCodes.ICON_GEOCACHE, "GEOCACHE");
        ICON_NAMES.put(MapIconCodes.ICON_GEOCACHE_FOUND, "GEOCACHE_FOUND");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_FLAG, "BLUE_FLAG");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_PIN, "BLUE_PIN");
        ICON_NAMES.put(MapIconCodes.ICON_BIKE_SIGN, "BIKE_SIGN");
        ICON_NAMES.put(MapIconCodes.ICON_ICESKATE, "ICESKATE");
        ICON_NAMES.put(MapIconCodes.ICON_SNOWSKI, "SNOWSKI");
        ICON_NAMES.put(MapIconCodes.ICON_RADIO_BEACON, "RADIO_BEACON");
        ICON_NAMES.put(MapIconCodes.ICON_HORN, "HORN");
        ICON_NAMES.put(MapIconCodes.ICON_BEACH, "BEACH");
        // "BUOY" is its own entry at 91, and WRECKER at 92 sits between it and the coloured buoy
        // entries that follow.
        ICON_NAMES.put(MapIconCodes.ICON_BUOY, "BUOY");
        ICON_NAMES.put(MapIconCodes.ICON_WRECKER, "WRECKER");
        // The coloured buoy entries take consecutive codes 93 through 106. For example,
        // getIconName(99) returns "BUOY_ORANGE", and getIconCode("BUOY_RED") returns 102.
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_AMBER, "BUOY_AMBER");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_BLACK, "BUOY_BLACK");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_BLUE, "BUOY_BLUE");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_GREEN_WHITE, "BUOY_GREEN_WHITE");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_GREEN, "BUOY_GREEN");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_GREEN_RED, "BUOY_GREEN_RED");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_ORANGE, "BUOY_ORANGE");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_RED_GREEN, "BUOY_RED_GREEN");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_RED_WHITE, "BUOY_RED_WHITE");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_RED, "BUOY_RED");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_VIOLET, "BUOY_VIOLET");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_WHITE, "BUOY_WHITE");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_WHITE_GREEN, "BUOY_WHITE_GREEN");
        ICON_NAMES.put(MapIconCodes.ICON_BUOY_WHITE_RED, "BUOY_WHITE_RED");
        // Codes continue without gaps after the buoy run, from 107 onward.
        ICON_NAMES.put(MapIconCodes.ICON_BADGE, "BADGE");
        ICON_NAMES.put(MapIconCodes.ICON_BELL, "BELL");
        ICON_NAMES.put(MapIconCodes.ICON_GREEN_BLOCK, "GREEN_BLOCK");
        ICON_NAMES.put(MapIconCodes.ICON_RED_BLOCK, "RED_BLOCK");
        // The five FOOD_ names take codes 111 to 115. Lookups need the whole string, so "FOOD"
        // alone returns DEFAULT_ICON.
        ICON_NAMES.put(MapIconCodes.ICON_FOOD_ASIAN, "FOOD_ASIAN");
        ICON_NAMES.put(MapIconCodes.ICON_FOOD_DELI, "FOOD_DELI");
        ICON_NAMES.put(MapIconCodes.ICON_FOOD_ITALIAN, "FOOD_ITALIAN");
        ICON_NAMES.put(MapIconCodes.ICON_FOOD_SEAFOOD, "FOOD_SEAFOOD");
        ICON_NAMES.put(MapIconCodes.ICON_FOOD_STEAK, "FOOD_STEAK");
        ICON_NAMES.put(MapIconCodes.ICON_GREEN_FLAG, "GREEN_FLAG");
        ICON_NAMES.put(MapIconCodes.ICON_RED_FLAG, "RED_FLAG");
        ICON_NAMES.put(MapIconCodes.ICON_GREEN_PIN, "GREEN_PIN");
        ICON_NAMES.put(MapIconCodes.ICON_RED_PIN, "RED_PIN");
        ICON_NAMES.put(MapIconCodes.ICON_ATV, "ATV");
        ICON_NAMES.put(MapIconCodes.ICON_BIG_GAME, "BIG_GAME");
        ICON_NAMES.put(MapIconCodes.ICON_BLIND, "BLIND");
        ICON_NAMES.put(MapIconCodes.ICON_BLOOD_TRAIL, "BLOOD_TRAIL");
        ICON_NAMES.put(MapIconCodes.ICON_COVER, "COVER");
        ICON_NAMES.put(MapIconCodes.ICON_COVEY, "COVEY");
        ICON_NAMES.put(MapIconCodes.ICON_FOOD_SOURCE, "FOOD_SOURCE");
        ICON_NAMES.put(MapIconCodes.ICON_FURBEARER, "FURBEARER");
        ICON_NAMES.put(MapIconCodes.ICON_LODGE, "LODGE");
        ICON_NAMES.put(MapIconCodes.ICON_SMALL_GAME, "SMALL_GAME");
        ICON_NAMES.put(MapIconCodes.ICON_TRACKS, "TRACKS");
        ICON_NAMES.put(MapIconCodes.ICON_TREED_QUARRY, "TREED_QUARRY");
        ICON_NAMES.put(MapIconCodes.ICON_TREE_STAND, "TREE_STAND");
        ICON_NAMES.put(MapIconCodes.ICON_TRUCK, "TRUCK");
        ICON_NAMES.put(MapIconCodes.ICON_UPLAND_GAME, "UPLAND_GAME");
        ICON_NAMES.put(MapIconCodes.ICON_WATERFOWL, "WATERFOWL");
        ICON_NAMES.put(MapIconCodes.ICON_WATER_SOURCE, "WATER_SOURCE");
        ICON_NAMES.put(MapIconCodes.ICON_MARINA, "MARINA");
        ICON_NAMES.put(MapIconCodes.ICON_STOP, "STOP");
        // Names with YLLW take codes 139 to 143 here and 148 further down. They are matched
        // exactly as spelled, including case.
        ICON_NAMES.put(MapIconCodes.ICON_PIN_YLLW, "PIN_YLLW");
        ICON_NAMES.put(MapIconCodes.ICON_FLAG_YLLW, "FLAG_YLLW");
        // The stored string is spelled exactly as the constant name. getIconCode finds code 141
        // only for this exact spelling.
        ICON_NAMES.put(MapIconCodes.ICON_CRICLE_YLLW, "CRICLE_YLLW");
        ICON_NAMES.put(MapIconCodes.ICON_TRIANGLE_YLLW, "TRIANGLE_YLLW");
        ICON_NAMES.put(MapIconCodes.ICON_SQUARE_YLLW, "SQUARE_YLLW");
        ICON_NAMES.put(MapIconCodes.ICON_STRT_INT, "STRT_INT");
        // The large circles take 145 to 147, and the SM_ circles follow at 148 to 151.
        // getIconName(150) returns "SM_GREEN_CIRCLE".
        ICON_NAMES.put(MapIconCodes.ICON_RED_CIRCLE, "RED_CIRCLE");
        ICON_NAMES.put(MapIconCodes.ICON_GREEN_CIRCLE, "GREEN_CIRCLE");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_CIRCLE, "BLUE_CIRCLE");
        ICON_NAMES.put(MapIconCodes.ICON_SM_YLLW_CIRCLE, "SM_YLLW_CIRCLE");
        ICON_NAMES.put(MapIconCodes.ICON_SM_RED_CIRCLE, "SM_RED_CIRCLE");
        ICON_NAMES.put(MapIconCodes.ICON_SM_GREEN_CIRCLE, "SM_GREEN_CIRCLE");
        ICON_NAMES.put(MapIconCodes.ICON_SM_BLUE_CIRCLE, "SM_BLUE_CIRCLE");
        // RED_A to RED_D take 152 to 155, and BLUE_1 to BLUE_4 take 156 to 159. The letter or
        // digit is part of the stored name, so "RED" matches nothing.
        ICON_NAMES.put(MapIconCodes.ICON_RED_A, "RED_A");
        ICON_NAMES.put(MapIconCodes.ICON_RED_B, "RED_B");
        ICON_NAMES.put(MapIconCodes.ICON_RED_C, "RED_C");
        ICON_NAMES.put(MapIconCodes.ICON_RED_D, "RED_D");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_1, "BLUE_1");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_2, "BLUE_2");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_3, "BLUE_3");
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_4, "BLUE_4");
        // The three triangle colours take 160, 161 and 162. TRIANGLE_YLLW, at 143, is a separate
        // entry.
        ICON_NAMES.put(MapIconCodes.ICON_BLUE_TRIANGLE, "BLUE_TRIANGLE");
        ICON_NAMES.put(MapIconCodes.ICON_GREEN_TRIANGLE, "GREEN_TRIANGLE");
        ICON_NAMES.put(MapIconCodes.ICON_RED_TRIANGLE, "RED_TRIANGLE");
        ICON_NAMES.put(MapIconCodes.ICON_ALERT, "ALERT");
        ICON_NAMES.put(MapIconCodes.ICON_SNOW_MOBILE, "SNOW_MOBILE");
        ICON_NAMES.put(MapIconCodes.ICON_WIND_TURBINE, "WIND_TURBINE");
        ICON_NAMES.put(MapIconCodes.ICON_CAMP_FIRE, "CAMP_FIRE");
        ICON_NAMES.put(MapIconCodes.ICON_BINOCULARS, "BINOCULARS");
        ICON_NAMES.put(MapIconCodes.ICON_KAYAK, "KAYAK");
        ICON_NAMES.put(MapIconCodes.ICON_CANOE, "CANOE");
        ICON_NAMES.put(MapIconCodes.ICON_SHELTER, "SHELTER");
        ICON_NAMES.put(MapIconCodes.ICON_XSKI, "XSKI");
        ICON_NAMES.put(MapIconCodes.ICON_HUNTING, "HUNTING");
        ICON_NAMES.put(MapIconCodes.ICON_HORSE_TRACKS, "HORSE_TRACKS");
        ICON_NAMES.put(MapIconCodes.ICON_TREE, "TREE");
        ICON_NAMES.put(MapIconCodes.ICON_LIGHTHOUSE, "LIGHTHOUSE");
        ICON_NAMES.put(MapIconCodes.ICON_PRIVATE, "PRIVATE");
        ICON_NAMES.put(MapIconCodes.ICON_CIRCLE_X, "CIRCLE_X");
        ICON_NAMES.put(MapIconCodes.ICON_CREEK_CROSSING, "CREEK_CROSSING");
        ICON_NAMES.put(MapIconCodes.ICON_DEER_SIGN_SCRAPE, "DEER_SIGN_SCRAPE");
        ICON_NAMES.put(MapIconCodes.ICON_DEER_SIGN_RUB, "DEER_SIGN_RUB");
        ICON_NAMES.put(MapIconCodes.ICON_ELK, "ELK");
        ICON_NAMES.put(MapIconCodes.ICON_ELK_WALLOW, "ELK_WALLOW");
        ICON_NAMES.put(MapIconCodes.ICON_SHED_ANTLERS, "SHED_ANTLERS");
        ICON_NAMES.put(MapIconCodes.ICON_TURKEY, "TURKEY");
        ICON_NAMES.put(MapIconCodes.ICON_LOST_PHONE, "LOST_PHONE");
        ICON_NAMES.put(MapIconCodes.ICON_XERO_CAMERA, "XERO_CAMERA");
        // The eight arrow entries take consecutive codes 187 to 194 in the order listed. For
        // example, getIconName(191) returns "ARROW_DOWN".
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_UP, "ARROW_UP");
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_UP_RIGHT, "ARROW_UP_RIGHT");
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_RIGHT, "ARROW_RIGHT");
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_DOWN_RIGHT, "ARROW_DOWN_RIGHT");
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_DOWN, "ARROW_DOWN");
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_DOWN_LEFT, "ARROW_DOWN_LEFT");
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_LEFT, "ARROW_LEFT");
        ICON_NAMES.put(MapIconCodes.ICON_ARROW_UP_LEFT, "ARROW_UP_LEFT");
        ICON_NAMES.put(MapIconCodes.ICON_TALL_GRASS, "TALL_GRASS");
        ICON_NAMES.put(MapIconCodes.ICON_SHORT_GRASS, "SHORT_GRASS");
        ICON_NAMES.put(MapIconCodes.ICON_RED_CROSS, "RED_CROSS");
        ICON_NAMES.put(MapIconCodes.ICON_EXIT_SIGN, "EXIT_SIGN");
        ICON_NAMES.put(MapIconCodes.ICON_STOP_LIGHT, "STOP_LIGHT");
        ICON_NAMES.put(MapIconCodes.ICON_AMERICAN_FLAG, "AMERICAN_FLAG");
        ICON_NAMES.put(MapIconCodes.ICON_PERSON, "PERSON");
        ICON_NAMES.put(MapIconCodes.ICON_DEER_TRACKS, "DEER_TRACKS");
        ICON_NAMES.put(MapIconCodes.ICON_TURKEY_TRACKS, "TURKEY_TRACKS");
        ICON_NAMES.put(MapIconCodes.ICON_STAR, "STAR");
        // This is the last entry. The table holds 206 keys, 0 through 205, with no gaps, so
        // getIconName(206) and getIconName(-1) both return "".
        ICON_NAMES.put(MapIconCodes.ICON_HEART, "HEART");
    }

    /**
     * Returns the name of an icon code.
     *
     * @param icon the icon code.
     * @return the name of the icon code, or an empty string if the code is unknown.
     */
    public static String getIconName(Integer icon) {
        // Looking up a key that was never put returns "" instead of null, so callers always get a
        // non-null string. This includes a null icon, since no null key is ever inserted. Example:
        // getIconName(3) returns "BALL".
        return ICON_NAMES.containsKey(icon) ? ICON_NAMES.get(icon) : "";
    }

    /**
     * Returns the code from a name.
     *
     * @param name the icon name.
     * @return the icon code, or {@link #DEFAULT_ICON} if no icon has that name.
     */
    public static Integer getIconCode(String name) {
        // Linear scan over all 206 entries, with a case-sensitive match. "ball" finds nothing and
        // returns DEFAULT_ICON. No two values repeat, so at most one entry can match, and hash
        // iteration order cannot change the result. A null name matches no entry, because
        // equals(null) is false for every stored string.
        for (Map.Entry<Integer, String> entry : ICON_NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        // Reached only when no stored name equals the argument.
        return DEFAULT_ICON;
    }
}
