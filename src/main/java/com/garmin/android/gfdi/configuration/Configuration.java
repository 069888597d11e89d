/*
 * The GFDI configuration a watch reports: the set of feature ids (message types) it supports.
 */
package com.garmin.android.gfdi.configuration;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Configuration {

    private final Set<Integer> featureIds;

    public Configuration(Set<Integer> featureIds) {
        this.featureIds = featureIds == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<>(featureIds));
    }
}
