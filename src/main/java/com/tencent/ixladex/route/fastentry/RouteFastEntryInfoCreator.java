/*
 * Parcelable creator that rebuilds a QRouteFastEntryInfo from a parcel holding a single JSON
 * string, read with readString and passed to QRouteFastEntryInfo.fromJsonString. The writing side
 * must therefore have written exactly that string first. newArray only allocates an empty typed
 * array through createArray.
 */
package com.tencent.ixladex.route.fastentry;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteFastEntryInfoCreator implements Parcelable.Creator {

	@Override
	public QRouteFastEntryView.QRouteFastEntryInfo createFromParcel(Parcel source) {
		return parseInfo(source);
	}

	@Override
	public QRouteFastEntryView.QRouteFastEntryInfo[] newArray(int size) {
		return createArray(size);
	}

	public QRouteFastEntryView.QRouteFastEntryInfo parseInfo(final Parcel source) {
		final String jsonStr = source.readString();
		return QRouteFastEntryView.QRouteFastEntryInfo.fromJsonString(jsonStr);
	}

	public QRouteFastEntryView.QRouteFastEntryInfo[] createArray(final int size) {
		return new QRouteFastEntryView.QRouteFastEntryInfo[size];
	}

}
