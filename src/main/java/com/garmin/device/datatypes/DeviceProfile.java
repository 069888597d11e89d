/*
 * Holds a snapshot of a device's identity (unit id, product number, names, MAC address, connection
 * type, supported message types, status) and exposes it through the DeviceInfo accessors.
 * Instances are built directly, copied from another profile with a replacement feature set, or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order for the round trip to work. Several DeviceInfo accessors return other fields than
 * their names suggest; getModelName, for example, returns the MAC address.
 */
package com.garmin.device.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.health.DeviceInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DeviceProfile implements Parcelable, DeviceInfo {

    /**
     * Parcelable factory; createFromParcel delegates to the Parcel constructor, so that
     * constructor's read order defines the parcel layout.
     */
    public static final Creator<DeviceProfile> CREATOR = new Creator<DeviceProfile>() {
        @Override
        public DeviceProfile createFromParcel(Parcel in) {
            return new DeviceProfile(in);
        }

        @Override
        public DeviceProfile[] newArray(int size) {
            return new DeviceProfile[size];
        }
    };
    private final boolean dualConnection;
    /**
     * A private copy taken at construction, so later changes to the caller's set don't reach the
     * profile; callers only ever see it as an unmodifiable view.
     */
    private final Set<Integer> featureIds;
    private final long unitId;
    private final int productNumber;
    private final int softwareVersion;
    private final int connectionType;
    private final String deviceName, secondaryName, macAddress;
    private int status;

    /**
     * Copies every field from profile except the feature set, which falls back to profile's own
     * supported message types when featureIds is null. getHardwareVersion supplies softwareVersion
     * and getBluetoothName supplies deviceName.
     */
    public DeviceProfile(DeviceProfile profile, Set<Integer> featureIds) {
        this(profile.getUnitId(), profile.getProductNumber(), profile.getBluetoothName(), profile.getHardwareVersion(),
                profile.getMacAddress(), profile.getConnectionType(),
                featureIds != null ? featureIds : profile.getSupportedMessageTypes(), profile.getSecondaryName(),
                profile.isDualConnection(), profile.getStatus());
    }

    public DeviceProfile(long unitId, int productNumber, String deviceName, int softwareVersion, String macAddress, int connectionType,
            Set<Integer> featureIds, String secondaryName, boolean dualConnection, int status) {

        // macAddress is the only argument checked here; a null featureIds fails instead with a
        // NullPointerException from the HashSet copy below.
        if (macAddress == null) {
            throw new IllegalArgumentException("macAddress is null");
        }

        this.unitId = unitId;
        this.productNumber = productNumber;
        this.deviceName = deviceName;
        this.softwareVersion = softwareVersion;
        this.macAddress = macAddress;
        this.connectionType = connectionType;
        this.featureIds = new HashSet<>(featureIds);
        this.secondaryName = secondaryName;
        this.dualConnection = dualConnection;

        this.status = status;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one side must be
     * mirrored in the other.
     */
    public DeviceProfile(Parcel in) {
        this.unitId = in.readLong();
        this.productNumber = in.readInt();
        this.deviceName = in.readString();
        this.softwareVersion = in.readInt();
        this.macAddress = in.readString();
        this.connectionType = in.readInt();
        this.secondaryName = in.readString();
        this.dualConnection = in.readByte() != 0;

        // The count written ahead of the array sizes the buffer. readIntArray compares it with the
        // length that writeIntArray stores inside the array itself and fails on a mismatch.
        int len = in.readInt();

        int[] ids = new int[len];
        in.readIntArray(ids);

        Set<Integer> features = new HashSet<>();
        // int[] to Set<Integer>
        int i = 0;
        while (i < len) {
            features.add(ids[i]);
            i++;
        }

        this.featureIds = features;

        this.status = in.readInt();
    }

    @Override
    public String getModelName() {
        // Returns the MAC address, not a model string.
        return this.getMacAddress();
    }

    @Override
    public String getFirmwareVersion() {
        // Connection type 1 yields the MAC address; any other value yields secondaryName, which
        // may be null.
        return getConnectionType() == 1 ? this.macAddress : this.secondaryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isPaired() {
        // True exactly when a secondary name was supplied.
        return this.secondaryName != null;
    }

    @Override
    public int getProductNumber() {
        return this.productNumber;
    }

    @Override
    public long getUnitId() {
        return this.unitId;
    }

    @Override
    public int getHardwareVersion() {
        return this.softwareVersion;
    }

    @Override
    public String getSerialNumber() {
        // Mirrors getFirmwareVersion on type 2: the MAC address for type 2, secondaryName for any
        // other type.
        return getConnectionType() == 2 ? this.macAddress : this.secondaryName;
    }

    @Override
    public Set<Integer> getSupportedMessageTypes() {
        // Read-only view over the internal set; attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableSet(this.featureIds);
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getBluetoothName() {
        return this.deviceName;
    }

    /**
     * @return a configuration built from the supported message types.
     */
    @Deprecated
    public Configuration toConfiguration() {
        return new Configuration(this.featureIds);
    }

    public int getConnectionType() {
        return this.connectionType;
    }

    public String getDeviceLabel() {
        return getBluetoothName();
    }

    public String getSecondaryName() {
        return this.secondaryName;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public boolean isDualConnection() {
        return this.dualConnection;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RemoteDeviceProfile:\n");
        builder.append("  unitId:").append(this.getUnitId());
        builder.append("\n  productNumber:").append(this.getProductNumber());
        builder.append("\n  deviceName:").append(this.getBluetoothName());
        builder.append("\n  softwareVersion:").append(this.getHardwareVersion());
        // Prints the isPaired value under this label; status, MAC address and feature ids are left
        // out of the text.
        builder.append("\n  dualBluetoothConnection:").append(this.isPaired());

        builder.append('\n');

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.getUnitId());
        dest.writeInt(this.getProductNumber());
        dest.writeString(this.getBluetoothName());
        dest.writeInt(this.getHardwareVersion());
        dest.writeString(this.getMacAddress());
        dest.writeInt(this.getConnectionType());
        dest.writeString(this.getSecondaryName());
        dest.writeByte(this.dualConnection ? (byte) 1 : 0);

        // Boxed ids are unpacked into an int array in the set's iteration order, and the reader
        // rebuilds a set, so order has no effect. An empty set writes a count of 0 and an empty
        // array.
        int[] arr = new int[this.featureIds.size()];

        int i = 0;
        for (Iterator<Integer> iterator = this.featureIds.iterator(); iterator.hasNext(); ++i) {
            Integer id = iterator.next();
            arr[i] = id.intValue();
        }

        dest.writeInt(arr.length);
        dest.writeIntArray(arr);
        dest.writeInt(this.getStatus());
    }
}
