/*
 * Holds the identity of a device (MAC address, unit id, software version) together with what is
 * known about its feature support and logging data sources. Feature support and data sources are
 * kept as Gson JSON strings and parsed again on every read. Setters serialize a modified copy back
 * into the string. Boolean flags are stored as 0/1 integers, and dataVersion is kept outside
 * equality and hashing.
 */
package com.garmin.health

import com.garmin.health.customlog.DataSource
import com.garmin.health.settings.Feature
import com.garmin.health.settings.SupportStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Objects

internal class DeviceFeatureSupport(
    val macAddress: String,
    val unitId: Long,
    val softwareVersion: Int,
    featureMapJson: String?,
    loggingJson: String?,
    completeFlag: Int,
    supportsGenericQuery: Int,
    var dataVersion: Int
) {
    /**
     * The setter is private, so the JSON changes only through setFeatureSupport and the
     * constructors.
     */
    var featureMapJson: String? = featureMapJson
        private set
    var loggingJson: String? = loggingJson
        private set
    var completeFlag: Int = completeFlag
        private set
    var supportsGenericQuery: Int = supportsGenericQuery
        private set

    /**
     * Creates a record that knows only its identity: no JSON, flags off and dataVersion 0. Every
     * feature therefore reads as WAITING_UNKNOWN.
     */
    constructor(macAddress: String, unitId: Long, softwareVersion: Int) : this(
        macAddress, unitId, softwareVersion,
        null, null,
        0, 0, 0
    )

    /**
     * Copies all fields, including dataVersion, so the copy starts out equal to the source.
     * Changing the copy's JSON or flags afterwards reassigns only the copy's own properties.
     */
    internal constructor(dto: DeviceFeatureSupport) : this(
        dto.macAddress, dto.unitId, dto.softwareVersion,
        dto.featureMapJson, dto.loggingJson,
        dto.completeFlag, dto.supportsGenericQuery, dto.dataVersion
    )

    /**
     * Returns a newly parsed map on each call. When featureMapJson is null it returns an empty
     * HashMap, so callers may modify the result without affecting stored state until it is written
     * back.
     */
    fun getFeatureMap(): MutableMap<Feature, SupportStatus> =
        featureMapJson?.let {
            Gson().fromJson<MutableMap<Feature, SupportStatus>>(it, FeatureMapType().type)
        } ?: HashMap()

    /**
     * Returns null, not an empty set, when no data sources have been stored.
     */
    fun getDataSources(): Set<DataSource>? =
        loggingJson?.let {
            Gson().fromJson<Set<DataSource>>(it, DataSourceSetType().type)
        }

    /**
     * Any non-zero value counts as true, not only the 1 that setComplete writes.
     */
    fun isComplete(): Boolean = completeFlag != 0
    fun isSupportsGenericQuery(): Boolean = supportsGenericQuery != 0

    private class FeatureMapType : TypeToken<Map<Feature, SupportStatus>>()
    private class DataSourceSetType : TypeToken<Set<DataSource>>()

    /**
     * A feature missing from the map reports WAITING_UNKNOWN, so an empty map puts every feature
     * in the waiting state.
     */
    fun getFeatureSupport(feature: Feature): SupportStatus =
        getFeatureMap()[feature] ?: SupportStatus.WAITING_UNKNOWN

    fun setDataSources(dataSources: Set<DataSource?>) {
        this.loggingJson = Gson().toJson(dataSources)
    }

    /**
     * Read-modify-write: parses the current map, replaces one entry and re-serializes the whole
     * map. The stored JSON is therefore rewritten on every update.
     */
    fun setFeatureSupport(feature: Feature, value: SupportStatus) {
        val map: MutableMap<Feature, SupportStatus> = getFeatureMap()
        map.put(feature, value)
        this.featureMapJson = Gson().toJson(map)
    }

    fun setComplete(isComplete: Boolean) {
        this.completeFlag = if (isComplete) 1 else 0
    }

    fun setSupportsGenericQuery(supportsGenericQuery: Boolean) {
        this.supportsGenericQuery = if (supportsGenericQuery) 1 else 0
    }

    /**
     * Walks every Feature entry and parses the map once per feature through getFeatureSupport.
     */
    fun getReconnectingFeatures(): Set<Feature> {
        val ret = HashSet<Feature>()
        for (feature in Feature.entries) {
            if (getFeatureSupport(feature) == SupportStatus.RECONNECTING_UNKNOWN) {
                ret.add(feature)
            }
        }
        return ret
    }

    /**
     * Features with no stored status count as waiting. For a record built with the identity-only
     * constructor, this returns every Feature entry.
     */
    fun getWaitingFeatures(): Set<Feature> {
        val ret = HashSet<Feature>()
        for (feature in Feature.entries) {
            if (getFeatureSupport(feature) == SupportStatus.WAITING_UNKNOWN) {
                ret.add(feature)
            }
        }
        return ret
    }

    /**
     * Compares the three identity values one by one.
     */
    fun matchesIdentity(otherMacAddress: String, otherUnitId: Long, otherSoftwareVersion:Int) : Boolean {
        return otherMacAddress == macAddress && otherUnitId == unitId &&
            otherSoftwareVersion == softwareVersion
    }

    /**
     * dataVersion is left out, so two records that differ only in dataVersion are equal. hashCode
     * leaves it out as well, which keeps the two consistent.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is DeviceFeatureSupport) return false

        return unitId == o.unitId &&
                softwareVersion == o.softwareVersion &&
                completeFlag == o.completeFlag &&
                supportsGenericQuery == o.supportsGenericQuery &&
                macAddress == o.macAddress &&
                featureMapJson == o.featureMapJson &&
                loggingJson == o.loggingJson
    }

    override fun hashCode(): Int {
        return Objects.hash(
            macAddress, unitId, softwareVersion,
            featureMapJson, loggingJson,
            completeFlag, supportsGenericQuery
        )
    }

    override fun toString(): String {
        return "DeviceFeatureSupportDto{" +
                "mMacAddress='" + macAddress + '\''.toString() +
                ", mUnitId=" + unitId +
                ", mSoftwareVersion=" + softwareVersion +
                ", mFeatureMapJson='" + featureMapJson + '\''.toString() +
                ", mLoggingJson='" + loggingJson + '\''.toString() +
                ", mIsComplete=" + completeFlag +
                ", mSupportsGenericQuery=" + supportsGenericQuery + '}'.toString()
    }
}
