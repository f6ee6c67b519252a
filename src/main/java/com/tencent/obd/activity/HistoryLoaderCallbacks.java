/*
 * Loads the history rows for ObdHistoryListActivity with a CursorLoader and hands each result to
 * the activity's adapter. Only the activity's own loader id gets a loader, and any other id
 * returns null. When results arrive, a cursor with rows shows the list and hides the empty view,
 * while an empty cursor shows the empty view with the empty-list message.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.provider.OBDCarProviderHelper;

class HistoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final ObdHistoryListActivity activity;

    HistoryLoaderCallbacks(ObdHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        // get history
        if (id == activity.loaderId) {
            String whereClause = null;
            String[] selectionArgs = null;
            // Newest trips come first, so walking the cursor forward moves to older trips.
            String sortOrder = "history_start_time DESC";

            OBDBasicInfo basicInfo = new OBDCarProviderHelper().getOBDDefaultInfo(activity);
            if (basicInfo != null) {
                selectionArgs = new String[] { String.valueOf(UserAccountManager.getUID()), basicInfo.mSN };
            }
            long timeAgo = 31334400L;
            selectionArgs = new String[] { String.valueOf(timeAgo) };
            // Keeps the rows whose history_start_time is greater than the timeAgo value, which is
            // passed as a string argument.
            whereClause = "history_start_time >?";

            loader = new CursorLoader(activity, activity.historyUri, null, whereClause, selectionArgs, sortOrder);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Log.d(ObdHistoryListActivity.TAG, "onLoadFinished");
        activity.adapter.changeCursor(cursor);
        // moveToFirst both tests whether there are rows and puts the cursor on the first one.
        if (cursor.moveToFirst()) {
        	activity.emptyView.setVisibility(View.GONE);
        	activity.pullToAppear.setVisibility(View.VISIBLE);
        } else {
            TextView reloadView = (TextView) activity.findViewById(R.id.reload);
            reloadView.setText(activity.getString(R.string.obd_history_list_empty));
        	activity.emptyView.setVisibility(View.VISIBLE);
        	activity.pullToAppear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Log.d(ObdHistoryListActivity.TAG, "onLoaderReset");
        // Detaching the cursor here stops the adapter from reading a cursor that the loader is
        // about to close.
        activity.adapter.changeCursor(null);
    }

}
