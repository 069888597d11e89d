/*
 * Carries the outcome of one device sync (synced flag, unit id, failure status and message) on top
 * of the id and key from SyncRecord, and moves it between processes as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must write and read the same fields in the same order: id, key,
 * synced byte, unit id, status name, message, then an int.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.SyncRecord;

public class DeviceSyncResult extends SyncRecord
  implements Parcelable
{
  public static final Parcelable.Creator<DeviceSyncResult> CREATOR = new Parcelable.Creator<DeviceSyncResult>()
  {
    public DeviceSyncResult createFromParcel(Parcel parcel)
    {
      DeviceSyncResult result = new DeviceSyncResult();
      result.setId(parcel.readLong());
      result.setKey(parcel.readString());
      // The synced flag travels as a byte, 1 for true and 0 for false; any other byte reads back
      // as false.
      result.setSynced(parcel.readByte() == 1);
      result.setUnitId(parcel.readLong());
      // Status travels by enum name, so the reader rebuilds the enum constant rather than a
      // numeric code.
      result.setStatusByName(parcel.readString());
      result.setMessage(parcel.readString());
      result.setReserved(String.valueOf(parcel.readInt()));
      return result;
    }

    public DeviceSyncResult[] newArray(int size)
    {
      return new DeviceSyncResult[size];
    }
  };
  private boolean synced = false;
  private long unitId = -1L;
  private DeviceSyncConstants.SyncFailureCode status = null;
  private String message = null;
  private String reserved = "";

  public void setSynced(boolean synced)
  {
    this.synced = synced;
  }

  public void setUnitId(long unitId)
  {
    this.unitId = unitId;
  }

  public void setStatus(DeviceSyncConstants.SyncFailureCode status)
  {
    this.status = status;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public void setReserved(String value)
  {
  }

  public void setStatusByName(String name)
  {
    try
    {
      // valueOf throws on a null or unmatched name, and the catch maps that to a null status, so
      // getStatusCode then reports -1.
      this.status = DeviceSyncConstants.SyncFailureCode.valueOf(name);
      return;
    }
    catch (Exception e)
    {
      this.status = null;
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public String getMessage()
  {
    return this.message;
  }

  public int getStatusCode()
  {
    return this.status != null ? this.status.getFailureCode() : -1;
  }

  public long getUnitId()
  {
    return this.unitId;
  }

  public DeviceSyncConstants.SyncFailureCode getStatus()
  {
    return this.status;
  }

  /**
   * True only when the message text equals the name of the SERVER_PROCESS_TIMEOUT constant; a null
   * message gives false.
   */
  public boolean isServerTimeout()
  {
    if (this.message != null)
      return DeviceSyncConstants.SyncFailureCode.SERVER_PROCESS_TIMEOUT.name().equals(this.message);
    return false;
  }

  public boolean isSynced()
  {
    return this.synced;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(getId());
    parcel.writeString(getKey());
    parcel.writeByte((byte)(isSynced() ? 1 : 0));
    parcel.writeLong(getUnitId());
    // A null status is written as a null string, which setStatusByName on the reading side turns
    // back into a null status.
    parcel.writeString(getStatus() != null ? getStatus().name() : null);
    parcel.writeString(getMessage());
    parcel.writeInt(getStatus() != null ? getStatusCode() : -1);
  }
}
