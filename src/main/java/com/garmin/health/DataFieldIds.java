/*
 * Gives each of several hundred data field kinds a fixed int id, and keeps one static table that
 * turns an id into the text of its constant's identifier and back again. The constants are the
 * ids. The private map is filled once, by the static block, with one entry per constant whose
 * value spells out that constant's own name. getName answers with a hash lookup, while getId walks
 * every entry comparing strings, so the map is the only state the two share and nothing writes to
 * it after class initialisation. Neither method throws on a miss: an unknown id gives an empty
 * string and an unknown name gives FALLBACK_ID.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Identifiers of data fields, with lookup between an id and its name.
 */
public class DataFieldIds{

    
    /**
     * Numbering starts here at 0 and climbs by one to 246, skips to 255, then climbs by one again
     * from 256 to 799. That leaves 247 through 254 as the only unused values inside that span.
     * Zero is a real id, so a caller that treats 0 as meaning no field will confuse that case with
     * CALORIES. Each constant is a compile-time constant set from a literal, so a class that reads
     * one has the number built into it. Renumbering an entry here reaches other classes only after
     * they are rebuilt too.
     */
    public static final int CALORIES = 0;
    public static final int CALORIES_FAT = 1;
    public static final int COURSE_PT_DIST = 2;
    /**
     * Variants of one quantity are not placed at fixed offsets from its base id. CADENCE is 3,
     * with CADENCE_AVG and CADENCE_LAP right after at 4 and 5. Yet CADENCE_AVG_LAST_LAP is 602,
     * CADENCE_MAX_LAST_LAP is 603 and CADENCE_STANDING_AVG is 286. Code that needs a particular
     * variant has to name its constant. Adding 1 or 2 to a base id only happens to work inside
     * small runs like this one, and elsewhere it lands on an unrelated field.
     */
    public static final int CADENCE = 3;
    public static final int CADENCE_AVG = 4;
    public static final int CADENCE_LAP = 5;
    /**
     * The DISTANCE family is scattered the same way. DISTANCE_LAP follows at 7, but
     * DISTANCE_LAST_LAP is 84, DISTANCE_SET and DISTANCE_LAST_SET are 130 and 131,
     * DISTANCE_REMAINING is 197 and DISTANCE_DATA_GRAPH is 358. A range test of 6 to 8 catches
     * DISTANCE, DISTANCE_LAP and DISTANCE_NAUTICAL and misses every other distance-named field.
     */
    public static final int DISTANCE = 6;
    public static final int DISTANCE_LAP = 7;
    public static final int DISTANCE_NAUTICAL = 8;
    /**
     * ELEVATION at 9 has its related ids far away. ELEVATION_MINIMUM 227, ELEVATION_MAXIMUM 228
     * and ELEVATION_GPS 229 form their own run, while ELEVATION_DATA_GRAPH is 358,
     * ELEVATION_GRAPH_LITE 368 and ELEVATION_CHART 586. Because getId matches whole strings,
     * asking for ELEVATION returns 9 and never one of these longer names, even though they all
     * begin with the same word.
     */
    public static final int ELEVATION = 9;
    public static final int GPS_ACCURACY = 10;
    public static final int GRADE = 11;
    public static final int HEADING = 12;
    /**
     * HEART_RATE opens the run 13 to 23. It is the one place where the base value, its AVG and LAP
     * forms, and the PERCENT_MAX and PERCENT_RESERVE forms sit side by side, each trio in base,
     * AVG, LAP order. Other heart-rate ids lie well outside it, for instance HEART_RATE_LAST_LAP
     * at 165, HEART_RATE_SET at 296, HEART_RATE_MAX at 566 and HEART_RATE_MIN_LAST_DIVE at 642. A
     * check on 13 to 23 therefore does not cover the whole family.
     */
    public static final int HEART_RATE = 13;
    public static final int HEART_RATE_AVG = 14;
    public static final int HEART_RATE_LAP = 15;
    /**
     * Within the run, the PERCENT_MAX trio takes 16 to 18 and the PERCENT_RESERVE trio takes 19 to
     * 21. So inside this block only, a PERCENT_RESERVE id is its PERCENT_MAX twin plus 3. Their
     * last-lap forms do not repeat that spacing: HEART_RATE_PERCENT_MAX_LAST_LAP is 187 and
     * HEART_RATE_PERCENT_RESERVE_LAST_LAP is 188, a difference of 1.
     */
    public static final int HEART_RATE_PERCENT_MAX = 16;
    public static final int HEART_RATE_PERCENT_MAX_AVG = 17;
    public static final int HEART_RATE_PERCENT_MAX_LAP = 18;
    public static final int HEART_RATE_PERCENT_RESERVE = 19;
    public static final int HEART_RATE_PERCENT_RESERVE_AVG = 20;
    public static final int HEART_RATE_PERCENT_RESERVE_LAP = 21;
    public static final int HEART_RATE_ZONE_NUMBER = 22;
    public static final int HEART_RATE_GRAPH = 23;
    public static final int LAPS = 24;
    public static final int MULTISPORT_TIME = 25;
    public static final int MULTISPORT_DIST = 26;
    /**
     * The six NAV_ ids here fill 27 to 32. NAV_ETA_AT_DESTINATION and NAV_ETA_AT_NEXT extend the
     * prefix at 93 and 94, so the members of the group are 27 to 32 plus 93 and 94. A range test
     * of 27 to 32 misses the last two.
     */
    public static final int NAV_DIST_TO_DESTINATION = 27;
    public static final int NAV_TIME_TO_DESTINATION = 28;
    public static final int NAV_DIST_TO_NEXT = 29;
    public static final int NAV_TIME_TO_NEXT = 30;
    public static final int NAV_WPT_AT_DESTINATION = 31;
    public static final int NAV_WPT_AT_NEXT = 32;
    /**
     * PACE variants are spread across the whole table. PACE_AVG and PACE_LAP are 34 and 35,
     * PACE_LAST_LAP is 85, PACE_ZONE 90, PACE_ZONE_LAP 107, PACE_LAST_LENGTH 123, PACE_SET 124,
     * PACE_LAST_SET 125, PACE_ZONE_LAST_LAP 190 and PACE_CHART 589. None of them can be reached
     * from 33 by arithmetic. Each is found only by its constant or by passing its exact name to
     * getId.
     */
    public static final int PACE = 33;
    public static final int PACE_AVG = 34;
    public static final int PACE_LAP = 35;
    /**
     * POWER at 36 begins a run up to 43 in which the base value is followed by AVG, then POWER_KJ,
     * then LAP. The usual base, AVG, LAP order therefore does not hold here: POWER_LAP is 39, not
     * 38. The windowed averages sit elsewhere, with POWER_3S_AVG at 79, POWER_30S_AVG at 80 and
     * POWER_10S_AVG at 146, so numeric order does not follow window length.
     */
    public static final int POWER = 36;
    public static final int POWER_AVG = 37;
    public static final int POWER_KJ = 38;
    public static final int POWER_LAP = 39;
    public static final int POWER_MAX = 40;
    public static final int POWER_MAX_LAP = 41;
    public static final int POWER_PERCENT_FTP = 42;
    public static final int POWER_ZONE = 43;
    public static final int RESISTANCE = 44;
    /**
     * STEPS through STEPS_LAP take 45 to 47 in base, AVG, LAP order, but STEPS_LAST_LAP sits much
     * later at 152. The step from STEPS_LAP to STEPS_LAST_LAP is 105, while the step from PACE_LAP
     * at 35 to PACE_LAST_LAP at 85 is 50. A last-lap id therefore cannot be derived from a lap id
     * by adding a fixed amount.
     */
    public static final int STEPS = 45;
    public static final int STEPS_AVG = 46;
    public static final int STEPS_LAP = 47;
    /**
     * Maximum speed appears under two word orders. SPEED_MAX is 91, while MAX_SPEED_LAST_LAP is
     * 599 and MAX_SPEED_LAP is 629. getId needs the exact spelling, so getId("SPEED_MAX_LAP")
     * finds nothing and returns FALLBACK_ID, even though a lap maximum exists under the other
     * ordering.
     */
    public static final int SPEED = 48;
    public static final int SPEED_AVG = 49;
    public static final int SPEED_LAP = 50;
    /**
     * Nautical speed shows the same split in word order. SPEED_NAUTICAL is 51, but its average and
     * maximum are NAUTICAL_SPEED_AVG at 447 and NAUTICAL_SPEED_MAX at 448, and
     * NAUTICAL_SPEED_OVER_GROUND with its AVG and MAX forms takes 506 to 508. Searching the names
     * by prefix would need both orders to find all of them.
     */
    public static final int SPEED_NAUTICAL = 51;
    public static final int SPORT = 52;
    public static final int SUNRISE = 53;
    public static final int SUNSET = 54;
    /**
     * TIME_ELAPSED at 55 and TIME at 56 are separate ids with separate names. getId("TIME")
     * returns 56 and never 55. None of the many TIME_ names, such as TIME_LAP at 58 or TIME_ACTIVE
     * at 503, is returned for the bare word, because the match is on the whole string.
     */
    public static final int TIME_ELAPSED = 55;
    public static final int TIME = 56;
    public static final int TIME_AVGLAP = 57;
    public static final int TIME_LAP = 58;
    public static final int TIME_OF_DAY = 59;
    /**
     * TOTAL_ASCENT and TOTAL_DESCENT at 60 and 61 stand apart from two other groups: the ASCENT_
     * and DESCENT_ ids at 219 to 226, and LAP_SUMMARY_TOTAL_ASCENT and LAP_SUMMARY_TOTAL_DESCENT
     * at 115 and 116. In each of these pairs the ascent id is one less than its descent partner.
     * That holds pair by pair, not as a rule across the table: ASCENT_RATE is 571 while
     * DESCENT_RATE is 786.
     */
    public static final int TOTAL_ASCENT = 60;
    public static final int TOTAL_DESCENT = 61;
    public static final int VIRTUAL_PARTNER_DIST = 62;
    public static final int VIRTUAL_PARTNER_TIME = 63;
    public static final int WORKOUT_CALS_TO_GO = 64;
    public static final int WORKOUT_DIST_TO_GO = 65;
    public static final int WORKOUT_HR_TO_GO = 66;
    public static final int WORKOUT_REPS_TO_GO = 67;
    public static final int WORKOUT_TIME_TO_GO = 68;
    /**
     * SDM_RECEPTION starts eight consecutive _RECEPTION ids, 69 to 76, ending at
     * WEIGHT_SCALE_RECEPTION. No other name carries that suffix, so as the table stands a range
     * check of 69 to 76 matches exactly the _RECEPTION names. Any new _RECEPTION id would need a
     * fresh number outside the run, since 77 is already VERTICAL_SPEED.
     */
    public static final int SDM_RECEPTION = 69;
    public static final int HRM_RECEPTION = 70;
    public static final int BIKE_SPEED_RECEPTION = 71;
    public static final int BIKE_CADENCE_RECEPTION = 72;
    public static final int BIKE_SPEED_CADENCE_RECEPTION = 73;
    public static final int BIKE_POWER_RECEPTION = 74;
    public static final int FITNESS_EQUIPMENT_RECEPTION = 75;
    public static final int WEIGHT_SCALE_RECEPTION = 76;
    public static final int VERTICAL_SPEED = 77;
    public static final int TEMPERATURE = 78;
    public static final int POWER_3S_AVG = 79;
    public static final int POWER_30S_AVG = 80;
    public static final int TRAINING_PEAKS_NP = 81;
    public static final int TRAINING_PEAKS_TSS = 82;
    public static final int TRAINING_PEAKS_IF = 83;
    /**
     * DISTANCE_LAST_LAP, PACE_LAST_LAP, SPEED_LAST_LAP and TIME_LAST_LAP occupy 84 to 87. In each
     * case the matching lap id lies lower by a different amount. DISTANCE_LAP at 7 is 77 below,
     * PACE_LAP at 35 is 50 below, SPEED_LAP at 50 is 36 below and TIME_LAP at 58 is 29 below. This
     * is why a last-lap id has to be looked up rather than computed.
     */
    public static final int DISTANCE_LAST_LAP = 84;
    public static final int PACE_LAST_LAP = 85;
    public static final int SPEED_LAST_LAP = 86;
    public static final int TIME_LAST_LAP = 87;
    public static final int VERTICAL_SPEED_AVG = 88;
    public static final int SPEED_ZONE = 89;
    public static final int PACE_ZONE = 90;
    public static final int SPEED_MAX = 91;
    public static final int BEARING = 92;
    public static final int NAV_ETA_AT_DESTINATION = 93;
    public static final int NAV_ETA_AT_NEXT = 94;
    public static final int ODOMETER = 95;
    /**
     * BATTERY_GAUGE at 96 and GPS_GAUGE at 97 are the first gauge ids. The later ones are
     * scattered: GPS_BDS_GAUGE at 244, the zone gauges at 396 to 399, the _RD_GAUGE run at 412 to
     * 417, PACE_PRO_GAUGE at 510 and the AVIATION_..._GAUGE ids from 790. Nothing in this class
     * marks an id as a gauge apart from the text of its name.
     */
    public static final int BATTERY_GAUGE = 96;
    public static final int GPS_GAUGE = 97;
    public static final int WATTS_PER_KG = 98;
    public static final int TRAINING_EFFECT = 99;
    /**
     * POWER_AVG_LAST_LAP at 100 and POWER_MAX_LAST_LAP at 101 follow the AVG-then-MAX order of
     * POWER_AVG at 37 and POWER_MAX at 40. The lap forms are different: POWER_LAP is 39 and
     * POWER_MAX_LAP is 41, and there is no POWER_AVG_LAP name at all. So getId("POWER_AVG_LAP")
     * returns FALLBACK_ID.
     */
    public static final int POWER_AVG_LAST_LAP = 100;
    public static final int POWER_MAX_LAST_LAP = 101;
    /**
     * LENGTHS at 102 starts a short run to 105 that puts STROKE_TYPE between the two
     * SWIM_EFFICIENCY ids. As a result, SWIM_EFFICIENCY_AVG at 105 is two after its base at 103
     * instead of one. STROKE_TYPE_LAST_SET and STROKE_TYPE_LAST_LENGTH sit at 163 and 164.
     */
    public static final int LENGTHS = 102;
    public static final int SWIM_EFFICIENCY = 103;
    public static final int STROKE_TYPE = 104;
    public static final int SWIM_EFFICIENCY_AVG = 105;
    /**
     * SPEED_ZONE_LAP and PACE_ZONE_LAP at 106 and 107 keep the speed-before-pace order of
     * SPEED_ZONE at 89 and PACE_ZONE at 90. The last-lap pair at 189 and 190 keeps it again. So in
     * all three pairs a pace-zone id is its speed-zone partner plus 1. SPEED_ZONE_GAUGE at 398 has
     * no pace partner.
     */
    public static final int SPEED_ZONE_LAP = 106;
    public static final int PACE_ZONE_LAP = 107;
    public static final int CYCLES_LAST_LAP = 108;
    /**
     * Ten LAP_SUMMARY_ ids run unbroken from 109 to 118. The prefix continues elsewhere, at 158,
     * at 446 and at 475 to 477. A range check of 109 to 118 therefore matches only ten of the
     * fifteen names that begin with LAP_SUMMARY_. Matching on the text returned by getName would
     * catch all fifteen.
     */
    public static final int LAP_SUMMARY_CALORIES = 109;
    public static final int LAP_SUMMARY_CALORIES_FAT = 110;
    public static final int LAP_SUMMARY_SPEED_AVG = 111;
    public static final int LAP_SUMMARY_SPEED_MAX = 112;
    public static final int LAP_SUMMARY_POWER_AVG = 113;
    public static final int LAP_SUMMARY_POWER_MAX = 114;
    public static final int LAP_SUMMARY_TOTAL_ASCENT = 115;
    public static final int LAP_SUMMARY_TOTAL_DESCENT = 116;
    public static final int LAP_SUMMARY_HEART_RATE_AVG = 117;
    public static final int LAP_SUMMARY_CYCLES_AVG = 118;
    /**
     * EFFICIENCY_SET at 119 opens a run, up to 145, of _SET, _LAST_SET and _LAST_LENGTH ids. Set
     * pairs are adjacent, for example EFFICIENCY_SET and EFFICIENCY_LAST_SET at 119 and 120. The
     * _LAST_LENGTH ids fall on either side of their pairs: PACE_LAST_LENGTH at 123 sits before
     * PACE_SET and PACE_LAST_SET at 124 and 125, while STROKE_RATE_LAST_LENGTH at 135 follows
     * STROKE_RATE_SET and STROKE_RATE_LAST_SET at 133 and 134.
     */
    public static final int EFFICIENCY_SET = 119;
    public static final int EFFICIENCY_LAST_SET = 120;
    public static final int LENGTH_SET = 121;
    public static final int LENGTH_LAST_SET = 122;
    public static final int PACE_LAST_LENGTH = 123;
    public static final int PACE_SET = 124;
    public static final int PACE_LAST_SET = 125;
    /**
     * Averages in this run are spelled two ways. STROKE_DISTANCE_AVERAGE at 127 and
     * STROKES_AVERAGE at 136 use the full word, while STROKE_RATE_AVG at 132 and SWOLF_AVG at 142
     * use AVG. getId treats the two spellings as unrelated strings, so getId("STROKES_AVG")
     * returns FALLBACK_ID.
     */
    public static final int STROKES = 126;
    public static final int STROKE_DISTANCE_AVERAGE = 127;
    public static final int STROKE_DISTANCE_SET = 128;
    public static final int STROKE_DISTANCE_LAST_SET = 129;
    public static final int DISTANCE_SET = 130;
    public static final int DISTANCE_LAST_SET = 131;
    public static final int STROKE_RATE_AVG = 132;
    public static final int STROKE_RATE_SET = 133;
    public static final int STROKE_RATE_LAST_SET = 134;
    public static final int STROKE_RATE_LAST_LENGTH = 135;
    public static final int STROKES_AVERAGE = 136;
    public static final int STROKES_LAST_LENGTH = 137;
    public static final int STROKES_SET = 138;
    public static final int STROKES_LAST_SET = 139;
    public static final int TIME_SET = 140;
    public static final int TIME_LAST_SET = 141;
    /**
     * The four SWOLF ids here, 142 to 145, continue with SWOLF_LAP at 406 and SWOLF_LAST_LAP at
     * 407, 261 ids further on. There is no SWOLF entry without a suffix, so getId("SWOLF") returns
     * FALLBACK_ID.
     */
    public static final int SWOLF_AVG = 142;
    public static final int SWOLF_LAST_LENGTH = 143;
    public static final int SWOLF_SET = 144;
    public static final int SWOLF_LAST_SET = 145;
    public static final int POWER_10S_AVG = 146;
    public static final int TRAINING_PEAKS_NP_LAP = 147;
    public static final int TRAINING_PEAKS_NP_LAST_LAP = 148;
    /**
     * LEFT_RIGHT_BALANCE and its AVG and AVG_LAP forms take 149 to 151. The 3S, 10S and 30S
     * averages are 159 to 161, in window-length order unlike the POWER windows, and
     * LEFT_RIGHT_BALANCE_AVG_LAST_LAP is 191. The lap form here is spelled AVG_LAP, so
     * getId("LEFT_RIGHT_BALANCE_LAP") finds nothing.
     */
    public static final int LEFT_RIGHT_BALANCE = 149;
    public static final int LEFT_RIGHT_BALANCE_AVG = 150;
    public static final int LEFT_RIGHT_BALANCE_AVG_LAP = 151;
    public static final int STEPS_LAST_LAP = 152;
    public static final int TIME_LAST_LENGTH = 153;
    /**
     * VECTOR_STATE and VECTOR_STATUS are 154 and 155, but VECTOR_STATUS_2 and VECTOR_STATUS_3 are
     * 166 and 167. The numbered suffix therefore gives no offset from 155: VECTOR_STATUS_2 is 155
     * plus 11.
     */
    public static final int VECTOR_STATE = 154;
    public static final int VECTOR_STATUS = 155;
    /**
     * DEBUG_STATE and DEBUG_STATE_LAP_ERROR at 156 and 157, like REALTIME_DEBUG_1 to 4 at 364 to
     * 367, are registered exactly like every other id. Neither getName nor getId filters them out,
     * so a list built by passing ids 0 to 799 through getName includes their names.
     */
    public static final int DEBUG_STATE = 156;
    public static final int DEBUG_STATE_LAP_ERROR = 157;
    public static final int LAP_SUMMARY_TRAINING_PEAKS_NP = 158;
    public static final int LEFT_RIGHT_BALANCE_3S_AVG = 159;
    public static final int LEFT_RIGHT_BALANCE_10S_AVG = 160;
    public static final int LEFT_RIGHT_BALANCE_30S_AVG = 161;
    public static final int DATE = 162;
    public static final int STROKE_TYPE_LAST_SET = 163;
    public static final int STROKE_TYPE_LAST_LENGTH = 164;
    public static final int HEART_RATE_LAST_LAP = 165;
    public static final int VECTOR_STATUS_2 = 166;
    public static final int VECTOR_STATUS_3 = 167;
    /**
     * STROKES_PER_LENGTH_LAST_SET at 168 comes before its set form, STROKES_PER_LENGTH_SET at 194.
     * This reverses the set-then-last-set order used in the 119 to 145 run.
     */
    public static final int STROKES_PER_LENGTH_LAST_SET = 168;
    public static final int INTERVAL_REST_TIMES = 169;
    /**
     * VERTICAL_OSCILLATION and GROUND_CONTACT_TIME each take a base, AVG, LAP trio, at 170 to 172
     * and 173 to 175. Their last-lap forms are 192 and 193. VERTICAL_OSCILLATION_LAP at 172 to 192
     * is a step of 20, while GROUND_CONTACT_TIME_LAP at 175 to 193 is a step of 18. Even two
     * neighbouring trios do not share an offset.
     */
    public static final int VERTICAL_OSCILLATION = 170;
    public static final int VERTICAL_OSCILLATION_AVG = 171;
    public static final int VERTICAL_OSCILLATION_LAP = 172;
    public static final int GROUND_CONTACT_TIME = 173;
    public static final int GROUND_CONTACT_TIME_AVG = 174;
    public static final int GROUND_CONTACT_TIME_LAP = 175;
    /**
     * PEDAL_SMOOTHNESS at 176 and TORQUE_EFFECTIVENESS at 177 have no AVG form. Their LAP and
     * LAST_LAP forms come in pairs at 183 and 184 and at 185 and 186, and within each pair the
     * last-lap id is the lap id plus 1.
     */
    public static final int PEDAL_SMOOTHNESS = 176;
    public static final int TORQUE_EFFECTIVENESS = 177;
    /**
     * GEARS through GEAR_RATIO fill 178 to 182. GEAR_COMBO, which shares the stem, is 409, so a
     * gear range check of 178 to 182 misses it.
     */
    public static final int GEARS = 178;
    public static final int FRONT_GEAR = 179;
    public static final int REAR_GEAR = 180;
    public static final int GEAR_BATTERY = 181;
    public static final int GEAR_RATIO = 182;
    public static final int PEDAL_SMOOTHNESS_LAP = 183;
    public static final int PEDAL_SMOOTHNESS_LAST_LAP = 184;
    public static final int TORQUE_EFFECTIVENESS_LAP = 185;
    public static final int TORQUE_EFFECTIVENESS_LAST_LAP = 186;
    public static final int HEART_RATE_PERCENT_MAX_LAST_LAP = 187;
    public static final int HEART_RATE_PERCENT_RESERVE_LAST_LAP = 188;
    public static final int SPEED_ZONE_LAST_LAP = 189;
    public static final int PACE_ZONE_LAST_LAP = 190;
    public static final int LEFT_RIGHT_BALANCE_AVG_LAST_LAP = 191;
    public static final int VERTICAL_OSCILLATION_LAST_LAP = 192;
    public static final int GROUND_CONTACT_TIME_LAST_LAP = 193;
    public static final int STROKES_PER_LENGTH_SET = 194;
    public static final int INTERVAL_PLUS_REST_TIME = 195;
    public static final int ESTIMATED_FINISH_TIME = 196;
    public static final int DISTANCE_REMAINING = 197;
    /**
     * TIME_IN_HR_ZONE_0 to TIME_IN_HR_ZONE_6 occupy 198 to 204, so the id for zone n, with n from
     * 0 to 6, is 198 plus n. For example, zone 4 gives 202. There is no zone 7 here, and 198 plus
     * 7 is 205, which is STROKE_RATE. The sum cannot be relied on beyond n equal to 6.
     */
    public static final int TIME_IN_HR_ZONE_0 = 198;
    public static final int TIME_IN_HR_ZONE_1 = 199;
    public static final int TIME_IN_HR_ZONE_2 = 200;
    public static final int TIME_IN_HR_ZONE_3 = 201;
    public static final int TIME_IN_HR_ZONE_4 = 202;
    public static final int TIME_IN_HR_ZONE_5 = 203;
    public static final int TIME_IN_HR_ZONE_6 = 204;
    public static final int STROKE_RATE = 205;
    /**
     * TIME_IN_POWER_ZONE_0 to TIME_IN_POWER_ZONE_7 occupy 206 to 213, so zone n maps to 206 plus n
     * for n from 0 to 7. For example, zone 3 gives 209. Zone 8 does not follow: 206 plus 8 is 214,
     * which is TEMPERATURE_HIGH.
     */
    public static final int TIME_IN_POWER_ZONE_0 = 206;
    public static final int TIME_IN_POWER_ZONE_1 = 207;
    public static final int TIME_IN_POWER_ZONE_2 = 208;
    public static final int TIME_IN_POWER_ZONE_3 = 209;
    public static final int TIME_IN_POWER_ZONE_4 = 210;
    public static final int TIME_IN_POWER_ZONE_5 = 211;
    public static final int TIME_IN_POWER_ZONE_6 = 212;
    public static final int TIME_IN_POWER_ZONE_7 = 213;
    /**
     * Temperature extremes have two spellings. TEMPERATURE_HIGH and TEMPERATURE_LOW are here at
     * 214 and 215, while TEMPERATURE_MIN is at 544 and TEMPERATURE_MAX at 634. Because getId
     * compares whole strings, a caller asking for TEMPERATURE_MIN gets 544, never 215. The two
     * spellings are simply separate entries.
     */
    public static final int TEMPERATURE_HIGH = 214;
    public static final int TEMPERATURE_LOW = 215;
    public static final int CONNECTIQ = 216;
    /**
     * LAST_SESSION_TIME and LAST_SESSION_DISTANCE at 217 and 218 are matched by NEXT_SESSION_TIME
     * and NEXT_SESSION_DISTANCE at 709 and 710, in the same time-then-distance order. So within
     * these two pairs the NEXT form is the LAST form plus 492.
     */
    public static final int LAST_SESSION_TIME = 217;
    public static final int LAST_SESSION_DISTANCE = 218;
    /**
     * ASCENT_AVERAGE through DESCENT_LAST_LAP alternate ascent then descent from 219 to 226.
     * Within this run each even id is a descent form, and the odd id just before it is its ascent
     * partner; for instance ASCENT_LAP is 223 and DESCENT_LAP is 224. The names here use the full
     * word AVERAGE, whereas DESCENT_RATE_AVG at 787 uses AVG.
     */
    public static final int ASCENT_AVERAGE = 219;
    public static final int DESCENT_AVERAGE = 220;
    public static final int ASCENT_MAX = 221;
    public static final int DESCENT_MAX = 222;
    public static final int ASCENT_LAP = 223;
    public static final int DESCENT_LAP = 224;
    public static final int ASCENT_LAST_LAP = 225;
    public static final int DESCENT_LAST_LAP = 226;
    public static final int ELEVATION_MINIMUM = 227;
    public static final int ELEVATION_MAXIMUM = 228;
    public static final int ELEVATION_GPS = 229;
    public static final int VERTICAL_DISTANCE_DESTINATION = 230;
    public static final int AMBIENT_PRESSURE = 231;
    public static final int NORMAL_PRESSURE = 232;
    public static final int GLIDE_RATIO = 233;
    public static final int GLIDE_RATIO_TO_TARGET = 234;
    public static final int VERTICAL_SPEED_TO_TARGET = 235;
    /**
     * COURSE at 236 is distinct from COURSE_PT_DIST at 2, COURSE_OVER_GROUND at 500 and OFF_COURSE
     * at 239. getId("COURSE") returns 236 because the comparison is on the full name, not on a
     * prefix or a contained word.
     */
    public static final int COURSE = 236;
    public static final int GPS_HEADING = 237;
    public static final int COMPASS_HEADING = 238;
    public static final int OFF_COURSE = 239;
    public static final int LOCATION = 240;
    public static final int DESTINATION_LOCATION = 241;
    public static final int LATITUDE_LONGITUDE = 242;
    public static final int VELOCITY_MADE_GOOD = 243;
    public static final int GPS_BDS_GAUGE = 244;
    public static final int ACTIVE_CALORIES = 245;
    /**
     * DIST_TO_NEXT_FORK at 246 is the last id of the first unbroken run. The values 247 to 254
     * that follow are declared nowhere in this class, so getName returns the empty string for any
     * of them and getId can never return one.
     */
    public static final int DIST_TO_NEXT_FORK = 246;
    /**
     * Unlike the gap before it, 255 is registered like any field. getName(255) returns
     * "LEGACY_INVALID", and getId of that string returns 255. Code that wants to treat this id
     * specially must test for the value itself, because the lookup methods handle it exactly as
     * they handle every other entry.
     */
    public static final int LEGACY_INVALID = 255;
    /**
     * SEATED_STANDING at 256 starts the second unbroken run, which climbs by one to 799 with no
     * further gaps. Every int from 256 to 799 names a field, so a loop over that range never gets
     * the empty string back from getName.
     */
    public static final int SEATED_STANDING = 256;
    public static final int TIME_STANDING = 257;
    public static final int TIME_STANDING_LAP = 258;
    public static final int TIME_SEATED = 259;
    public static final int TIME_SEATED_LAP = 260;
    public static final int CAD_ECC = 261;
    public static final int PEDAL_WEIGHT = 262;
    /**
     * PCO, PCO_AVG and PCO_LAP take 263 to 265 in base, AVG, LAP order. PCO_LAST_LAP is 332, so
     * its last-lap form lies 67 ids after the lap form.
     */
    public static final int PCO = 263;
    public static final int PCO_AVG = 264;
    public static final int PCO_LAP = 265;
    /**
     * POWER_PHASE_RIGHT and POWER_PHASE_LEFT each have six ids, 266 to 271 and 272 to 277, in the
     * same suffix order. Inside this block a LEFT id is therefore its RIGHT twin plus 6, as with
     * POWER_PHASE_RIGHT_PEAK_LAP at 271 and POWER_PHASE_LEFT_PEAK_LAP at 277. Their last-lap forms
     * at 333 to 336 interleave instead, in the order right, right peak, left, left peak. There the
     * left form is the right form plus 2.
     */
    public static final int POWER_PHASE_RIGHT = 266;
    public static final int POWER_PHASE_RIGHT_AVG = 267;
    public static final int POWER_PHASE_RIGHT_LAP = 268;
    public static final int POWER_PHASE_RIGHT_PEAK = 269;
    public static final int POWER_PHASE_RIGHT_PEAK_AVG = 270;
    public static final int POWER_PHASE_RIGHT_PEAK_LAP = 271;
    public static final int POWER_PHASE_LEFT = 272;
    public static final int POWER_PHASE_LEFT_AVG = 273;
    public static final int POWER_PHASE_LEFT_LAP = 274;
    public static final int POWER_PHASE_LEFT_PEAK = 275;
    public static final int POWER_PHASE_LEFT_PEAK_AVG = 276;
    public static final int POWER_PHASE_LEFT_PEAK_LAP = 277;
    /**
     * POWER_STANDING, POWER_SEATED, CADENCE_STANDING and CADENCE_SEATED each get four ids, AVG,
     * LAP, MAX and MAX_LAP, in blocks starting at 278, 282, 286 and 290. Inside 278 to 293, the
     * suffix is fixed by the id's offset from 278, taken mod 4; an offset of 2 is always MAX. For
     * example, CADENCE_SEATED_MAX at 292 is offset 14, and 14 mod 4 is 2. Their last-lap forms at
     * 337 to 340 have only one id each, not four.
     */
    public static final int POWER_STANDING_AVG = 278;
    public static final int POWER_STANDING_LAP = 279;
    public static final int POWER_STANDING_MAX = 280;
    public static final int POWER_STANDING_MAX_LAP = 281;
    public static final int POWER_SEATED_AVG = 282;
    public static final int POWER_SEATED_LAP = 283;
    public static final int POWER_SEATED_MAX = 284;
    public static final int POWER_SEATED_MAX_LAP = 285;
    public static final int CADENCE_STANDING_AVG = 286;
    public static final int CADENCE_STANDING_LAP = 287;
    public static final int CADENCE_STANDING_MAX = 288;
    public static final int CADENCE_STANDING_MAX_LAP = 289;
    public static final int CADENCE_SEATED_AVG = 290;
    public static final int CADENCE_SEATED_LAP = 291;
    public static final int CADENCE_SEATED_MAX = 292;
    public static final int CADENCE_SEATED_MAX_LAP = 293;
    public static final int TRAINER_RESISTANCE = 294;
    public static final int TRAINER_TARGET_POWER = 295;
    /**
     * HEART_RATE_SET to HEART_RATE_PERCENT_MAX_MAX_SET fill 296 to 301, and the matching _LAST_SET
     * ids fill 324 to 329 in the same order. So for this pair of blocks each last-set id is its
     * set id plus 28; for example, HEART_RATE_MAX_SET at 299 pairs with HEART_RATE_MAX_LAST_SET at
     * 327. Here PERCENT_RESERVE comes before PERCENT_MAX, the reverse of the order in the 16 to 21
     * run.
     */
    public static final int HEART_RATE_SET = 296;
    public static final int HEART_RATE_PERCENT_RESERVE_SET = 297;
    public static final int HEART_RATE_PERCENT_MAX_SET = 298;
    public static final int HEART_RATE_MAX_SET = 299;
    public static final int HEART_RATE_PERCENT_RESERVE_MAX_SET = 300;
    public static final int HEART_RATE_PERCENT_MAX_MAX_SET = 301;
    public static final int WORKOUT_INTERVAL_DISTANCE = 302;
    public static final int WORKOUT_INTERVAL_TIMER = 303;
    public static final int WORKOUT_INTERVAL_SPEED = 304;
    public static final int WORKOUT_INTERVAL_PACE = 305;
    public static final int WORKOUT_INTERVAL_POWER_AVG = 306;
    /**
     * GCT_BALANCE, VERTICAL_RATIO and STEP_LENGTH each take a base, AVG, LAP trio from 307 to 315.
     * Their last-lap ids at 321 to 323 come in a different order: VERTICAL_RATIO first, then
     * GCT_BALANCE, then STEP_LENGTH. VERTICAL_RATIO_LAP at 312 maps to 321, a step of 9, while
     * GCT_BALANCE_LAP at 309 maps to 322, a step of 13. No single offset serves all three.
     */
    public static final int GCT_BALANCE = 307;
    public static final int GCT_BALANCE_AVG = 308;
    public static final int GCT_BALANCE_LAP = 309;
    public static final int VERTICAL_RATIO = 310;
    public static final int VERTICAL_RATIO_AVG = 311;
    public static final int VERTICAL_RATIO_LAP = 312;
    public static final int STEP_LENGTH = 313;
    public static final int STEP_LENGTH_AVG = 314;
    public static final int STEP_LENGTH_LAP = 315;
    /**
     * The four BIKE_LIGHT_ ids fill 316 to 319, and PERFORMANCE_CONDITION at 320 follows. A range
     * of 316 to 319 therefore matches exactly the names with that prefix.
     */
    public static final int BIKE_LIGHT_NETWORK_SIZE = 316;
    public static final int BIKE_LIGHT_BATTERY_STATUS = 317;
    public static final int BIKE_LIGHT_BEAM_ANGLE_MODE = 318;
    public static final int BIKE_LIGHT_NETWORK_CONFIGURATION = 319;
    public static final int PERFORMANCE_CONDITION = 320;
    public static final int VERTICAL_RATIO_LAST_LAP = 321;
    public static final int GCT_BALANCE_LAST_LAP = 322;
    public static final int STEP_LENGTH_LAST_LAP = 323;
    public static final int HEART_RATE_LAST_SET = 324;
    public static final int HEART_RATE_PERCENT_RESERVE_LAST_SET = 325;
    public static final int HEART_RATE_PERCENT_MAX_LAST_SET = 326;
    public static final int HEART_RATE_MAX_LAST_SET = 327;
    public static final int HEART_RATE_PERCENT_RESERVE_MAX_LAST_SET = 328;
    public static final int HEART_RATE_PERCENT_MAX_MAX_LAST_SET = 329;
    /**
     * TIME_STANDING_LAST_LAP through CADENCE_SEATED_LAST_LAP, 330 to 340, give one last-lap id to
     * each field whose lap form lies between 258 and 291. The order is TIME_STANDING, TIME_SEATED,
     * PCO, the four power-phase forms, POWER_STANDING, POWER_SEATED, CADENCE_STANDING and
     * CADENCE_SEATED. For example, TIME_SEATED_LAP at 260 maps to 331, while POWER_SEATED_LAP at
     * 283 maps to 338.
     */
    public static final int TIME_STANDING_LAST_LAP = 330;
    public static final int TIME_SEATED_LAST_LAP = 331;
    public static final int PCO_LAST_LAP = 332;
    public static final int POWER_PHASE_RIGHT_LAST_LAP = 333;
    public static final int POWER_PHASE_RIGHT_PEAK_LAST_LAP = 334;
    public static final int POWER_PHASE_LEFT_LAST_LAP = 335;
    public static final int POWER_PHASE_LEFT_PEAK_LAST_LAP = 336;
    public static final int POWER_STANDING_LAST_LAP = 337;
    public static final int POWER_SEATED_LAST_LAP = 338;
    public static final int CADENCE_STANDING_LAST_LAP = 339;
    public static final int CADENCE_SEATED_LAST_LAP = 340;
    public static final int OPTICAL_HEART_RATE = 341;
    public static final int ANT_HR_CHANNEL_2 = 342;
    /**
     * Three blocks of four, at 343 to 346, 347 to 350 and 351 to 354, each list HEART_RATE, SPEED,
     * CADENCE and POWER in that order. Inside them, an id's offset from 343, taken mod 4, picks
     * the stem, and the block picks the style. For example, SPEED_BAR_CHART is 343 plus 4 plus 1,
     * or 348.
     */
    public static final int HEART_RATE_GRAPH_LITE = 343;
    public static final int SPEED_GRAPH_LITE = 344;
    public static final int CADENCE_GRAPH_LITE = 345;
    public static final int POWER_GRAPH_LITE = 346;
    public static final int HEART_RATE_BAR_CHART = 347;
    public static final int SPEED_BAR_CHART = 348;
    public static final int CADENCE_BAR_CHART = 349;
    public static final int POWER_BAR_CHART = 350;
    public static final int HEART_RATE_COMPLEX_DATA = 351;
    public static final int SPEED_COMPLEX_DATA = 352;
    public static final int CADENCE_COMPLEX_DATA = 353;
    public static final int POWER_COMPLEX_DATA = 354;
    /**
     * The eight _DATA_GRAPH ids, 355 to 362, run in alphabetical order of their stems, CADENCE
     * through TIME. This differs from the HEART_RATE, SPEED, CADENCE, POWER order just above:
     * CADENCE_DATA_GRAPH is first here, but the CADENCE form is third in the block starting at
     * 343. The stem order has to be read off each block.
     */
    public static final int CADENCE_DATA_GRAPH = 355;
    public static final int CALORIES_DATA_GRAPH = 356;
    public static final int DISTANCE_DATA_GRAPH = 357;
    public static final int ELEVATION_DATA_GRAPH = 358;
    public static final int HEART_RATE_DATA_GRAPH = 359;
    public static final int POWER_DATA_GRAPH = 360;
    public static final int SPEED_DATA_GRAPH = 361;
    public static final int TIME_DATA_GRAPH = 362;
    public static final int STROKE_DISTANCE = 363;
    /**
     * REALTIME_DEBUG_1 to REALTIME_DEBUG_4 fill 364 to 367, so the numbered suffix n maps to 363
     * plus n. For example, REALTIME_DEBUG_3 is 366.
     */
    public static final int REALTIME_DEBUG_1 = 364;
    public static final int REALTIME_DEBUG_2 = 365;
    public static final int REALTIME_DEBUG_3 = 366;
    public static final int REALTIME_DEBUG_4 = 367;
    public static final int ELEVATION_GRAPH_LITE = 368;
    public static final int VIRTUAL_PARTNER_LITE = 369;
    public static final int TURN_LIST = 370;
    /**
     * SPEED_OVER_GROUND at 371 has its AVG_LAST_LAP, AVG_LAP, AVG and MAX forms at 501, 502, 504
     * and 505. TIME_ACTIVE sits between them at 503, so even that small group is not one run.
     */
    public static final int SPEED_OVER_GROUND = 371;
    public static final int WATER_DEPTH = 372;
    public static final int WATER_TEMPERATURE = 373;
    /**
     * ENGINE_RPM_1 to ENGINE_RPM_4 fill 374 to 377, mapping n to 373 plus n. The BOAT_RPM_ENGINE_
     * ids use a different word order and a five-entry run, 684 to 688. Engine 1 therefore appears
     * under two names, with ids 374 and 684, and getId returns whichever one the caller spells.
     */
    public static final int ENGINE_RPM_1 = 374;
    public static final int ENGINE_RPM_2 = 375;
    public static final int ENGINE_RPM_3 = 376;
    public static final int ENGINE_RPM_4 = 377;
    /**
     * The wind, race and waypoint ids from 378 to 394 have close counterparts with a BOAT_ prefix
     * from 658 on; for instance TRUE_WIND_DIRECTION is 391 and BOAT_TRUE_WIND_DIRECTION is 671. No
     * fixed offset links the two sets: 671 minus 391 is 280, while BOAT_RACE_TIMER at 669 minus
     * RACE_TIMER at 383 is 286.
     */
    public static final int APPARENT_WIND_ANGLE = 378;
    public static final int APPARENT_WIND_SPEED = 379;
    public static final int TRUE_WIND_ANGLE = 380;
    public static final int TRUE_WIND_SPEED = 381;
    public static final int WIND_VELOCITY_MADE_GOOD = 382;
    public static final int RACE_TIMER = 383;
    public static final int TIME_TO_BURN = 384;
    public static final int DISTANCE_TO_LINE = 385;
    public static final int BEARING_TO_WAYPOINT = 386;
    public static final int DISTANCE_TO_WAYPOINT = 387;
    public static final int CROSS_TRACK_DEVIATION = 388;
    public static final int DESIRED_COURSE = 389;
    public static final int TIME_TO_STARTLINE = 390;
    public static final int TRUE_WIND_DIRECTION = 391;
    public static final int VMG_WAYPOINT = 392;
    public static final int VMG_STARTLINE = 393;
    public static final int BEARING_TO_DESTINATION = 394;
    public static final int BATTERY_HOURS_REMAINING = 395;
    /**
     * HEART_RATE_ZONE_GAUGE to CADENCE_ZONE_GAUGE, 396 to 399, order their stems HEART_RATE,
     * POWER, SPEED, CADENCE. This is yet another order from the blocks at 343 and 355:
     * SPEED_ZONE_GAUGE is third here, but SPEED_BAR_CHART is second in its block.
     */
    public static final int HEART_RATE_ZONE_GAUGE = 396;
    public static final int POWER_ZONE_GAUGE = 397;
    public static final int SPEED_ZONE_GAUGE = 398;
    public static final int CADENCE_ZONE_GAUGE = 399;
    /**
     * STROKE_RATE_LAP to SWOLF_LAST_LAP, 400 to 407, give four stems a LAP and LAST_LAP pair each.
     * Within this run the last-lap id is the lap id plus 1, and each pair starts on an even id, as
     * with STROKES_LAP at 402 and STROKES_LAST_LAP at 403.
     */
    public static final int STROKE_RATE_LAP = 400;
    public static final int STROKE_RATE_LAST_LAP = 401;
    public static final int STROKES_LAP = 402;
    public static final int STROKES_LAST_LAP = 403;
    public static final int STROKE_DISTANCE_LAP = 404;
    public static final int STROKE_DISTANCE_LAST_LAP = 405;
    public static final int SWOLF_LAP = 406;
    public static final int SWOLF_LAST_LAP = 407;
    public static final int SHIMANO_BATTERY = 408;
    public static final int GEAR_COMBO = 409;
    public static final int SHIMANO_SUSPENSION = 410;
    public static final int SHIMANO_SHIFT_MODE = 411;
    /**
     * The six _RD_GAUGE ids fill 412 to 417 in one run. STRIDE_LENGTH_RD_GAUGE at 417 uses STRIDE
     * where the trio at 313 to 315 uses STEP_LENGTH, so to getId the two spellings are unrelated
     * strings.
     */
    public static final int CADENCE_RD_GAUGE = 412;
    public static final int GROUND_CONTACT_TIME_RD_GAUGE = 413;
    public static final int GROUND_CONTACT_TIME_BALANCE_RD_GAUGE = 414;
    public static final int VERTICAL_OSCILLATION_RD_GAUGE = 415;
    public static final int VERTICAL_RATIO_RD_GAUGE = 416;
    public static final int STRIDE_LENGTH_RD_GAUGE = 417;
    /**
     * TIME_IN_POWER_ZONE_8 and TIME_IN_POWER_ZONE_9 continue the power-zone series, but at 418 and
     * 419 rather than after 213. Code that converts a zone number to an id needs a branch: 206
     * plus n for zones up to 7, and 410 plus n for zones 8 and 9.
     */
    public static final int TIME_IN_POWER_ZONE_8 = 418;
    public static final int TIME_IN_POWER_ZONE_9 = 419;
    /**
     * EXD_UNRECOGNIZED_NUMBER at 420, like EXD_UNRECOGNIZED_STRING at 454, is an ordinary
     * registered id. Neither getName nor getId returns it on a miss: an unknown id gives the empty
     * string and an unknown name gives FALLBACK_ID. These two come back only when asked for by
     * value or by exact name.
     */
    public static final int EXD_UNRECOGNIZED_NUMBER = 420;
    public static final int SEGMENT_AVG_SPEED = 421;
    public static final int SEGMENT_AVG_PACE = 422;
    public static final int MUSCLE_OXYGEN_PERCENT = 423;
    public static final int MUSCLE_OXYGEN_TOTAL = 424;
    /**
     * PREVIEW_FIELD_1 to PREVIEW_FIELD_4 fill 425 to 428, mapping n to 424 plus n. PREVIEW_FIELD_5
     * to PREVIEW_FIELD_8 fill 456 to 459, mapping n to 451 plus n. A single formula for all eight
     * fails: 424 plus 5 is 429, which is MOVING_TIME.
     */
    public static final int PREVIEW_FIELD_1 = 425;
    public static final int PREVIEW_FIELD_2 = 426;
    public static final int PREVIEW_FIELD_3 = 427;
    public static final int PREVIEW_FIELD_4 = 428;
    public static final int MOVING_TIME = 429;
    public static final int STOPPED_TIME = 430;
    public static final int MOVING_AVERAGE_SPEED = 431;
    public static final int OVERALL_AVERAGE_SPEED = 432;
    public static final int ANAEROBIC_TRAINING_EFFECT = 433;
    public static final int WORKOUT_SET_COUNT = 434;
    public static final int WORKOUT_SET_REPS = 435;
    public static final int WORKOUT_SESSION_REPS = 436;
    /**
     * The WATTS_PER_KG variants at 437 to 441 are separate from WATTS_PER_KG at 98 and from the
     * POWER windows at 79, 80 and 146. Here the 3S, 10S and 30S averages do follow window length,
     * at 439, 440 and 441.
     */
    public static final int WATTS_PER_KG_AVG = 437;
    public static final int WATTS_PER_KG_AVG_LAP = 438;
    public static final int WATTS_PER_KG_3S_AVG = 439;
    public static final int WATTS_PER_KG_10S_AVG = 440;
    public static final int WATTS_PER_KG_30S_AVG = 441;
    /**
     * VAM_LAP and VAM_SESSION at 442 and 443 are joined by LAP_SUMMARY_VAM_AVG at 446 and
     * VAM_LAST_LAP at 604. There is no plain VAM entry, so getId("VAM") returns FALLBACK_ID.
     */
    public static final int VAM_LAP = 442;
    public static final int VAM_SESSION = 443;
    public static final int TOTAL_ASCENT_REMAINING = 444;
    public static final int ASCENT_REMAINING_TO_NEXT = 445;
    public static final int LAP_SUMMARY_VAM_AVG = 446;
    public static final int NAUTICAL_SPEED_AVG = 447;
    public static final int NAUTICAL_SPEED_MAX = 448;
    public static final int FLOORS_CLIMBED = 449;
    public static final int FLOORS_DESCENDED = 450;
    public static final int FLOOR_CLIMB_RATE = 451;
    public static final int BREATHING_RATE = 452;
    public static final int CURRENT_PHYSIOLOGICAL_STRESS = 453;
    public static final int EXD_UNRECOGNIZED_STRING = 454;
    public static final int ACCUMULATED_LAP_TIME = 455;
    public static final int PREVIEW_FIELD_5 = 456;
    public static final int PREVIEW_FIELD_6 = 457;
    public static final int PREVIEW_FIELD_7 = 458;
    public static final int PREVIEW_FIELD_8 = 459;
    public static final int SET_REPS = 460;
    public static final int SET_TIMER = 461;
    public static final int ESTIMATED_TOTAL_DISTANCE = 462;
    /**
     * CDA, AIR_SPEED, AIR_SPEED_YAW_ANGLE and WATTS_PER_CDA each take a base, AVG and AVG_LAP trio
     * from 463 to 474, and the LAP_SUMMARY_ forms of the first three follow at 475 to 477. Within
     * 463 to 474, the suffix follows from the offset from 463, taken mod 3: 0 is the base, 1 is
     * AVG and 2 is AVG_LAP. For example, 470 is offset 7, which gives 1, and 470 is
     * AIR_SPEED_YAW_ANGLE_AVG.
     */
    public static final int CDA = 463;
    public static final int CDA_AVG = 464;
    public static final int CDA_AVG_LAP = 465;
    public static final int AIR_SPEED = 466;
    public static final int AIR_SPEED_AVG = 467;
    public static final int AIR_SPEED_AVG_LAP = 468;
    public static final int AIR_SPEED_YAW_ANGLE = 469;
    public static final int AIR_SPEED_YAW_ANGLE_AVG = 470;
    public static final int AIR_SPEED_YAW_ANGLE_AVG_LAP = 471;
    public static final int WATTS_PER_CDA = 472;
    public static final int WATTS_PER_CDA_AVG = 473;
    public static final int WATTS_PER_CDA_AVG_LAP = 474;
    public static final int LAP_SUMMARY_CDA_AVG = 475;
    public static final int LAP_SUMMARY_AIR_SPEED_AVG = 476;
    public static final int LAP_SUMMARY_AIR_SPEED_YAW_ANGLE_AVG = 477;
    public static final int EPOC = 478;
    public static final int PULSE_OX = 479;
    /**
     * The five POWER_PERCENT_ ids from 480 to 484 do not include POWER_PERCENT_FTP, which is 42,
     * and POWER_NET at 485 ends this run. A range test of 480 to 484 therefore misses one name
     * with the same prefix.
     */
    public static final int POWER_PERCENT_FRICTION = 480;
    public static final int POWER_PERCENT_GRADE = 481;
    public static final int POWER_PERCENT_USER = 482;
    public static final int POWER_PERCENT_WIND = 483;
    public static final int POWER_PERCENT_BREAKDOWN = 484;
    public static final int POWER_NET = 485;
    /**
     * GRIT_SCORE and FLOW_SCORE appear in three places: base and LAP forms at 486 to 489, AVG and
     * AVG_LAP forms at 495 to 498, and LAST_LAP forms at 606 and 607. GRIT always comes before
     * FLOW, but the spacing differs. In the first two blocks the FLOW form is its GRIT partner
     * plus 2, while in the last the two are adjacent.
     */
    public static final int GRIT_SCORE = 486;
    public static final int GRIT_SCORE_LAP = 487;
    public static final int FLOW_SCORE = 488;
    public static final int FLOW_SCORE_LAP = 489;
    public static final int CDA_GUIDE = 490;
    /**
     * The four EBIKE_ ids fill 491 to 494, and EBIKE_TRAVEL_RANGE_SMART extends the prefix at 579.
     * A range of 491 to 494 therefore matches only four of the five names that begin with EBIKE_.
     */
    public static final int EBIKE_ASSIST_MODE = 491;
    public static final int EBIKE_SHIFTING_ADVICE = 492;
    public static final int EBIKE_BATTERY = 493;
    public static final int EBIKE_TRAVEL_RANGE = 494;
    public static final int GRIT_SCORE_AVG = 495;
    public static final int GRIT_SCORE_AVG_LAP = 496;
    public static final int FLOW_SCORE_AVG = 497;
    public static final int FLOW_SCORE_AVG_LAP = 498;
    public static final int STRESS = 499;
    public static final int COURSE_OVER_GROUND = 500;
    public static final int SPEED_OVER_GROUND_AVG_LAST_LAP = 501;
    public static final int SPEED_OVER_GROUND_AVG_LAP = 502;
    public static final int TIME_ACTIVE = 503;
    public static final int SPEED_OVER_GROUND_AVG = 504;
    public static final int SPEED_OVER_GROUND_MAX = 505;
    public static final int NAUTICAL_SPEED_OVER_GROUND = 506;
    public static final int NAUTICAL_SPEED_OVER_GROUND_AVG = 507;
    public static final int NAUTICAL_SPEED_OVER_GROUND_MAX = 508;
    /**
     * The split ids between 509 and 518 mix their word orders: SPLIT_PACE_AVG at 509,
     * TARGET_SPLIT_PACE at 514, SPLIT_DISTANCE_REMAINING at 515, NEXT_SPLIT_TARGET_PACE at 516,
     * NEXT_SPLIT_DISTANCE at 517 and SPLIT_DISTANCE at 518. The power forms sit at 575 and 576.
     * Because the word order varies, no prefix test catches all of them.
     */
    public static final int SPLIT_PACE_AVG = 509;
    public static final int PACE_PRO_GAUGE = 510;
    public static final int WORKOUT_COMPARISON = 511;
    public static final int RUN_CADENCE_GRAPHICAL = 512;
    public static final int WORKOUT_CURRENT_REPEAT_TIME_TO_GO = 513;
    public static final int TARGET_SPLIT_PACE = 514;
    public static final int SPLIT_DISTANCE_REMAINING = 515;
    public static final int NEXT_SPLIT_TARGET_PACE = 516;
    public static final int NEXT_SPLIT_DISTANCE = 517;
    public static final int SPLIT_DISTANCE = 518;
    public static final int INTERVALS = 519;
    public static final int WORKOUT_TARGET = 520;
    public static final int WORKOUT_TARGET_LEGACY = 521;
    public static final int WORKOUT_DURATION = 522;
    public static final int WORKOUT_STEP_TIME = 523;
    /**
     * VERTICAL_OSCILLATION_GRAPHICAL through ASCENT_DESCENT_GRAPHICAL fill 524 to 531.
     * RUN_CADENCE_GRAPHICAL at 512, HR_TIME_IN_ZONES_GRAPHICAL at 533 and several ids from 585 on
     * carry the same suffix outside that run. Nothing in the numbering marks an id as graphical;
     * the suffix is only text.
     */
    public static final int VERTICAL_OSCILLATION_GRAPHICAL = 524;
    public static final int VERTICAL_RATIO_GRAPHICAL = 525;
    public static final int GROUND_CONTACT_TIME_GRAPHICAL = 526;
    public static final int GROUND_CONTACT_TIME_BALANCE_GRAPHICAL = 527;
    public static final int POWER_GRAPHICAL = 528;
    public static final int COMPASS_GRAPHICAL = 529;
    public static final int TRAINING_EFFECT_GRAPHICAL = 530;
    public static final int ASCENT_DESCENT_GRAPHICAL = 531;
    public static final int TOTAL_TIME_AHEAD_BEHIND = 532;
    public static final int HR_TIME_IN_ZONES_GRAPHICAL = 533;
    public static final int CRR = 534;
    public static final int MODERATE_INTENSITY_MINUTES = 535;
    public static final int VIGOROUS_INTENSITY_MINUTES = 536;
    public static final int TOTAL_INTENSITY_MINUTES = 537;
    public static final int CNS = 538;
    public static final int OTU = 539;
    /**
     * DEPTH_MAX at 540 has its lap forms at 623 and 624, as DEPTH_MAX_LAP and DEPTH_MAX_LAST_LAP.
     * WATER_DEPTH at 372, BOAT_WATER_DEPTH at 663 and TANK_DEPTH at 797 share only the word. No
     * entry is named DEPTH, so getId("DEPTH") returns FALLBACK_ID.
     */
    public static final int DEPTH_MAX = 540;
    public static final int TIME_TO_SURFACE = 541;
    public static final int AIR_TIME_REMAINING = 542;
    public static final int N2_HE_LOAD = 543;
    public static final int TEMPERATURE_MIN = 544;
    public static final int HEART_RATE_VARIABILITY = 545;
    public static final int NEXT_NAVIGATION_INSTRUCTION = 546;
    /**
     * The seventeen APPLIED_BALLISTICS_ ids fill 547 to 563 in one unbroken run, so that range
     * matches exactly the names with this prefix. WINDAGE_2 at 549 follows WINDAGE at 548, and
     * there is no _1 form.
     */
    public static final int APPLIED_BALLISTICS_ELEVATION = 547;
    public static final int APPLIED_BALLISTICS_WINDAGE = 548;
    public static final int APPLIED_BALLISTICS_WINDAGE_2 = 549;
    public static final int APPLIED_BALLISTICS_TARGET_LEAD = 550;
    public static final int APPLIED_BALLISTICS_TIME_OF_FLIGHT = 551;
    public static final int APPLIED_BALLISTICS_VELOCITY = 552;
    public static final int APPLIED_BALLISTICS_VELOCITY_MACH = 553;
    public static final int APPLIED_BALLISTICS_COSINE_OF_INCLINATION_ANGLE = 554;
    public static final int APPLIED_BALLISTICS_BULLET_DROP = 555;
    public static final int APPLIED_BALLISTICS_VERTICAL_CORIOLIS_EFFECT = 556;
    public static final int APPLIED_BALLISTICS_HORIZONTAL_CORIOLIS_EFFECT = 557;
    public static final int APPLIED_BALLISTICS_AERODYNAMIC_JUMP_EFFECT = 558;
    public static final int APPLIED_BALLISTICS_SPIN_DRIFT = 559;
    public static final int APPLIED_BALLISTICS_REMAINING_ENERGY = 560;
    public static final int APPLIED_BALLISTICS_FIRE_ANGLE = 561;
    public static final int APPLIED_BALLISTICS_MAX_ORD = 562;
    public static final int APPLIED_BALLISTICS_MAX_ORD_RANGE = 563;
    public static final int CLIMB_DIFFICULTY = 564;
    public static final int CLIMB_DIFFICULTY_LAST_ROUTE = 565;
    /**
     * HEART_RATE_MAX at 566 lies 552 ids above HEART_RATE_AVG at 14. Its relatives
     * HEART_RATE_MAX_SET at 299, HEART_RATE_MAX_LAST_SET at 327, HEART_RATE_MAX_LAST_LAP at 601
     * and HEART_RATE_MAX_LAST_DIVE at 643 are all separate entries, each reached only by its own
     * exact name.
     */
    public static final int HEART_RATE_MAX = 566;
    public static final int MAX_STRESS = 567;
    public static final int CURRENT_GAS_PO2 = 568;
    public static final int CURRENT_GAS_PN2 = 569;
    public static final int SURFACE_GF = 570;
    public static final int ASCENT_RATE = 571;
    public static final int SCRUBBER_TIME = 572;
    public static final int TOTAL_VOLUME_USED = 573;
    public static final int POOL_SWIM_INTERVAL_COMBO_REST_REPEAT = 574;
    /**
     * TARGET_SPLIT_POWER at 575 and SPLIT_POWER_AVG at 576 resemble TARGET_SPLIT_PACE at 514 and
     * SPLIT_PACE_AVG at 509, but in reverse order. Here the target form comes first; for pace, the
     * average form comes first and lies five ids earlier.
     */
    public static final int TARGET_SPLIT_POWER = 575;
    public static final int SPLIT_POWER_AVG = 576;
    public static final int CUMULATIVE_TARGET_POWER = 577;
    public static final int WORKOUT_SECONDARY_TARGET = 578;
    public static final int EBIKE_TRAVEL_RANGE_SMART = 579;
    /**
     * STAMINA_POTENTIAL and STAMINA_AVAILABLE take 580 and 581, and the depletion pair takes 582
     * and 583. The two graphical stamina ids are 585 and 597, with WORKOUT_STEP_DISTANCE at 584 in
     * between. No name ends in _1 for this pair, so getId("STAMINA_GRAPHICAL_1") returns
     * FALLBACK_ID.
     */
    public static final int STAMINA_POTENTIAL = 580;
    public static final int STAMINA_AVAILABLE = 581;
    public static final int DISTANCE_TO_DEPLETION = 582;
    public static final int TIME_TO_DEPLETION = 583;
    public static final int WORKOUT_STEP_DISTANCE = 584;
    public static final int STAMINA_GRAPHICAL = 585;
    /**
     * The seven _CHART ids at 586 to 592 are separate from the _BAR_CHART ids at 347 to 350 and
     * 715 to 717. getId("HR_CHART") returns 588, while the bar-chart form for the same quantity is
     * spelled HEART_RATE_BAR_CHART. The stems HR and HEART_RATE are different strings to the
     * lookup.
     */
    public static final int ELEVATION_CHART = 586;
    public static final int BARO_CHART = 587;
    public static final int HR_CHART = 588;
    public static final int PACE_CHART = 589;
    public static final int SPEED_CHART = 590;
    public static final int POWER_CHART = 591;
    public static final int CALORIES_CHART = 592;
    public static final int SOLAR_DATA = 593;
    public static final int SOLAR_GRAPH = 594;
    public static final int DISTANCE_TO_GUIDANCE_POINT = 595;
    public static final int TIME_TO_GUIDANCE_POINT = 596;
    public static final int STAMINA_GRAPHICAL_2 = 597;
    public static final int WINDSURFING_RUN_COUNT = 598;
    /**
     * MAX_SPEED_LAST_LAP through FLOW_SCORE_LAST_LAP fill 599 to 607 with nine last-lap ids for
     * fields whose other forms are scattered. For example, CALORIES_LAST_LAP is 605 while CALORIES
     * is 0. There is no NORMALIZED_POWER entry for NORMALIZED_POWER_LAST_LAP at 600.
     */
    public static final int MAX_SPEED_LAST_LAP = 599;
    public static final int NORMALIZED_POWER_LAST_LAP = 600;
    public static final int HEART_RATE_MAX_LAST_LAP = 601;
    public static final int CADENCE_AVG_LAST_LAP = 602;
    public static final int CADENCE_MAX_LAST_LAP = 603;
    public static final int VAM_LAST_LAP = 604;
    public static final int CALORIES_LAST_LAP = 605;
    public static final int GRIT_SCORE_LAST_LAP = 606;
    public static final int FLOW_SCORE_LAST_LAP = 607;
    public static final int COUNT_UP_DOWN_TIMER = 608;
    public static final int FLIGHT_TIMER = 609;
    public static final int HEART_RATE_ZONES_RATIO_GRAPHICAL = 610;
    public static final int HEART_RATE_ZONES_TIMES_GRAPHICAL = 611;
    public static final int CYCLING_POWER_ZONES_GRAPHICAL = 612;
    public static final int MUSIC_NOW_PLAYING_GRAPHICAL = 613;
    public static final int BATTERY_GRAPHICAL = 614;
    public static final int SUNRISE_SUNSET_GRAPHICAL = 615;
    public static final int TIME_OF_DAY_WITH_SECONDS = 616;
    /**
     * ASCENT_RATE_LAST_LAP to DESCENT_TIME_LAST_LAP, 617 to 620, alternate ascent and descent
     * again, as do ASCENT_RATE_MAX_LAST_LAP and DESCENT_RATE_MAX_LAST_LAP at 627 and 628. In all
     * three pairs the descent id is the ascent id plus 1. HANG_TIME_LAST_LAP and
     * BOTTOM_TIME_LAST_LAP at 621 and 622 come before the max pair.
     */
    public static final int ASCENT_RATE_LAST_LAP = 617;
    public static final int DESCENT_RATE_LAST_LAP = 618;
    public static final int ASCENT_TIME_LAST_LAP = 619;
    public static final int DESCENT_TIME_LAST_LAP = 620;
    public static final int HANG_TIME_LAST_LAP = 621;
    public static final int BOTTOM_TIME_LAST_LAP = 622;
    public static final int DEPTH_MAX_LAP = 623;
    public static final int DEPTH_MAX_LAST_LAP = 624;
    public static final int DIVE_NUMBER = 625;
    public static final int SURFACE_INTERVAL = 626;
    public static final int ASCENT_RATE_MAX_LAST_LAP = 627;
    public static final int DESCENT_RATE_MAX_LAST_LAP = 628;
    public static final int MAX_SPEED_LAP = 629;
    public static final int VERTICAL_SPEED_AVG_LAST_LAP = 630;
    public static final int TRAINER_GRADE = 631;
    public static final int WORKOUT_REPS_REMAINING = 632;
    public static final int GRADE_ADJUSTED_SPEED = 633;
    /**
     * TEMPERATURE_MAX and TEMPERATURE_AVG at 634 and 635 join TEMPERATURE_MIN at 544. The lap and
     * last-lap forms at 636 to 641 each come in MIN, MAX, AVG order, so a last-lap id is its lap
     * id plus 3. For example, TEMPERATURE_AVG_LAP at 638 maps to TEMPERATURE_AVG_LAST_LAP at 641.
     */
    public static final int TEMPERATURE_MAX = 634;
    public static final int TEMPERATURE_AVG = 635;
    public static final int TEMPERATURE_MIN_LAP = 636;
    public static final int TEMPERATURE_MAX_LAP = 637;
    public static final int TEMPERATURE_AVG_LAP = 638;
    public static final int TEMPERATURE_MIN_LAST_LAP = 639;
    public static final int TEMPERATURE_MAX_LAST_LAP = 640;
    public static final int TEMPERATURE_AVG_LAST_LAP = 641;
    /**
     * The five HEART_RATE_..._LAST_DIVE ids, 642 to 646, run MIN, MAX, AVG, START, END, so
     * HEART_RATE_MAX_LAST_DIVE is 643. DIVE_NUMBER at 625 and DIVE_TIME_TOTAL at 647 share the
     * word DIVE but lie outside this run.
     */
    public static final int HEART_RATE_MIN_LAST_DIVE = 642;
    public static final int HEART_RATE_MAX_LAST_DIVE = 643;
    public static final int HEART_RATE_AVG_LAST_DIVE = 644;
    public static final int HEART_RATE_START_LAST_DIVE = 645;
    public static final int HEART_RATE_END_LAST_DIVE = 646;
    public static final int DIVE_TIME_TOTAL = 647;
    public static final int DIVE_SURFACE_DISTANCE_TOTAL = 648;
    public static final int TACK_LIFT = 649;
    /**
     * PUSHES, PUSHES_AVG and PUSHES_LAP fill 650 to 652, but PUSHES_LAST_LAP is 657. Four
     * unrelated ids sit in between, at 653 to 656, so the step from lap to last lap is 5 here.
     */
    public static final int PUSHES = 650;
    public static final int PUSHES_AVG = 651;
    public static final int PUSHES_LAP = 652;
    public static final int TACK_LIFT_GRAPHICAL = 653;
    public static final int SEGMENT_TIME = 654;
    public static final int WAKEBOARDING_RUN_COUNT = 655;
    public static final int GRADE_ADJUSTED_PACE = 656;
    public static final int PUSHES_LAST_LAP = 657;
    /**
     * The BOAT_ prefix covers every id from 658 to 701, forty-four in a row, so as the table
     * stands that range matches exactly those names. Several of them carry short stems such as
     * COG, SOG, XTE, ETE, TARG, BSP and PCT. Like every other identifier, they are stored in the
     * map exactly as written.
     */
    public static final int BOAT_COG = 658;
    public static final int BOAT_SOG = 659;
    public static final int BOAT_APPARENT_WINDSPEED = 660;
    public static final int BOAT_APPARENT_WIND_ANGLE = 661;
    public static final int BOAT_WATER_SPEED = 662;
    public static final int BOAT_WATER_DEPTH = 663;
    public static final int BOAT_TRUE_WINDSPEED = 664;
    public static final int BOAT_TRUE_WIND_ANGLE = 665;
    public static final int BOAT_WATER_TEMPERATURE = 666;
    public static final int BOAT_DISTANCE_TO_START = 667;
    public static final int BOAT_HEADING = 668;
    public static final int BOAT_RACE_TIMER = 669;
    public static final int BOAT_TIME_TO_BURN = 670;
    public static final int BOAT_TRUE_WIND_DIRECTION = 671;
    public static final int BOAT_VMG_WIND = 672;
    public static final int BOAT_VMG_WAYPOINT = 673;
    public static final int BOAT_ETA_NEXT_WAYPOINT = 674;
    public static final int BOAT_BEARING_TO_WAYPOINT = 675;
    public static final int BOAT_XTE = 676;
    public static final int BOAT_DISTANCE_TO_WAYPOINT = 677;
    public static final int BOAT_TIME_TO_START = 678;
    public static final int BOAT_VMG_START = 679;
    public static final int BOAT_TIME_TO_NEXT_WAYPOINT_ETE_NEXT = 680;
    public static final int BOAT_ETA_AT_DESTINATION = 681;
    public static final int BOAT_ETE_DESTINATION = 682;
    public static final int BOAT_DISTANCE_TO_DESTINATION = 683;
    public static final int BOAT_RPM_ENGINE_1 = 684;
    public static final int BOAT_RPM_ENGINE_2 = 685;
    public static final int BOAT_RPM_ENGINE_3 = 686;
    public static final int BOAT_RPM_ENGINE_4 = 687;
    public static final int BOAT_RPM_ENGINE_5 = 688;
    public static final int BOAT_TOTAL_FUEL_FLOW = 689;
    public static final int BOAT_TOTAL_FUEL_REMAINING = 690;
    public static final int BOAT_TOTAL_FUEL_ECONOMY = 691;
    public static final int BOAT_TARG_TRUE_WND_ANG = 692;
    public static final int BOAT_TARG_BOAT_SPD = 693;
    public static final int BOAT_POLAR_BOAT_SPD = 694;
    public static final int BOAT_TBS_VS_BSP_PCT = 695;
    public static final int BOAT_TARG_APP_WND_ANG = 696;
    public static final int BOAT_PBS_VS_BSP_PCT = 697;
    public static final int BOAT_TARG_TWA_VS_TWA = 698;
    public static final int BOAT_TARG_AWA_VS_AWA = 699;
    public static final int BOAT_TARG_BOAT_SPD_VS_BSP = 700;
    public static final int BOAT_POLAR_BOAT_SPD_VS_BSP = 701;
    /**
     * The six JUMP_ROPE_ ids fill 702 to 707 without a gap, and GAMING_WIN_RATE at 708 follows. A
     * range of 702 to 707 therefore matches exactly the names with that prefix.
     */
    public static final int JUMP_ROPE_NUM_COUNT = 702;
    public static final int JUMP_ROPE_NUM_ROUNDS = 703;
    public static final int JUMP_ROPE_NUM_LAST_ROUND_COUNT = 704;
    public static final int JUMP_ROPE_AVG_SPEED = 705;
    public static final int JUMP_ROPE_ACTIVE_TIME = 706;
    public static final int JUMP_ROPE_NUM_MAX_STREAK_COUNT = 707;
    public static final int GAMING_WIN_RATE = 708;
    public static final int NEXT_SESSION_TIME = 709;
    public static final int NEXT_SESSION_DISTANCE = 710;
    public static final int TRAINING_EFFECT_GRAPH_LITE = 711;
    /**
     * POWER_3S, POWER_10S and POWER_30S each have a _GRAPH_LITE form at 712 to 714 and a
     * _BAR_CHART form at 715 to 717, in window-length order. The bar-chart id is therefore the
     * graph-lite id plus 3, as with 713 and 716 for the 10S forms. These are far from
     * POWER_GRAPH_LITE at 346 and POWER_BAR_CHART at 350.
     */
    public static final int POWER_3S_GRAPH_LITE = 712;
    public static final int POWER_10S_GRAPH_LITE = 713;
    public static final int POWER_30S_GRAPH_LITE = 714;
    public static final int POWER_3S_BAR_CHART = 715;
    public static final int POWER_10S_BAR_CHART = 716;
    public static final int POWER_30S_BAR_CHART = 717;
    public static final int DISTANCE_PER_DAY = 718;
    public static final int DISTANCE_TODAY = 719;
    /**
     * COMPASS at 720 opens a run up to 746 of short names such as MAP, GPS, TIMER and APP. Each is
     * a complete name for lookup and is distinct from longer names that contain it.
     * getId("COMPASS") returns 720, while COMPASS_HEADING is 238 and COMPASS_GRAPHICAL is 529.
     */
    public static final int COMPASS = 720;
    public static final int DATA_FIELDS = 721;
    public static final int GEOCACHING = 722;
    public static final int HUNT_FISH = 723;
    public static final int LIVETRACK = 724;
    public static final int MAP = 725;
    public static final int MESSENGER_RECENT_THREADS = 726;
    public static final int MESSENGER_SPECIFIED_THREAD = 727;
    public static final int PHOTOS = 728;
    public static final int SATELLITE = 729;
    public static final int GPS = 730;
    public static final int SAVED_NEARBY = 731;
    public static final int SAVED_LAST_ACTIVITY = 732;
    public static final int SAVED_SPECIFIED_ACTIVITY = 733;
    public static final int STOPWATCH = 734;
    public static final int SUN_MOON = 735;
    public static final int WEATHER_CURRENT_CONDITIONS = 736;
    public static final int WEATHER_HOURLY = 737;
    public static final int WEATHER_DAILY = 738;
    public static final int WEATHER_RADAR = 739;
    public static final int VOICE_MEMOS = 740;
    /**
     * TIMER at 741 is the bare form among many timer names, including SET_TIMER at 461, RACE_TIMER
     * at 383, COUNT_UP_DOWN_TIMER at 608, FLIGHT_TIMER at 609, AVIATION_FLT_TIMER at 754 and
     * AVIATION_TIMER at 785. getId resolves only exact spellings, so FLIGHT_TIMER and
     * AVIATION_FLT_TIMER are unrelated entries.
     */
    public static final int TIMER = 741;
    public static final int NAVIGATE = 742;
    public static final int APP= 743;
    public static final int ALARM_CLOCK = 744;
    public static final int ALTIMETER = 745;
    public static final int CIQ = 746;
    public static final int COMBINED_BATTERY_TIME_TEMP = 747;
    public static final int AIR_CONSUMPTION_RATE = 748;
    public static final int TTS_PLUS_FIVE = 749  ;
    public static final int TTS_AT_FIVE = 750;
    public static final int GF99 = 751;
    public static final int GAS_DENSITY = 752;
    public static final int STOP_CEILING = 753;
    /**
     * The AVIATION_ prefix runs from 754 to 785. DESCENT_RATE, DESCENT_RATE_AVG and
     * DESCENT_RATE_LAP then interrupt at 786 to 788, and AVIATION_ resumes from 789 to 794. A
     * range check of 754 to 794 would also match the three DESCENT_RATE ids, while 754 to 785
     * misses the six later AVIATION_ ids.
     */
    public static final int AVIATION_FLT_TIMER = 754;
    public static final int AVIATION_VSPD = 755;
    public static final int AVIATION_GSPD = 756;
    public static final int AVIATION_ALT = 757;
    public static final int AVIATION_BAROALT = 758;
    public static final int AVIATION_ALTAGL = 759;
    public static final int AVIATION_HDG = 760;
    public static final int AVIATION_CRS = 761;
    public static final int AVIATION_DIST = 762;
    public static final int AVIATION_BRG = 763;
    public static final int AVIATION_TRK = 764;
    public static final int AVIATION_DESTRK = 765;
    public static final int AVIATION_XTK = 766;
    public static final int AVIATION_XTK_ERROR = 767;
    public static final int AVIATION_NAV_DIST = 768;
    public static final int AVIATION_NAV_BRG = 769;
    public static final int AVIATION_NAV_HDG = 770;
    public static final int AVIATION_NAV_NRST = 771;
    public static final int AVIATION_NAV_NEXT = 772;
    public static final int AVIATION_NAV_ETE = 773;
    public static final int AVIATION_NAV_DEP = 774;
    public static final int AVIATION_NAV_ARR = 775;
    public static final int AVIATION_BAROSET = 776;
    public static final int AVIATION_UTC = 777;
    public static final int AVIATION_LCL = 778;
    public static final int AVIATION_LCL_DEST = 779;
    public static final int AVIATION_WIND_SPD = 780;
    public static final int AVIATION_WIND_DIR = 781;
    public static final int AVIATION_DALT = 782;
    public static final int AVIATION_ENROUTE_ALT = 783;
    public static final int AVIATION_FUEL_TOT = 784;
    public static final int AVIATION_TIMER = 785;
    /**
     * DESCENT_RATE at 786 has AVG and LAP forms at 787 and 788. Its last-lap form,
     * DESCENT_RATE_LAST_LAP, is 618, and DESCENT_RATE_MAX_LAST_LAP is 628, both below the base id.
     * So a family's ids do not have to rise in base, AVG, LAP, LAST_LAP order.
     */
    public static final int DESCENT_RATE = 786;
    public static final int DESCENT_RATE_AVG = 787;
    public static final int DESCENT_RATE_LAP = 788;
    public static final int AVIATION_SPO2_DATA = 789;
    public static final int AVIATION_SPO2_GAUGE = 790;
    public static final int AVIATION_CO_DATA = 791;
    public static final int AVIATION_CO_GAUGE = 792;
    public static final int AVIATION_BRG_GAUGE = 793;
    public static final int AVIATION_HSI_GAUGE = 794;
    /**
     * The TANK_ ids end the table at 795 to 799, so 799 is the highest id. Keeping ids unique
     * means any further constant needs a number not yet used, such as 800 or one of 247 to 254.
     */
    public static final int TANK_PRESSURE = 795;
    public static final int TANK_DISTANCE  =796;
    public static final int TANK_DEPTH = 797;
    public static final int TANK_BATTERY = 798;
    public static final int TANK_COMBO = 799;
    
    /**
     * Maps each id, boxed as an Integer, to the text of its constant's identifier. Static field
     * initialisers and static blocks run in the order they appear in the source, so this map must
     * be created above the block. Otherwise the first put would run against a null field and class
     * initialisation would fail with an ExceptionInInitializerError. The map is written only
     * during class initialisation, which the JVM finishes before any other thread can use the
     * class, so later concurrent reads all see the filled table.
     */
    private static final Map<Integer,String> names = new HashMap<Integer,String>();
    
    // Returned by getId when no field has the given name
    public static final int FALLBACK_ID = Constants.INVALID_INT;
    
    static {
        {
            // Each constant declared above gets one put here, in declaration order, with its
            // identifier spelled out as the value. Ids must stay unique: HashMap.put replaces an
            // existing value, so if two constants shared 799, only the later name would survive.
            // getName(799) would return that name, and getId of the earlier name would fall back.
            // Names must stay unique too, or getId would return whichever id the HashMap iterates
            // first. The inner braces only open a nested block and change nothing about the puts.
            names.put( CALORIES, "CALORIES" );
            names.put( CALORIES_FAT, "CALORIES_FAT" );
            names.put( COURSE_PT_DIST, "COURSE_PT_DIST" );
            names.put( CADENCE, "CADENCE" );
            names.put( CADENCE_AVG, "CADENCE_AVG" );
            names.put( CADENCE_LAP, "CADENCE_LAP" );
            names.put( DISTANCE, "DISTANCE" );
            names.put( DISTANCE_LAP, "DISTANCE_LAP" );
            names.put( DISTANCE_NAUTICAL, "DISTANCE_NAUTICAL" );
            names.put( ELEVATION, "ELEVATION" );
            names.put( GPS_ACCURACY, "GPS_ACCURACY" );
            names.put( GRADE, "GRADE" );
            names.put( HEADING, "HEADING" );
            // The value string is typed out by hand rather than taken from the constant, so it
            // must match the identifier exactly. A typo such as HEART_RATES here would make
            // getName(13) return the typo and getId("HEART_RATE") return FALLBACK_ID, and nothing
            // would fail at startup.
            names.put( HEART_RATE, "HEART_RATE" );
            names.put( HEART_RATE_AVG, "HEART_RATE_AVG" );
            names.put( HEART_RATE_LAP, "HEART_RATE_LAP" );
            names.put( HEART_RATE_PERCENT_MAX, "HEART_RATE_PERCENT_MAX" );
            names.put( HEART_RATE_PERCENT_MAX_AVG, "HEART_RATE_PERCENT_MAX_AVG" );
            names.put( HEART_RATE_PERCENT_MAX_LAP, "HEART_RATE_PERCENT_MAX_LAP" );
            names.put( HEART_RATE_PERCENT_RESERVE, "HEART_RATE_PERCENT_RESERVE" );
            names.put( HEART_RATE_PERCENT_RESERVE_AVG, "HEART_RATE_PERCENT_RESERVE_AVG" );
            names.put( HEART_RATE_PERCENT_RESERVE_LAP, "HEART_RATE_PERCENT_RESERVE_LAP" );
            names.put( HEART_RATE_ZONE_NUMBER, "HEART_RATE_ZONE_NUMBER" );
            names.put( HEART_RATE_GRAPH, "HEART_RATE_GRAPH" );
            names.put( LAPS, "LAPS" );
            names.put( MULTISPORT_TIME, "MULTISPORT_TIME" );
            names.put( MULTISPORT_DIST, "MULTISPORT_DIST" );
            names.put( NAV_DIST_TO_DESTINATION, "NAV_DIST_TO_DESTINATION" );
            names.put( NAV_TIME_TO_DESTINATION, "NAV_TIME_TO_DESTINATION" );
            names.put( NAV_DIST_TO_NEXT, "NAV_DIST_TO_NEXT" );
            names.put( NAV_TIME_TO_NEXT, "NAV_TIME_TO_NEXT" );
            names.put( NAV_WPT_AT_DESTINATION, "NAV_WPT_AT_DESTINATION" );
            names.put( NAV_WPT_AT_NEXT, "NAV_WPT_AT_NEXT" );
            names.put( PACE, "PACE" );
            names.put( PACE_AVG, "PACE_AVG" );
            names.put( PACE_LAP, "PACE_LAP" );
            names.put( POWER, "POWER" );
            names.put( POWER_AVG, "POWER_AVG" );
            names.put( POWER_KJ, "POWER_KJ" );
            names.put( POWER_LAP, "POWER_LAP" );
            names.put( POWER_MAX, "POWER_MAX" );
            names.put( POWER_MAX_LAP, "POWER_MAX_LAP" );
            names.put( POWER_PERCENT_FTP, "POWER_PERCENT_FTP" );
            names.put( POWER_ZONE, "POWER_ZONE" );
            names.put( RESISTANCE, "RESISTANCE" );
            names.put( STEPS, "STEPS" );
            names.put( STEPS_AVG, "STEPS_AVG" );
            names.put( STEPS_LAP, "STEPS_LAP" );
            names.put( SPEED, "SPEED" );
            names.put( SPEED_AVG, "SPEED_AVG" );
            names.put( SPEED_LAP, "SPEED_LAP" );
            names.put( SPEED_NAUTICAL, "SPEED_NAUTICAL" );
            names.put( SPORT, "SPORT" );
            names.put( SUNRISE, "SUNRISE" );
            names.put( SUNSET, "SUNSET" );
            names.put( TIME_ELAPSED, "TIME_ELAPSED" );
            names.put( TIME, "TIME" );
            names.put( TIME_AVGLAP, "TIME_AVGLAP" );
            names.put( TIME_LAP, "TIME_LAP" );
            names.put( TIME_OF_DAY, "TIME_OF_DAY" );
            names.put( TOTAL_ASCENT, "TOTAL_ASCENT" );
            names.put( TOTAL_DESCENT, "TOTAL_DESCENT" );
            names.put( VIRTUAL_PARTNER_DIST, "VIRTUAL_PARTNER_DIST" );
            names.put( VIRTUAL_PARTNER_TIME, "VIRTUAL_PARTNER_TIME" );
            names.put( WORKOUT_CALS_TO_GO, "WORKOUT_CALS_TO_GO" );
            names.put( WORKOUT_DIST_TO_GO, "WORKOUT_DIST_TO_GO" );
            names.put( WORKOUT_HR_TO_GO, "WORKOUT_HR_TO_GO" );
            names.put( WORKOUT_REPS_TO_GO, "WORKOUT_REPS_TO_GO" );
            names.put( WORKOUT_TIME_TO_GO, "WORKOUT_TIME_TO_GO" );
            names.put( SDM_RECEPTION, "SDM_RECEPTION" );
            names.put( HRM_RECEPTION, "HRM_RECEPTION" );
            names.put( BIKE_SPEED_RECEPTION, "BIKE_SPEED_RECEPTION" );
            names.put( BIKE_CADENCE_RECEPTION, "BIKE_CADENCE_RECEPTION" );
            names.put( BIKE_SPEED_CADENCE_RECEPTION, "BIKE_SPEED_CADENCE_RECEPTION" );
            names.put( BIKE_POWER_RECEPTION, "BIKE_POWER_RECEPTION" );
            names.put( FITNESS_EQUIPMENT_RECEPTION, "FITNESS_EQUIPMENT_RECEPTION" );
            names.put( WEIGHT_SCALE_RECEPTION, "WEIGHT_SCALE_RECEPTION" );
            names.put( VERTICAL_SPEED, "VERTICAL_SPEED" );
            names.put( TEMPERATURE, "TEMPERATURE" );
            names.put( POWER_3S_AVG, "POWER_3S_AVG" );
            names.put( POWER_30S_AVG, "POWER_30S_AVG" );
            names.put( TRAINING_PEAKS_NP, "TRAINING_PEAKS_NP" );
            names.put( TRAINING_PEAKS_TSS, "TRAINING_PEAKS_TSS" );
            names.put( TRAINING_PEAKS_IF, "TRAINING_PEAKS_IF" );
            names.put( DISTANCE_LAST_LAP, "DISTANCE_LAST_LAP" );
            names.put( PACE_LAST_LAP, "PACE_LAST_LAP" );
            names.put( SPEED_LAST_LAP, "SPEED_LAST_LAP" );
            names.put( TIME_LAST_LAP, "TIME_LAST_LAP" );
            names.put( VERTICAL_SPEED_AVG, "VERTICAL_SPEED_AVG" );
            names.put( SPEED_ZONE, "SPEED_ZONE" );
            names.put( PACE_ZONE, "PACE_ZONE" );
            names.put( SPEED_MAX, "SPEED_MAX" );
            names.put( BEARING, "BEARING" );
            names.put( NAV_ETA_AT_DESTINATION, "NAV_ETA_AT_DESTINATION" );
            names.put( NAV_ETA_AT_NEXT, "NAV_ETA_AT_NEXT" );
            names.put( ODOMETER, "ODOMETER" );
            names.put( BATTERY_GAUGE, "BATTERY_GAUGE" );
            names.put( GPS_GAUGE, "GPS_GAUGE" );
            names.put( WATTS_PER_KG, "WATTS_PER_KG" );
            names.put( TRAINING_EFFECT, "TRAINING_EFFECT" );
            names.put( POWER_AVG_LAST_LAP, "POWER_AVG_LAST_LAP" );
            names.put( POWER_MAX_LAST_LAP, "POWER_MAX_LAST_LAP" );
            names.put( LENGTHS, "LENGTHS" );
            names.put( SWIM_EFFICIENCY, "SWIM_EFFICIENCY" );
            names.put( STROKE_TYPE, "STROKE_TYPE" );
            names.put( SWIM_EFFICIENCY_AVG, "SWIM_EFFICIENCY_AVG" );
            names.put( SPEED_ZONE_LAP, "SPEED_ZONE_LAP" );
            names.put( PACE_ZONE_LAP, "PACE_ZONE_LAP" );
            names.put( CYCLES_LAST_LAP, "CYCLES_LAST_LAP" );
            names.put( LAP_SUMMARY_CALORIES, "LAP_SUMMARY_CALORIES" );
            names.put( LAP_SUMMARY_CALORIES_FAT, "LAP_SUMMARY_CALORIES_FAT" );
            names.put( LAP_SUMMARY_SPEED_AVG, "LAP_SUMMARY_SPEED_AVG" );
            names.put( LAP_SUMMARY_SPEED_MAX, "LAP_SUMMARY_SPEED_MAX" );
            names.put( LAP_SUMMARY_POWER_AVG, "LAP_SUMMARY_POWER_AVG" );
            names.put( LAP_SUMMARY_POWER_MAX, "LAP_SUMMARY_POWER_MAX" );
            names.put( LAP_SUMMARY_TOTAL_ASCENT, "LAP_SUMMARY_TOTAL_ASCENT" );
            names.put( LAP_SUMMARY_TOTAL_DESCENT, "LAP_SUMMARY_TOTAL_DESCENT" );
            names.put( LAP_SUMMARY_HEART_RATE_AVG, "LAP_SUMMARY_HEART_RATE_AVG" );
            names.put( LAP_SUMMARY_CYCLES_AVG, "LAP_SUMMARY_CYCLES_AVG" );
            names.put( EFFICIENCY_SET, "EFFICIENCY_SET" );
            names.put( EFFICIENCY_LAST_SET, "EFFICIENCY_LAST_SET" );
            names.put( LENGTH_SET, "LENGTH_SET" );
            names.put( LENGTH_LAST_SET, "LENGTH_LAST_SET" );
            names.put( PACE_LAST_LENGTH, "PACE_LAST_LENGTH" );
            names.put( PACE_SET, "PACE_SET" );
            names.put( PACE_LAST_SET, "PACE_LAST_SET" );
            names.put( STROKES, "STROKES" );
            names.put( STROKE_DISTANCE_AVERAGE, "STROKE_DISTANCE_AVERAGE" );
            names.put( STROKE_DISTANCE_SET, "STROKE_DISTANCE_SET" );
            names.put( STROKE_DISTANCE_LAST_SET, "STROKE_DISTANCE_LAST_SET" );
            names.put( DISTANCE_SET, "DISTANCE_SET" );
            names.put( DISTANCE_LAST_SET, "DISTANCE_LAST_SET" );
            names.put( STROKE_RATE_AVG, "STROKE_RATE_AVG" );
            names.put( STROKE_RATE_SET, "STROKE_RATE_SET" );
            names.put( STROKE_RATE_LAST_SET, "STROKE_RATE_LAST_SET" );
            names.put( STROKE_RATE_LAST_LENGTH, "STROKE_RATE_LAST_LENGTH" );
            names.put( STROKES_AVERAGE, "STROKES_AVERAGE" );
            names.put( STROKES_LAST_LENGTH, "STROKES_LAST_LENGTH" );
            names.put( STROKES_SET, "STROKES_SET" );
            names.put( STROKES_LAST_SET, "STROKES_LAST_SET" );
            names.put( TIME_SET, "TIME_SET" );
            names.put( TIME_LAST_SET, "TIME_LAST_SET" );
            names.put( SWOLF_AVG, "SWOLF_AVG" );
            names.put( SWOLF_LAST_LENGTH, "SWOLF_LAST_LENGTH" );
            names.put( SWOLF_SET, "SWOLF_SET" );
            names.put( SWOLF_LAST_SET, "SWOLF_LAST_SET" );
            names.put( POWER_10S_AVG, "POWER_10S_AVG" );
            names.put( TRAINING_PEAKS_NP_LAP, "TRAINING_PEAKS_NP_LAP" );
            names.put( TRAINING_PEAKS_NP_LAST_LAP, "TRAINING_PEAKS_NP_LAST_LAP" );
            names.put( LEFT_RIGHT_BALANCE, "LEFT_RIGHT_BALANCE" );
            names.put( LEFT_RIGHT_BALANCE_AVG, "LEFT_RIGHT_BALANCE_AVG" );
            names.put( LEFT_RIGHT_BALANCE_AVG_LAP, "LEFT_RIGHT_BALANCE_AVG_LAP" );
            names.put( STEPS_LAST_LAP, "STEPS_LAST_LAP" );
            names.put( TIME_LAST_LENGTH, "TIME_LAST_LENGTH" );
            names.put( VECTOR_STATE, "VECTOR_STATE" );
            names.put( VECTOR_STATUS, "VECTOR_STATUS" );
            names.put( DEBUG_STATE, "DEBUG_STATE" );
            names.put( DEBUG_STATE_LAP_ERROR, "DEBUG_STATE_LAP_ERROR" );
            names.put( LAP_SUMMARY_TRAINING_PEAKS_NP, "LAP_SUMMARY_TRAINING_PEAKS_NP" );
            names.put( LEFT_RIGHT_BALANCE_3S_AVG, "LEFT_RIGHT_BALANCE_3S_AVG" );
            names.put( LEFT_RIGHT_BALANCE_10S_AVG, "LEFT_RIGHT_BALANCE_10S_AVG" );
            names.put( LEFT_RIGHT_BALANCE_30S_AVG, "LEFT_RIGHT_BALANCE_30S_AVG" );
            names.put( DATE, "DATE" );
            names.put( STROKE_TYPE_LAST_SET, "STROKE_TYPE_LAST_SET" );
            names.put( STROKE_TYPE_LAST_LENGTH, "STROKE_TYPE_LAST_LENGTH" );
            names.put( HEART_RATE_LAST_LAP, "HEART_RATE_LAST_LAP" );
            names.put( VECTOR_STATUS_2, "VECTOR_STATUS_2" );
            names.put( VECTOR_STATUS_3, "VECTOR_STATUS_3" );
            names.put( STROKES_PER_LENGTH_LAST_SET, "STROKES_PER_LENGTH_LAST_SET" );
            names.put( INTERVAL_REST_TIMES, "INTERVAL_REST_TIMES" );
            names.put( VERTICAL_OSCILLATION, "VERTICAL_OSCILLATION" );
            names.put( VERTICAL_OSCILLATION_AVG, "VERTICAL_OSCILLATION_AVG" );
            names.put( VERTICAL_OSCILLATION_LAP, "VERTICAL_OSCILLATION_LAP" );
            names.put( GROUND_CONTACT_TIME, "GROUND_CONTACT_TIME" );
            names.put( GROUND_CONTACT_TIME_AVG, "GROUND_CONTACT_TIME_AVG" );
            names.put( GROUND_CONTACT_TIME_LAP, "GROUND_CONTACT_TIME_LAP" );
            names.put( PEDAL_SMOOTHNESS, "PEDAL_SMOOTHNESS" );
            names.put( TORQUE_EFFECTIVENESS, "TORQUE_EFFECTIVENESS" );
            names.put( GEARS, "GEARS" );
            names.put( FRONT_GEAR, "FRONT_GEAR" );
            names.put( REAR_GEAR, "REAR_GEAR" );
            names.put( GEAR_BATTERY, "GEAR_BATTERY" );
            names.put( GEAR_RATIO, "GEAR_RATIO" );
            names.put( PEDAL_SMOOTHNESS_LAP, "PEDAL_SMOOTHNESS_LAP" );
            names.put( PEDAL_SMOOTHNESS_LAST_LAP, "PEDAL_SMOOTHNESS_LAST_LAP" );
            names.put( TORQUE_EFFECTIVENESS_LAP, "TORQUE_EFFECTIVENESS_LAP" );
            names.put( TORQUE_EFFECTIVENESS_LAST_LAP, "TORQUE_EFFECTIVENESS_LAST_LAP" );
            names.put( HEART_RATE_PERCENT_MAX_LAST_LAP, "HEART_RATE_PERCENT_MAX_LAST_LAP" );
            names.put( HEART_RATE_PERCENT_RESERVE_LAST_LAP, "HEART_RATE_PERCENT_RESERVE_LAST_LAP" );
            names.put( SPEED_ZONE_LAST_LAP, "SPEED_ZONE_LAST_LAP" );
            names.put( PACE_ZONE_LAST_LAP, "PACE_ZONE_LAST_LAP" );
            names.put( LEFT_RIGHT_BALANCE_AVG_LAST_LAP, "LEFT_RIGHT_BALANCE_AVG_LAST_LAP" );
            names.put( VERTICAL_OSCILLATION_LAST_LAP, "VERTICAL_OSCILLATION_LAST_LAP" );
            names.put( GROUND_CONTACT_TIME_LAST_LAP, "GROUND_CONTACT_TIME_LAST_LAP" );
            names.put( STROKES_PER_LENGTH_SET, "STROKES_PER_LENGTH_SET" );
            names.put( INTERVAL_PLUS_REST_TIME, "INTERVAL_PLUS_REST_TIME" );
            names.put( ESTIMATED_FINISH_TIME, "ESTIMATED_FINISH_TIME" );
            names.put( DISTANCE_REMAINING, "DISTANCE_REMAINING" );
            names.put( TIME_IN_HR_ZONE_0, "TIME_IN_HR_ZONE_0" );
            names.put( TIME_IN_HR_ZONE_1, "TIME_IN_HR_ZONE_1" );
            names.put( TIME_IN_HR_ZONE_2, "TIME_IN_HR_ZONE_2" );
            names.put( TIME_IN_HR_ZONE_3, "TIME_IN_HR_ZONE_3" );
            names.put( TIME_IN_HR_ZONE_4, "TIME_IN_HR_ZONE_4" );
            names.put( TIME_IN_HR_ZONE_5, "TIME_IN_HR_ZONE_5" );
            names.put( TIME_IN_HR_ZONE_6, "TIME_IN_HR_ZONE_6" );
            names.put( STROKE_RATE, "STROKE_RATE" );
            names.put( TIME_IN_POWER_ZONE_0, "TIME_IN_POWER_ZONE_0" );
            names.put( TIME_IN_POWER_ZONE_1, "TIME_IN_POWER_ZONE_1" );
            names.put( TIME_IN_POWER_ZONE_2, "TIME_IN_POWER_ZONE_2" );
            names.put( TIME_IN_POWER_ZONE_3, "TIME_IN_POWER_ZONE_3" );
            names.put( TIME_IN_POWER_ZONE_4, "TIME_IN_POWER_ZONE_4" );
            names.put( TIME_IN_POWER_ZONE_5, "TIME_IN_POWER_ZONE_5" );
            names.put( TIME_IN_POWER_ZONE_6, "TIME_IN_POWER_ZONE_6" );
            names.put( TIME_IN_POWER_ZONE_7, "TIME_IN_POWER_ZONE_7" );
            names.put( TEMPERATURE_HIGH, "TEMPERATURE_HIGH" );
            names.put( TEMPERATURE_LOW, "TEMPERATURE_LOW" );
            names.put( CONNECTIQ, "CONNECTIQ" );
            names.put( LAST_SESSION_TIME, "LAST_SESSION_TIME" );
            names.put( LAST_SESSION_DISTANCE, "LAST_SESSION_DISTANCE" );
            names.put( ASCENT_AVERAGE, "ASCENT_AVERAGE" );
            names.put( DESCENT_AVERAGE, "DESCENT_AVERAGE" );
            names.put( ASCENT_MAX, "ASCENT_MAX" );
            names.put( DESCENT_MAX, "DESCENT_MAX" );
            names.put( ASCENT_LAP, "ASCENT_LAP" );
            names.put( DESCENT_LAP, "DESCENT_LAP" );
            names.put( ASCENT_LAST_LAP, "ASCENT_LAST_LAP" );
            names.put( DESCENT_LAST_LAP, "DESCENT_LAST_LAP" );
            names.put( ELEVATION_MINIMUM, "ELEVATION_MINIMUM" );
            names.put( ELEVATION_MAXIMUM, "ELEVATION_MAXIMUM" );
            names.put( ELEVATION_GPS, "ELEVATION_GPS" );
            names.put( VERTICAL_DISTANCE_DESTINATION, "VERTICAL_DISTANCE_DESTINATION" );
            names.put( AMBIENT_PRESSURE, "AMBIENT_PRESSURE" );
            names.put( NORMAL_PRESSURE, "NORMAL_PRESSURE" );
            names.put( GLIDE_RATIO, "GLIDE_RATIO" );
            names.put( GLIDE_RATIO_TO_TARGET, "GLIDE_RATIO_TO_TARGET" );
            names.put( VERTICAL_SPEED_TO_TARGET, "VERTICAL_SPEED_TO_TARGET" );
            names.put( COURSE, "COURSE" );
            names.put( GPS_HEADING, "GPS_HEADING" );
            names.put( COMPASS_HEADING, "COMPASS_HEADING" );
            names.put( OFF_COURSE, "OFF_COURSE" );
            names.put( LOCATION, "LOCATION" );
            names.put( DESTINATION_LOCATION, "DESTINATION_LOCATION" );
            names.put( LATITUDE_LONGITUDE, "LATITUDE_LONGITUDE" );
            names.put( VELOCITY_MADE_GOOD, "VELOCITY_MADE_GOOD" );
            names.put( GPS_BDS_GAUGE, "GPS_BDS_GAUGE" );
            names.put( ACTIVE_CALORIES, "ACTIVE_CALORIES" );
            names.put( DIST_TO_NEXT_FORK, "DIST_TO_NEXT_FORK" );
            // LEGACY_INVALID is put like any other entry. The key set therefore contains 246, 255
            // and 256, but nothing between 246 and 255. The containsKey test in getName is what
            // turns the missing keys 247 to 254 into the empty string.
            names.put( LEGACY_INVALID, "LEGACY_INVALID" );
            names.put( SEATED_STANDING, "SEATED_STANDING" );
            names.put( TIME_STANDING, "TIME_STANDING" );
            names.put( TIME_STANDING_LAP, "TIME_STANDING_LAP" );
            names.put( TIME_SEATED, "TIME_SEATED" );
            names.put( TIME_SEATED_LAP, "TIME_SEATED_LAP" );
            names.put( CAD_ECC, "CAD_ECC" );
            names.put( PEDAL_WEIGHT, "PEDAL_WEIGHT" );
            names.put( PCO, "PCO" );
            names.put( PCO_AVG, "PCO_AVG" );
            names.put( PCO_LAP, "PCO_LAP" );
            names.put( POWER_PHASE_RIGHT, "POWER_PHASE_RIGHT" );
            names.put( POWER_PHASE_RIGHT_AVG, "POWER_PHASE_RIGHT_AVG" );
            names.put( POWER_PHASE_RIGHT_LAP, "POWER_PHASE_RIGHT_LAP" );
            names.put( POWER_PHASE_RIGHT_PEAK, "POWER_PHASE_RIGHT_PEAK" );
            names.put( POWER_PHASE_RIGHT_PEAK_AVG, "POWER_PHASE_RIGHT_PEAK_AVG" );
            names.put( POWER_PHASE_RIGHT_PEAK_LAP, "POWER_PHASE_RIGHT_PEAK_LAP" );
            names.put( POWER_PHASE_LEFT, "POWER_PHASE_LEFT" );
            names.put( POWER_PHASE_LEFT_AVG, "POWER_PHASE_LEFT_AVG" );
            names.put( POWER_PHASE_LEFT_LAP, "POWER_PHASE_LEFT_LAP" );
            names.put( POWER_PHASE_LEFT_PEAK, "POWER_PHASE_LEFT_PEAK" );
            names.put( POWER_PHASE_LEFT_PEAK_AVG, "POWER_PHASE_LEFT_PEAK_AVG" );
            names.put( POWER_PHASE_LEFT_PEAK_LAP, "POWER_PHASE_LEFT_PEAK_LAP" );
            names.put( POWER_STANDING_AVG, "POWER_STANDING_AVG" );
            names.put( POWER_STANDING_LAP, "POWER_STANDING_LAP" );
            names.put( POWER_STANDING_MAX, "POWER_STANDING_MAX" );
            names.put( POWER_STANDING_MAX_LAP, "POWER_STANDING_MAX_LAP" );
            names.put( POWER_SEATED_AVG, "POWER_SEATED_AVG" );
            names.put( POWER_SEATED_LAP, "POWER_SEATED_LAP" );
            names.put( POWER_SEATED_MAX, "POWER_SEATED_MAX" );
            names.put( POWER_SEATED_MAX_LAP, "POWER_SEATED_MAX_LAP" );
            names.put( CADENCE_STANDING_AVG, "CADENCE_STANDING_AVG" );
            names.put( CADENCE_STANDING_LAP, "CADENCE_STANDING_LAP" );
            names.put( CADENCE_STANDING_MAX, "CADENCE_STANDING_MAX" );
            names.put( CADENCE_STANDING_MAX_LAP, "CADENCE_STANDING_MAX_LAP" );
            names.put( CADENCE_SEATED_AVG, "CADENCE_SEATED_AVG" );
            names.put( CADENCE_SEATED_LAP, "CADENCE_SEATED_LAP" );
            names.put( CADENCE_SEATED_MAX, "CADENCE_SEATED_MAX" );
            names.put( CADENCE_SEATED_MAX_LAP, "CADENCE_SEATED_MAX_LAP" );
            names.put( TRAINER_RESISTANCE, "TRAINER_RESISTANCE" );
            names.put( TRAINER_TARGET_POWER, "TRAINER_TARGET_POWER" );
            names.put( HEART_RATE_SET, "HEART_RATE_SET" );
            names.put( HEART_RATE_PERCENT_RESERVE_SET, "HEART_RATE_PERCENT_RESERVE_SET" );
            names.put( HEART_RATE_PERCENT_MAX_SET, "HEART_RATE_PERCENT_MAX_SET" );
            names.put( HEART_RATE_MAX_SET, "HEART_RATE_MAX_SET" );
            names.put( HEART_RATE_PERCENT_RESERVE_MAX_SET, "HEART_RATE_PERCENT_RESERVE_MAX_SET" );
            names.put( HEART_RATE_PERCENT_MAX_MAX_SET, "HEART_RATE_PERCENT_MAX_MAX_SET" );
            names.put( WORKOUT_INTERVAL_DISTANCE, "WORKOUT_INTERVAL_DISTANCE" );
            names.put( WORKOUT_INTERVAL_TIMER, "WORKOUT_INTERVAL_TIMER" );
            names.put( WORKOUT_INTERVAL_SPEED, "WORKOUT_INTERVAL_SPEED" );
            names.put( WORKOUT_INTERVAL_PACE, "WORKOUT_INTERVAL_PACE" );
            names.put( WORKOUT_INTERVAL_POWER_AVG, "WORKOUT_INTERVAL_POWER_AVG" );
            names.put( GCT_BALANCE, "GCT_BALANCE" );
            names.put( GCT_BALANCE_AVG, "GCT_BALANCE_AVG" );
            names.put( GCT_BALANCE_LAP, "GCT_BALANCE_LAP" );
            names.put( VERTICAL_RATIO, "VERTICAL_RATIO" );
            names.put( VERTICAL_RATIO_AVG, "VERTICAL_RATIO_AVG" );
            names.put( VERTICAL_RATIO_LAP, "VERTICAL_RATIO_LAP" );
            names.put( STEP_LENGTH, "STEP_LENGTH" );
            names.put( STEP_LENGTH_AVG, "STEP_LENGTH_AVG" );
            names.put( STEP_LENGTH_LAP, "STEP_LENGTH_LAP" );
            names.put( BIKE_LIGHT_NETWORK_SIZE, "BIKE_LIGHT_NETWORK_SIZE" );
            names.put( BIKE_LIGHT_BATTERY_STATUS, "BIKE_LIGHT_BATTERY_STATUS" );
            names.put( BIKE_LIGHT_BEAM_ANGLE_MODE, "BIKE_LIGHT_BEAM_ANGLE_MODE" );
            names.put( BIKE_LIGHT_NETWORK_CONFIGURATION, "BIKE_LIGHT_NETWORK_CONFIGURATION" );
            names.put( PERFORMANCE_CONDITION, "PERFORMANCE_CONDITION" );
            names.put( VERTICAL_RATIO_LAST_LAP, "VERTICAL_RATIO_LAST_LAP" );
            names.put( GCT_BALANCE_LAST_LAP, "GCT_BALANCE_LAST_LAP" );
            names.put( STEP_LENGTH_LAST_LAP, "STEP_LENGTH_LAST_LAP" );
            names.put( HEART_RATE_LAST_SET, "HEART_RATE_LAST_SET" );
            names.put( HEART_RATE_PERCENT_RESERVE_LAST_SET, "HEART_RATE_PERCENT_RESERVE_LAST_SET" );
            names.put( HEART_RATE_PERCENT_MAX_LAST_SET, "HEART_RATE_PERCENT_MAX_LAST_SET" );
            names.put( HEART_RATE_MAX_LAST_SET, "HEART_RATE_MAX_LAST_SET" );
            names.put( HEART_RATE_PERCENT_RESERVE_MAX_LAST_SET, "HEART_RATE_PERCENT_RESERVE_MAX_LAST_SET" );
            names.put( HEART_RATE_PERCENT_MAX_MAX_LAST_SET, "HEART_RATE_PERCENT_MAX_MAX_LAST_SET" );
            names.put( TIME_STANDING_LAST_LAP, "TIME_STANDING_LAST_LAP" );
            names.put( TIME_SEATED_LAST_LAP, "TIME_SEATED_LAST_LAP" );
            names.put( PCO_LAST_LAP, "PCO_LAST_LAP" );
            names.put( POWER_PHASE_RIGHT_LAST_LAP, "POWER_PHASE_RIGHT_LAST_LAP" );
            names.put( POWER_PHASE_RIGHT_PEAK_LAST_LAP, "POWER_PHASE_RIGHT_PEAK_LAST_LAP" );
            names.put( POWER_PHASE_LEFT_LAST_LAP, "POWER_PHASE_LEFT_LAST_LAP" );
            names.put( POWER_PHASE_LEFT_PEAK_LAST_LAP, "POWER_PHASE_LEFT_PEAK_LAST_LAP" );
            names.put( POWER_STANDING_LAST_LAP, "POWER_STANDING_LAST_LAP" );
            names.put( POWER_SEATED_LAST_LAP, "POWER_SEATED_LAST_LAP" );
            names.put( CADENCE_STANDING_LAST_LAP, "CADENCE_STANDING_LAST_LAP" );
            names.put( CADENCE_SEATED_LAST_LAP, "CADENCE_SEATED_LAST_LAP" );
            names.put( OPTICAL_HEART_RATE, "OPTICAL_HEART_RATE" );
            names.put( ANT_HR_CHANNEL_2, "ANT_HR_CHANNEL_2" );
            names.put( HEART_RATE_GRAPH_LITE, "HEART_RATE_GRAPH_LITE" );
            names.put( SPEED_GRAPH_LITE, "SPEED_GRAPH_LITE" );
            names.put( CADENCE_GRAPH_LITE, "CADENCE_GRAPH_LITE" );
            names.put( POWER_GRAPH_LITE, "POWER_GRAPH_LITE" );
            names.put( HEART_RATE_BAR_CHART, "HEART_RATE_BAR_CHART" );
            names.put( SPEED_BAR_CHART, "SPEED_BAR_CHART" );
            names.put( CADENCE_BAR_CHART, "CADENCE_BAR_CHART" );
            names.put( POWER_BAR_CHART, "POWER_BAR_CHART" );
            names.put( HEART_RATE_COMPLEX_DATA, "HEART_RATE_COMPLEX_DATA" );
            names.put( SPEED_COMPLEX_DATA, "SPEED_COMPLEX_DATA" );
            names.put( CADENCE_COMPLEX_DATA, "CADENCE_COMPLEX_DATA" );
            names.put( POWER_COMPLEX_DATA, "POWER_COMPLEX_DATA" );
            names.put( CADENCE_DATA_GRAPH, "CADENCE_DATA_GRAPH" );
            names.put( CALORIES_DATA_GRAPH, "CALORIES_DATA_GRAPH" );
            names.put( DISTANCE_DATA_GRAPH, "DISTANCE_DATA_GRAPH" );
            names.put( ELEVATION_DATA_GRAPH, "ELEVATION_DATA_GRAPH" );
            names.put( HEART_RATE_DATA_GRAPH, "HEART_RATE_DATA_GRAPH" );
            names.put( POWER_DATA_GRAPH, "POWER_DATA_GRAPH" );
            names.put( SPEED_DATA_GRAPH, "SPEED_DATA_GRAPH" );
            names.put( TIME_DATA_GRAPH, "TIME_DATA_GRAPH" );
            names.put( STROKE_DISTANCE, "STROKE_DISTANCE" );
            names.put( REALTIME_DEBUG_1, "REALTIME_DEBUG_1" );
            names.put( REALTIME_DEBUG_2, "REALTIME_DEBUG_2" );
            names.put( REALTIME_DEBUG_3, "REALTIME_DEBUG_3" );
            names.put( REALTIME_DEBUG_4, "REALTIME_DEBUG_4" );
            names.put( ELEVATION_GRAPH_LITE, "ELEVATION_GRAPH_LITE" );
            names.put( VIRTUAL_PARTNER_LITE, "VIRTUAL_PARTNER_LITE" );
            names.put( TURN_LIST, "TURN_LIST" );
            names.put( SPEED_OVER_GROUND, "SPEED_OVER_GROUND" );
            names.put( WATER_DEPTH, "WATER_DEPTH" );
            names.put( WATER_TEMPERATURE, "WATER_TEMPERATURE" );
            names.put( ENGINE_RPM_1, "ENGINE_RPM_1" );
            names.put( ENGINE_RPM_2, "ENGINE_RPM_2" );
            names.put( ENGINE_RPM_3, "ENGINE_RPM_3" );
            names.put( ENGINE_RPM_4, "ENGINE_RPM_4" );
            names.put( APPARENT_WIND_ANGLE, "APPARENT_WIND_ANGLE" );
            names.put( APPARENT_WIND_SPEED, "APPARENT_WIND_SPEED" );
            names.put( TRUE_WIND_ANGLE, "TRUE_WIND_ANGLE" );
            names.put( TRUE_WIND_SPEED, "TRUE_WIND_SPEED" );
            names.put( WIND_VELOCITY_MADE_GOOD, "WIND_VELOCITY_MADE_GOOD" );
            names.put( RACE_TIMER, "RACE_TIMER" );
            names.put( TIME_TO_BURN, "TIME_TO_BURN" );
            names.put( DISTANCE_TO_LINE, "DISTANCE_TO_LINE" );
            names.put( BEARING_TO_WAYPOINT, "BEARING_TO_WAYPOINT" );
            names.put( DISTANCE_TO_WAYPOINT, "DISTANCE_TO_WAYPOINT" );
            names.put( CROSS_TRACK_DEVIATION, "CROSS_TRACK_DEVIATION" );
            names.put( DESIRED_COURSE, "DESIRED_COURSE" );
            names.put( TIME_TO_STARTLINE, "TIME_TO_STARTLINE" );
            names.put( TRUE_WIND_DIRECTION, "TRUE_WIND_DIRECTION" );
            names.put( VMG_WAYPOINT, "VMG_WAYPOINT" );
            names.put( VMG_STARTLINE, "VMG_STARTLINE" );
            names.put( BEARING_TO_DESTINATION, "BEARING_TO_DESTINATION" );
            names.put( BATTERY_HOURS_REMAINING, "BATTERY_HOURS_REMAINING" );
            names.put( HEART_RATE_ZONE_GAUGE, "HEART_RATE_ZONE_GAUGE" );
            names.put( POWER_ZONE_GAUGE, "POWER_ZONE_GAUGE" );
            names.put( SPEED_ZONE_GAUGE, "SPEED_ZONE_GAUGE" );
            names.put( CADENCE_ZONE_GAUGE, "CADENCE_ZONE_GAUGE" );
            names.put( STROKE_RATE_LAP, "STROKE_RATE_LAP" );
            names.put( STROKE_RATE_LAST_LAP, "STROKE_RATE_LAST_LAP" );
            names.put( STROKES_LAP, "STROKES_LAP" );
            names.put( STROKES_LAST_LAP, "STROKES_LAST_LAP" );
            names.put( STROKE_DISTANCE_LAP, "STROKE_DISTANCE_LAP" );
            names.put( STROKE_DISTANCE_LAST_LAP, "STROKE_DISTANCE_LAST_LAP" );
            names.put( SWOLF_LAP, "SWOLF_LAP" );
            names.put( SWOLF_LAST_LAP, "SWOLF_LAST_LAP" );
            names.put( SHIMANO_BATTERY, "SHIMANO_BATTERY" );
            names.put(GEAR_COMBO, "GEAR_COMBO");
            names.put( SHIMANO_SUSPENSION, "SHIMANO_SUSPENSION" );
            names.put( SHIMANO_SHIFT_MODE, "SHIMANO_SHIFT_MODE" );
            names.put( CADENCE_RD_GAUGE, "CADENCE_RD_GAUGE" );
            names.put( GROUND_CONTACT_TIME_RD_GAUGE, "GROUND_CONTACT_TIME_RD_GAUGE" );
            names.put( GROUND_CONTACT_TIME_BALANCE_RD_GAUGE, "GROUND_CONTACT_TIME_BALANCE_RD_GAUGE" );
            names.put( VERTICAL_OSCILLATION_RD_GAUGE, "VERTICAL_OSCILLATION_RD_GAUGE" );
            names.put( VERTICAL_RATIO_RD_GAUGE, "VERTICAL_RATIO_RD_GAUGE" );
            names.put( STRIDE_LENGTH_RD_GAUGE, "STRIDE_LENGTH_RD_GAUGE" );
            names.put( TIME_IN_POWER_ZONE_8, "TIME_IN_POWER_ZONE_8" );
            names.put( TIME_IN_POWER_ZONE_9, "TIME_IN_POWER_ZONE_9" );
            names.put( EXD_UNRECOGNIZED_NUMBER, "EXD_UNRECOGNIZED_NUMBER" );
            names.put( SEGMENT_AVG_SPEED, "SEGMENT_AVG_SPEED" );
            names.put( SEGMENT_AVG_PACE, "SEGMENT_AVG_PACE" );
            names.put( MUSCLE_OXYGEN_PERCENT, "MUSCLE_OXYGEN_PERCENT" );
            names.put( MUSCLE_OXYGEN_TOTAL, "MUSCLE_OXYGEN_TOTAL" );
            names.put( PREVIEW_FIELD_1, "PREVIEW_FIELD_1" );
            names.put( PREVIEW_FIELD_2, "PREVIEW_FIELD_2" );
            names.put( PREVIEW_FIELD_3, "PREVIEW_FIELD_3" );
            names.put( PREVIEW_FIELD_4, "PREVIEW_FIELD_4" );
            names.put( MOVING_TIME, "MOVING_TIME" );
            names.put( STOPPED_TIME, "STOPPED_TIME" );
            names.put( MOVING_AVERAGE_SPEED, "MOVING_AVERAGE_SPEED" );
            names.put( OVERALL_AVERAGE_SPEED, "OVERALL_AVERAGE_SPEED" );
            names.put( ANAEROBIC_TRAINING_EFFECT, "ANAEROBIC_TRAINING_EFFECT" );
            names.put( WORKOUT_SET_COUNT, "WORKOUT_SET_COUNT" );
            names.put( WORKOUT_SET_REPS, "WORKOUT_SET_REPS" );
            names.put( WORKOUT_SESSION_REPS, "WORKOUT_SESSION_REPS" );
            names.put( WATTS_PER_KG_AVG, "WATTS_PER_KG_AVG" );
            names.put( WATTS_PER_KG_AVG_LAP, "WATTS_PER_KG_AVG_LAP" );
            names.put( WATTS_PER_KG_3S_AVG, "WATTS_PER_KG_3S_AVG" );
            names.put( WATTS_PER_KG_10S_AVG, "WATTS_PER_KG_10S_AVG" );
            names.put( WATTS_PER_KG_30S_AVG, "WATTS_PER_KG_30S_AVG" );
            names.put( VAM_LAP, "VAM_LAP" );
            names.put( VAM_SESSION, "VAM_SESSION" );
            names.put( TOTAL_ASCENT_REMAINING, "TOTAL_ASCENT_REMAINING" );
            names.put( ASCENT_REMAINING_TO_NEXT, "ASCENT_REMAINING_TO_NEXT" );
            names.put( LAP_SUMMARY_VAM_AVG, "LAP_SUMMARY_VAM_AVG" );
            names.put( NAUTICAL_SPEED_AVG, "NAUTICAL_SPEED_AVG" );
            names.put( NAUTICAL_SPEED_MAX, "NAUTICAL_SPEED_MAX" );
            names.put( FLOORS_CLIMBED, "FLOORS_CLIMBED" );
            names.put( FLOORS_DESCENDED, "FLOORS_DESCENDED" );
            names.put( FLOOR_CLIMB_RATE, "FLOOR_CLIMB_RATE" );
            names.put( BREATHING_RATE, "BREATHING_RATE" );
            names.put( CURRENT_PHYSIOLOGICAL_STRESS, "CURRENT_PHYSIOLOGICAL_STRESS" );
            names.put( EXD_UNRECOGNIZED_STRING, "EXD_UNRECOGNIZED_STRING" );
            names.put( ACCUMULATED_LAP_TIME, "ACCUMULATED_LAP_TIME" );
            names.put( PREVIEW_FIELD_5, "PREVIEW_FIELD_5" );
            names.put( PREVIEW_FIELD_6, "PREVIEW_FIELD_6" );
            names.put( PREVIEW_FIELD_7, "PREVIEW_FIELD_7" );
            names.put( PREVIEW_FIELD_8, "PREVIEW_FIELD_8" );
            names.put( SET_REPS, "SET_REPS" );
            names.put( SET_TIMER, "SET_TIMER" );
            names.put( ESTIMATED_TOTAL_DISTANCE, "ESTIMATED_TOTAL_DISTANCE" );
            names.put( CDA, "CDA" );
            names.put( CDA_AVG, "CDA_AVG" );
            names.put( CDA_AVG_LAP, "CDA_AVG_LAP" );
            names.put( AIR_SPEED, "AIR_SPEED" );
            names.put( AIR_SPEED_AVG, "AIR_SPEED_AVG" );
            names.put( AIR_SPEED_AVG_LAP, "AIR_SPEED_AVG_LAP" );
            names.put( AIR_SPEED_YAW_ANGLE, "AIR_SPEED_YAW_ANGLE" );
            names.put( AIR_SPEED_YAW_ANGLE_AVG, "AIR_SPEED_YAW_ANGLE_AVG" );
            names.put( AIR_SPEED_YAW_ANGLE_AVG_LAP, "AIR_SPEED_YAW_ANGLE_AVG_LAP" );
            names.put( WATTS_PER_CDA, "WATTS_PER_CDA" );
            names.put( WATTS_PER_CDA_AVG, "WATTS_PER_CDA_AVG" );
            names.put( WATTS_PER_CDA_AVG_LAP, "WATTS_PER_CDA_AVG_LAP" );
            names.put( LAP_SUMMARY_CDA_AVG, "LAP_SUMMARY_CDA_AVG" );
            names.put( LAP_SUMMARY_AIR_SPEED_AVG, "LAP_SUMMARY_AIR_SPEED_AVG" );
            names.put( LAP_SUMMARY_AIR_SPEED_YAW_ANGLE_AVG, "LAP_SUMMARY_AIR_SPEED_YAW_ANGLE_AVG" );
            names.put( EPOC, "EPOC" );
            names.put( PULSE_OX, "PULSE_OX" );
            names.put( POWER_PERCENT_FRICTION, "POWER_PERCENT_FRICTION" );
            names.put( POWER_PERCENT_GRADE, "POWER_PERCENT_GRADE" );
            names.put( POWER_PERCENT_USER, "POWER_PERCENT_USER" );
            names.put( POWER_PERCENT_WIND, "POWER_PERCENT_WIND" );
            names.put( POWER_PERCENT_BREAKDOWN, "POWER_PERCENT_BREAKDOWN" );
            names.put( POWER_NET, "POWER_NET" );
            names.put( GRIT_SCORE, "GRIT_SCORE" );
            names.put( GRIT_SCORE_LAP, "GRIT_SCORE_LAP" );
            names.put( FLOW_SCORE, "FLOW_SCORE" );
            names.put( FLOW_SCORE_LAP, "FLOW_SCORE_LAP" );
            names.put( CDA_GUIDE, "CDA_GUIDE" );
            names.put( EBIKE_ASSIST_MODE, "EBIKE_ASSIST_MODE" );
            names.put( EBIKE_SHIFTING_ADVICE, "EBIKE_SHIFTING_ADVICE" );
            names.put( EBIKE_BATTERY, "EBIKE_BATTERY" );
            names.put( EBIKE_TRAVEL_RANGE, "EBIKE_TRAVEL_RANGE" );
            names.put( GRIT_SCORE_AVG, "GRIT_SCORE_AVG" );
            names.put( GRIT_SCORE_AVG_LAP, "GRIT_SCORE_AVG_LAP" );
            names.put( FLOW_SCORE_AVG, "FLOW_SCORE_AVG" );
            names.put( FLOW_SCORE_AVG_LAP, "FLOW_SCORE_AVG_LAP" );
            names.put( STRESS, "STRESS" );
            names.put( COURSE_OVER_GROUND, "COURSE_OVER_GROUND" );
            names.put( SPEED_OVER_GROUND_AVG_LAST_LAP, "SPEED_OVER_GROUND_AVG_LAST_LAP" );
            names.put( SPEED_OVER_GROUND_AVG_LAP, "SPEED_OVER_GROUND_AVG_LAP" );
            names.put( TIME_ACTIVE, "TIME_ACTIVE" );
            names.put( SPEED_OVER_GROUND_AVG, "SPEED_OVER_GROUND_AVG" );
            names.put( SPEED_OVER_GROUND_MAX, "SPEED_OVER_GROUND_MAX" );
            names.put( NAUTICAL_SPEED_OVER_GROUND, "NAUTICAL_SPEED_OVER_GROUND" );
            names.put( NAUTICAL_SPEED_OVER_GROUND_AVG, "NAUTICAL_SPEED_OVER_GROUND_AVG" );
            names.put( NAUTICAL_SPEED_OVER_GROUND_MAX, "NAUTICAL_SPEED_OVER_GROUND_MAX" );
            names.put( SPLIT_PACE_AVG, "SPLIT_PACE_AVG" );
            names.put( PACE_PRO_GAUGE, "PACE_PRO_GAUGE" );
            names.put( WORKOUT_COMPARISON, "WORKOUT_COMPARISON" );
            names.put( RUN_CADENCE_GRAPHICAL, "RUN_CADENCE_GRAPHICAL" );
            names.put( WORKOUT_CURRENT_REPEAT_TIME_TO_GO, "WORKOUT_CURRENT_REPEAT_TIME_TO_GO" );
            names.put( TARGET_SPLIT_PACE, "TARGET_SPLIT_PACE" );
            names.put( SPLIT_DISTANCE_REMAINING, "SPLIT_DISTANCE_REMAINING" );
            names.put( NEXT_SPLIT_TARGET_PACE, "NEXT_SPLIT_TARGET_PACE" );
            names.put( NEXT_SPLIT_DISTANCE, "NEXT_SPLIT_DISTANCE" );
            names.put( SPLIT_DISTANCE, "SPLIT_DISTANCE" );
            names.put( INTERVALS, "INTERVALS" );
            names.put( WORKOUT_TARGET, "WORKOUT_TARGET" );
            names.put( WORKOUT_TARGET_LEGACY, "WORKOUT_TARGET_LEGACY" );
            names.put( WORKOUT_DURATION, "WORKOUT_DURATION" );
            names.put( WORKOUT_STEP_TIME, "WORKOUT_STEP_TIME" );
            names.put( VERTICAL_OSCILLATION_GRAPHICAL, "VERTICAL_OSCILLATION_GRAPHICAL" );
            names.put( VERTICAL_RATIO_GRAPHICAL, "VERTICAL_RATIO_GRAPHICAL" );
            names.put( GROUND_CONTACT_TIME_GRAPHICAL, "GROUND_CONTACT_TIME_GRAPHICAL" );
            names.put( GROUND_CONTACT_TIME_BALANCE_GRAPHICAL, "GROUND_CONTACT_TIME_BALANCE_GRAPHICAL" );
            names.put( POWER_GRAPHICAL, "POWER_GRAPHICAL" );
            names.put( COMPASS_GRAPHICAL, "COMPASS_GRAPHICAL" );
            names.put( TRAINING_EFFECT_GRAPHICAL, "TRAINING_EFFECT_GRAPHICAL" );
            names.put( ASCENT_DESCENT_GRAPHICAL, "ASCENT_DESCENT_GRAPHICAL" );
            names.put( TOTAL_TIME_AHEAD_BEHIND, "TOTAL_TIME_AHEAD_BEHIND" );
            names.put( HR_TIME_IN_ZONES_GRAPHICAL, "HR_TIME_IN_ZONES_GRAPHICAL" );
            names.put( CRR, "CRR" );
            names.put( MODERATE_INTENSITY_MINUTES, "MODERATE_INTENSITY_MINUTES" );
            names.put( VIGOROUS_INTENSITY_MINUTES, "VIGOROUS_INTENSITY_MINUTES" );
            names.put( TOTAL_INTENSITY_MINUTES, "TOTAL_INTENSITY_MINUTES" );
            names.put( CNS, "CNS" );
            names.put( OTU, "OTU" );
            names.put( DEPTH_MAX, "DEPTH_MAX" );
            names.put( TIME_TO_SURFACE, "TIME_TO_SURFACE" );
            names.put( AIR_TIME_REMAINING, "AIR_TIME_REMAINING" );
            names.put( N2_HE_LOAD, "N2_HE_LOAD" );
            names.put( TEMPERATURE_MIN, "TEMPERATURE_MIN" );
            names.put( HEART_RATE_VARIABILITY, "HEART_RATE_VARIABILITY" );
            names.put( NEXT_NAVIGATION_INSTRUCTION, "NEXT_NAVIGATION_INSTRUCTION" );
            names.put( APPLIED_BALLISTICS_ELEVATION, "APPLIED_BALLISTICS_ELEVATION" );
            names.put( APPLIED_BALLISTICS_WINDAGE, "APPLIED_BALLISTICS_WINDAGE" );
            names.put( APPLIED_BALLISTICS_WINDAGE_2, "APPLIED_BALLISTICS_WINDAGE_2" );
            names.put( APPLIED_BALLISTICS_TARGET_LEAD, "APPLIED_BALLISTICS_TARGET_LEAD" );
            names.put( APPLIED_BALLISTICS_TIME_OF_FLIGHT, "APPLIED_BALLISTICS_TIME_OF_FLIGHT" );
            names.put( APPLIED_BALLISTICS_VELOCITY, "APPLIED_BALLISTICS_VELOCITY" );
            names.put( APPLIED_BALLISTICS_VELOCITY_MACH, "APPLIED_BALLISTICS_VELOCITY_MACH" );
            names.put( APPLIED_BALLISTICS_COSINE_OF_INCLINATION_ANGLE, "APPLIED_BALLISTICS_COSINE_OF_INCLINATION_ANGLE" );
            names.put( APPLIED_BALLISTICS_BULLET_DROP, "APPLIED_BALLISTICS_BULLET_DROP" );
            names.put( APPLIED_BALLISTICS_VERTICAL_CORIOLIS_EFFECT, "APPLIED_BALLISTICS_VERTICAL_CORIOLIS_EFFECT" );
            names.put( APPLIED_BALLISTICS_HORIZONTAL_CORIOLIS_EFFECT, "APPLIED_BALLISTICS_HORIZONTAL_CORIOLIS_EFFECT" );
            names.put( APPLIED_BALLISTICS_AERODYNAMIC_JUMP_EFFECT, "APPLIED_BALLISTICS_AERODYNAMIC_JUMP_EFFECT" );
            names.put( APPLIED_BALLISTICS_SPIN_DRIFT, "APPLIED_BALLISTICS_SPIN_DRIFT" );
            names.put( APPLIED_BALLISTICS_REMAINING_ENERGY, "APPLIED_BALLISTICS_REMAINING_ENERGY" );
            names.put( APPLIED_BALLISTICS_FIRE_ANGLE, "APPLIED_BALLISTICS_FIRE_ANGLE" );
            names.put( APPLIED_BALLISTICS_MAX_ORD, "APPLIED_BALLISTICS_MAX_ORD" );
            names.put( APPLIED_BALLISTICS_MAX_ORD_RANGE, "APPLIED_BALLISTICS_MAX_ORD_RANGE" );
            names.put( CLIMB_DIFFICULTY, "CLIMB_DIFFICULTY" );
            names.put( CLIMB_DIFFICULTY_LAST_ROUTE, "CLIMB_DIFFICULTY_LAST_ROUTE" );
            names.put( HEART_RATE_MAX, "HEART_RATE_MAX" );
            names.put( MAX_STRESS, "MAX_STRESS" );
            names.put( CURRENT_GAS_PO2, "CURRENT_GAS_PO2" );
            names.put( CURRENT_GAS_PN2, "CURRENT_GAS_PN2" );
            names.put( SURFACE_GF, "SURFACE_GF" );
            names.put( ASCENT_RATE, "ASCENT_RATE" );
            names.put( SCRUBBER_TIME, "SCRUBBER_TIME" );
            names.put( TOTAL_VOLUME_USED, "TOTAL_VOLUME_USED" );
            names.put( POOL_SWIM_INTERVAL_COMBO_REST_REPEAT, "POOL_SWIM_INTERVAL_COMBO_REST_REPEAT" );
            names.put( TARGET_SPLIT_POWER, "TARGET_SPLIT_POWER" );
            names.put( SPLIT_POWER_AVG, "SPLIT_POWER_AVG" );
            names.put( CUMULATIVE_TARGET_POWER, "CUMULATIVE_TARGET_POWER" );
            names.put( WORKOUT_SECONDARY_TARGET, "WORKOUT_SECONDARY_TARGET" );
            names.put( EBIKE_TRAVEL_RANGE_SMART, "EBIKE_TRAVEL_RANGE_SMART" );
            names.put( STAMINA_POTENTIAL, "STAMINA_POTENTIAL" );
            names.put( STAMINA_AVAILABLE, "STAMINA_AVAILABLE" );
            names.put( DISTANCE_TO_DEPLETION, "DISTANCE_TO_DEPLETION" );
            names.put( TIME_TO_DEPLETION, "TIME_TO_DEPLETION" );
            names.put( WORKOUT_STEP_DISTANCE, "WORKOUT_STEP_DISTANCE" );
            names.put( STAMINA_GRAPHICAL, "STAMINA_GRAPHICAL" );
            names.put( ELEVATION_CHART, "ELEVATION_CHART" );
            names.put( BARO_CHART, "BARO_CHART" );
            names.put( HR_CHART, "HR_CHART" );
            names.put( PACE_CHART, "PACE_CHART" );
            names.put( SPEED_CHART, "SPEED_CHART" );
            names.put( POWER_CHART, "POWER_CHART" );
            names.put( CALORIES_CHART, "CALORIES_CHART" );
            names.put( SOLAR_DATA, "SOLAR_DATA" );
            names.put( SOLAR_GRAPH, "SOLAR_GRAPH" );
            names.put( DISTANCE_TO_GUIDANCE_POINT, "DISTANCE_TO_GUIDANCE_POINT" );
            names.put( TIME_TO_GUIDANCE_POINT, "TIME_TO_GUIDANCE_POINT" );
            names.put( STAMINA_GRAPHICAL_2, "STAMINA_GRAPHICAL_2" );
            names.put( WINDSURFING_RUN_COUNT, "WINDSURFING_RUN_COUNT" );
            names.put( MAX_SPEED_LAST_LAP, "MAX_SPEED_LAST_LAP" );
            names.put( NORMALIZED_POWER_LAST_LAP, "NORMALIZED_POWER_LAST_LAP" );
            names.put( HEART_RATE_MAX_LAST_LAP, "HEART_RATE_MAX_LAST_LAP" );
            names.put( CADENCE_AVG_LAST_LAP, "CADENCE_AVG_LAST_LAP" );
            names.put( CADENCE_MAX_LAST_LAP, "CADENCE_MAX_LAST_LAP" );
            names.put( VAM_LAST_LAP, "VAM_LAST_LAP" );
            names.put( CALORIES_LAST_LAP, "CALORIES_LAST_LAP" );
            names.put( GRIT_SCORE_LAST_LAP, "GRIT_SCORE_LAST_LAP" );
            names.put( FLOW_SCORE_LAST_LAP, "FLOW_SCORE_LAST_LAP" );
            names.put( COUNT_UP_DOWN_TIMER, "COUNT_UP_DOWN_TIMER" );
            names.put( FLIGHT_TIMER, "FLIGHT_TIMER" );
            names.put( HEART_RATE_ZONES_RATIO_GRAPHICAL, "HEART_RATE_ZONES_RATIO_GRAPHICAL" );
            names.put( HEART_RATE_ZONES_TIMES_GRAPHICAL, "HEART_RATE_ZONES_TIMES_GRAPHICAL" );
            names.put( CYCLING_POWER_ZONES_GRAPHICAL, "CYCLING_POWER_ZONES_GRAPHICAL" );
            names.put( MUSIC_NOW_PLAYING_GRAPHICAL, "MUSIC_NOW_PLAYING_GRAPHICAL" );
            names.put( BATTERY_GRAPHICAL, "BATTERY_GRAPHICAL" );
            names.put( SUNRISE_SUNSET_GRAPHICAL, "SUNRISE_SUNSET_GRAPHICAL" );
            names.put( TIME_OF_DAY_WITH_SECONDS, "TIME_OF_DAY_WITH_SECONDS" );
            names.put( ASCENT_RATE_LAST_LAP, "ASCENT_RATE_LAST_LAP" );
            names.put( DESCENT_RATE_LAST_LAP, "DESCENT_RATE_LAST_LAP" );
            names.put( ASCENT_TIME_LAST_LAP, "ASCENT_TIME_LAST_LAP" );
            names.put( DESCENT_TIME_LAST_LAP, "DESCENT_TIME_LAST_LAP" );
            names.put( HANG_TIME_LAST_LAP, "HANG_TIME_LAST_LAP" );
            names.put( BOTTOM_TIME_LAST_LAP, "BOTTOM_TIME_LAST_LAP" );
            names.put( DEPTH_MAX_LAP, "DEPTH_MAX_LAP" );
            names.put( DEPTH_MAX_LAST_LAP, "DEPTH_MAX_LAST_LAP" );
            names.put( DIVE_NUMBER, "DIVE_NUMBER" );
            names.put( SURFACE_INTERVAL, "SURFACE_INTERVAL" );
            names.put( ASCENT_RATE_MAX_LAST_LAP, "ASCENT_RATE_MAX_LAST_LAP" );
            names.put( DESCENT_RATE_MAX_LAST_LAP, "DESCENT_RATE_MAX_LAST_LAP" );
            names.put( MAX_SPEED_LAP, "MAX_SPEED_LAP" );
            names.put( VERTICAL_SPEED_AVG_LAST_LAP, "VERTICAL_SPEED_AVG_LAST_LAP" );
            names.put( TRAINER_GRADE, "TRAINER_GRADE" );
            names.put( WORKOUT_REPS_REMAINING, "WORKOUT_REPS_REMAINING" );
            names.put( GRADE_ADJUSTED_SPEED, "GRADE_ADJUSTED_SPEED" );
            names.put( TEMPERATURE_MAX, "TEMPERATURE_MAX" );
            names.put( TEMPERATURE_AVG, "TEMPERATURE_AVG" );
            names.put( TEMPERATURE_MIN_LAP, "TEMPERATURE_MIN_LAP" );
            names.put( TEMPERATURE_MAX_LAP, "TEMPERATURE_MAX_LAP" );
            names.put( TEMPERATURE_AVG_LAP, "TEMPERATURE_AVG_LAP" );
            names.put( TEMPERATURE_MIN_LAST_LAP, "TEMPERATURE_MIN_LAST_LAP" );
            names.put( TEMPERATURE_MAX_LAST_LAP, "TEMPERATURE_MAX_LAST_LAP" );
            names.put( TEMPERATURE_AVG_LAST_LAP, "TEMPERATURE_AVG_LAST_LAP" );
            names.put( HEART_RATE_MIN_LAST_DIVE, "HEART_RATE_MIN_LAST_DIVE" );
            names.put( HEART_RATE_MAX_LAST_DIVE, "HEART_RATE_MAX_LAST_DIVE" );
            names.put( HEART_RATE_AVG_LAST_DIVE, "HEART_RATE_AVG_LAST_DIVE" );
            names.put( HEART_RATE_START_LAST_DIVE, "HEART_RATE_START_LAST_DIVE" );
            names.put( HEART_RATE_END_LAST_DIVE, "HEART_RATE_END_LAST_DIVE" );
            names.put( DIVE_TIME_TOTAL, "DIVE_TIME_TOTAL" );
            names.put( DIVE_SURFACE_DISTANCE_TOTAL, "DIVE_SURFACE_DISTANCE_TOTAL" );
            names.put( TACK_LIFT, "TACK_LIFT" );
            names.put( PUSHES, "PUSHES" );
            names.put( PUSHES_AVG, "PUSHES_AVG" );
            names.put( PUSHES_LAP, "PUSHES_LAP" );
            names.put( TACK_LIFT_GRAPHICAL, "TACK_LIFT_GRAPHICAL" );
            names.put( SEGMENT_TIME, "SEGMENT_TIME" );
            names.put( WAKEBOARDING_RUN_COUNT, "WAKEBOARDING_RUN_COUNT" );
            names.put( GRADE_ADJUSTED_PACE, "GRADE_ADJUSTED_PACE" );
            names.put( PUSHES_LAST_LAP, "PUSHES_LAST_LAP" );
            names.put( BOAT_COG, "BOAT_COG" );
            names.put( BOAT_SOG, "BOAT_SOG" );
            names.put( BOAT_APPARENT_WINDSPEED, "BOAT_APPARENT_WINDSPEED" );
            names.put( BOAT_APPARENT_WIND_ANGLE, "BOAT_APPARENT_WIND_ANGLE" );
            names.put( BOAT_WATER_SPEED, "BOAT_WATER_SPEED" );
            names.put( BOAT_WATER_DEPTH, "BOAT_WATER_DEPTH" );
            names.put( BOAT_TRUE_WINDSPEED, "BOAT_TRUE_WINDSPEED" );
            names.put( BOAT_TRUE_WIND_ANGLE, "BOAT_TRUE_WIND_ANGLE" );
            names.put( BOAT_WATER_TEMPERATURE, "BOAT_WATER_TEMPERATURE" );
            names.put( BOAT_DISTANCE_TO_START, "BOAT_DISTANCE_TO_START" );
            names.put( BOAT_HEADING, "BOAT_HEADING" );
            names.put( BOAT_RACE_TIMER, "BOAT_RACE_TIMER" );
            names.put( BOAT_TIME_TO_BURN, "BOAT_TIME_TO_BURN" );
            names.put( BOAT_TRUE_WIND_DIRECTION, "BOAT_TRUE_WIND_DIRECTION" );
            names.put( BOAT_VMG_WIND, "BOAT_VMG_WIND" );
            names.put( BOAT_VMG_WAYPOINT, "BOAT_VMG_WAYPOINT" );
            names.put( BOAT_ETA_NEXT_WAYPOINT, "BOAT_ETA_NEXT_WAYPOINT" );
            names.put( BOAT_BEARING_TO_WAYPOINT, "BOAT_BEARING_TO_WAYPOINT" );
            names.put( BOAT_XTE, "BOAT_XTE" );
            names.put( BOAT_DISTANCE_TO_WAYPOINT, "BOAT_DISTANCE_TO_WAYPOINT" );
            names.put( BOAT_TIME_TO_START, "BOAT_TIME_TO_START" );
            names.put( BOAT_VMG_START, "BOAT_VMG_START" );
            names.put( BOAT_TIME_TO_NEXT_WAYPOINT_ETE_NEXT, "BOAT_TIME_TO_NEXT_WAYPOINT_ETE_NEXT" );
            names.put( BOAT_ETA_AT_DESTINATION, "BOAT_ETA_AT_DESTINATION" );
            names.put( BOAT_ETE_DESTINATION, "BOAT_ETE_DESTINATION" );
            names.put( BOAT_DISTANCE_TO_DESTINATION, "BOAT_DISTANCE_TO_DESTINATION" );
            names.put( BOAT_RPM_ENGINE_1, "BOAT_RPM_ENGINE_1" );
            names.put( BOAT_RPM_ENGINE_2, "BOAT_RPM_ENGINE_2" );
            names.put( BOAT_RPM_ENGINE_3, "BOAT_RPM_ENGINE_3" );
            names.put( BOAT_RPM_ENGINE_4, "BOAT_RPM_ENGINE_4" );
            names.put( BOAT_RPM_ENGINE_5, "BOAT_RPM_ENGINE_5" );
            names.put( BOAT_TOTAL_FUEL_FLOW, "BOAT_TOTAL_FUEL_FLOW" );
            names.put( BOAT_TOTAL_FUEL_REMAINING, "BOAT_TOTAL_FUEL_REMAINING" );
            names.put( BOAT_TOTAL_FUEL_ECONOMY, "BOAT_TOTAL_FUEL_ECONOMY" );
            names.put( BOAT_TARG_TRUE_WND_ANG, "BOAT_TARG_TRUE_WND_ANG" );
            names.put( BOAT_TARG_BOAT_SPD, "BOAT_TARG_BOAT_SPD" );
            names.put( BOAT_POLAR_BOAT_SPD, "BOAT_POLAR_BOAT_SPD" );
            names.put( BOAT_TBS_VS_BSP_PCT, "BOAT_TBS_VS_BSP_PCT" );
            names.put( BOAT_TARG_APP_WND_ANG, "BOAT_TARG_APP_WND_ANG" );
            names.put( BOAT_PBS_VS_BSP_PCT, "BOAT_PBS_VS_BSP_PCT" );
            names.put( BOAT_TARG_TWA_VS_TWA, "BOAT_TARG_TWA_VS_TWA" );
            names.put( BOAT_TARG_AWA_VS_AWA, "BOAT_TARG_AWA_VS_AWA" );
            names.put( BOAT_TARG_BOAT_SPD_VS_BSP, "BOAT_TARG_BOAT_SPD_VS_BSP" );
            names.put( BOAT_POLAR_BOAT_SPD_VS_BSP, "BOAT_POLAR_BOAT_SPD_VS_BSP" );
            names.put( JUMP_ROPE_NUM_COUNT, "JUMP_ROPE_NUM_COUNT" );
            names.put( JUMP_ROPE_NUM_ROUNDS, "JUMP_ROPE_NUM_ROUNDS" );
            names.put( JUMP_ROPE_NUM_LAST_ROUND_COUNT, "JUMP_ROPE_NUM_LAST_ROUND_COUNT" );
            names.put( JUMP_ROPE_AVG_SPEED, "JUMP_ROPE_AVG_SPEED" );
            names.put( JUMP_ROPE_ACTIVE_TIME, "JUMP_ROPE_ACTIVE_TIME" );
            names.put( JUMP_ROPE_NUM_MAX_STREAK_COUNT, "JUMP_ROPE_NUM_MAX_STREAK_COUNT" );
            names.put( GAMING_WIN_RATE, "GAMING_WIN_RATE" );
            names.put( NEXT_SESSION_TIME, "NEXT_SESSION_TIME" );
            names.put( NEXT_SESSION_DISTANCE, "NEXT_SESSION_DISTANCE" );
            names.put( TRAINING_EFFECT_GRAPH_LITE, "TRAINING_EFFECT_GRAPH_LITE" );
            names.put( POWER_3S_GRAPH_LITE, "POWER_3S_GRAPH_LITE" );
            names.put( POWER_10S_GRAPH_LITE, "POWER_10S_GRAPH_LITE" );
            names.put( POWER_30S_GRAPH_LITE, "POWER_30S_GRAPH_LITE" );
            names.put( POWER_3S_BAR_CHART, "POWER_3S_BAR_CHART" );
            names.put( POWER_10S_BAR_CHART, "POWER_10S_BAR_CHART" );
            names.put( POWER_30S_BAR_CHART, "POWER_30S_BAR_CHART" );
            names.put( DISTANCE_PER_DAY, "DISTANCE_PER_DAY" );
            names.put( DISTANCE_TODAY, "DISTANCE_TODAY" );
            names.put( COMPASS, "COMPASS" );
            names.put( DATA_FIELDS, "DATA_FIELDS" );
            names.put( GEOCACHING, "GEOCACHING" );
            names.put( HUNT_FISH, "HUNT_FISH" );
            names.put( LIVETRACK, "LIVETRACK" );
            names.put( MAP, "MAP" );
            names.put( MESSENGER_RECENT_THREADS, "MESSENGER_RECENT_THREADS" );
            names.put( MESSENGER_SPECIFIED_THREAD, "MESSENGER_SPECIFIED_THREAD" );
            names.put( PHOTOS, "PHOTOS" );
            names.put( SATELLITE, "SATELLITE" );
            names.put( GPS, "GPS" );
            names.put( SAVED_NEARBY, "SAVED_NEARBY" );
            names.put( SAVED_LAST_ACTIVITY, "SAVED_LAST_ACTIVITY" );
            names.put( SAVED_SPECIFIED_ACTIVITY, "SAVED_SPECIFIED_ACTIVITY" );
            names.put( STOPWATCH, "STOPWATCH" );
            names.put( SUN_MOON, "SUN_MOON" );
            names.put( WEATHER_CURRENT_CONDITIONS, "WEATHER_CURRENT_CONDITIONS" );
            names.put( WEATHER_HOURLY, "WEATHER_HOURLY" );
            names.put( WEATHER_DAILY, "WEATHER_DAILY" );
            names.put( WEATHER_RADAR, "WEATHER_RADAR" );
            names.put( VOICE_MEMOS, "VOICE_MEMOS" );
            names.put( TIMER, "TIMER" );
            names.put( NAVIGATE, "NAVIGATE" );
            names.put( APP, "APP" );
            names.put( ALARM_CLOCK, "ALARM_CLOCK" );
            names.put( ALTIMETER, "ALTIMETER" );
            names.put( CIQ, "CIQ" );
            names.put( COMBINED_BATTERY_TIME_TEMP, "COMBINED_BATTERY_TIME_TEMP" );
            names.put( AIR_CONSUMPTION_RATE, "AIR_CONSUMPTION_RATE" );
            names.put( TTS_PLUS_FIVE, "TTS_PLUS_FIVE" );
            names.put( TTS_AT_FIVE, "TTS_AT_FIVE" );
            names.put( GF99, "GF99" );
            names.put( GAS_DENSITY, "GAS_DENSITY" );
            names.put( STOP_CEILING, "STOP_CEILING" );
            names.put( AVIATION_FLT_TIMER, "AVIATION_FLT_TIMER" );
            names.put( AVIATION_VSPD, "AVIATION_VSPD" );
            names.put( AVIATION_GSPD, "AVIATION_GSPD" );
            names.put( AVIATION_ALT, "AVIATION_ALT" );
            names.put( AVIATION_BAROALT, "AVIATION_BAROALT" );
            names.put( AVIATION_ALTAGL, "AVIATION_ALTAGL" );
            names.put( AVIATION_HDG, "AVIATION_HDG" );
            names.put( AVIATION_CRS, "AVIATION_CRS" );
            names.put( AVIATION_DIST, "AVIATION_DIST" );
            names.put( AVIATION_BRG, "AVIATION_BRG" );
            names.put( AVIATION_TRK, "AVIATION_TRK" );
            names.put( AVIATION_DESTRK, "AVIATION_DESTRK" );
            names.put( AVIATION_XTK, "AVIATION_XTK" );
            names.put( AVIATION_XTK_ERROR, "AVIATION_XTK_ERROR" );
            names.put( AVIATION_NAV_DIST, "AVIATION_NAV_DIST" );
            names.put( AVIATION_NAV_BRG, "AVIATION_NAV_BRG" );
            names.put( AVIATION_NAV_HDG, "AVIATION_NAV_HDG" );
            names.put( AVIATION_NAV_NRST, "AVIATION_NAV_NRST" );
            names.put( AVIATION_NAV_NEXT, "AVIATION_NAV_NEXT" );
            names.put( AVIATION_NAV_ETE, "AVIATION_NAV_ETE" );
            names.put( AVIATION_NAV_DEP, "AVIATION_NAV_DEP" );
            names.put( AVIATION_NAV_ARR, "AVIATION_NAV_ARR" );
            names.put( AVIATION_BAROSET, "AVIATION_BAROSET" );
            names.put( AVIATION_UTC, "AVIATION_UTC" );
            names.put( AVIATION_LCL, "AVIATION_LCL" );
            names.put( AVIATION_LCL_DEST, "AVIATION_LCL_DEST" );
            names.put( AVIATION_WIND_SPD, "AVIATION_WIND_SPD" );
            names.put( AVIATION_WIND_DIR, "AVIATION_WIND_DIR" );
            names.put( AVIATION_DALT, "AVIATION_DALT" );
            names.put( AVIATION_ENROUTE_ALT, "AVIATION_ENROUTE_ALT" );
            names.put( AVIATION_FUEL_TOT, "AVIATION_FUEL_TOT" );
            names.put( AVIATION_TIMER, "AVIATION_TIMER" );
            names.put( DESCENT_RATE, "DESCENT_RATE" );
            names.put( DESCENT_RATE_AVG, "DESCENT_RATE_AVG" );
            names.put( DESCENT_RATE_LAP, "DESCENT_RATE_LAP" );
            names.put( AVIATION_SPO2_DATA, "AVIATION_SPO2_DATA" );
            names.put( AVIATION_SPO2_GAUGE, "AVIATION_SPO2_GAUGE" );
            names.put( AVIATION_CO_DATA, "AVIATION_CO_DATA" );
            names.put( AVIATION_CO_GAUGE, "AVIATION_CO_GAUGE" );
            names.put( AVIATION_BRG_GAUGE, "AVIATION_BRG_GAUGE" );
            names.put( AVIATION_HSI_GAUGE, "AVIATION_HSI_GAUGE" );
            names.put( TANK_PRESSURE, "TANK_PRESSURE" );
            names.put( TANK_DISTANCE, "TANK_DISTANCE" );
            names.put( TANK_DEPTH, "TANK_DEPTH" );
            names.put( TANK_BATTERY, "TANK_BATTERY" );
            // After this last put the map holds 792 entries: 247 for ids 0 to 246, one for 255 and
            // 544 for 256 to 799. A HashMap starts with 16 buckets and doubles whenever its size
            // passes three quarters of the bucket count. During this block the table therefore
            // doubles seven times, the last time at the 769th put, when 768, three quarters of
            // 1024, is exceeded. It ends with 2048 buckets.
            names.put( TANK_COMBO, "TANK_COMBO" );
            
        }
    }
    
    /**
     * Looks up the name for an id with a hash probe. The parameter is an Integer, so an int
     * argument is autoboxed, and a null argument reaches the map as a null key; HashMap accepts
     * null in containsKey, finds no entry, and the method falls through to the empty string. For
     * example, getName(3) returns "CADENCE" and getName(255) returns "LEGACY_INVALID", while
     * getName(250) and getName(-1) return the empty string because nothing was put under those
     * keys.
     */
    public static String getName( Integer id ) {
        // The containsKey test makes a miss return the empty string rather than null, since
        // HashMap.get alone returns null for an absent key. Every value put in the static block is
        // a non-null literal, so a key that is present never maps to null, and the get below
        // always returns a real name.
        if( names.containsKey( id ) ) {
            // A hit costs two lookups, one in containsKey and one here. The map never changes
            // after initialisation, so the key cannot disappear between them.
            return names.get(id);
        }
        // Reached for every id not registered above: negatives, 247 to 254, anything over 799, and
        // null. No registered name is empty, so this result always means the id was not found.
        // Passing it on to getId only produces FALLBACK_ID.
        return "";
    }
    
    /**
     * Finds the id whose registered name equals the argument by walking every map entry, because
     * the map is keyed by id and has no reverse index. A hit costs up to 792 string comparisons,
     * and a miss always costs all 792. HashMap iterates in bucket order, not in id or insertion
     * order, so which entry is checked first is unspecified. That never changes the answer,
     * because every registered name is distinct.
     */
    public static Integer getId( String name ) {
        for (Map.Entry<Integer, String> i : names.entrySet() ) {
            // The registered name is the receiver of equals, and no value is null, so a null
            // argument just compares unequal everywhere and ends in FALLBACK_ID rather than a
            // NullPointerException. String.equals is exact and case-sensitive: getId("CADENCE")
            // returns 3, but getId("cadence") and getId(" CADENCE") return FALLBACK_ID. Callers
            // must pass names exactly as getName produces them.
            if( i.getValue().equals( name) ) {
                // Returns the Integer object stored as the key, boxed when the static block put
                // it, and stops scanning at the first match. For ids from 0 to 127, boxing reuses
                // cached objects. For a larger id such as 799, a separately boxed 799 may be a
                // different object, so compare the result with equals or unbox it to int; == on
                // two Integers compares references.
                return i.getKey();
                
            }
        }
        // Reached only after every entry has been compared without a match. FALLBACK_ID is an int
        // taken from Constants.INVALID_INT and is boxed here for the Integer return type, so this
        // method never returns null and a caller can unbox the result without a null check. To
        // tell a miss from a hit, compare the result with FALLBACK_ID.
        return FALLBACK_ID;
        
    }
    
}
