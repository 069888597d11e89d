/*
 * Obtains one device location as an asynchronous task, preferring a recent cached fix and
 * otherwise listening briefly for a fresh one. requestSingleShotLocation builds a Callable that
 * calls findBestLocation, which gathers cached fixes through collectLastKnownLocations and ranks
 * them with getEffectiveAccuracy and selectMoreAccurate. If that finds nothing, the Callable
 * registers SingleFixListener instances that feed a shared queue, and waits on that queue. The
 * class keeps no state: each request uses its own queue and listeners, and removes the listeners
 * in a finally block.
 */
package com.garmin.health;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class SingleShotLocator {
    private static final int FLAG_NONE = 0;
    /**
     * Upper bound on how long one request waits for a live fix, whatever timeout the caller
     * passes.
     */
    private static final long MAX_TIMEOUT_MS = 180000;
    private static final int MODE_NONE = 0;
    private static final String TAG = "SingleShotLocationMgr";
    public static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(45);
    /**
     * Default maximum age a cached fix may have and still be returned without asking for a new
     * one.
     */
    public static final long DEFAULT_STALENESS_MS = TimeUnit.SECONDS.toMillis(15);
    public static final long DEFAULT_MAX_AGE_MS = TimeUnit.MINUTES.toMillis(10);

    public static class SingleFixListener implements LocationListener {
        /**
         * Shared by every listener of one request, so whichever provider reports first fills it.
         */
        private BlockingQueue<Location> queue;

        public SingleFixListener(BlockingQueue<Location> queue) {
            this.queue = queue;
        }

        @Override // android.location.LocationListener
        public void onLocationChanged(Location location) {
            Log.d(SingleShotLocator.TAG, "A single shot location received:\n" + location.toString());
            try {
                // Only the first fix is stored and later ones are dropped. Both listeners of a
                // request are called on the main looper, so these checks run one at a time on the
                // same thread. The queue therefore never holds more than one element, and put
                // never waits on a full queue.
                if (this.queue.size() == 0) {
                    this.queue.put(location);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the code that owns this thread can still see it.
                Log.i(SingleShotLocator.TAG, "Put location into queue was interrupted!");
                Thread.currentThread().interrupt();
            }
        }

        @Override // android.location.LocationListener
        public void onProviderDisabled(String provider) {
            Log.d(SingleShotLocator.TAG, "LocationProvider (" + provider + ") is disabled.");
        }

        @Override // android.location.LocationListener
        public void onProviderEnabled(String provider) {
            Log.d(SingleShotLocator.TAG, "LocationProvider (" + provider + ") is enabled.");
        }

        @Override // android.location.LocationListener
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(SingleShotLocator.TAG, "LocationProvider (" + provider + ") status changed to " + status);
        }
    }

    public static ListenableTask<Location> requestSingleShotLocation(final Context context, final long timeoutMs, final long stalenessMs, final boolean useGps, final boolean useLastKnown, final boolean alwaysReturn) {
        Log.d(TAG, "Obtain single shot location (" + context.getPackageName() + ") Timeout=" + timeoutMs + " Staleness=" + stalenessMs + " GPS=" + (useGps ? "true" : "false") + " LAS=" + (useLastKnown ? "true" : "false") + " AlwaysReturn=" + (alwaysReturn ? "true" : "false"));
        final LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // Clamps the wait to the range 0 to 180000 ms. A 300000 ms request waits 180000 ms, and a
        // negative one waits 0 ms, so poll returns at once.
        final long maxTimeout = Math.max(0L, Math.min(timeoutMs, MAX_TIMEOUT_MS));
        final Callable<Location> callable = new Callable<Location>() {
            @Override // java.util.concurrent.Callable
            public Location call() throws Exception {
                // Cached fixes no older than stalenessMs are tried first; if one qualifies, no
                // listener is registered at all.
                Location best = SingleShotLocator.getBestLastKnownLocation(context, stalenessMs, useLastKnown);
                // A timeout of exactly 0 skips live listening. A negative timeout still registers
                // the listeners but then polls for 0 ms.
                if (best == null && timeoutMs != 0) {
                    ArrayBlockingQueue<Location> queue = new ArrayBlockingQueue<>(10);
                    SingleFixListener gpsListener = null;
                    SingleFixListener networkListener = null;
                    if (useGps) {
                        gpsListener = new SingleFixListener(queue);
                        locationManager.requestLocationUpdates("gps", 0L, 0.0f, gpsListener, Looper.getMainLooper());
                    }
                    // The useLastKnown flag gates the network provider here as well as in the
                    // cached lookup. With both useGps and useLastKnown false, the request waits
                    // the full timeout with no listener registered.
                    if (useLastKnown) {
                        networkListener = new SingleFixListener(queue);
                        locationManager.requestLocationUpdates("network", 0L, 0.0f, networkListener, Looper.getMainLooper());
                    }
                    try {
                        try {
                            // Blocks the running thread until a fix arrives or the clamped timeout
                            // ends. Fixes are delivered on the main looper, so call() must run on
                            // another thread or no fix can arrive during the wait.
                            best = queue.poll(maxTimeout, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            Log.i(SingleShotLocator.TAG, "Acquiring location fix was interrupted!");
                            Thread.currentThread().interrupt();
                        }
                    } finally {
                        // The listeners are removed on every path, including interruption, so
                        // providers stop sending updates once this request ends.
                        if (gpsListener != null) {
                            locationManager.removeUpdates(gpsListener);
                        }
                        if (networkListener != null) {
                            locationManager.removeUpdates(networkListener);
                        }
                    }
                }
                // With alwaysReturn set, a cached fix of any age is used as a last resort, because
                // maxAge is -1 inside getLastKnownLocation.
                if (best == null && alwaysReturn) {
                    best = SingleShotLocator.getLastKnownLocation(context, useLastKnown);
                }
                if (best == null) {
                    return null;
                }
                // A GPS fix is returned unchanged. Any other fix is compared against the latest
                // cached GPS fix of any age, which may replace it.
                if (best.getProvider().equals("gps")) {
                    return best;
                }
                // Passing false limits the lookup to the gps provider.
                Location bestFix = SingleShotLocator.getLastKnownLocation(context, false);
                return SingleShotLocator.mergeLocations(best, bestFix);
            }
        };
        // Apart from the log line and the LocationManager lookup, nothing here touches location;
        // all of that work happens when the Callable is called.
        return new ListenableTask<>(callable, null);
    }

    public static Location mergeLocations(Location location1, Location location2) {
        return selectMoreAccurate(location1, location2);
    }

    /**
     * At most two candidates arrive, GPS first and network second. The first candidate becomes the
     * best. A later one replaces it if both have accuracy and the newcomer's age-penalised
     * accuracy is smaller, if only the newcomer has accuracy, or if neither has accuracy and the
     * newcomer is newer. An empty candidate list yields null.
     */
    private static Location findBestLocation(final Context context, final long maxAgeMs, final boolean useLastKnown) {
        Location bestLocationNetworkProvider = null;
        Location bestLocationGpsProvider = null;
        for (Location providerLocation : collectLastKnownLocations(context, maxAgeMs, useLastKnown)) {
            if ("gps".equals(providerLocation.getProvider())) {
                bestLocationGpsProvider = providerLocation;
            }
            if (bestLocationNetworkProvider == null) {
                bestLocationNetworkProvider = providerLocation;
            } else if (bestLocationNetworkProvider.hasAccuracy() && providerLocation.hasAccuracy()) {
                if (getEffectiveAccuracy(providerLocation) < getEffectiveAccuracy(bestLocationNetworkProvider)) {
                    bestLocationNetworkProvider = providerLocation;
                }
            } else if (!bestLocationNetworkProvider.hasAccuracy() && providerLocation.hasAccuracy()) {
                bestLocationNetworkProvider = providerLocation;
            } else if (!bestLocationNetworkProvider.hasAccuracy() && !providerLocation.hasAccuracy() && providerLocation.getTime() > bestLocationNetworkProvider.getTime()) {
                bestLocationNetworkProvider = providerLocation;
            }
        }
        // When a GPS fix exists but lost the ranking, selectMoreAccurate gets a second chance to
        // prefer it. With no GPS fix the check short-circuits, so a null best is never
        // dereferenced.
        if (bestLocationGpsProvider != null && !"gps".equals(bestLocationNetworkProvider.getProvider())) {
            return selectMoreAccurate(bestLocationNetworkProvider, bestLocationGpsProvider);
        }
        return bestLocationNetworkProvider;
    }

    public static ListenableTask<Location> getSingleShotLocation(Context context) {
        // Uses the defaults: a 45 s wait, 15 s staleness, both providers, and a cached fix of any
        // age as a last resort.
        return requestSingleShotLocation(context, DEFAULT_TIMEOUT_MS, DEFAULT_STALENESS_MS, true, true, true);
    }

    public static ListenableTask<Location> getSingleShotLocationWithTimeout(Context context, long timeout, long staleness) {
        return requestSingleShotLocation(context, timeout, staleness, true, true, true);
    }

    public static Location getLastKnownLocation(Context context, boolean includeNetwork) {
        return findBestLocation(context, -1L, includeNetwork);
    }

    private static ArrayList<Location> collectLastKnownLocations(final Context context, final long maxAgeMs, final boolean useLastKnown) {
        ArrayList<Location> locationList = new ArrayList<>(3);
        long now = 0;
        // A negative maxAgeMs leaves the cutoff at 0, so every cached fix passes. With 15000 ms,
        // the cutoff is the current time minus 15 seconds.
        if (maxAgeMs >= 0) {
            now = System.currentTimeMillis() - maxAgeMs;
        }
        long minTime = now;
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // The gps provider is always consulted; the network provider only when useLastKnown is
        // set. Each is consulted only if the device has it.
        if (locationManager.getProvider("gps") != null) {
            Location fix = locationManager.getLastKnownLocation("gps");
            if (fix != null && fix.getTime() >= minTime) {
                locationList.add(fix);
            }
        }
        if (useLastKnown && locationManager.getProvider("network") != null) {
            Location last = locationManager.getLastKnownLocation("network");
            if (last != null && last.getTime() >= minTime) {
                locationList.add(last);
            }
        }
        return locationList;
    }

    private static float getEffectiveAccuracy(Location location) {
        long offset = System.currentTimeMillis() - location.getTime();
        // Adds one unit per 360 ms of age, using integer division, to the reported accuracy. A fix
        // with accuracy 20 that is 36000 ms old scores 20 + 100 = 120, and a fix one hour old
        // gains 10000.
        return location.getAccuracy() + (offset / 360L);
    }

    private static Location selectMoreAccurate(Location location, Location location2) {
        // Returns whichever argument is non-null, preferring the first. The first is also returned
        // as-is when it reports no accuracy.
        if (location2 == null || location == null || !location.hasAccuracy()) {
            if (location != null) {
                return location;
            }
            return location2;
        }
        // The second fix wins only if it lies inside the first fix's accuracy radius and its own
        // age-penalised accuracy is tighter than the distance between them. For example, if the
        // first fix has accuracy 50 and the second lies 30 m away with accuracy 10 and age 0, the
        // second scores 10 < 30 and is returned.
        if (location.distanceTo(location2) < location.getAccuracy() && getEffectiveAccuracy(location2) < location.distanceTo(location2)) {
            // Overwrites the time on the second Location object itself, so the returned fix
            // carries the first fix's timestamp.
            location2.setTime(location.getTime());
            return location2;
        }
        return location;
    }

    /**
     * The timeout argument is passed on as the maximum age of cached fixes, not as a wait time.
     */
    public static Location getBestLastKnownLocation(Context context, long timeout, boolean useLastKnown) {
        return findBestLocation(context, timeout, useLastKnown);
    }
}
