/*
 * Defines a fixed catalogue of integer status codes and a two-way lookup between each code and the
 * text of its identifier. The codes fill two dense bands, 0 to 93 and 300 to 588, and no constant
 * uses a value in between. A static initializer fills one private HashMap from code to name when
 * the class loads, and after that the map is only read. nameOf turns a code into its name, or an
 * empty string when the code is unknown, and codeOf scans the same map to turn a name back into
 * its code, or DEFAULT_CODE when no name matches. A code must be both declared and put into the
 * map, or neither lookup will know it.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers use the constants and the two lookups straight off the class
 * without creating an instance. Each int constant is set from a literal, which makes it a
 * compile-time constant that Java copies into every class that uses it. Changing a value therefore
 * means recompiling those callers as well, or they keep the old number while nameOf and codeOf use
 * the new one.
 */
public class StatusCodes {
  /**
   * Opens the first band, 0 to 93, where every value is used exactly once in declaration order. A
   * new code needs a value no other constant uses, for example one from the unused range 94 to
   * 299.
   */
  public static final int EARLY_MORNING_UNKNOWN = 0;
  /**
   * Heads the HIGH_MODERATE names, which run from 1 to 35. The EVENT code stands alone, and the
   * codes after it add factor names.
   */
  public static final int EARLY_MORNING_HIGH_MODERATE_EVENT = 1;
  /**
   * Begins a 16-value pattern, 2 to 17, built from five factor tokens: RECOVERY_SCORE,
   * SLEEP_DURATION, BB_BEFORE_SLEEP, BB_YESTERDAY_MORNING and HRV. Slot 2 carries none of them, 3
   * to 7 carry one each, and 8 to 17 carry every unordered pair. Five tokens give 5 × 4 / 2 = 10
   * pairs, and 1 + 5 + 10 = 16.
   */
  public static final int EARLY_MORNING_HIGH_MODERATE_NO_GOOD_FACTOR = 2;
  /**
   * The one-factor slots follow the token order given above: RECOVERY_SCORE is 3, SLEEP_DURATION
   * 4, BB_BEFORE_SLEEP 5, BB_YESTERDAY_MORNING 6 and HRV 7.
   */
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE = 3;
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION = 4;
  public static final int EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP = 5;
  public static final int EARLY_MORNING_HIGH_MODERATE_HIGH_BB_YESTERDAY_MORNING = 6;
  public static final int EARLY_MORNING_HIGH_MODERATE_HIGH_HRV = 7;
  /**
   * Pairs are ordered by their first token, then by their second. The first token's pairs take 8
   * to 11, the second's 12 to 14, the third's 15 and 16, and the fourth's 17. For example
   * SLEEP_DURATION with HRV pairs the second token with the fifth, so it lands at 12 + 2 = 14.
   */
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_SLEEP_DURATION = 8;
  /**
   * The two tokens of a pair name keep or drop their qualifier unevenly. Here HIGH stays before
   * BB_BEFORE_SLEEP, while 8 writes SLEEP_DURATION without GOOD. The map stores each spelling
   * exactly as declared, so codeOf matches only that exact text.
   */
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_BB_BEFORE_SLEEP =
      9;
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_BB_YESTERDAY_MORNING =
      10;
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_HRV = 11;
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_BB_BEFORE_SLEEP =
      12;
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_BB_YESTERDAY_MORNING =
      13;
  public static final int EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_HRV = 14;
  /**
   * This pair of the two BB tokens writes HIGH only once, so the stored name ends in
   * HIGH_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING. A name lookup must use that shorter form.
   */
  public static final int EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING =
      15;
  public static final int EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP_HRV = 16;
  public static final int EARLY_MORNING_HIGH_MODERATE_HIGH_BB_YESTERDAY_MORNING_HRV = 17;
  /**
   * Codes 18 to 24 repeat the pattern for names that carry
   * BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER, but with only three tokens: RECOVERY_SCORE,
   * SLEEP_DURATION and HRV. 18 has none, 19 to 21 have one each, and 22 to 24 hold the three
   * pairs, 1 + 3 + 3 = 7 values.
   */
  public static final int
      EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_NO_GOOD_FACTOR = 18;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE =
          19;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_SLEEP_DURATION =
          20;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_HIGH_HRV = 21;
  /**
   * The three pairs follow the same first-token order: RECOVERY_SCORE with SLEEP_DURATION is 22,
   * RECOVERY_SCORE with HRV is 23, and SLEEP_DURATION with HRV is 24.
   */
  public static final int
      EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE_SLEEP_DURATION =
          22;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE_HIGH_HRV =
          23;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_SLEEP_DURATION_HIGH_HRV =
          24;
  /**
   * The JET_LAG names, 25 to 35, use four tokens and leave out BB_YESTERDAY_MORNING. 25 has none,
   * 26 to 29 have one each, and 30 to 35 hold the 4 × 3 / 2 = 6 pairs, so 1 + 4 + 6 = 11 values.
   */
  public static final int EARLY_MORNING_HIGH_MODERATE_JET_LAG_NO_GOOD_FACTOR = 25;
  public static final int EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE = 26;
  public static final int EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION = 27;
  public static final int EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_BB_BEFORE_SLEEP = 28;
  public static final int EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_HRV = 29;
  /**
   * Pair order again runs by first token: RECOVERY_SCORE takes 30 to 32, SLEEP_DURATION takes 33
   * and 34, and BB_BEFORE_SLEEP with HRV is 35.
   */
  public static final int
      EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_SLEEP_DURATION = 30;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_HIGH_BB_BEFORE_SLEEP = 31;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_HIGH_HRV = 32;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION_HIGH_BB_BEFORE_SLEEP = 33;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION_HIGH_HRV = 34;
  public static final int
      EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_BB_BEFORE_SLEEP_HRV = 35;
  /**
   * Starts the LOW names, 36 to 74. They split into a SHORT_SLEEP run, a GOOD_SLEEP_DURATION run
   * and a JET_LAG run, and their factor tokens say POOR or LOW where the HIGH_MODERATE names say
   * GOOD or HIGH.
   */
  public static final int EARLY_MORNING_LOW_EVENT = 36;
  /**
   * 37 to 52 reuse the 16-slot layout of 2 to 17, shifted up by 35, so each slot keeps its factor
   * meaning. 2 + 35 = 37 has no factor, 8 + 35 = 43 is RECOVERY_SCORE with SLEEP_DURATION, and 17
   * + 35 = 52 is BB_YESTERDAY_MORNING with HRV.
   */
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_NO_POOR_FACTOR = 37;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE = 38;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION = 39;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP = 40;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_YESTERDAY_MORNING = 41;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_LOW_HRV = 42;
  public static final int
      EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_SLEEP_DURATION = 43;
  public static final int
      EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP = 44;
  public static final int
      EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING =
          45;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_HRV =
      46;
  public static final int
      EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP = 47;
  public static final int
      EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING = 48;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_HRV = 49;
  public static final int
      EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING = 50;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP_HRV = 51;
  public static final int EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_YESTERDAY_MORNING_HRV =
      52;
  /**
   * 53 to 63 use four tokens and leave out SLEEP_DURATION. 53 has none, 54 to 57 have one each,
   * and 58 to 63 hold the six pairs.
   */
  public static final int EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_NO_POOR_FACTOR = 53;
  public static final int EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE =
      54;
  public static final int EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP =
      55;
  public static final int
      EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING = 56;
  public static final int EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_HRV = 57;
  /**
   * Pairs for this run: RECOVERY_SCORE with BB_BEFORE_SLEEP is 58, with BB_YESTERDAY_MORNING 59
   * and with HRV 60. Then 61 pairs the two BB tokens, 62 is BB_BEFORE_SLEEP with HRV, and 63 is
   * BB_YESTERDAY_MORNING with HRV.
   */
  public static final int
      EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP =
          58;
  public static final int
      EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING =
          59;
  /**
   * The name of 60 reads LOW_RECOVERY_SCORE_HRV, not the POOR_RECOVERY_SCORE wording of 58 and 59.
   * The map holds this exact text, so codeOf returns 60 only for that spelling.
   */
  public static final int EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_RECOVERY_SCORE_HRV =
      60;
  public static final int
      EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING =
          61;
  public static final int
      EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP_HRV = 62;
  public static final int
      EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING_HRV = 63;
  /**
   * 64 to 74 follow the 11-slot layout of 25 to 35, shifted up by 39. So 25 + 39 = 64 has no
   * factor, and 35 + 39 = 74 pairs BB_BEFORE_SLEEP with HRV.
   */
  public static final int EARLY_MORNING_LOW_JET_LAG_NO_POOR_FACTOR = 64;
  public static final int EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE = 65;
  public static final int EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION = 66;
  public static final int EARLY_MORNING_LOW_JET_LAG_LOW_BB_BEFORE_SLEEP = 67;
  public static final int EARLY_MORNING_LOW_JET_LAG_LOW_HRV = 68;
  public static final int EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_SLEEP_DURATION =
      69;
  public static final int
      EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP = 70;
  public static final int EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_LOW_HRV = 71;
  public static final int
      EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP = 72;
  public static final int EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION_LOW_HRV = 73;
  public static final int EARLY_MORNING_LOW_JET_LAG_LOW_BB_BEFORE_SLEEP_HRV = 74;
  /**
   * Starts the VERY_LOW names, 75 to 92: one EVENT code, a 16-slot run and a single JET_LAG code.
   */
  public static final int EARLY_MORNING_VERY_LOW_EVENT = 75;
  /**
   * 76 to 91 repeat the 16-slot layout once more, 74 above 2 to 17 and 39 above 37 to 52. For
   * example RECOVERY_SCORE on its own is 3, 38 and 77 in the three runs.
   */
  public static final int EARLY_MORNING_VERY_LOW_NO_POOR_FACTOR = 76;
  public static final int EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE = 77;
  public static final int EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION = 78;
  public static final int EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP = 79;
  public static final int EARLY_MORNING_VERY_LOW_LOW_BB_YESTERDAY_MORNING = 80;
  public static final int EARLY_MORNING_VERY_LOW_LOW_HRV = 81;
  public static final int
      EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_SLEEP_DURATION = 82;
  public static final int
      EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP = 83;
  public static final int
      EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING = 84;
  public static final int EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_HRV = 85;
  public static final int
      EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP = 86;
  public static final int
      EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING = 87;
  public static final int EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_HRV = 88;
  public static final int
      EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING = 89;
  public static final int EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP_HRV = 90;
  public static final int EARLY_MORNING_VERY_LOW_LOW_BB_YESTERDAY_MORNING_HRV = 91;
  /**
   * VERY_LOW has a single JET_LAG code with no factor breakdown, unlike the 11-code JET_LAG runs
   * of HIGH_MODERATE and LOW.
   */
  public static final int EARLY_MORNING_VERY_LOW_JET_LAG = 92;
  /**
   * The last value of the first band. It is a different number from NO_DATA just below, so
   * nameOf(93) and nameOf(300) return different names even though both end in NO_DATA.
   */
  public static final int EARLY_MORNING_NO_DATA = 93;
  /**
   * Opens the second band at 300. No constant and no map entry uses 94 to 299, so nameOf returns
   * an empty string for any of those values.
   */
  public static final int NO_DATA = 300;
  /**
   * Begins the MORNING family, 301 to 372, 72 codes in all, whose names join conditions with AND.
   * The first ten, 301 to 310, all contain INACTIVE. They run through JET_LAG_AND_STRESSFUL,
   * STRESSFUL, BALANCED and RECOVERING, each with a BB_LOW variant, and BALANCED and RECOVERING
   * also have a BB_LOW_MORNING_AND_NOW variant: 2 + 2 + 3 + 3 = 10.
   */
  public static final int MORNING_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW = 301;
  public static final int MORNING_JET_LAG_AND_STRESSFUL_AND_INACTIVE = 302;
  public static final int MORNING_STRESSFUL_AND_INACTIVE_AND_BB_LOW = 303;
  public static final int MORNING_STRESSFUL_AND_INACTIVE = 304;
  /**
   * Within a BALANCED or RECOVERING triple, the BB_LOW variant comes first, the
   * BB_LOW_MORNING_AND_NOW variant second and the bare name third, here 305, 306 and 307.
   */
  public static final int MORNING_BALANCED_AND_INACTIVE_AND_BB_LOW = 305;
  public static final int MORNING_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 306;
  public static final int MORNING_BALANCED_AND_INACTIVE = 307;
  public static final int MORNING_RECOVERING_AND_INACTIVE_AND_BB_LOW = 308;
  /**
   * Declared ahead of 309, but only the value matters. The map is keyed by number, and neither
   * lookup depends on declaration order, so 310 still pairs with its own name.
   */
  public static final int MORNING_RECOVERING_AND_INACTIVE = 310;
  /**
   * By value the triple keeps its usual order: BB_LOW at 308, BB_LOW_MORNING_AND_NOW at 309 and
   * the bare name at 310. DAY keeps the same order at 380, 381 and 382.
   */
  public static final int MORNING_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 309;
  /**
   * 311 to 320 repeat the ten-code layout of 301 to 310 with EXERCISE in place of INACTIVE, so
   * each code is its INACTIVE counterpart plus 10. For example MORNING_BALANCED_AND_INACTIVE at
   * 307 becomes MORNING_BALANCED_AND_EXERCISE at 317.
   */
  public static final int MORNING_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 311;
  public static final int MORNING_JET_LAG_AND_STRESSFUL_AND_EXERCISE = 312;
  public static final int MORNING_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 313;
  public static final int MORNING_STRESSFUL_AND_EXERCISE = 314;
  public static final int MORNING_BALANCED_AND_EXERCISE_AND_BB_LOW = 315;
  public static final int MORNING_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 316;
  public static final int MORNING_BALANCED_AND_EXERCISE = 317;
  public static final int MORNING_RECOVERING_AND_EXERCISE_AND_BB_LOW = 318;
  public static final int MORNING_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
      319;
  public static final int MORNING_RECOVERING_AND_EXERCISE = 320;
  /**
   * 321 to 330 use ACTIVE_AND_EXERCISE. Here the plain STRESSFUL pair, 321 and 322, comes before
   * the JET_LAG_AND_STRESSFUL pair, 323 and 324, the reverse of 301 to 304. The BALANCED and
   * RECOVERING triples keep their places at 325 to 330.
   */
  public static final int MORNING_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 321;
  public static final int MORNING_STRESSFUL_AND_ACTIVE_AND_EXERCISE = 322;
  public static final int
      MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 323;
  public static final int MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE = 324;
  public static final int MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 325;
  public static final int
      MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 326;
  public static final int MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE = 327;
  public static final int MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 328;
  public static final int
      MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 329;
  public static final int MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE = 330;
  /**
   * 331 to 340 use INTENSIVE_EXERCISE and keep the STRESSFUL-before-JET_LAG order of the block
   * above.
   */
  public static final int MORNING_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 331;
  public static final int MORNING_STRESSFUL_AND_INTENSIVE_EXERCISE = 332;
  public static final int
      MORNING_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 333;
  public static final int MORNING_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE = 334;
  public static final int MORNING_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 335;
  public static final int
      MORNING_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 336;
  public static final int MORNING_BALANCED_AND_INTENSIVE_EXERCISE = 337;
  public static final int MORNING_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 338;
  public static final int
      MORNING_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 339;
  public static final int MORNING_RECOVERING_AND_INTENSIVE_EXERCISE = 340;
  /**
   * 341 to 350 are the fifth and last ten-code block, using ACTIVE_AND_INTENSIVE_EXERCISE. 301 + 5
   * × 10 − 1 = 350 ends the run of blocks.
   */
  public static final int
      MORNING_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 341;
  public static final int MORNING_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 342;
  public static final int
      MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
          343;
  public static final int
      MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 344;
  public static final int
      MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 345;
  public static final int
      MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          346;
  public static final int MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 347;
  public static final int
      MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 348;
  public static final int
      MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          349;
  public static final int MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 350;
  /**
   * 351 to 362 are twelve RACE codes: three stress wordings (STRESSFUL, NOT_STRESSFUL,
   * NOT_STRESS_DATA) times RACE or RACE_COMPLETED times with or without BB_LOW, 3 × 2 × 2 = 12.
   * Each pair lists the BB_LOW code first.
   */
  public static final int MORNING_STRESSFUL_AND_RACE_AND_BB_LOW = 351;
  public static final int MORNING_STRESSFUL_AND_RACE = 352;
  public static final int MORNING_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW = 353;
  public static final int MORNING_STRESSFUL_AND_RACE_COMPLETED = 354;
  public static final int MORNING_NOT_STRESSFUL_AND_RACE_AND_BB_LOW = 355;
  public static final int MORNING_NOT_STRESSFUL_AND_RACE = 356;
  public static final int MORNING_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW = 357;
  public static final int MORNING_NOT_STRESSFUL_AND_RACE_COMPLETED = 358;
  public static final int MORNING_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW = 359;
  public static final int MORNING_NOT_STRESS_DATA_AND_RACE = 360;
  public static final int MORNING_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW = 361;
  public static final int MORNING_NOT_STRESS_DATA_AND_RACE_COMPLETED = 362;
  /**
   * 363 to 372 close the family with ten NOT_STRESS_DATA codes, alternating a BB_LOW code with one
   * without it. 351 + 12 + 10 − 1 = 372, so MORNING spans exactly 72 values.
   */
  public static final int MORNING_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW = 363;
  public static final int MORNING_NOT_STRESS_DATA_AND_INACTIVE = 364;
  public static final int MORNING_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW = 365;
  public static final int MORNING_NOT_STRESS_DATA_AND_EXERCISE = 366;
  public static final int MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW =
      367;
  public static final int MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE = 368;
  /**
   * The BB_LOW code at 369 is worded HARD_EXERCISE, while its neighbour 370 is worded
   * INTENSIVE_EXERCISE. Both strings are stored verbatim, so codeOf needs each exact wording.
   */
  public static final int MORNING_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW = 369;
  public static final int MORNING_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE = 370;
  public static final int
      MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 371;
  public static final int MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
      372;
  /**
   * Begins the DAY family, 373 to 444, which repeats the MORNING layout slot for slot, 72 higher:
   * 301 + 72 = 373 and 372 + 72 = 444. For example DAY_STRESSFUL_AND_RACE_AND_BB_LOW at 423 is
   * MORNING_STRESSFUL_AND_RACE_AND_BB_LOW at 351 plus 72.
   */
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW = 373;
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_INACTIVE = 374;
  public static final int DAY_STRESSFUL_AND_INACTIVE_AND_BB_LOW = 375;
  public static final int DAY_STRESSFUL_AND_INACTIVE = 376;
  public static final int DAY_BALANCED_AND_INACTIVE_AND_BB_LOW = 377;
  public static final int DAY_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 378;
  public static final int DAY_BALANCED_AND_INACTIVE = 379;
  public static final int DAY_RECOVERING_AND_INACTIVE_AND_BB_LOW = 380;
  /**
   * In DAY the BB_LOW_MORNING_AND_NOW variant and the bare name are declared in value order, 381
   * then 382. They still sit exactly 72 above 309 and 310.
   */
  public static final int DAY_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 381;
  public static final int DAY_RECOVERING_AND_INACTIVE = 382;
  /**
   * The DAY EXERCISE block, 383 to 392, sits 10 above the DAY INACTIVE block and 72 above
   * MORNING's 311 to 320.
   */
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 383;
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_EXERCISE = 384;
  public static final int DAY_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 385;
  public static final int DAY_STRESSFUL_AND_EXERCISE = 386;
  public static final int DAY_BALANCED_AND_EXERCISE_AND_BB_LOW = 387;
  public static final int DAY_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 388;
  public static final int DAY_BALANCED_AND_EXERCISE = 389;
  public static final int DAY_RECOVERING_AND_EXERCISE_AND_BB_LOW = 390;
  public static final int DAY_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 391;
  public static final int DAY_RECOVERING_AND_EXERCISE = 392;
  /**
   * The DAY ACTIVE_AND_EXERCISE block, 393 to 402, keeps MORNING's STRESSFUL-before-JET_LAG order:
   * 393 = 321 + 72 and 395 = 323 + 72.
   */
  public static final int DAY_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 393;
  public static final int DAY_STRESSFUL_AND_ACTIVE_AND_EXERCISE = 394;
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW =
      395;
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE = 396;
  public static final int DAY_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 397;
  public static final int DAY_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
      398;
  public static final int DAY_BALANCED_AND_ACTIVE_AND_EXERCISE = 399;
  public static final int DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 400;
  public static final int DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
      401;
  public static final int DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE = 402;
  public static final int DAY_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 403;
  public static final int DAY_STRESSFUL_AND_INTENSIVE_EXERCISE = 404;
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
      405;
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE = 406;
  public static final int DAY_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 407;
  public static final int DAY_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
      408;
  public static final int DAY_BALANCED_AND_INTENSIVE_EXERCISE = 409;
  public static final int DAY_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 410;
  public static final int DAY_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
      411;
  public static final int DAY_RECOVERING_AND_INTENSIVE_EXERCISE = 412;
  public static final int DAY_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
      413;
  public static final int DAY_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 414;
  public static final int
      DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 415;
  public static final int DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
      416;
  public static final int DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
      417;
  public static final int
      DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          418;
  public static final int DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 419;
  public static final int DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
      420;
  public static final int
      DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          421;
  public static final int DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 422;
  /**
   * The DAY race codes start at 423, 72 above MORNING's 351, in the same twelve-slot order.
   */
  public static final int DAY_STRESSFUL_AND_RACE_AND_BB_LOW = 423;
  public static final int DAY_STRESSFUL_AND_RACE = 424;
  public static final int DAY_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW = 425;
  public static final int DAY_STRESSFUL_AND_RACE_COMPLETED = 426;
  public static final int DAY_NOT_STRESSFUL_AND_RACE_AND_BB_LOW = 427;
  public static final int DAY_NOT_STRESSFUL_AND_RACE = 428;
  public static final int DAY_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW = 429;
  public static final int DAY_NOT_STRESSFUL_AND_RACE_COMPLETED = 430;
  public static final int DAY_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW = 431;
  public static final int DAY_NOT_STRESS_DATA_AND_RACE = 432;
  public static final int DAY_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW = 433;
  public static final int DAY_NOT_STRESS_DATA_AND_RACE_COMPLETED = 434;
  /**
   * The DAY NOT_STRESS_DATA non-race codes, 435 to 444, start at 363 + 72 and end the family at
   * 372 + 72.
   */
  public static final int DAY_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW = 435;
  public static final int DAY_NOT_STRESS_DATA_AND_INACTIVE = 436;
  public static final int DAY_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW = 437;
  public static final int DAY_NOT_STRESS_DATA_AND_EXERCISE = 438;
  public static final int DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 439;
  public static final int DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE = 440;
  public static final int DAY_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW = 441;
  public static final int DAY_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE = 442;
  public static final int DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
      443;
  public static final int DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 444;
  /**
   * Begins the SLEEP_PREPARATION family, 445 to 516, which sits 144 above MORNING and 72 above
   * DAY. For example RECOVERING_AND_INACTIVE is 310 in MORNING, 382 in DAY and 454 here.
   */
  public static final int
      SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW = 445;
  public static final int SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INACTIVE = 446;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_INACTIVE_AND_BB_LOW = 447;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_INACTIVE = 448;
  public static final int SLEEP_PREPARATION_BALANCED_AND_INACTIVE_AND_BB_LOW = 449;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 450;
  public static final int SLEEP_PREPARATION_BALANCED_AND_INACTIVE = 451;
  public static final int SLEEP_PREPARATION_RECOVERING_AND_INACTIVE_AND_BB_LOW = 452;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 453;
  public static final int SLEEP_PREPARATION_RECOVERING_AND_INACTIVE = 454;
  /**
   * The SLEEP_PREPARATION EXERCISE block begins at 455 = 311 + 144.
   */
  public static final int
      SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 455;
  public static final int SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_EXERCISE = 456;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 457;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_EXERCISE = 458;
  public static final int SLEEP_PREPARATION_BALANCED_AND_EXERCISE_AND_BB_LOW = 459;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 460;
  public static final int SLEEP_PREPARATION_BALANCED_AND_EXERCISE = 461;
  public static final int SLEEP_PREPARATION_RECOVERING_AND_EXERCISE_AND_BB_LOW = 462;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 463;
  public static final int SLEEP_PREPARATION_RECOVERING_AND_EXERCISE = 464;
  public static final int
      SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 465;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_EXERCISE = 466;
  public static final int
      SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW =
          467;
  public static final int SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE =
      468;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 469;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          470;
  public static final int SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE = 471;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 472;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          473;
  public static final int SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE = 474;
  public static final int
      SLEEP_PREPARATION_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 475;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_INTENSIVE_EXERCISE = 476;
  public static final int
      SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
          477;
  public static final int SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE =
      478;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 479;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          480;
  public static final int SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE = 481;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 482;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          483;
  public static final int SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE = 484;
  public static final int
      SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 485;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
      486;
  public static final int
      SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
          487;
  public static final int
      SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
          488;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 489;
  public static final int
      SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          490;
  public static final int SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
      491;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 492;
  public static final int
      SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          493;
  public static final int SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
      494;
  /**
   * The SLEEP_PREPARATION race codes start at 495 = 351 + 144.
   */
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_RACE_AND_BB_LOW = 495;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_RACE = 496;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW =
      497;
  public static final int SLEEP_PREPARATION_STRESSFUL_AND_RACE_COMPLETED = 498;
  public static final int SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_AND_BB_LOW = 499;
  public static final int SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE = 500;
  public static final int SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW =
      501;
  public static final int SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_COMPLETED = 502;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW = 503;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE = 504;
  public static final int
      SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW = 505;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_COMPLETED = 506;
  /**
   * 507 to 516 close SLEEP_PREPARATION with its NOT_STRESS_DATA non-race codes, 363 + 144 = 507.
   */
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW =
      507;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INACTIVE = 508;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW =
      509;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_EXERCISE = 510;
  public static final int
      SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 511;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE =
      512;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW =
      513;
  public static final int SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE =
      514;
  public static final int
      SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
          515;
  public static final int
      SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 516;
  /**
   * Begins SLEEP_TIME_PASSED, 517 to 588, the last family, 216 above MORNING: 301 + 216 = 517. For
   * example BALANCED_AND_EXERCISE is 317 in MORNING and 317 + 216 = 533 here.
   */
  public static final int SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW =
      517;
  public static final int SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INACTIVE = 518;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_INACTIVE_AND_BB_LOW = 519;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_INACTIVE = 520;
  public static final int SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE_AND_BB_LOW = 521;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 522;
  public static final int SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE = 523;
  public static final int SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE_AND_BB_LOW = 524;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW = 525;
  public static final int SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE = 526;
  /**
   * The SLEEP_TIME_PASSED EXERCISE block begins at 527 = 311 + 216.
   */
  public static final int
      SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 527;
  public static final int SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_EXERCISE = 528;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_EXERCISE_AND_BB_LOW = 529;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_EXERCISE = 530;
  public static final int SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE_AND_BB_LOW = 531;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 532;
  public static final int SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE = 533;
  public static final int SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE_AND_BB_LOW = 534;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW = 535;
  public static final int SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE = 536;
  public static final int
      SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 537;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_EXERCISE = 538;
  public static final int
      SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW =
          539;
  public static final int SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE =
      540;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 541;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          542;
  public static final int SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE = 543;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 544;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          545;
  public static final int SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE = 546;
  public static final int
      SLEEP_TIME_PASSED_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 547;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_INTENSIVE_EXERCISE = 548;
  public static final int
      SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
          549;
  public static final int SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE =
      550;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 551;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          552;
  public static final int SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE = 553;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 554;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          555;
  public static final int SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE = 556;
  public static final int
      SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 557;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
      558;
  public static final int
      SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
          559;
  public static final int
      SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
          560;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 561;
  public static final int
      SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          562;
  public static final int SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE =
      563;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW = 564;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW =
          565;
  public static final int
      SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 566;
  /**
   * The SLEEP_TIME_PASSED race codes start at 567 = 351 + 216.
   */
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_AND_BB_LOW = 567;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_RACE = 568;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW =
      569;
  public static final int SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_COMPLETED = 570;
  public static final int SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_AND_BB_LOW = 571;
  public static final int SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE = 572;
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW = 573;
  public static final int SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_COMPLETED = 574;
  public static final int SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW = 575;
  public static final int SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE = 576;
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW = 577;
  public static final int SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_COMPLETED = 578;
  /**
   * The SLEEP_TIME_PASSED NOT_STRESS_DATA non-race codes start at 579 = 363 + 216.
   */
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW = 579;
  public static final int SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INACTIVE = 580;
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW = 581;
  public static final int SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_EXERCISE = 582;
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW = 583;
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE = 584;
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW = 585;
  public static final int SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE =
      586;
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW =
          587;
  /**
   * The highest code, 588 = 372 + 216. A new code must differ from every existing value, because a
   * second put for the same number would replace the earlier name in the map.
   */
  public static final int
      SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE = 588;

  /**
   * The value codeOf returns for a name with no entry, including null. It comes from
   * Constants.NO_VALUE, so a caller can tell a miss from a hit only when that value is not also
   * one of the codes above.
   */
  public static final int DEFAULT_CODE = Constants.NO_VALUE;

  /**
   * Two codes outside the bands. UNINITIALIZED shares 0 with EARLY_MORNING_UNKNOWN, which keeps
   * that code's entry in the table, so only NOT_SUPPORTED is added to it.
   */
  public static final int UNINITIALIZED = 0;
  public static final int NOT_SUPPORTED = 4095;

  /**
   * Private table from code to identifier text, shared by nameOf and codeOf. Only the static
   * initializer below writes it, and no method here changes it afterwards, so its content is fixed
   * once the class has loaded. Java finishes class initialization before any other thread can use
   * the class, so every later reader sees the full table. Keys are boxed Integer values compared
   * with equals, so a lookup does not depend on which Integer object the caller passes.
   */
  private static final Map<Integer, String> NAMES_BY_CODE = new HashMap<>();

  static {

    {
      // Each put boxes the int constant and stores the identifier exactly as declared, so nameOf
      // returns text that matches the constant's own name. The inner braces form a plain block
      // that only groups the puts. There is one put per declared constant, 94 for the first band
      // and 289 for the second, 383 entries in all; a constant left out here is unknown to both
      // lookups.
      NAMES_BY_CODE.put(EARLY_MORNING_UNKNOWN, "EARLY_MORNING_UNKNOWN");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_EVENT, "EARLY_MORNING_HIGH_MODERATE_EVENT");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_NO_GOOD_FACTOR, "EARLY_MORNING_HIGH_MODERATE_NO_GOOD_FACTOR");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE, "EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION, "EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP, "EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_HIGH_BB_YESTERDAY_MORNING, "EARLY_MORNING_HIGH_MODERATE_HIGH_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_SLEEP_DURATION, "EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_BB_BEFORE_SLEEP, "EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_BB_YESTERDAY_MORNING, "EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_GOOD_RECOVERY_SCORE_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_BB_BEFORE_SLEEP, "EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_BB_YESTERDAY_MORNING, "EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_GOOD_SLEEP_DURATION_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING, "EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP_HRV, "EARLY_MORNING_HIGH_MODERATE_HIGH_BB_BEFORE_SLEEP_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_HIGH_BB_YESTERDAY_MORNING_HRV, "EARLY_MORNING_HIGH_MODERATE_HIGH_BB_YESTERDAY_MORNING_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_NO_GOOD_FACTOR, "EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_NO_GOOD_FACTOR");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE, "EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_SLEEP_DURATION, "EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE_SLEEP_DURATION, "EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_RECOVERY_SCORE_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_SLEEP_DURATION_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_BB_BEFORE_SLEEP_AT_LEAST_2_CATEGORY_LOWER_GOOD_SLEEP_DURATION_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_NO_GOOD_FACTOR, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_NO_GOOD_FACTOR");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_BB_BEFORE_SLEEP, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_SLEEP_DURATION, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_HIGH_BB_BEFORE_SLEEP, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_HIGH_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_RECOVERY_SCORE_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION_HIGH_BB_BEFORE_SLEEP, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION_HIGH_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION_HIGH_HRV, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_GOOD_SLEEP_DURATION_HIGH_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_BB_BEFORE_SLEEP_HRV, "EARLY_MORNING_HIGH_MODERATE_JET_LAG_HIGH_BB_BEFORE_SLEEP_HRV");
      // The puts for the LOW names follow declaration order. The order in which a HashMap receives
      // its keys has no effect on later lookups.
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_EVENT, "EARLY_MORNING_LOW_EVENT");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_NO_POOR_FACTOR, "EARLY_MORNING_LOW_SHORT_SLEEP_NO_POOR_FACTOR");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_LOW_HRV, "EARLY_MORNING_LOW_SHORT_SLEEP_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_SLEEP_DURATION, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_HRV, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_RECOVERY_SCORE_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_HRV, "EARLY_MORNING_LOW_SHORT_SLEEP_POOR_SLEEP_DURATION_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING, "EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP_HRV, "EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_BEFORE_SLEEP_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_YESTERDAY_MORNING_HRV, "EARLY_MORNING_LOW_SHORT_SLEEP_LOW_BB_YESTERDAY_MORNING_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_NO_POOR_FACTOR, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_NO_POOR_FACTOR");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_HRV, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_RECOVERY_SCORE_HRV, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_RECOVERY_SCORE_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP_HRV, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING_HRV, "EARLY_MORNING_LOW_GOOD_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_NO_POOR_FACTOR, "EARLY_MORNING_LOW_JET_LAG_NO_POOR_FACTOR");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE, "EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION, "EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_JET_LAG_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_LOW_HRV, "EARLY_MORNING_LOW_JET_LAG_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_SLEEP_DURATION, "EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_LOW_HRV, "EARLY_MORNING_LOW_JET_LAG_POOR_RECOVERY_SCORE_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION_LOW_HRV, "EARLY_MORNING_LOW_JET_LAG_POOR_SLEEP_DURATION_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_LOW_JET_LAG_LOW_BB_BEFORE_SLEEP_HRV, "EARLY_MORNING_LOW_JET_LAG_LOW_BB_BEFORE_SLEEP_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_EVENT, "EARLY_MORNING_VERY_LOW_EVENT");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_NO_POOR_FACTOR, "EARLY_MORNING_VERY_LOW_NO_POOR_FACTOR");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE, "EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION, "EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_VERY_LOW_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_LOW_HRV, "EARLY_MORNING_VERY_LOW_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_SLEEP_DURATION, "EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_SLEEP_DURATION");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_HRV, "EARLY_MORNING_VERY_LOW_POOR_RECOVERY_SCORE_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP, "EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_BB_BEFORE_SLEEP");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING, "EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_HRV, "EARLY_MORNING_VERY_LOW_POOR_SLEEP_DURATION_LOW_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING, "EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP_BB_YESTERDAY_MORNING");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP_HRV, "EARLY_MORNING_VERY_LOW_LOW_BB_BEFORE_SLEEP_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_LOW_BB_YESTERDAY_MORNING_HRV, "EARLY_MORNING_VERY_LOW_LOW_BB_YESTERDAY_MORNING_HRV");
      NAMES_BY_CODE.put(EARLY_MORNING_VERY_LOW_JET_LAG, "EARLY_MORNING_VERY_LOW_JET_LAG");
      NAMES_BY_CODE.put(EARLY_MORNING_NO_DATA, "EARLY_MORNING_NO_DATA");
      // NO_DATA gets its own entry, separate from EARLY_MORNING_NO_DATA at 93, so each of the two
      // codes maps back to its own name.
      NAMES_BY_CODE.put(NO_DATA, "NO_DATA");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "MORNING_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_INACTIVE, "MORNING_JET_LAG_AND_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "MORNING_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_INACTIVE, "MORNING_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_INACTIVE_AND_BB_LOW, "MORNING_BALANCED_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_INACTIVE, "MORNING_BALANCED_AND_INACTIVE");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_INACTIVE_AND_BB_LOW, "MORNING_RECOVERING_AND_INACTIVE_AND_BB_LOW");
      // 310 is put before 309, matching the declarations. Because the two keys differ, neither put
      // can overwrite the other.
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_INACTIVE, "MORNING_RECOVERING_AND_INACTIVE");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "MORNING_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_EXERCISE, "MORNING_JET_LAG_AND_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "MORNING_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_EXERCISE, "MORNING_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_EXERCISE_AND_BB_LOW, "MORNING_BALANCED_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_EXERCISE, "MORNING_BALANCED_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_EXERCISE_AND_BB_LOW, "MORNING_RECOVERING_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_EXERCISE, "MORNING_RECOVERING_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "MORNING_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "MORNING_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE, "MORNING_BALANCED_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE, "MORNING_RECOVERING_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_INTENSIVE_EXERCISE, "MORNING_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE, "MORNING_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_INTENSIVE_EXERCISE, "MORNING_BALANCED_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_INTENSIVE_EXERCISE, "MORNING_RECOVERING_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "MORNING_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "MORNING_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "MORNING_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "MORNING_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_RACE_AND_BB_LOW, "MORNING_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_RACE, "MORNING_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "MORNING_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_STRESSFUL_AND_RACE_COMPLETED, "MORNING_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(MORNING_NOT_STRESSFUL_AND_RACE_AND_BB_LOW, "MORNING_NOT_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESSFUL_AND_RACE, "MORNING_NOT_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(MORNING_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "MORNING_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESSFUL_AND_RACE_COMPLETED, "MORNING_NOT_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW, "MORNING_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_RACE, "MORNING_NOT_STRESS_DATA_AND_RACE");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW, "MORNING_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_RACE_COMPLETED, "MORNING_NOT_STRESS_DATA_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW, "MORNING_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_INACTIVE, "MORNING_NOT_STRESS_DATA_AND_INACTIVE");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW, "MORNING_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_EXERCISE, "MORNING_NOT_STRESS_DATA_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE, "MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW, "MORNING_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE, "MORNING_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "MORNING_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      // The DAY entries start here, 72 puts covering 373 to 444.
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "DAY_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_INACTIVE, "DAY_JET_LAG_AND_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "DAY_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_INACTIVE, "DAY_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_INACTIVE_AND_BB_LOW, "DAY_BALANCED_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "DAY_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_INACTIVE, "DAY_BALANCED_AND_INACTIVE");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_INACTIVE_AND_BB_LOW, "DAY_RECOVERING_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "DAY_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_INACTIVE, "DAY_RECOVERING_AND_INACTIVE");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "DAY_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_EXERCISE, "DAY_JET_LAG_AND_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "DAY_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_EXERCISE, "DAY_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_EXERCISE_AND_BB_LOW, "DAY_BALANCED_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_EXERCISE, "DAY_BALANCED_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_EXERCISE_AND_BB_LOW, "DAY_RECOVERING_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_EXERCISE, "DAY_RECOVERING_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "DAY_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "DAY_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "DAY_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_ACTIVE_AND_EXERCISE, "DAY_BALANCED_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE, "DAY_RECOVERING_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_INTENSIVE_EXERCISE, "DAY_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE, "DAY_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_INTENSIVE_EXERCISE, "DAY_BALANCED_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_INTENSIVE_EXERCISE, "DAY_RECOVERING_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "DAY_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "DAY_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "DAY_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "DAY_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_RACE_AND_BB_LOW, "DAY_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_RACE, "DAY_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "DAY_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_STRESSFUL_AND_RACE_COMPLETED, "DAY_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(DAY_NOT_STRESSFUL_AND_RACE_AND_BB_LOW, "DAY_NOT_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESSFUL_AND_RACE, "DAY_NOT_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(DAY_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "DAY_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESSFUL_AND_RACE_COMPLETED, "DAY_NOT_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW, "DAY_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_RACE, "DAY_NOT_STRESS_DATA_AND_RACE");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW, "DAY_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_RACE_COMPLETED, "DAY_NOT_STRESS_DATA_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW, "DAY_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_INACTIVE, "DAY_NOT_STRESS_DATA_AND_INACTIVE");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW, "DAY_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_EXERCISE, "DAY_NOT_STRESS_DATA_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE, "DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW, "DAY_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE, "DAY_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "DAY_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      // 72 SLEEP_PREPARATION puts follow, one per code from 445 to 516.
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INACTIVE, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "SLEEP_PREPARATION_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_INACTIVE, "SLEEP_PREPARATION_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_INACTIVE_AND_BB_LOW, "SLEEP_PREPARATION_BALANCED_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_INACTIVE, "SLEEP_PREPARATION_BALANCED_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_INACTIVE_AND_BB_LOW, "SLEEP_PREPARATION_RECOVERING_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_INACTIVE, "SLEEP_PREPARATION_RECOVERING_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_EXERCISE, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_EXERCISE, "SLEEP_PREPARATION_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_BALANCED_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_EXERCISE, "SLEEP_PREPARATION_BALANCED_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_RECOVERING_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_EXERCISE, "SLEEP_PREPARATION_RECOVERING_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE, "SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE, "SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_BALANCED_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_RECOVERING_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_RACE_AND_BB_LOW, "SLEEP_PREPARATION_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_RACE, "SLEEP_PREPARATION_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "SLEEP_PREPARATION_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_STRESSFUL_AND_RACE_COMPLETED, "SLEEP_PREPARATION_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE, "SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_COMPLETED, "SLEEP_PREPARATION_NOT_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_COMPLETED, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INACTIVE, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_EXERCISE, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_PREPARATION_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      // 72 SLEEP_TIME_PASSED puts follow, one per code from 517 to 588.
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INACTIVE, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_INACTIVE_AND_BB_LOW, "SLEEP_TIME_PASSED_STRESSFUL_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_INACTIVE, "SLEEP_TIME_PASSED_STRESSFUL_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE_AND_BB_LOW, "SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE, "SLEEP_TIME_PASSED_BALANCED_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE_AND_BB_LOW, "SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE, "SLEEP_TIME_PASSED_RECOVERING_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_EXERCISE, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_STRESSFUL_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_EXERCISE, "SLEEP_TIME_PASSED_STRESSFUL_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE, "SLEEP_TIME_PASSED_BALANCED_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE, "SLEEP_TIME_PASSED_RECOVERING_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE, "SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE, "SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_BALANCED_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_RECOVERING_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_JET_LAG_AND_STRESSFUL_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_BALANCED_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW, "SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW_MORNING_AND_NOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_RECOVERING_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_AND_BB_LOW, "SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_RACE, "SLEEP_TIME_PASSED_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_COMPLETED, "SLEEP_TIME_PASSED_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE, "SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_COMPLETED, "SLEEP_TIME_PASSED_NOT_STRESSFUL_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_COMPLETED_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_COMPLETED, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_RACE_COMPLETED");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INACTIVE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INACTIVE, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INACTIVE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_EXERCISE, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_HARD_EXERCISE_AND_BB_LOW");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE_AND_BB_LOW");
      // The last band put, for 588; NOT_SUPPORTED follows it. After this block the map holds 384
      // entries and is never changed again.
      NAMES_BY_CODE.put(SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE, "SLEEP_TIME_PASSED_NOT_STRESS_DATA_AND_ACTIVE_AND_INTENSIVE_EXERCISE");
      NAMES_BY_CODE.put(NOT_SUPPORTED, "NOT_SUPPORTED");
    }
  }

  /**
   * Returns the stored identifier for a code, or an empty string when the code has no entry. That
   * covers any value from 94 to 299, any negative value, anything above 588 but 4095, and null, since the
   * map has no null key. For example nameOf(307) gives MORNING_BALANCED_AND_INACTIVE and
   * nameOf(150) gives an empty string. An int argument is boxed at the call.
   */
  public static String nameOf(Integer code) {
    // containsKey is checked first so that a missing key gives the empty string, not the null that
    // get would return. Nothing writes the map after loading, so the two lookups always agree.
    return (NAMES_BY_CODE.containsKey(code)) ? NAMES_BY_CODE.get(code) : "";
  }

  /**
   * The reverse of nameOf: finds the code whose stored identifier equals name exactly, case
   * included. codeOf with MORNING_BALANCED_AND_INACTIVE gives 307, while the same text in lower
   * case matches nothing and gives DEFAULT_CODE. Every stored name is distinct, so at most one
   * entry can match and the result does not depend on map order. For any registered code c,
   * codeOf(nameOf(c)) returns c.
   */
  public static Integer codeOf(String name) {
    // Walks all 384 entries in HashMap iteration order. Each call therefore costs time in
    // proportion to the table size, not a single hash lookup, and callers that convert many names
    // pay for the full scan every time.
    for (Map.Entry<Integer, String> entry : NAMES_BY_CODE.entrySet()) {
      // The comparison is called on the stored value, which is never null, so a null name just
      // fails every equals check and reaches the fallback instead of throwing.
      if (entry.getValue().equals(name)) {
        // Returns on the first match, which is also the only one because no two stored names are
        // equal.
        return entry.getKey();
      }
    }
    // Reached when no identifier matched: a null name, unknown text, or a name whose case differs
    // from the stored spelling.
    return DEFAULT_CODE;
  }
}
