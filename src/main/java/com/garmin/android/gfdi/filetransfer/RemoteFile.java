/*
 * Describes a file held on a remote side by a data type, a three-byte identifier, an index, a size
 * and a name, and carries it between Android processes as a Parcelable. The public constructor
 * checks the identifier length, and the private Parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them.
 */
package com.garmin.android.gfdi.filetransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.HexDump;

import java.util.Locale;

public final class RemoteFile implements Parcelable {

  private final byte   dataType;

  /**
   * Always three bytes long: the public constructor rejects any other length and the Parcel
   * constructor allocates exactly three. The array is stored and returned as given, so a caller's
   * later changes show through.
   */
  private final byte[] identifier;

  private final int    index;

  private final long   size;

  private final String fileName;

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<RemoteFile> CREATOR = new Creator<RemoteFile>() {

    @Override
    public RemoteFile createFromParcel(Parcel source) {
      return new RemoteFile(source);
    }

    @Override
    public RemoteFile[] newArray(int size) {
      return new RemoteFile[size];
    }
  };

  /**
   * RemoteFile constructor with the following parameters:
   *
   * @param dataType   the data type
   * @param identifier 3 byte value that identifies the file
   * @param index      a file index
   * @param size       size of file
   */
  public RemoteFile(byte dataType, byte[] identifier, int index, long size, String fileName) {
    if (identifier == null || identifier.length != 3) {
      throw new IllegalArgumentException("identifier is invalid");
    }
    this.dataType = dataType;
    this.identifier = identifier;
    this.index = index;
    this.size = size;
    this.fileName = fileName;
  }

  public byte getDataType() {
    return this.dataType;
  }

  public byte[] getIdentifier() {
    return this.identifier;
  }

  public int getIndex() {
    return this.index;
  }

  public long getSize() {
    return this.size;
  }

  public byte getIdentifierType() {
    // Index 0 always exists because every construction path guarantees a three-byte identifier.
    return identifier[0];
  }

  public String getFileName() {
    return fileName;
  }

  @Override
  public String toString() {
    // Size and file name are left out of this text.
    return String.format(Locale.US, "dataType: %d, identifier: %s, index: %d", dataType,
      HexDump.toHexString(identifier), index);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(dataType);
    dest.writeByteArray(identifier);
    dest.writeInt(index);
    dest.writeLong(size);
    dest.writeString(fileName);
  }

  private RemoteFile(Parcel parcel) {
    dataType = parcel.readByte();
    // readByteArray fills a preallocated array whose length must match the written length, so this
    // relies on every parceled identifier having the three bytes the public constructor enforces.
    identifier = new byte[3];
    parcel.readByteArray(identifier);
    index = parcel.readInt();
    size = parcel.readLong();
    fileName = parcel.readString();
  }
}
