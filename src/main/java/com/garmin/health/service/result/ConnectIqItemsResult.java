/*
 * Carries a list of ConnectIqItem objects across a Parcel. writeToParcel writes the typed list and
 * the Parcel constructor rebuilds it through ConnectIqItem.CREATOR, so the two must stay mirrored.
 */
package com.garmin.health.service.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.settings.ConnectIqItem;

import java.util.List;

public class ConnectIqItemsResult implements Parcelable {
  private final List<ConnectIqItem> items;

  public ConnectIqItemsResult(List<ConnectIqItem> items) {
    this.items = items;
  }

  public List<ConnectIqItem> getItems() {
    return this.items;
  }

  public ConnectIqItemsResult(Parcel in) {
    // Each element is rebuilt by ConnectIqItem's Parcel constructor into a new ArrayList, not the
    // list the sender held.
    this.items = in.createTypedArrayList(ConnectIqItem.CREATOR);
  }

  public static final Parcelable.Creator<ConnectIqItemsResult> CREATOR =
    new Parcelable.Creator<ConnectIqItemsResult>() {
      @Override
      public ConnectIqItemsResult createFromParcel(Parcel parcel) {
        return new ConnectIqItemsResult(parcel);
      }

      @Override
      public ConnectIqItemsResult[] newArray(int size) {
        return new ConnectIqItemsResult[size];
      }
    };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.items);
  }
}
