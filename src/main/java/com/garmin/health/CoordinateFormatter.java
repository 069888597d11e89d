/*
 * Turns latitude and longitude in decimal degrees into display text. formatCoordinates joins
 * formatLatitude and formatLongitude with a newline. Each of those picks a hemisphere string from
 * the Context by sign, makes the value non-negative and passes it to formatDegrees, which renders
 * it in the instance's CoordinateFormat. The only number formatter is static and shared by every
 * instance, so each branch applies its own pattern right before formatting.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.framework.util.R;

import java.text.DecimalFormat;

/**
 * Returns String classes used to represent values of the GPS coordinates. 
 *
 */
public class CoordinateFormatter {

	public enum CoordinateFormat {
		DEGREES_WITH_SECONDS, DEGREES_WITH_MINUTES, DEGREES_ONLY;
	}

	private static final double zero = 0.0;
	private static final int minutesPerUnit = 60;
	private static final char space = ' ';
	private static final char minuteMark = '\'';
	private static final char secondMark = '"';
	
	public  static final String degreeSymbol = "\u00B0";
	
	/**
	 * This formatter is shared across all instances; each call replaces the pattern left by the
	 * previous call before using it.
	 */
	private static DecimalFormat formatter = new DecimalFormat();

	private CoordinateFormat format;
	private Context context;

	/**
	 * Initializes an instance of <code>CoordinateFormatter</code> using the DEGREES_ONLY format.
	 * @param context The Context used to look up the direction strings
	 */
	public CoordinateFormatter(Context context ) {
		this(context, CoordinateFormat.DEGREES_ONLY);
	}

	/**
	 * Initializes an instance of <code>CoordinateFormatter</code> using the specified format.
	 * @param context The Context used to look up the direction strings
	 * @param format The CoordinateFormat for representing the GPS coordinates:
	 *        DEGREES_WITH_SECONDS, DEGREES_WITH_MINUTES or DEGREES_ONLY
	 */
	public CoordinateFormatter(Context context, CoordinateFormat format) {
		// A Context is required because the direction strings are looked up from it.
		if (context == null) {
			throw new NullPointerException("Context is null");
		}
		this.context = context;
		// The constructor falls back to DEGREES_ONLY when format is null, but setFormat stores
		// whatever value it is given.
		if (format == null) {
			format = CoordinateFormat.DEGREES_ONLY;
		}
		this.format = format;
	}

	/**
	 * Sets the CoordinateFormat for the formatter.
	 * @param format The CoordinateFormat for representing the GPS coordinates:
	 *        DEGREES_WITH_SECONDS, DEGREES_WITH_MINUTES or DEGREES_ONLY
	 */
	public void setFormat(CoordinateFormat format) {
		// If format is null, formatDegrees matches no branch and returns an empty string, so only
		// the direction and a space remain.
		this.format = format;
	}

	public String formatCoordinates(double lat, double lon) {
		StringBuilder builder = new StringBuilder();
		builder.append(formatLatitude(lat));
		builder.append("\n");
		builder.append(formatLongitude(lon));
		
		return builder.toString();
	}

	private String formatDegrees(double decDegrees) {
		StringBuilder builder = new StringBuilder();

		if (this.format == CoordinateFormat.DEGREES_WITH_SECONDS) {
			// Example: 12.5125 gives degrees 12, decMinutes 30.75 and seconds 45.0, printed as 12°
			// 30' 45.0". The floor only splits correctly because callers pass non-negative values.
			double degrees = Math.floor( decDegrees );
			double decMinutes = (decDegrees - degrees ) * minutesPerUnit;
			double seconds = (decMinutes - Math.floor(decMinutes)) * minutesPerUnit;

			String secondsStr;
			synchronized (formatter) {
				formatter.applyPattern("0.0");  // always show one decimal place for seconds
				secondsStr = formatter.format(seconds);
			}

			builder.append((int)degrees);
			builder.append(degreeSymbol); builder.append(space);
			
			// The cast drops the fraction, so 30.75 prints as 30; that fraction has already gone
			// into the seconds.
			builder.append((int)decMinutes);
			builder.append(minuteMark); builder.append(space);
			
			builder.append(secondsStr);
			builder.append(secondMark);

		} else if (this.format == CoordinateFormat.DEGREES_WITH_MINUTES) {
			double degrees = Math.floor( decDegrees );
			// Example: 12.5125 gives 12 degrees and 30.75 minutes, printed as 12° 30.750'.
			double minutes = (decDegrees - degrees ) * minutesPerUnit;

			String minutesStr;
			synchronized (formatter) {
				formatter.applyPattern("0.000");  // always show three decimal places for minutes.
				minutesStr = formatter.format(minutes);
			}

			builder.append((int)degrees);
			builder.append(degreeSymbol); builder.append(space);
			
			builder.append(minutesStr);
			builder.append(minuteMark);
		} else if (this.format == CoordinateFormat.DEGREES_ONLY) {
			// Example: 12.5125 prints as 12.51250°.
			synchronized (formatter) {
				formatter.applyPattern("0.00000"); // always show five decimal places in degrees only format
				builder.append(formatter.format(decDegrees));
			}
			builder.append(degreeSymbol);
		}

		return builder.toString();
	}
	
	
	public String formatLatitude(double lat) {
		StringBuilder builder = new StringBuilder();
		// Exactly zero gets no direction string; the result then starts with the space.
		if (lat > zero) {
			builder.append(context.getString(R.string.direction_n));
		} else if (lat < zero) {
			builder.append(context.getString(R.string.direction_s));
			// The sign is carried by the direction_s string, and formatDegrees receives the
			// magnitude. For example, -33.5 is formatted as 33.5.
			lat = Math.abs(lat);
		}
		builder.append(space);
		builder.append(formatDegrees(lat));
		return builder.toString();
	}
	
	public String formatLongitude(double lng) {
		StringBuilder builder = new StringBuilder();

		if (lng > zero) {
			builder.append(context.getString(R.string.direction_e));
		} else if (lng < zero) {
			builder.append(context.getString(R.string.direction_w));
			// As with latitude, west values are passed on as magnitudes.
			lng = Math.abs(lng);
		}
		builder.append(space);
		builder.append(formatDegrees(lng));
		return builder.toString();
	}
}
