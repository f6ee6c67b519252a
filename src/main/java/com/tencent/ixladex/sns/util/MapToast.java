/*
 * Shows one short toast at a time from a string resource: each showToast cancels and drops the
 * previous toast, then builds and shows a fresh one.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.widget.Toast;

public class MapToast {
	private Context context;
	private Toast toast;

	public MapToast(Context context) {
		this.context = context;
	}

	public void showToast(int resourceId) {

		cancelToast();

		if (toast == null) {
			toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	private void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
		toast = null;
	}
}
