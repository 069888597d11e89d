/*
 * Solves the direct geodesic problem on the ellipsoid given by the three static constants, finding
 * the end point from a start point, heading and distance with Vincenty's iterative series. Degrees
 * are converted to radians up front. The loop refines the angular distance sigma, and the closing
 * formulas turn the final sigma into a latitude and a longitude offset added to the start.
 */
package com.garmin.health;

import android.util.Log;

public class GeodesicCalculator {
    /**
     * Earth semi-major axis
     */
    private static double equatorialRadius = 6378137.0;

    /**
     * Earth flattening
     */
    private static double flattening = 0.00335281066;

    /**
     * Earth semi-minor axis
     */
    private static double polarRadius = 6356752.31;

    /**
     * Vincenty projection formula
     *
     * @param latitude start latitude in degrees
     * @param longitude start longitude in degrees
     * @param heading heading in degrees
     * @param distanceMeters distance in meters
     * @return destination latitude and longitude in degrees
     */
    public static double[] computeDestinationPoint(double latitude, double longitude, double heading,
                                                   double distanceMeters) {

        heading = Math.toRadians(heading);
        latitude = Math.toRadians(latitude);
        longitude = Math.toRadians(longitude);

        double sinHeading = Math.sin(heading);
        double cosHeading = Math.cos(heading);

        // Reduced latitude: scaling tan(latitude) by (1 - flattening) moves the start point onto
        // the auxiliary sphere.
        double tanU1 = Math.tan(latitude) * (1 - flattening);
        double sigma1 = Math.atan2(tanU1, cosHeading);
        double u1 = Math.atan(tanU1);
        double sinU1 = Math.sin(u1);
        double cosU1 = Math.cos(u1);
        // sinAlpha is the sine of the geodesic's azimuth where it crosses the equator, which stays
        // constant along the whole path.
        double sinAlpha = cosU1 * sinHeading;

        // Equals 1 - sinAlpha squared, written as a product.
        double cosSqAlpha = (sinAlpha + 1) * (1 - sinAlpha);
        double uSq = (equatorialRadius * equatorialRadius - polarRadius * polarRadius) /
                (polarRadius * polarRadius) * cosSqAlpha;
        // k1 and k2 are series coefficients in uSq. Example: heading due east from the equator
        // gives sinAlpha 1, cosSqAlpha 0 and uSq 0, so k1 is 1 and k2 is 0; deltaSigma is then 0
        // and the loop ends after one pass with sigma equal to distance / polarRadius.
        double k1 = (((320 - 175 * uSq) * uSq + -768) * uSq + 4096) * (uSq / 16384.0) + 1;
        double k2 = (((74 - 47 * uSq) * uSq + -128) * uSq + 256) * (uSq / 1024.0);
        double sigma = distanceMeters / (polarRadius * k1);
        double cosSigma2m, cosTerm, deltaSigma, sigmaPrev;
        int c = 0;

        // iterate until the change in sigma drops below the threshold
        do {
            sigmaPrev = sigma;
            cosSigma2m = Math.cos(sigma1 * 2 + sigma);
            double sinSigma = Math.sin(sigma);
            double cosSigmaTerm = Math.cos(sigma) * (0.25 * k2);
            cosTerm = cosSigma2m * 2 * cosSigma2m + -1;
            deltaSigma = (cosSigma2m + cosSigmaTerm * cosTerm
                    + (cosSigma2m * 4 * cosSigma2m + -3) * ((sinSigma * 4 * sinSigma + -3) * (-0.16666666666666666 * k2 * cosSigma2m)) * (0.25 * k2))
                    * (sinSigma * k2);
            sigma = distanceMeters / (polarRadius * k1) + deltaSigma;
            // The counter only feeds the log line below; the loop always runs at least once.
            c++;
        } while (Math.abs(sigma - sigmaPrev) > 0.001);

        Log.i("Projection formula", "Iterations: " + c);

        double cosSigma = Math.cos(sigma);
        double sinSigma = Math.sin(sigma);

        double sinU1SinSigma = sinU1 * sinSigma;
        double cosU1CosSigma = cosU1 * cosSigma;
        double newLatitude = Math.atan2(cosU1 * sinSigma * cosHeading + sinU1 * cosSigma,
                Math.sqrt(Math.pow(sinU1SinSigma - cosU1CosSigma * cosHeading, 2) + sinAlpha * sinAlpha) * (1 - flattening));
        double lambda = Math.atan2(sinSigma * sinHeading, cosU1CosSigma - sinU1SinSigma * cosHeading);
        double C = ((4 - cosSqAlpha * 3) * flattening + 4) * (flattening / 16.0 * cosSqAlpha);
        double L = lambda - ((C * cosSigma * cosTerm + cosSigma2m) * (sinSigma * C) + sigma) * ((1 - C) * flattening * sinAlpha);

        // The returned longitude is not wrapped, so a result past the antimeridian can exceed 180
        // degrees.
        return new double[] { Math.toDegrees(newLatitude), Math.toDegrees(L + longitude) };
    }
}
