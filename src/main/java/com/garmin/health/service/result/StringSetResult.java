/*
 * Sends a set of strings through a Parcel by flattening it to a list on write and rebuilding a
 * HashSet on read.
 */
package com.garmin.health.service.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StringSetResult implements Parcelable {
  private final Set<String> values;

  public StringSetResult(Set<String> values) {
    this.values = values;
  }

  public Set<String> getValues() {
    return this.values;
  }

  public StringSetResult(Parcel in) {
    List<String> list = in.createStringArrayList();
    // The result is always a HashSet, whatever Set type the sender used, so any ordering the
    // sender's set kept is lost.
    this.values = new HashSet<String>(list);
  }

  public static final Parcelable.Creator<StringSetResult> CREATOR =
    new Parcelable.Creator<StringSetResult>() {
      @Override
      public StringSetResult createFromParcel(Parcel parcel) {
        return new StringSetResult(parcel);
      }

      @Override
      public StringSetResult[] newArray(int size) {
        return new StringSetResult[size];
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // List order follows the set's iteration order, which a HashSet does not define.
    dest.writeStringList(new ArrayList<String>(this.values));
  }
}
