/*
 * Shows the destination choices held by RouteDestResultManager in a list titled with that
 * manager's title. Tapping a choice that has a point opens MapActivity with the poi as JSON and
 * this activity named as the one to return to; a choice without a point starts a new destination
 * search by its name under the same title.
 */
package com.tencent.ixladex.route.fastentry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.NavBar;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteDestResultManager;
import com.tencent.ixladex.route.data.RouteEndChoice;
import com.tencent.ixladex.route.search.QRouteDestSearcher;

import java.util.ArrayList;

public class QRouteDestResultActivity extends MapBaseActivity implements AdapterView.OnItemClickListener {

        private NavBar navBar = null;
        private ListView resultList = null;
        private String title = "";
        ArrayList<RouteEndChoice> destChoices;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // Reads the shared manager's current choices once, after the base class's onCreate
                // has run.
                destChoices = RouteDestResultManager.getInstance().getDestChoices();
        }

        public static Intent getIntentToMe(Context context){
                return new Intent(context, QRouteDestResultActivity.class);
        }

        @Override
        protected void initNavView() {
                // The title read here is reused by searchDest, so a search started before this
                // runs gets the initial empty string.
                title = RouteDestResultManager.getInstance().getTitle();
                navBar = NavBar.createWithBack(this, title);
                navBar.getBack().setOnClickListener(new FinishClickListener(this));
                mNavView = navBar.asView();
        }

        @Override
        protected void initBodyView() {
                mBodyView = inflate(R.layout.search_activity);
                resultList = (ListView) mBodyView.findViewById(R.id.poi_result_content);
                resultList.setOnItemClickListener(this);
                PoiResultAdapter poiAdapter = new PoiResultAdapter(this);
                resultList.setAdapter(poiAdapter);
        }

        @Override
        protected void setContent(Intent intent) {

        }

        /**
         * Uses the tapped row's tag, not the adapter position; rows whose tag is not a Poi are
         * ignored.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                Object obj = view.getTag();
                if(obj instanceof Poi){
                        Poi poi = (Poi)obj;
                        if (poi.point == null) {
                                searchDest(poi.name);
                        }else{
                                // Mode 10 is passed unchanged to MapActivity.getIntentToMe; the
                                // two extras carry this class name and the poi serialized by
                                // toJsonString.
                                Intent mapActivity = MapActivity.getIntentToMe(10, this);
                                mapActivity.putExtra("EXTRA_BACK_ACTIVITY", QRouteDestResultActivity.class.getName());
                                mapActivity.putExtra("EXTRA_NAV_FAST_ENTRY_POI", poi.toJsonString());
                                startActivity(mapActivity);
                        }
                }
        }

        /**
         * Delegates to the shared QRouteDestSearcher, passing the stored title together with the
         * keyword.
         */
        private void searchDest(String keyword){
                QRouteDestSearcher.getInstance().search(title, keyword);
        }
}
