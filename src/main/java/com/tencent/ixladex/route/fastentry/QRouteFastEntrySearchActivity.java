/*
 * Search screen for picking the address of a route fast entry. Typing refilters the suggestion
 * list and switches the action button between a search action and a done action, where done opens
 * the map without a query. A search shows a progress dialog, makes this activity the shared
 * searcher's listener, and onResult either opens a list of destination candidates, opens one POI
 * on the map, or toasts an error. When a route's destination has an empty address, a position
 * lookup is started with this activity as its callback instead of opening the map straight away.
 */
package com.tencent.ixladex.route.fastentry;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.AutoCompleteTextViewPlus;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.common.view.SuggestionListView;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDestResultManager;
import com.tencent.ixladex.route.data.RouteEndChoice;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.PositionSearcher;
import com.tencent.ixladex.route.search.QRouteDestSearcher;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;

public class QRouteFastEntrySearchActivity extends MapBaseActivity implements TextWatcher, 
View.OnClickListener, AdapterView.OnItemClickListener, Observer, QRouteDestSearcher.IRouteSearchStateListener {

    /**
     * Intent extra key; when present its text prefills the input box with the cursor placed at the
     * end.
     */
    public static final String POI_NAME = "poi_name";
    private AutoCompleteTextViewPlus inputView = null;
    private QRouteFastEntrySuggestList suggestView = null;
    private TextView actionButton = null;
    /**
     * Created on the first showProgress and reused for later searches.
     */
    CustomerProgressDialog progressDialog = null;
    /**
     * Text of the latest search, kept so showDestResults can store it as the title of the
     * candidate list.
     */
    private String searchTitle;
    /**
     * Holds STATE_SEARCH or STATE_DONE and decides what runButtonAction does when the action button
     * is tapped.
     */
    private int buttonState;
    
    /**
     * Values for buttonState and for the BUTTON_STATE extra; a missing extra defaults to
     * STATE_SEARCH.
     */
    public static final int STATE_SEARCH = 1;
    public static final int STATE_DONE = 2;
    public static final String BUTTON_STATE = "button_state";
    
    @Override
    protected void initNavView() {
    
    }

    /**
     * The views must be found and the text listener added before readIntentExtras, which writes
     * into inputView and actionButton.
     */
    @Override
    protected void initBodyView() {
        mBodyView = inflate(R.layout.view_nav_fast_entry_search);
        inputView = (AutoCompleteTextViewPlus) mBodyView.findViewById(R.id.input_search_view);
        inputView.addTextChangedListener(this);
        inputView.setErrorHint(R.string.nav_fast_entry_input_error_hint);
        
        suggestView = (QRouteFastEntrySuggestList) mBodyView.findViewById(R.id.rlvSuggest);
        suggestView.addItemClickListener(this);
        actionButton = (TextView) mBodyView.findViewById(R.id.bt_action);
        actionButton.setOnClickListener(this);
        
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String poiName = intent.getStringExtra(POI_NAME);
        if (poiName != null && inputView != null) {
            inputView.setText(poiName);
            inputView.setSelection(poiName.length());
        }
        // Read after setText, so this value overrides whatever updateButtonState chose when the
        // prefilled text fired onTextChanged; an unknown value changes buttonState but leaves the
        // button label as laid out.
        buttonState = intent.getIntExtra(BUTTON_STATE, STATE_SEARCH);
        if (actionButton != null) {
            switch (buttonState) {
                case STATE_SEARCH:
                        actionButton.setText(R.string.main_route_search);
                    break;
                case STATE_DONE:
                    actionButton.setText(R.string.general_done);
                    break;
            }
        }
    }

    @Override
    protected void setContent(final Intent intent) {
        
    }

    /**
     * The intent carries no extras, so the screen opens with an empty box and the button in
     * STATE_SEARCH.
     */
    public static Intent getIntentToMe(Context context) {
        Intent intent = new Intent(context, QRouteFastEntrySearchActivity.class);
        return intent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonState(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit refilters the suggestions with the whole current text.
        String key = s.toString();
        if (suggestView != null) {
            suggestView.filter(key);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows tagged with a SuggestionListView.ListItem start a search. Rows with any other
        // tag, such as the header's Poi, are ignored here.
        Object tag = view.getTag();
        if (tag instanceof SuggestionListView.ListItem) {
            SuggestionListView.ListItem item = (SuggestionListView.ListItem) tag;
            searchDestination(item.name);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            runButtonAction();
        }
    }

    /**
     * In STATE_SEARCH the typed text is searched only if validateInput passes; in STATE_DONE the
     * map opens without validation.
     */
    private void runButtonAction() {
        switch (buttonState) {
        case STATE_SEARCH:
            if (inputView.validateInput()) {
                searchDestination(inputView.getText().toString());
            }
            break;
        case STATE_DONE:
            openMapPicker();
            break;
        }
    }
    
    /**
     * Progress is shown first so the dialog is up while the search runs, and the listener is set
     * again on each search so results come back to this activity.
     */
    private void searchDestination(String addr) {
        showProgress();
        searchTitle = addr;
        QRouteDestSearcher.getInstance().setSearchListener(this);
        QRouteDestSearcher.getInstance().search(addr);
    }   
    
    /**
     * With an empty box, an invalid entry of the manager's current entry type is saved before the
     * map opens, marking that entry as not set; the back-activity extra names this screen.
     */
    private void openMapPicker() {
        if (inputView.getText().toString().equals(""))
        {
            QRouteFastEntryView.QRouteFastEntryInfo fastEntryInfo = new QRouteFastEntryView.QRouteFastEntryInfo();
            fastEntryInfo.entryType = QRouteFastEntryManager.entryType;
            fastEntryInfo.valid = false;
            QRouteFastEntryManager.saveData(fastEntryInfo);
        }
        Intent intent = MapActivity.getIntentToMe(1, this);
        intent.putExtra("EXTRA_BACK_ACTIVITY", QRouteFastEntrySearchActivity.class.getName());
        intent.putExtra("EXTRA_FROM_NAV_FAST_ENTRY", "");
        startActivity(intent);
    }
    
    /**
     * Any text selects STATE_SEARCH; an empty box selects STATE_DONE only when the manager holds a
     * valid entry for its current type, otherwise the old state and label stay. For example,
     * clearing the box with no saved entry keeps STATE_SEARCH.
     */
    private void updateButtonState(CharSequence s) {
        if (s.length() > 0) {
            buttonState = STATE_SEARCH;
            if (actionButton != null) {
                actionButton.setText(R.string.main_route_search);
            }
        } else {
            QRouteFastEntryView.QRouteFastEntryInfo info = QRouteFastEntryManager.getData(QRouteFastEntryManager.entryType);
            if (info != null && info.valid) {
                buttonState = STATE_DONE;
                if (actionButton != null) {
                    actionButton.setText(R.string.general_done);
                }
            }
        }
    }

    /**
     * Status 0 carries the search result; 1 and 2 each close the progress dialog and toast a
     * different message; any other status only reaches the clearing step below.
     */
    @Override
    public void onResult(int status, Object result) {
        switch (status) {
        case 0:
            if (result instanceof RouteSearchResult) {
                RouteSearchResult routeResult = (RouteSearchResult) result;
                ArrayList<RouteEndChoice> toChoices = routeResult.toChoices;
                // A non-empty candidate list takes priority, and the routes are then ignored.
                if (toChoices != null && toChoices.size() > 0) {
                    dismissProgress();
                    showDestResults(toChoices);
                } else {
                    ArrayList<Route> routeList = routeResult.routes;
                    if (routeList != null && routeList.size() > 0) {
                        // Only the first route is used, and progress stays up here because
                        // handleRoute may start another lookup.
                        handleRoute(routeList.get(0));
                    } else {
                        dismissProgress();
                        ToastHelper.showCustomToast(MapApplication.getContext(),
                            MapApplication.getContext().getString(R.string.error_search_route), Toast.LENGTH_SHORT);
                    }
                        
                }
            } else if (result instanceof Poi) {
                // A bare Poi result is opened on the map directly.
                dismissProgress();
                openPoiOnMap((Poi)result);
            } else {
                dismissProgress();
                ToastHelper.showCustomToast(MapApplication.getContext(),
                        MapApplication.getContext().getString(R.string.error_search_route), Toast.LENGTH_SHORT);
            }
            break;
        case 1:
            dismissProgress();
            ToastHelper.showCustomToast(MapApplication.getContext(),
                MapApplication.getContext().getString(R.string.route_in_route_search), Toast.LENGTH_SHORT);
            break;
        case 2:
            dismissProgress();
            ToastHelper.showCustomToast(MapApplication.getContext(),
                MapApplication.getContext().getString(R.string.error_search_route), Toast.LENGTH_SHORT);
            break;
        default:
            break;
        }
        // Runs after every status, so the destination address is cleared even while a position
        // lookup from handleRoute is still pending.
        RouteSearchParams.getInstance().clearToAddress();
    }

    /**
     * The candidates and title go through RouteDestResultManager, so QRouteDestResultActivity is
     * started with a bare intent.
     */
    private void showDestResults(ArrayList<RouteEndChoice> toChoices) {
        if (toChoices != null) {
            RouteDestResultManager.getInstance().saveDestResult(toChoices);
            RouteDestResultManager.getInstance().saveTitle(searchTitle);
            Intent intent = QRouteDestResultActivity.getIntentToMe(this);
            startActivity(intent);
        }
    }
    
    /**
     * A destination with an empty address goes to PositionSearcher with the dialog still showing;
     * one with an address is opened at once; a null destination does nothing.
     */
    private void handleRoute(Route route) {
        Poi toPoi = route.to;
        if (toPoi != null) {
            if (toPoi.addr.equals("")) {
                PositionSearcher.getInstance().searchPosition(toPoi.point, this);
            } else {
                dismissProgress();
                openPoiOnMap(toPoi);
            }
        }
    }

    /**
     * The POI travels as JSON under EXTRA_NAV_FAST_ENTRY_POI, with this screen named as the one to
     * return to.
     */
    private void openPoiOnMap(Poi poi) {
        if (poi != null) {
            Intent intent = MapActivity.getIntentToMe(10, this);
            intent.putExtra("EXTRA_BACK_ACTIVITY", QRouteFastEntrySearchActivity.class.getName());
            intent.putExtra("EXTRA_NAV_FAST_ENTRY_POI", poi.toJsonString());
            startActivity(intent);
        }
    }
    
    /**
     * The dialog and its cancel listener are built once; an exception from show is swallowed so
     * the search that follows still starts.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new CustomerProgressDialog(this);
            progressDialog.setTitle(R.string.operation__processing);
            progressDialog.getNegativeButton().setOnClickListener(new CancelSearchClickListener(this));
        }
        try {
            progressDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
