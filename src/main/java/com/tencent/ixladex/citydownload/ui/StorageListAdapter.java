/*
 * Adapter that draws each StorageInfo in the activity's storageList as a row with its name, a
 * used-space bar, free and total space in GB, and an in-use marker. Rows for volumes that lack
 * space and are not in use show the name and detail in the warning color instead. Each row view is
 * tagged with its StorageInfo, which onItemClick reads to find the tapped volume.
 */
package com.tencent.ixladex.citydownload.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.StorageInfo;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.MathUtil;

class StorageListAdapter extends BaseAdapter {

	final OffMapSwitchSrorageActivity activity;
	
	StorageListAdapter(OffMapSwitchSrorageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		if (item == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			item = inflater.inflate(R.layout.navi_map_storage_list_item, null);
		}
		TextView name = (TextView) item.findViewById(R.id.pathname);
		ProgressBar usage = (ProgressBar) item.findViewById(R.id.usage);
		TextView detail = (TextView) item.findViewById(R.id.detail);
		Button used = (Button) item.findViewById(R.id.used);
		RelativeLayout layout = (RelativeLayout) item
				.findViewById(R.id.pathname_layout);
		// Reads the activity's current list, so the adapter follows each rebuild done in
		// refreshStorageInfo.
		StorageInfo info = activity.storageList.get(position);
		if (info != null) {
			name.setText(info.name + ":");
			// Internal storage rows are indented 33 dp and others 12 dp, converted to pixels
			// below.
			int leftMargin = 12;
			if (info.isIntCard) {
				leftMargin = 33;
			}
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout
					.getLayoutParams();
			params.leftMargin = DisplayUtil.dip2px(activity, leftMargin);
			layout.setLayoutParams(params);

			// Bytes to GB rounded to two decimals; for example, 3,221,225,472 bytes gives 3.0.
			float availSpace = MathUtil.getFloatByDecimalNum(
					(float) info.availSpace / (float) (1024 * 1024 * 1024), 2);
			float totalSpace = MathUtil.getFloatByDecimalNum(
					(float) info.totalSize / (float) (1024 * 1024 * 1024), 2);
			// Percent used from the rounded values; 8.0 GB free of 32.0 GB total gives (32 - 8) /
			// 32 * 100 = 75.
			usage.setProgress((int) (100 * (totalSpace - availSpace)
					/ totalSpace));

			// The volume in use always shows free and total space, even when its space check
			// failed.
			if (info.isSpaceEnough || info.isUsed) {
				detail.setText(String.format(activity
						.getString(R.string.lru_storage_detail), availSpace
						+ "GB", totalSpace + "GB"));
			} else {
				name.setTextColor(activity.getResources().getColor(
						R.color.lru_warning_red));
				usage.setProgressDrawable(activity.getResources().getDrawable(
						R.drawable.progress_lru_storage));
				detail.setText(activity.getResources().getString(
						R.string.lru_storage_insufficient_space));
				detail.setTextColor(activity.getResources().getColor(
						R.color.lru_warning_red));
			}

			if (info.isUsed) {
				used.setVisibility(View.VISIBLE);
			} else {
				used.setVisibility(View.INVISIBLE);
			}
		}

		// Tagged even when info is null, so onItemClick's instanceof check simply ignores such a
		// row.
		item.setTag(info);
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getCount returns 0 while the list is null.
		if (activity.storageList != null) {
			return activity.storageList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		if (activity.storageList != null) {
			return activity.storageList.size();
		} else {
			return 0;
		}
	}
	
}
