/*
 * Suggestion list with a header row that shows the device's last located address and, when tapped,
 * opens that place on the map. The header is built in init before the superclass init runs and is
 * tagged with a Poi made from the location result; without a result or address it shows a locate
 * prompt and is disabled. Clicks on ordinary rows go to whatever listener addItemClickListener
 * installs.
 */
package com.tencent.ixladex.route.fastentry;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.SuggestionListView;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.StringUtil;

public class QRouteFastEntrySuggestList extends SuggestionListView implements View.OnClickListener {

    private View headerView = null;
    private TextView headerAddrView = null;

    private Context context;
    
    public QRouteFastEntrySuggestList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void init() {
        // The header is added before super.init runs.
        reloadHistory();
        super.init();
    }
    
    /**
     * Each call inflates and adds a new header view.
     */
    private void reloadHistory() {
        this.headerView = inflate(getContext(), R.layout.demo_suggestion_header, null);
        this.headerView.setClickable(true);
        this.headerView.setEnabled(true);
        this.headerView.setOnClickListener(this);
        this.headerAddrView = (TextView) headerView.findViewById(R.id.tvFavPoi);
        LocationResult lastResult = LocationHelper.getInstance().getLastestResult();
        if (lastResult != null && lastResult.locAddr != null) {
            Poi pos = new Poi();
            // An empty location name falls back to a generic my-location label; the address is
            // required, so a result with a name but no address disables the header.
            pos.name = StringUtil.isEmpty(lastResult.locName) ? MapApplication.getContext().getString(R.string.nav_fast_entry_my_location) : lastResult.locName;
            pos.addr = lastResult.locAddr;
            // Degrees are scaled by 1E06 and truncated to int; for example latitude 39.9 becomes
            // 39900000.
            pos.point = new GeoPoint((int) (lastResult.latitude * 1E06),
                    (int) (lastResult.longitude * 1E06));
            this.headerAddrView.setText(pos.addr);
            this.headerView.setTag(pos);
        } else {
            this.headerAddrView.setText(R.string.nav_fast_entry_locate_tofind_location);
            this.headerView.setClickable(false);
            this.headerView.setEnabled(false);
        }
        addHeaderView(this.headerView);
    }
    
    public void addItemClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Only a view with id route_my_location_item whose tag is a Poi opens MapActivity, passing the
     * POI as JSON and naming QRouteFastEntrySearchActivity as the screen to return to.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.route_my_location_item:
            Object obj = v.getTag();
            if (obj instanceof Poi) {
                Intent intent = MapActivity.getIntentToMe(10, context);
                intent.putExtra("EXTRA_BACK_ACTIVITY", QRouteFastEntrySearchActivity.class.getName());
                intent.putExtra("EXTRA_NAV_FAST_ENTRY_POI", ((Poi) obj).toJsonString());
                context.startActivity(intent);
            }
            break;
        default:
            break;
        }
    }
}
