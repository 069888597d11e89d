/*
 * Hands out one process-wide manager through getInstance; whichever constructor ran last replaces
 * the static reference.
 */
package com.garmin.health;

/**
 * Shared data manager; each constructor registers the new object as the instance
 * returned by {@link #getInstance()}.
 */
public class HealthDataManager extends CustomLogBase {

    private LogService dataStore;
    private static HealthDataManager instance;

    /**
     * Passes null to the superclass and leaves dataStore null.
     */
    public HealthDataManager()
    {
        super(null);
        instance = this;
        dataStore = null;
    }

    public HealthDataManager(LogService dataStore )
    {
        super(dataStore);
        instance = this;
        this.dataStore = dataStore;
    }

    /**
     * Throws IllegalStateException until some constructor has run; it never creates an instance
     * itself.
     */
    public static HealthDataManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("GarminHealth.initialize() must be called before retrieving the DataManager");
        }
        return instance;
    }
}
