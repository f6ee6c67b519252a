package com.tencent.ixladex.radio.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingMenu.SavedState from a Parcel. newArray returns that element type so typed
 * arrays can be unparcelled.
 */
final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return createSavedState(parcel);
	}

	public SlidingMenu.SavedState createSavedState(Parcel parcel)
	{
		return new SlidingMenu.SavedState(parcel);
	}

	@Override
	public Object[] newArray(int i)
	{
		return createSavedStateArray(i);
	}

	public SlidingMenu.SavedState[] createSavedStateArray(int i)
	{
		return new SlidingMenu.SavedState[i];
	}

}
