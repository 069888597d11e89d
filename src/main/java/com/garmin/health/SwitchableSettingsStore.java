/*
 * Presents a replaceable AbstractRemoteConfig as one settings store: every read and flush goes to the
 * current delegate, and the delegate's change notifications are re-sent to this store's own
 * observers, so those observers stay attached across a delegate switch.
 */
package com.garmin.health;

import android.util.Pair;

import java.util.Observable;
import java.util.Observer;

class SwitchableSettingsStore extends AbstractRemoteConfig {
    // Forwards change notifications from the current delegate
    private Observer delegateObserver = new Observer() {
        @Override
        public void update(Observable observable, Object object) {
            setChanged();
            notifyObservers(object);
        }
    };

    private AbstractRemoteConfig delegate;

    public void setDelegate(AbstractRemoteConfig delegate) {
        // Rejecting null before touching any state keeps delegate non-null once the constructor
        // has run.
        if (delegate == null) {
            throw new NullPointerException();
        }

        // Detaching from the old delegate first stops its later changes from still reaching this
        // store's observers.
        if (this.delegate != null) {
            this.delegate.deleteObserver(delegateObserver);
        }

        this.delegate = delegate;
        this.delegate.addObserver(delegateObserver);
    }

    public SwitchableSettingsStore(AbstractRemoteConfig delegate) {
        setDelegate(delegate);
    }

    @Override
    public boolean getBoolean(String key) {
        return delegate.getBoolean(key);
    }

    @Override
    public double getDouble(String key) {
        return delegate.getDouble(key);
    }

    @Override
    public long getLong(String key) {
        return delegate.getLong(key);
    }

    @Override
    public Pair<String, String>[] getConfigurationPairs(boolean includeProtected) {
        return delegate.getConfigurationPairs(includeProtected);
    }

    @Override
    public String getString(String key) {
       return delegate.getString(key);
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public String getConfigurationText() {
        return delegate.getConfigurationText();
    }
}
