/*
 * Declares source-retained string constants for device languages, each spelled exactly like its
 * constant name. It also holds an ordered array of those values that callers can index or scan.
 */
package com.garmin.health.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * String constants for the device languages.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface Language {

  /**
   * Every value equals its name, so a stored language string maps back to its constant by plain
   * string comparison.
   */
  String ENGLISH = "ENGLISH";
  String FRENCH = "FRENCH";
  String ITALIAN = "ITALIAN";
  String GERMAN = "GERMAN";
  String SPANISH = "SPANISH";
  String CROATIAN = "CROATIAN";
  String CZECH = "CZECH";
  String DANISH = "DANISH";
  String DUTCH = "DUTCH";
  String FINNISH = "FINNISH";
  String GREEK = "GREEK";
  String HUNGARIAN = "HUNGARIAN";
  String NORWEGIAN = "NORWEGIAN";
  String POLISH = "POLISH";
  String PORTUGUESE = "PORTUGUESE";
  String SLOVAKIAN = "SLOVAKIAN";
  String SLOVENIAN = "SLOVENIAN";
  String SWEDISH = "SWEDISH";
  String RUSSIAN = "RUSSIAN";
  String TURKISH = "TURKISH";
  String LATVIAN = "LATVIAN";
  String UKRAINIAN = "UKRAINIAN";
  String ARABIC = "ARABIC";
  String FARSI = "FARSI";
  String BULGARIAN = "BULGARIAN";
  String ROMANIAN = "ROMANIAN";
  String CHINESE = "CHINESE";
  String JAPANESE = "JAPANESE";
  String KOREAN = "KOREAN";
  String TAIWANESE = "TAIWANESE";
  String THAI = "THAI";
  String HEBREW = "HEBREW";
  String BRAZILIAN_PORTUGUESE = "BRAZILIAN_PORTUGUESE";
  String INDONESIAN = "INDONESIAN";
  /**
   * CUSTOM and INVALID sit at the end of referenceArray, at indexes 34 and 35. They follow the 34
   * named languages, ENGLISH at 0 through INDONESIAN at 33.
   */
  String CUSTOM = "CUSTOM";
  String INVALID = "INVALID";
  /**
   * DONT_SET is absent from referenceArray, so searching that array for it finds no index.
   */
  String DONT_SET = "DONT_SET";

  /** All language values in order, without DONT_SET. */
  String[] referenceArray = new String[]{
          ENGLISH,
          FRENCH,
          ITALIAN,
          GERMAN,
          SPANISH,
          CROATIAN,
          CZECH,
          DANISH,
          DUTCH,
          FINNISH,
          GREEK,
          HUNGARIAN,
          NORWEGIAN,
          POLISH,
          PORTUGUESE,
          SLOVAKIAN,
          SLOVENIAN,
          SWEDISH,
          RUSSIAN,
          TURKISH,
          LATVIAN,
          UKRAINIAN,
          ARABIC,
          FARSI,
          BULGARIAN,
          ROMANIAN,
          CHINESE,
          JAPANESE,
          KOREAN,
          TAIWANESE,
          THAI,
          HEBREW,
          BRAZILIAN_PORTUGUESE,
          INDONESIAN,
          CUSTOM,
          INVALID
  };

}
