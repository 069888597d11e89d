/*
 * Holds three sets of license feature enums and answers membership questions about them.
 */
package com.garmin.health;

import com.garmin.health.licensing.LicenseProto.EnabledFeature;
import com.garmin.health.licensing.LicenseProto.LoggingFeature;
import com.garmin.health.licensing.LicenseProto.RealTimeFeature;

import java.util.Set;

/**
 * The constructor stores the caller's sets by reference, and the getters return those same sets,
 * so later changes to the sets are visible through every query. Null sets make the has methods
 * throw.
 */
public class LicenseGrants {
    private final Set<RealTimeFeature> features;
    private final Set<LoggingFeature> products;
    private final Set<EnabledFeature> options;

    public Set<LoggingFeature> getProducts() {
        return this.products;
    }

    public boolean hasOption(EnabledFeature featureOption) {
        return this.options.contains(featureOption);
    }

    public boolean hasFeature(RealTimeFeature feature) {
        return this.features.contains(feature);
    }

    public boolean hasProduct(LoggingFeature product) {
        return this.products.contains(product);
    }

    /**
     * Parameters come in the order options, features, products, which is not the order the fields
     * are declared in.
     */
    public LicenseGrants(Set<EnabledFeature> options, Set<RealTimeFeature> features, Set<LoggingFeature> products) {
        this.features = features;
        this.products = products;
        this.options = options;
    }

    public Set<RealTimeFeature> getFeatures() {
        return this.features;
    }

    public Set<EnabledFeature> getOptions() {
        return this.options;
    }

    public boolean hasProducts() {
        return !this.products.isEmpty();
    }

    public boolean hasOptions() {
        return !this.options.isEmpty();
    }
}
