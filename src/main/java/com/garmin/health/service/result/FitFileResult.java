/*
 * Wraps a list of FitFile entries for a Parcel. The list is written as a typed list and read back
 * with FitFile.CREATOR, so each entry's own parcel format governs its bytes.
 */
package com.garmin.health.service.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.database.dtos.FitFile;

import java.util.List;

public class FitFileResult implements Parcelable {
  /**
   * Stored as given, and getFiles returns this same reference without copying.
   */
  private final List<FitFile> files;

  public FitFileResult(List<FitFile> files) {
    this.files = files;
  }

  public List<FitFile> getFiles() {
    return this.files;
  }

  public FitFileResult(Parcel in) {
    // The receiving side always gets a fresh ArrayList.
    this.files = in.createTypedArrayList(FitFile.CREATOR);
  }

  public static final Parcelable.Creator<FitFileResult> CREATOR =
    new Parcelable.Creator<FitFileResult>() {
      @Override
      public FitFileResult createFromParcel(Parcel parcel) {
        return new FitFileResult(parcel);
      }

      @Override
      public FitFileResult[] newArray(int size) {
        return new FitFileResult[size];
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.files);
  }
}
