package com.mivorio.dev717587.app765520;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable with no state: writeToParcel writes nothing and CREATOR reads nothing, so every round
 * trip yields a fresh empty instance. The constructor is private, so only CREATOR creates
 * instances.
 */
public final class AudioItem implements Parcelable {
  public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
    @Override
    public final AudioItem createFromParcel(Parcel parcel) {
      return new AudioItem();
    }

    @Override
    public final AudioItem[] newArray(int size) {
      return new AudioItem[size];
    }
  };

  private AudioItem() {}

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {}
}
