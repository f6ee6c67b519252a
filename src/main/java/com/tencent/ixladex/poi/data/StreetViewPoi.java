/*
 * Street-view data that travels through a Parcel as three strings followed by latitude and
 * longitude E6 ints. The package-private constructor reads them back in the same order.
 */
package com.tencent.ixladex.poi.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * 全景数据
 * 
 */
public class StreetViewPoi implements Parcelable{
	public final static String SRC_XP = "1";
	public String svid;
	public String name;
	public String src;
	public GeoPoint svPoint;
	public static final Parcelable.Creator<StreetViewPoi> CREATOR = new StreetViewPoiParcelableCreator();
	public StreetViewPoi() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(svid);
		dest.writeString(name);
		dest.writeString(src);
		if (svPoint != null) {
			dest.writeInt(svPoint.getLatitudeE6());
			dest.writeInt(svPoint.getLongitudeE6());
		} else {
			// A missing point is written as 0, 0, so reading it back gives a GeoPoint at 0, 0
			// instead of null.
			dest.writeInt(0);
			dest.writeInt(0);
		}
	}
	
	StreetViewPoi(Parcel parcel) {
		svid = parcel.readString();
		name = parcel.readString();
		src = parcel.readString();
		svPoint = new GeoPoint(parcel.readInt(), parcel.readInt());
	}
}
