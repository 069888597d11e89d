/*
 * The device languages of the FIT profile's language type, in that type's order, as
 * FitFileGenerator keys them by name; INVALID stands for none.
 */
package com.garmin.health;

public enum Language {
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
    INVALID;
}
