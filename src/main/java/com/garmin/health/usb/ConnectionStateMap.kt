/*
 * Carries a map from Long keys to (Int, Boolean) state pairs through a Parcel or Java
 * serialization, with read access by key. writeToParcel writes a marker long first. For a non-null
 * map it then writes the entry count and, for each entry, the key, the int state and a flag byte.
 * The Parcel constructor reads the same layout back in the same order, so the two must change
 * together. A null map is kept as its own marker.
 */
package com.garmin.health.usb

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * Parcelable/Serializable class that supports serializing a state map from a Long key to a Pair<Int,Boolean>
 */
class ConnectionStateMap(
    private val entries: Map<Long, Pair<Int, Boolean>>?
) : Parcelable, Serializable {

    /**
     * An absent map exposes an empty set of keys rather than null.
     */
    public val keys: Iterable<Long> get() = entries?.keys ?: emptySet()

    /**
     * Returns null both for a missing key and when the whole map is null.
     */
    public fun getState(key: Long): Pair<Int, Boolean>? {
        return entries?.get(key)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ConnectionStateMap> = object : Parcelable.Creator<ConnectionStateMap> {
            override fun createFromParcel(parcel: Parcel): ConnectionStateMap {
                return ConnectionStateMap(parcel)
            }

            override fun newArray(size: Int): Array<ConnectionStateMap?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The two markers are negatives of each other, so the first long tells a null map from a
         * present one. Any other value read back yields a null map.
         */
        private const val NULL_MARKER: Long = -1 * 3023792334087
        private const val MAP_MARKER: Long = 3023792334087
    }

    /**
     * Deserialize the entry map from a parcel object; an unknown marker gives a null map
     *
     * @param parcel The given parcel to deserialize from
     */
    public constructor(parcel: Parcel) : this(
        when (parcel.readLong()) {
            // Null ConnectionStateMap
            NULL_MARKER -> {
                null
            }

            // ConnectionStateMap with a Map object
            MAP_MARKER -> {
                val entries = HashMap<Long, Pair<Int, Boolean>>()
                // Reads exactly the count that writeToParcel wrote. Each entry is a long key, an
                // int state and a byte in which only 1 means true. A count of 0 gives an empty
                // map, not null.
                repeat(parcel.readInt()) {
                    entries[parcel.readLong()] = Pair(
                        parcel.readInt(),
                        parcel.readByte().toInt() == 1,
                    )
                }
                entries
            }

            else -> null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Custom serialization of the map entries
     *
     * @param out The given parcel to serialize to
     * @param flags The given flags - unused
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        when (entries) {
            // If we do not have subfields (null), write just the null marker
            null -> out.writeLong(NULL_MARKER)

            // Otherwise, write the map marker followed by map entries
            else -> {
                out.writeLong(MAP_MARKER)
                out.writeInt(entries.size)
                entries.entries.forEach {
                    out.writeLong(it.key)
                    // The flag is written as 1 or 0 so that the reader's == 1 test restores it.
                    out.writeInt(it.value.first)
                    out.writeByte((if (it.value.second) 1 else 0).toByte())
                }
            }
        }
    }
}
