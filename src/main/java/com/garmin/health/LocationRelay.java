/*
 * Fans out GPS location updates from the system LocationManager to weakly held listeners. It
 * subscribes only while at least one listener entry exists and the relay is not paused. Every
 * listener change, pause, resume and callback re-runs updateSubscription, which turns the
 * subscription on or off to match. postLocation injects a location by posting it to the handler's
 * looper before delivery. Cleared references are pruned whenever a callback walks the list.
 */
package com.garmin.health;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.ListIterator;

public class LocationRelay implements LocationListener {
    private static final int MSG_LOCATION = 2;
    /**
     * Weak references let a listener be collected without a call to removeListener. Callers must
     * keep their own strong reference, or they stop receiving updates.
     */
    private LinkedList<WeakReference<LocationListener>> listeners;
    private boolean paused;
    private boolean requesting;
    private boolean disabled;
    private LocationHandler handler;
    private Context context;
    public class LocationHandler extends Handler {
        public LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_LOCATION (2) messages are delivered. Any other message is ignored.
            if (msg.what==MSG_LOCATION){
                LocationRelay.forwardLocation(LocationRelay.this, (Location) msg.obj);
            }
        }
    }

    public static void forwardLocation(LocationRelay relay, Location location) {
        relay.deliverLocation(location);
    }

    /**
     * Duplicate adds are allowed, so a listener added twice is called twice, and removeListener
     * drops only the first match.
     */
    public void addListener(LocationListener listener) {
        synchronized (this.listeners){
            this.listeners.add(new WeakReference<>(listener));
        }
        this.updateSubscription();
    }

    public void removeListener(LocationListener listener){
        ListIterator<WeakReference<LocationListener>> i;
        synchronized (this.listeners){
            i=this.listeners.listIterator();
            while (i.hasNext()){
                LocationListener l=i.next().get();
                if (l==listener) {
                    i.remove();
                    break;
                }
            }
        }
        updateSubscription();
    }

    public void pause(){
        this.paused=true;
        updateSubscription();
    }

    /**
     * Queues the location, so delivery runs on the looper captured in the constructor rather than
     * on the caller's thread.
     */
    public void postLocation(Location location){
        Message message=new Message();
        message.what = MSG_LOCATION;
        message.obj = location;
        this.handler.sendMessage(message);
    }

    /**
     * Changes the system subscription only when the state flips. It asks for GPS updates at a 1000
     * ms minimum interval and 0 m minimum distance when not paused with listeners present. It
     * removes them when paused or when the list is empty. Cleared references still count as
     * entries until a walk prunes them.
     */
    private void updateSubscription() {
        synchronized (this.listeners) {
        if (! this.disabled) {
            if (this.requesting) {
                if (this.paused || this.listeners.isEmpty()) {
                    ((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
                    this.requesting = false;
                }
            } else if (! this.paused && ! this.listeners.isEmpty()) {
                ((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 1000, 0, this);
                this.requesting = true;
            }
        }
        }
    }

    /**
     * Walks the list under its lock, calling live listeners in the order they were added and
     * removing entries whose referent has been collected.
     */
    private void deliverLocation(Location location){
        ListIterator<WeakReference<LocationListener>>i;
        synchronized (this.listeners){
            i=new LinkedList<>(this.listeners).listIterator();
            while (i.hasNext()){
                WeakReference<LocationListener> ref=i.next();
                LocationListener l=ref.get();
                if (l!=null)
                    l.onLocationChanged(location);
                else
                    this.listeners.remove(ref);
            }
        }
    }

    public LocationRelay(Context context){
        this.disabled=false;
        this.context=context;
        this.listeners=new LinkedList<>();
        // Looper.myLooper() is the calling thread's looper, so the relay must be built on a thread
        // that has one. Posted locations are delivered on that thread.
        this.handler=new LocationHandler(Looper.myLooper());
    }


    public void resume() {
        this.paused=false;
        updateSubscription();
    }

    /**
     * Re-checking after delivery lets the relay unsubscribe once every listener has been collected
     * and pruned by the walk.
     */
    @Override
    public void onLocationChanged(Location location) {
        deliverLocation(location);
        this.updateSubscription();
    }

    /**
     * Same walk as deliverLocation, but it forwards the provider event instead of a location.
     */
    @Override
    public void onProviderDisabled(String provider) {
        ListIterator<WeakReference<LocationListener>>i;
        synchronized (this.listeners){
            i=this.listeners.listIterator();
            while (i.hasNext()){
                LocationListener l=i.next().get();
                if (l!=null) {
                    l.onProviderDisabled(provider);
                }
                else
                    i.remove();
            }
        }
        this.updateSubscription();
    }

    @Override
    public void onProviderEnabled(String provider) {
        ListIterator<WeakReference<LocationListener>>i;
        synchronized (this.listeners){
            i=this.listeners.listIterator();
            while (i.hasNext()){
                LocationListener l=i.next().get();
                if (l!=null) {
                    l.onProviderEnabled(provider);
                }
                else
                    i.remove();
            }
        }
        this.updateSubscription();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        ListIterator<WeakReference<LocationListener>>i;
        synchronized (this.listeners){
            i=this.listeners.listIterator();
            while (i.hasNext()){
                LocationListener l=i.next().get();
                if (l!=null) {
                    l.onStatusChanged(provider, status, extras);
                }
                else
                    i.remove();
            }
        }
        this.updateSubscription();
    }

}
