/*
 * Saves the picked place as a route fast entry of the current entry type, then moves the user off
 * the search page. When both route-favorite flags in MapActivity are set, it saves, shows a
 * success toast and backs out of a point-selection state. Otherwise MapStatePoiList.sFrom picks
 * the path: 1 and 2 save and return to the state under the point selection, 3 and 4 pass the place
 * to goToSave, and any other value does nothing. SuggestionSelectListener posts it 200 ms after a
 * pick made from the settings page.
 */
package com.tencent.ixladex.poi.ui;

import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.sns.util.ToastHelper;

class FastEntrySaveTask implements Runnable {
    final SuggestionSelectListener suggestionListener;
    final Poi poi;

    FastEntrySaveTask(SuggestionSelectListener suggestionSelectListener, Poi poi) {
        this.suggestionListener = suggestionSelectListener;
        this.poi = poi;
    }

    @Override
    public void run() {
        if (MapActivity.sRouteAddFavorite && MapActivity.sFromRouteAddFavoriteLineHomeOrCompany) {
            QRouteFastEntryManager.saveData(new QRouteFastEntryView.QRouteFastEntryInfo(this.poi,
                    QRouteFastEntryManager.entryType, true));
            ToastHelper.showCustomToast(this.suggestionListener.searchState.mMapActivity,
                    this.suggestionListener.searchState.mMapActivity.getString(R.string.myroute_save_success), Toast.LENGTH_SHORT);
            // Backing out happens only when the previous state is a point-selection state;
            // otherwise the toast is the only visible result.
            if (this.suggestionListener.searchState.backState != null && (this.suggestionListener.searchState.backState instanceof QMapStateSelectPoint)) {
                this.suggestionListener.searchState.backState.onBackKey();
                return;
            }
            return;
        }
        QRouteFastEntryView.QRouteFastEntryInfo tmpEntryInfo = new QRouteFastEntryView.QRouteFastEntryInfo(this.poi,
                QRouteFastEntryManager.entryType, true);
        switch (MapStatePoiList.sFrom) {
            case 1:
            case 2:
                QRouteFastEntryManager.saveData(tmpEntryInfo);
                ToastHelper.showCustomToast(this.suggestionListener.searchState.mMapActivity,
                        this.suggestionListener.searchState.mMapActivity.getString(R.string.myroute_save_success), Toast.LENGTH_SHORT);
                if (this.suggestionListener.searchState.backState instanceof QMapStateSelectPoint) {
                    // Jumps past the point-selection state to the state it was opened from. sFrom
                    // is reset to 0 so a later run falls to the default branch, and
                    // SuggestionSelectListener shows the back button again.
                    MapState mapStateMapMode = ((QMapStateSelectPoint) this.suggestionListener.searchState.backState).getBackState();
                    this.suggestionListener.searchState.mMapActivity.setState(mapStateMapMode);
                    MapStatePoiList.sFrom = 0;
                    return;
                }
                return;
            case 3:
            case 4:
                // Values 3 and 4 neither save nor toast here; goToSave receives the activity and
                // the place.
                QRouteFastEntryManager.goToSave(this.suggestionListener.searchState.mMapActivity, this.poi);
                return;
            default:
                return;
        }
    }
}
