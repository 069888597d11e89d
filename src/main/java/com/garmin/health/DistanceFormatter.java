package com.garmin.health;

import android.content.Context;

import com.garmin.android.framework.util.R;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DistanceFormatter {
    // Feet Constants.
    public static final float FEET_PER_METER = 3.28084f;
    public static final float FEET_THRESHOLD_LOW = 4.7244f;
    public static final float FEET_THRESHOLD_HIGH = 47.244f;

    // Statute Constants.
    // Convenience values for 0.1 mi and 1 mi (in meters)
    public static final float TENTH_MILE_METERS = 160.9344f;
    public static final float MILE_METERS = 1609.344f;

    // Just under 10 miles in meters (from here on miles are shown without a decimal point)
    public static final float TEN_MILES_METERS = 16012.973f;

    // Flag to request distance format with unit symbols
    public static final int FORMAT_SYMBOL = 0;

    // Flag to request distance format with brief unit labels (ft, m, km, etc.)
    public static final int FORMAT_BRIEF = 1;

    // Flag to request distance format with verbose labels (feet, meters, kilometers, etc.)
    public static final int FORMAT_VERBOSE = 2;

    public static final int FORMAT_ABBREV = 3;

    private static char[] UNIT_SYMBOLS = {};
    private static int KPH_INDEX = 0;
    private static int MPH_INDEX = 1;
    private static int METERS_INDEX = 2;
    private static int KILOMETERS_INDEX = 3;
    private static int FEET_INDEX = 4;
    private static int MILES_INDEX = 5;

    // Brief unit labels ("ft", "m", "km", etc.)
    private static int[] BRIEF_UNIT_RES = new int[] {
            R.string.kph,
            R.string.mph,
            R.string.m,
            R.string.km,
            R.string.ft,
            R.string.mi
    };
    // Code for "feet", "meters", "kilometers", etc
    private static int[] VERBOSE_UNIT_RES = new int[] {
            R.string.kph,
            R.string.mph,
            R.string.meters,
            R.string.kilometers,
            R.string.feet,
            R.string.miles
    };

    public enum UnitSystem {
        STATUTE,
        METRIC
    }
    public enum TemperatureUnit {
        FARENHEIT,
        CELSIUS
    }

    private UnitSystem unitSystem;
    private TemperatureUnit temperatureUnit;
    private char decimalSeparator;

    public DistanceFormatter() {
        this(Locale.getDefault(), UnitSystem.STATUTE, TemperatureUnit.FARENHEIT);
    }

    public DistanceFormatter(Locale locale, UnitSystem unitSystem, TemperatureUnit unit) {
        this.unitSystem = unitSystem;
        this.temperatureUnit = unit;
        setLocale(locale);
    }

    /**
     * Formats distance based on the unit settings given.
     *
     * @param c Context used to access string resources
     * @param unitType Displayed unit type (see FORMAT_BRIEF)
     * @param d Distance to format (meters)
     * @return Formatted Distance
     */
    public String formatDistance(Context c, int unitType, float d) {
        return formatDistanceWithRounding(c, unitType, d, false);
    }

    /**
     * Formats the speed according to the unit settings given
     *
     * @param unitType one of
     *            {@link com.garmin.health.DistanceFormatter#FORMAT_SYMBOL},
     *            {@link com.garmin.health.DistanceFormatter#FORMAT_BRIEF} or
     *            {@link com.garmin.health.DistanceFormatter#FORMAT_VERBOSE}
     * @param speedMS in meters per second
     */
    public String formatSpeed(Context c, int unitType, float speedMS) {
        StringBuilder s = new StringBuilder(formatSpeedValue(speedMS));
        if (unitSystem == UnitSystem.METRIC) {
            appendUnit(KPH_INDEX, unitType, s, c);
        } else {
            appendUnit(MPH_INDEX, unitType, s, c);
        }

        return s.toString();
    }

    public String formatDistanceWithRounding(Context c, int unitType, float d, boolean isRounding) {
        StringBuilder s = new StringBuilder();

        float n = 0;
        float roundingUnit = 1; // Round to whole units unless changed below
        int unitIndex = METERS_INDEX;
        if (unitSystem == UnitSystem.METRIC) {
            // Below 950 m the distance is shown in meters
            if (!isRounding && !(d >= 950.0)) {
                if (d >= 155.0f) {
                    roundingUnit = 50; // Round to 50 m
                } else if (d >= 15.5) {
                    roundingUnit = 10; // Round to 10 m
                }

                n = d;
                unitIndex = METERS_INDEX;
            } else {
                if (!(d >= 9500.0f)) {
                    roundingUnit = 0.1f; // Round to 0.1 km
                }

                n = d/1000.0f;
                unitIndex = KILOMETERS_INDEX;
            }
        } else {
            // Below 0.1 mile the distance is shown in feet
            if (!isRounding && !(d >= TENTH_MILE_METERS)) {
                if (d >= FEET_THRESHOLD_HIGH) { // At least 47.244 meters
                    roundingUnit = 100; // Round to 100 feet
                } else if (d >= FEET_THRESHOLD_LOW) { // At least 4.7244 meters
                    roundingUnit = 10; // Round to 10 feet
                }

                n = d * FEET_PER_METER;
                unitIndex = FEET_INDEX;
            } else {
                // below about 10 miles, show a single decimal
                if (!(d >= TEN_MILES_METERS)) {
                    roundingUnit = 0.1f; // Round to 0.1 miles
                }

                n = d/MILE_METERS;
                unitIndex = MILES_INDEX;
            }
        }

        float rounded = roundingUnit * (int) ((n + (roundingUnit / 2.0f)) / roundingUnit);

        if(roundingUnit > 0.1f || rounded == 0f) {
            s.append(String.format("", (int)rounded));
        } else {
            rounded = ((int)(rounded * 10.0f))/10.0f;
            s.append(String.format("", rounded));
        }

        appendUnit(unitIndex, unitType, s, c);
        return s.toString();
    }

    /**
     * Formats the speed according to the unit settings given
     *
     * @param speedMS in meters per second
     */
    public String formatSpeedNoContext(float speedMS) {
        return formatSpeed(null, FORMAT_SYMBOL, speedMS);
    }

    /**
     * Formats distance based on the unit settings given.
     *
     * @param d Distance to format (meters)
     * @return Formatted Distance
     */
    public String formatDistanceNoContext(float d) {
        return formatDistanceWithRounding(null, FORMAT_SYMBOL, d, false);
    }

    public String formatDistanceLong(long 	d) {
        return formatDistanceNoContext(d);
    }

    public String formatTemperatureValue(int t) {
        return formatTemperature(t,true);
    }

    public String formatTemperature(int t, boolean showUnitLabel) {
        StringBuilder s = new StringBuilder();
        String unitLabel;

        if (temperatureUnit == TemperatureUnit.FARENHEIT) {
            s.append(((t * 9) / 5) + 32);
            s.append("");
            unitLabel = "";
        } else if (temperatureUnit == TemperatureUnit.CELSIUS) {
            s.append(t);
            s.append("");
            unitLabel = "";
        } else {
            s.append(t);
            unitLabel = "";
        }
        if(showUnitLabel) {
            s.append(unitLabel);
        }

        return s.toString();
    }

    public String getCompassDirection(Context context, float heading) {
        String direction;
        if (heading >= 337.5 || heading < 22.5) {
            direction = context.getString(R.string.direction_n);
        } else if (heading >= 22.5 && heading < 67.5) {
            direction = context.getString(R.string.direction_ne);
        } else if (heading >= 67.5 && heading < 112.5) {
            direction = context.getString(R.string.direction_e);
        } else if (heading >= 112.5 && heading < 157.5) {
            direction = context.getString(R.string.direction_se);
        } else if (heading >= 157.5 && heading < 202.5) {
            direction = context.getString(R.string.direction_s);
        } else if (heading >= 202.5 && heading < 247.5) {
            direction = context.getString(R.string.direction_sw);
        } else if (heading >= 247.5 && heading < 292.5) {
            direction = context.getString(R.string.direction_w);
        } else {
            direction = context.getString(R.string.direction_nw);
        }

        return direction;
    }

    public String getDirectionName(Context context, int deviceDirection) {
        String direction = null;
        int stringId = -1;
        int maskedDirection = deviceDirection & 0xFFFF;

        if (maskedDirection >= 0xF000 && maskedDirection < 0xFFFF || maskedDirection >= 0x0 && maskedDirection < 0x1000) {
            stringId = R.string.direction_n;
        } else if (maskedDirection >= 0x1000 && maskedDirection < 0x3000) {
            stringId = R.string.direction_ne;
        } else if (maskedDirection >= 0x3000 && maskedDirection < 0x5000) {
            stringId = R.string.direction_e;
        } else if (maskedDirection >= 0x5000 && maskedDirection < 0x7000) {
            stringId = R.string.direction_se;
        } else if (maskedDirection >= 0x7000 && maskedDirection < 0x9000) {
            stringId = R.string.direction_s;
        } else if (maskedDirection >= 0x9000 && maskedDirection < 0xB000) {
            stringId = R.string.direction_sw;
        } else if (maskedDirection >= 0xB000 && maskedDirection < 0xD000) {
            stringId = R.string.direction_w;
        } else {
            stringId = R.string.direction_nw;
        }

        if (stringId != -1) {
            direction = context.getString(stringId);
        }

        return direction;
    }

    public void setUnitSystem(UnitSystem unitSystem) {
        this.unitSystem = unitSystem;
    }

    public void setTemperatureUnit(TemperatureUnit unit) {
        this.temperatureUnit = unit;
    }

    public void setLocale(Locale locale) {
        decimalSeparator = new DecimalFormatSymbols(locale).getDecimalSeparator();
    }

    private void appendUnit(int unitIndex, int unitType, StringBuilder s, Context c) {
        if (c == null && (unitType == FORMAT_BRIEF || unitType == FORMAT_VERBOSE)) {
            throw new IllegalArgumentException("Cannot return brief or verbose units with a null context.");
        }

        switch(unitType) {
            case FORMAT_BRIEF: {
                s.append(c.getString(BRIEF_UNIT_RES[unitIndex]));
                break;
            }

            case FORMAT_VERBOSE: {
                s.append(" ");
                s.append(c.getString(VERBOSE_UNIT_RES[unitIndex]));
                break;
            }

            case FORMAT_SYMBOL: {
                s.append(UNIT_SYMBOLS[unitIndex]);
                break;
            }

            default: {
                break;
            }
        }
    }

    public final String formatSpeedValue(float speedMS) {
        StringBuilder builder = new StringBuilder();
        if(speedMS <= 0){
            builder.append("0");
            return builder.toString();
        }

        double speed;
        if(unitSystem == UnitSystem.METRIC){
            speed = speedMS * 3.6;
        }
        else {
            speed = speedMS * 2.23693629;
        }

        if(speed >= 9.95){
            builder.append((int)Math.round(speed));
        } else {
            int tenths = (int)Math.round(speed * 10);
            if(tenths > 0) {
                builder.append(tenths/10);
                builder.append(decimalSeparator);
                builder.append(tenths%10);
            } else {
                builder.append("0");
            }
        }
        return builder.toString();
    }

    public final String formatElevationValue(float meters) {
        String result;
        if(unitSystem == UnitSystem.METRIC){
            result = Integer.toString(Math.round(meters)) + "";
            return result;
        }

        meters *= FEET_PER_METER;
        result = Integer.toString(Math.round(meters)) + "";
        return result;
    }

}
