/*
 * Parcelable creator callbacks for ViewPager.SavedState: the untyped interface methods pass
 * through to typed helpers, which build a state from a parcel with the given class loader or
 * allocate an array of the requested size.
 */
package com.tencent.ixladex.common.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	public Object createFromParcel(Parcel parcel, ClassLoader loader) {
		return createSavedState(parcel, loader);
	}

	public Object[] newArray(int size) {
		return createSavedStateArray(size);
	}

	public ViewPager.SavedState createSavedState(Parcel parcel, ClassLoader loader) {
		return new ViewPager.SavedState(parcel, loader);
	}

	public ViewPager.SavedState[] createSavedStateArray(int size) {
		// The new array holds only nulls; the caller fills in the entries.
		return new ViewPager.SavedState[size];
	}

}
