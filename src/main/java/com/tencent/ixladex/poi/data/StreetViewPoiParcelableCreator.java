/*
 * The creator behind StreetViewPoi.CREATOR. It builds objects through StreetViewPoi's parcel
 * constructor, which reads fields in writeToParcel's order, and it allocates typed arrays.
 */
package com.tencent.ixladex.poi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class StreetViewPoiParcelableCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readStreetViewPoi(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newStreetViewPoiArray(size);
	}

	public StreetViewPoi readStreetViewPoi(Parcel source) {
		return new StreetViewPoi(source);
	}

	public StreetViewPoi[] newStreetViewPoiArray(int size) {
		return new StreetViewPoi[size];
	}
}
