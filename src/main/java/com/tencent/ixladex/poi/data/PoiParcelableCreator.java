/*
 * Rebuilds a Poi by reading one string from the parcel and passing it to Poi.fromJsonString. The
 * parcel's next value is therefore expected to be that string.
 */
package com.tencent.ixladex.poi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PoiParcelableCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readPoi(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newPoiArray(size);
	}

	public Poi readPoi(Parcel source) {
		return Poi.fromJsonString(source.readString());
	}

	public Poi[] newPoiArray(int size) {
		return new Poi[size];
	}
}
