/*
 * Runs the destination search screen. One prebuilt content view holds a title bar, nearby-category
 * buttons, home and company entries, common places, search history and a suggestion list, and each
 * is wired to a helper listener object built around this state. setParentMapState sets searchFrom,
 * which populate, searchPoi and the entry handlers branch on, so it must be called before the
 * state is shown. A chosen POI then starts a route search, is saved as a fixed place, or is handed
 * to the route-favorite listener. Typed and category searches go through doSearch2, which picks a
 * request struct by SearchDataManager's search type and passes it to SearchDataManager.doSearch.
 * selectedPoi and several static flags on other classes are shared inputs along the way.
 */
package com.tencent.ixladex.poi.state;

import com.tencent.ixladex.R;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.audio.AudioRecognizeDialog;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.oilprices.state.MapStateStationConcerned;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.suggestion.SuggestionManager;
import com.tencent.ixladex.poi.suggestion.ViewSuggestion;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;
import com.tencent.ixladex.poi.ui.MapStatePoiNearby;
import com.tencent.ixladex.poi.view.ViewCommonPlace;
import com.tencent.ixladex.poi.view.ViewFixedPlace;
import com.tencent.ixladex.poi.view.ViewHistoryDestination;
import com.tencent.ixladex.poi.view.ViewSearchNearBy;
import com.tencent.ixladex.poi.view.ViewSearchTitle;
import com.tencent.ixladex.radio.service.AudioManagerProxy;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteStateListener;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;
import com.tencent.ixladex.sns.activity.SaveCommonPlaceActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.sns.view.ObservableScrollView;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.util.List;
import java.util.Map;

import ixladex.get_global_poi_search_req_t;
import ixladex.get_nav_bound_search_req_t;
import ixladex.get_nav_poi_search_req_t;
import ixladex.sps_rn_req_t;

/**
 * A MapState whose view and listeners are all built in the constructor. Later calls only switch
 * visibility, text and targets on them.
 */
public class MapStateMyPoiSearch extends MapState
{
  /**
   * Same value as the 10.0F literal used in the too-near checks below. Those checks use the
   * literal, so editing this constant alone leaves them unchanged.
   */
  public static final int NEAR_DISTANCE = 10;
  private View contentView;
  /**
   * Child 0 is the page that reset, resetFlipper and hideViewSearchTitle return to. populate only
   * scrolls to the top while that child is displayed.
   */
  ViewFlipper viewFlipper;
  ViewSearchTitle searchTitleView;
  ViewHistoryDestination historyView;
  private ViewSearchNearBy searchNearByView;
  private ViewFixedPlace fixedPlaceView;
  ViewCommonPlace commonPlaceView;
  ViewSuggestion suggestionView;
  private ObservableScrollView scrollView;
  AudioRecognizeDialog voiceDialog;
  private ConfirmDialog confirmDialog;
  /**
   * Origin of every request built in doSearch2 (its city and coordinates). It is also the start
   * point when the parent is MapStatePoiNearby. doSearch2 stops with a locate-error toast while it
   * is empty.
   */
  Poi selectedPoi;
  /**
   * Decides searchFrom in setParentMapState and where onBackKey returns. When null, back only
   * clears the title text.
   */
  MapState parentState;
  /**
   * One-shot request. populate clears it before opening the voice dialog, so the dialog opens on
   * one populate only.
   */
  private boolean showVoiceDialogFlag = false;
  /**
   * Shown as the title bar's method panel at the end of populate when true. Outside navigation and
   * grading, populate recomputes it from the history view.
   */
  private boolean showMethodFlag = false;
  /**
   * When false, doSearch2 uses whatever search type SearchDataManager already holds instead of
   * deriving one from the nearby and on-screen flags.
   */
  private boolean autoSetSearchType = true;
  /**
   * Set only by setParentMapState. It selects the UI layout in populate and the action taken for a
   * chosen POI.
   */
  SearchFromState searchFrom = SearchFromState.NORMAL;
  RouteAddFavoriteStateListener routeAddFavoriteListener;
  public ClickSuggestButtonLisener clickSuggestButtonLisener;
  /**
   * These listener fields are initialized before the constructor body runs, so they already exist
   * when initView attaches them to the views.
   */
  private AbsListView.OnScrollListener scrollListener = new MyPoiSearchScrollListener(this);

  private View.OnClickListener itemWordClickListener = new SuggestButtonClickListener(this);

  private ObservableScrollView.ScrollViewListener scrollViewListener = new ScrollViewChangeListener(this);

  private AdapterView.OnItemClickListener itemClickListener = new SuggestionItemClickListener(this);

  private View.OnClickListener historyItemClickListener = new HistoryItemClickListener(this);

  private View.OnClickListener commonPlaceClickListener = new FastEntryClickListener(this);

  private View.OnClickListener fixedPlaceClickListener = new FastEntryButtonClickListener(this);

  private View.OnClickListener searchNearByClickListener = new MyPoiSearchActionClickListener(this);

  private View.OnClickListener searchTitleClickListener = new MyPoiSearchBarClickListener(this);

  SuggestionManager.SuggestionListener suggestionListener = new SuggestionUpdateListener(this);

  private TextWatcher textWatcher = new SearchTextWatcher(this);

  private View.OnClickListener confirmClickListener = new HistoryClearClickListener(this);
  private final AudioRecognizeListener voiceRecognizeListener = new VoiceRecognizeListener(this);

  /**
   * initView runs here, so the view tree, the listeners and the voice dialog are ready as soon as
   * the state is constructed.
   */
  public MapStateMyPoiSearch(MapActivity activity)
  {
    super(activity);
    initView();
  }

  /**
   * If no inflater is available, every view field stays null. This is why many methods below check
   * the views for null before use.
   */
  private void initView() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    if (inflater != null) {
      // Inflated with no parent and without attaching. inflateContentView later returns this same
      // instance.
      this.contentView = inflater.inflate(R.layout.map_state_my_poi_search_content_view_layout, null, false);

      this.viewFlipper = ((ViewFlipper)this.contentView.findViewById(R.id.view_flipper));
      this.scrollView = ((ObservableScrollView)this.contentView.findViewById(R.id.view_scroll));
      this.scrollView.setScrollViewListener(this.scrollViewListener);
      this.searchTitleView = ((ViewSearchTitle)this.contentView.findViewById(R.id.view_search_title));
      this.searchNearByView = ((ViewSearchNearBy)this.contentView.findViewById(R.id.view_search_near_by));
      this.fixedPlaceView = ((ViewFixedPlace)this.contentView.findViewById(R.id.view_fixed_place));
      this.commonPlaceView = ((ViewCommonPlace)this.contentView.findViewById(R.id.view_common_place));
      this.historyView = ((ViewHistoryDestination)this.contentView.findViewById(R.id.view_history_destination));

      this.searchTitleView.setTextWatcher(this.textWatcher);
      this.searchTitleView.setListener(this.searchTitleClickListener);
      this.searchNearByView.setListener(this.searchNearByClickListener);
      this.fixedPlaceView.setListener(this.fixedPlaceClickListener);
      this.commonPlaceView.setListener(this.commonPlaceClickListener);
      this.historyView.setOnItemClickListener(this.historyItemClickListener);
      this.historyView.setOnItemWordClickListener(this.itemWordClickListener);

      // The suggestion list shares itemWordClickListener with the history view, so a word tap
      // behaves the same in both lists.
      this.suggestionView = ((ViewSuggestion)this.contentView.findViewById(R.id.view_suggestion));
      this.suggestionView.setOnItemClickListener(this.itemClickListener);
      this.suggestionView.setOnItemWordClickListener(this.itemWordClickListener);
      this.suggestionView.setOnScrollListener(this.scrollListener);
      // Created eagerly here. startVoiceSearch creates it again only if it is still null.
      this.voiceDialog = new AudioRecognizeDialog(this.mMapActivity, this.voiceRecognizeListener);
    }
  }

  /**
   * frameView is ignored. Only the flipper is animated.
   */
  @Override
  public void layoutAnimate(View frameView) {
    Animation animation = AnimationUtils.loadAnimation(this.mMapActivity, R.anim.map_state_my_poi_search_animation_anim);

    this.viewFlipper.startAnimation(animation);
  }

  /**
   * Starts from NORMAL on each call so a stale value is not kept. For example, a
   * RouteAddFavoriteState parent gives TRAFFIC, and a null parent or any unlisted type stays
   * NORMAL.
   */
  public void setParentMapState(MapState parentState) {
    this.parentState = parentState;
    this.searchFrom = SearchFromState.NORMAL;
    if (parentState != null)
      if ((parentState instanceof QMapStateSelectPoint))
        this.searchFrom = SearchFromState.SETTING;
      else if ((parentState instanceof RouteAddFavoriteState))
        this.searchFrom = SearchFromState.TRAFFIC;
      else if ((parentState instanceof MapStateStationConcerned))
        this.searchFrom = SearchFromState.OIL;
  }

  public void setSelectedPoi(Poi selectedPoi)
  {
    this.selectedPoi = selectedPoi;
  }

  /**
   * layoutId is ignored. The view inflated in initView is always returned.
   */
  @Override
  protected View inflateContentView(int layoutId) {
    return this.contentView;
  }

  public void setAutoSetSearchType(boolean auto) {
    this.autoSetSearchType = auto;
  }

  /**
   * Clears the typed text and returns the flipper to its first child.
   */
  public void reset() {
    if (this.searchTitleView != null) {
      this.searchTitleView.setText("");
      this.searchTitleView.showViewImm();
    }

    if (this.viewFlipper != null)
      this.viewFlipper.setDisplayedChild(0);
  }

  /**
   * Refreshes the entry lists, then applies the layout for searchFrom. It then consumes the
   * one-shot voice flag, shows the method panel if the flag says so, and finally makes sure a
   * search center exists.
   */
  @Override
  public void populate()
  {
    if (this.searchTitleView != null) {
      // Non-blank text left in the title marks the method panel for display. In the normal branch
      // below, outside navigation and grading, this can be overwritten.
      if ((!TextUtils.isEmpty(this.searchTitleView.getText().trim())) && (!this.showMethodFlag))
      {
        this.showMethodFlag = true;
      }
      if ((this.viewFlipper != null) && (this.viewFlipper.getDisplayedChild() == 0)) {
        this.scrollView.scrollTo(0, 0);
        this.searchTitleView.showViewImm();
      }
    }

    if (this.fixedPlaceView != null)
      this.fixedPlaceView.updateView();
    if (this.commonPlaceView != null)
      this.commonPlaceView.updateView();
    if (this.historyView != null) {
      this.historyView.updateView();
    }

    // When choosing a point to save, the shortcut entries are hidden. The hint names the kind of
    // place being set, taken from the static entryType.
    if (SearchFromState.SETTING == this.searchFrom) {
      this.commonPlaceView.setVisibility(View.GONE);
      this.searchNearByView.setVisibility(View.GONE);
      this.fixedPlaceView.setVisibility(View.GONE);
      if (this.searchTitleView != null) {
        this.searchTitleView.hideViewImm();
      }
      updateHintByEntryType();
    } else if (SearchFromState.TRAFFIC == this.searchFrom) {
      this.searchNearByView.setVisibility(View.GONE);
      this.searchTitleView.setVisibility(View.GONE);
      this.searchTitleView.hideViewBack();
      updateEntryViews();
      updateSeparatorLine();
    } else {
      // Outside navigation and grading, the method panel shows exactly when the history view is
      // hidden. For example, an empty history gives true and a filled one gives false, whatever
      // was set earlier.
      if ((!MapActivity.isNavigating()) && (!MapActivity.isGrading())) {
        if (this.historyView.isHideRootView()) {
          this.showMethodFlag = true;
        }
        else
        {
          this.showMethodFlag = false;
        }
      }
      updateEntryViews();
      updateSeparatorLine();
    }
    // The flag is cleared before startVoiceSearch, so a later populate does not reopen the dialog.
    if (this.showVoiceDialogFlag) {
      this.showVoiceDialogFlag = false;
      startVoiceSearch();
      if (this.searchTitleView != null) {
        this.searchTitleView.hideViewImm();
      }
    }
    if ((this.showMethodFlag) && 
      (this.searchTitleView != null)) {
      this.searchTitleView.showMethod();
    }

    // Runs last, after the screen is set up, so a bound search started from this screen finds a
    // center point.
    ensureCenterPoint();
  }

  /**
   * Only acts during navigation, grading or TRAFFIC; otherwise the entries keep what updateView
   * set. The fixed-place row stays visible if home or company exists. For example, home without
   * company shows the row with the company item hidden.
   */
  private void updateEntryViews() {
    if ((MapActivity.isNavigating()) || (MapActivity.isGrading()) || (SearchFromState.TRAFFIC == this.searchFrom)) {
      if ((this.commonPlaceView == null) || (this.fixedPlaceView == null)) {
        return;
      }
      if (this.fixedPlaceView.hasHome()) {
        this.fixedPlaceView.showHome();
      } else {
        this.fixedPlaceView.hideHome();
      }
      if (this.fixedPlaceView.hasCompany()) {
        this.fixedPlaceView.showCompany();
      } else {
        this.fixedPlaceView.hideCompany();
      }
      if ((this.fixedPlaceView.hasHome()) || (this.fixedPlaceView.hasCompany()))
        this.fixedPlaceView.setVisibility(View.VISIBLE);
      else {
        this.fixedPlaceView.setVisibility(View.GONE);
      }
      this.commonPlaceView.updateView(this.fixedPlaceView.hasHome(), this.fixedPlaceView.hasCompany());
    }
  }

  /**
   * Hint chosen by the static entryType: 1 for home, 2 for company, 5 for common place. Any other
   * value leaves the current hint as it is.
   */
  private void updateHintByEntryType()
  {
    if (1 == QRouteFastEntryManager.entryType) {
      this.searchTitleView.setTextHint(R.string.search_home_hint);
    } else if (2 == QRouteFastEntryManager.entryType) {
      this.searchTitleView.setTextHint(R.string.search_company_hint);
    }
    else if (5 == QRouteFastEntryManager.entryType) {
      this.searchTitleView.setTextHint(R.string.search_common_place_hint);
    }
  }

  /**
   * Only fills an empty center, using the current map center. A center already stored in
   * SearchDataManager is kept.
   */
  private void ensureCenterPoint()
  {
    GeoPoint geoPoint = SearchDataManager.getInstance().getCenterGeoPoint();
    if (SearchDataManager.isEmptyGeoPoint(geoPoint)) {
      SearchDataManager.getInstance().setCenterGeoPoint(this.mMapActivity.mapView.controller.getCenter());
    }
  }

  public void setShowMethod(boolean showMethodFlag)
  {
    this.showMethodFlag = showMethodFlag;
  }

  public void setShowVoiceDialog(boolean showVoiceDialogFlag) {
    this.showVoiceDialogFlag = showVoiceDialogFlag;
  }

  /**
   * Also clears the text so a re-shown title bar starts empty.
   */
  public void showViewSearchTitle() {
    this.searchTitleView.setVisibility(View.VISIBLE);
    this.searchTitleView.setText("");
  }

  /**
   * Hiding the title also returns the flipper to its first child.
   */
  public void hideViewSearchTitle()
  {
    this.searchTitleView.setVisibility(View.GONE);
    this.viewFlipper.setDisplayedChild(0);
  }

  public void hideMethod() {
    if (this.searchTitleView != null)
      this.searchTitleView.hideMethod();
  }

  public void showMethod()
  {
    if (this.searchTitleView != null)
      this.searchTitleView.showMethod();
  }

  @Override
  public boolean switchFullScreen()
  {
    return false;
  }

  /**
   * Where back goes depends on the parent. Another instance of this class leads to an empty state.
   * A point selector handles back itself. Any other parent is restored, and a navigation parent is
   * first told setReturn. The title is cleared in every case.
   */
  @Override
  public void onBackKey() {
    if (this.parentState != null) {
      if ((this.parentState instanceof MapStateMyPoiSearch))
        this.mMapActivity.setState(new MapStateEmpty(this.mMapActivity));
      else if ((this.parentState instanceof QMapStateSelectPoint))
        ((QMapStateSelectPoint)this.parentState).onBackPane();
      else {
        if ((this.parentState instanceof MapStateNavigation)) {
          ((MapStateNavigation)this.parentState).setReturn();
        }
        this.mMapActivity.setState(this.parentState);
      }
    }

    if (this.searchTitleView != null) {
      this.searchTitleView.setText("");
      this.searchTitleView.hideMethod();
    }
  }

  /**
   * Builds a Poi from the history bean's uid, point, name, address and city. The start-point and
   * distance checks here run again inside searchPoi.
   */
  void searchFromHistory(SearchHistory.SearchHistoryBean bean) {
    Poi poi = getStartPoi();
    if (SearchDataManager.isEmptyPoi(poi))
      Utils.showToast(this.mMapActivity.getString(R.string.locate_error), this.mMapActivity);
    else if (TransformUtil.distanceBetweenPoints(poi.point, bean.mGeoPoint) < 10.0F)
      Utils.showToast(this.mMapActivity.getString(R.string.too_near), this.mMapActivity);
    else {
      Poi searchPoi = new Poi();
      searchPoi.uid = bean.mUid;
      searchPoi.point = bean.mGeoPoint;
      searchPoi.name = bean.mName;
      searchPoi.addr = bean.mAddress;
      searchPoi.city = bean.mCity;
      searchPoi(searchPoi);
    }
  }

  /**
   * Stops with a toast when the target is empty, the start location is unknown, or the target is
   * closer than 10 to the start. Otherwise it dispatches on searchFrom. OIL falls to default, so
   * only the method panel is hidden.
   */
  void searchPoi(Poi poi) {
    if (checkEmptyPoi(poi)) {
      return;
    }
    Poi startPoi = getStartPoi();
    if (SearchDataManager.isEmptyPoi(startPoi))
      Utils.showToast(this.mMapActivity.getString(R.string.locate_error), this.mMapActivity);
    else if (TransformUtil.distanceBetweenPoints(startPoi.point, poi.point) < 10.0F)
      Utils.showToast(this.mMapActivity.getString(R.string.too_near), this.mMapActivity);
    else {
      if (this.searchTitleView != null) {
        this.searchTitleView.hideMethod();
      }
      switch (this.searchFrom) {
      case SETTING:
        saveAsFixedPlace(poi);
        break;
      case NORMAL:
        onStateRouteSearch(poi);
        break;
      case TRAFFIC:
        notifyAddFavoriteListener(poi);
        break;
      default:
        break;
      }
    }
  }

  private void notifyAddFavoriteListener(Poi poi)
  {
    if (this.routeAddFavoriteListener != null)
      this.routeAddFavoriteListener.updateView(poi);
  }

  /**
   * While navigating, except for route favorites, the POI replaces the current destination.
   * Otherwise a route is searched from my location.
   */
  public void onStateRouteSearch(Poi poi)
  {
    if ((MapActivity.isNavigating()) && (this.searchFrom != SearchFromState.TRAFFIC))
      this.mMapActivity.showModiyNavEnd(poi, 3);
    else
    {
      String myLoc = this.mMapActivity.getString(R.string.near);
      // For a name containing the "near" string, sIsNeedUseUid is false only during the route
      // search. It is then set back to true, not to its earlier value.
      if (poi.name.contains(myLoc)) {
        HoldMarkDataManager.sIsNeedUseUid = false;
      }
      RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi);
      RouteUtil.directRouteSearchFromOverlay(poi, this.mMapActivity, 1);
      if (poi.name.contains(myLoc))
        HoldMarkDataManager.sIsNeedUseUid = true;
    }
  }

  /**
   * Does nothing unless the parent is a RouteAddFavoriteState. The route starts from the parent's
   * start data when present, or from my location otherwise. The parent is passed on so the clock
   * state can return to it.
   */
  public void goToSetClock(Poi poi)
  {
    MapState parentState;
    if ((this.parentState != null) && 
      ((this.parentState instanceof RouteAddFavoriteState))) {
      parentState = this.parentState;
      Poi startData = ((RouteAddFavoriteState)parentState).getStartData();

      if (startData != null) {
        MapActivity.sIsUseMyLocalStart = true;
        RouteSearchParams.getInstance().changeFromInfo(3, startData);
        RouteSearchParams.getInstance().changeToInfo(3, poi);
      }
      else {
        RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi);
      }

      this.mMapActivity.setState(new RouteFavoriteSetClockState(this.mMapActivity, parentState));
    }
  }

  /**
   * sFrom 3 saves the POI as fast entry type 1, and sFrom 4 as type 2; both then open the
   * home/company settings. Any other value opens the common-place saver with the current static
   * entryType.
   */
  private void saveAsFixedPlace(Poi poi)
  {
    if (MapStatePoiList.sFrom == 3) {
      QRouteFastEntryManager.saveData(new QRouteFastEntryInfo(poi, 1, true));
      Intent intent = new Intent(this.mMapActivity, CompanyHomeSettingActivity.class);
      this.mMapActivity.startActivity(intent);
    } else if (MapStatePoiList.sFrom == 4) {
      QRouteFastEntryManager.saveData(new QRouteFastEntryInfo(poi, 2, true));
      Intent intent = new Intent(this.mMapActivity, CompanyHomeSettingActivity.class);
      this.mMapActivity.startActivity(intent);
    } else {
      Intent intent = SaveCommonPlaceActivity.getIntent2Me(new QRouteFastEntryInfo(poi, QRouteFastEntryManager.entryType, true));
      SaveCommonPlaceActivity.sFromQMapStateSeePoint = true;
      this.mMapActivity.startActivity(intent);
    }
  }

  /**
   * Safe to call before the dialog is ever created, since it is only built on first
   * showConfirmDialog.
   */
  final void dismissConfirmDialog()
  {
    if (this.confirmDialog != null)
      this.confirmDialog.dismiss();
  }

  /**
   * Without a network connection, only the open-network prompt is shown. Otherwise the dialog
   * opens, audio playback is paused and the event is tracked.
   */
  final void startVoiceSearch()
  {
    if (!SystemUtil.hasNetworkConnection())
      SystemUtil.showOpenNetConfirmDlg(this.mMapActivity);
    else {
      if (this.voiceDialog == null)
        this.voiceDialog = new AudioRecognizeDialog(this.mMapActivity, this.voiceRecognizeListener);
      if (this.voiceDialog != null) {
        this.voiceDialog.show();
      }
      AudioManagerProxy.getInstance(MapApplication.getContext()).pause();
      StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_VOICE);
    }
  }

  /**
   * Uses fast entry 2 when it has a POI with a non-empty name. Otherwise entryType is set to 2 and
   * the point selector opens at selectedPoi. The start-point and distance checks return early,
   * which also skips tracking value 1.
   */
  final void handleEntryTwo() {
    QRouteFastEntryInfo data = QRouteFastEntryManager.getData(2);
    if ((data != null) && (data.poi != null) && (!TextUtils.isEmpty(data.poi.name))) {
      if (SearchFromState.TRAFFIC == this.searchFrom) {
        notifyAddFavoriteListener(data.poi);
      } else {
        Poi startPoi = getStartPoi();
        if (SearchDataManager.isEmptyPoi(startPoi)) {
          Utils.showToast(this.mMapActivity.getString(R.string.locate_error), this.mMapActivity);
          return;
        }
        if (TransformUtil.distanceBetweenPoints(startPoi.point, data.poi.point) < 10.0F) {
          Utils.showToast(this.mMapActivity.getString(R.string.too_near), this.mMapActivity);
          return;
        }
        onStateRouteSearch(data.poi);
      }
    }
    else {
      QRouteFastEntryManager.entryType = 2;
      QMapStateSelectPoint selectPoint = QMapStateSelectPoint.createFromPoiSearch(this.mMapActivity);
      selectPoint.init(this.selectedPoi, 1);
      this.mMapActivity.setState(selectPoint);
    }
    trackEntryValue(1);
  }

  /**
   * Mirror of handleEntryTwo for fast entry 1. It tracks value 0, and an early return on the start
   * or distance checks skips that tracking too.
   */
  final void handleEntryOne() {
    QRouteFastEntryInfo data = QRouteFastEntryManager.getData(1);
    if ((data != null) && (data.poi != null) && (!TextUtils.isEmpty(data.poi.name))) {
      if (SearchFromState.TRAFFIC == this.searchFrom) {
        notifyAddFavoriteListener(data.poi);
      } else {
        Poi startPoi = getStartPoi();
        if (SearchDataManager.isEmptyPoi(startPoi)) {
          Utils.showToast(this.mMapActivity.getString(R.string.locate_error), this.mMapActivity);
          return;
        }
        if (TransformUtil.distanceBetweenPoints(startPoi.point, data.poi.point) < 10.0F) {
          Utils.showToast(this.mMapActivity.getString(R.string.too_near), this.mMapActivity);
          return;
        }
        onStateRouteSearch(data.poi);
      }
    }
    else {
      QRouteFastEntryManager.entryType = 1;
      QMapStateSelectPoint selectPoint = QMapStateSelectPoint.createFromPoiSearch(this.mMapActivity);
      selectPoint.init(this.selectedPoi, 1);
      this.mMapActivity.setState(selectPoint);
    }
    trackEntryValue(0);
  }

  final void resetFlipper() {
    this.viewFlipper.setDisplayedChild(0);
  }

  /**
   * The text is trimmed first. For example, "   " becomes empty and nothing is saved or searched.
   * The text is stored as both name and keyword, with a point whose E6 coordinates are both -100.
   * History is redrawn before the search starts.
   */
  final void submitSearchText() {
    String text = this.searchTitleView.getText();
    if (!TextUtils.isEmpty(text)) {
      text = text.trim();
    }
    if (!TextUtils.isEmpty(text)) {
      GeoPoint point = new GeoPoint();
      point.setLatitudeE6(-100);
      point.setLongitudeE6(-100);
      SearchHistory.getInstance().add(this.mMapActivity, text, null, text, "", point);
      this.historyView.updateView();
      doSearch2(false, text);
    }
  }

  /**
   * Built once and reused. The positive button carries the history-clearing listener.
   */
  final void showConfirmDialog() {
    if (this.confirmDialog == null) {
      this.confirmDialog = new ConfirmDialog(this.mMapActivity);
      this.confirmDialog.setTitle(R.string.clear_history_confirm_title);
      this.confirmDialog.setMsg(R.string.clear_history_confirm_message);
      this.confirmDialog.getPositiveButton().setOnClickListener(this.confirmClickListener);
    }
    this.confirmDialog.show();
  }

  /**
   * 0 and 8 are View.VISIBLE and View.GONE. When both the common places and history are hidden,
   * the fixed-place footer line shows. Otherwise the footer is hidden, and the common-place bottom
   * line shows only when history is hidden.
   */
  final void updateSeparatorLine() {
    if ((this.commonPlaceView.isHideRootView()) && (this.historyView.isHideRootView())) {
      this.fixedPlaceView.setFooterLine(0);
    } else {
      if (this.historyView.isHideRootView())
        this.commonPlaceView.setBottomSeparatorLineVisibility(0);
      else {
        this.commonPlaceView.setBottomSeparatorLineVisibility(8);
      }
      this.fixedPlaceView.setFooterLine(8);
    }
  }

  /**
   * A nearby-search parent means the search is around the POI it passed in. Any other parent uses
   * the current location POI.
   */
  final Poi getStartPoi()
  {
    return (this.parentState instanceof MapStatePoiNearby) ? this.selectedPoi : 
      SearchDataManager.getLocationPoi();
  }

  /**
   * Returns true and shows the locate-error toast when the POI is empty, so callers only need to
   * return.
   */
  final boolean checkEmptyPoi(Poi poi) {
    if (SearchDataManager.isEmptyPoi(poi)) {
      Utils.showToast(this.mMapActivity.getString(R.string.locate_error), this.mMapActivity);
      return true;
    }
    return false;
  }

  /**
   * The nearby state gets this instance as its parent along with selectedPoi and searchFrom. The
   * event tracked depends on whether navigation is running.
   */
  final void gotoNearby() {
    MapStatePoiNearby state = new MapStatePoiNearby(this.mMapActivity, false, this, true);
    state.setSelectPoi(this.selectedPoi);
    state.setSearchFromState(this.searchFrom);
    this.mMapActivity.setState(state);
    if (MapActivity.isNavigating())
      StatServiceUtil.trackEvent(StatisticsKey.NAVIGATION_TAB_SEARCH_MORE);
    else
      StatServiceUtil.trackEvent(StatisticsKey.NOT_NAVIGATION_TAB_SEARCH_MORE);
  }

  /**
   * Category search with isFromNearBy true. A fixed category label is tracked under "option",
   * keyed by whether navigation is running. The three methods below follow the same pattern.
   */
  final void searchFood()
  {
    doSearch2(true, this.mMapActivity.getString(R.string.view_search_near_by_food));
    if (MapActivity.isNavigating())
    {
      StatServiceUtil.trackEventWithMap(StatisticsKey.NAVIGATION_TAB_SEARCH, "option", "餐饮");
    }
    else
      StatServiceUtil.trackEventWithMap(StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option", "餐饮");
  }

  final void searchParking()
  {
    doSearch2(true, this.mMapActivity.getString(R.string.view_search_near_by_park));
    if (MapActivity.isNavigating())
    {
      StatServiceUtil.trackEventWithMap(StatisticsKey.NAVIGATION_TAB_SEARCH, "option", "停车场");
    }
    else
      StatServiceUtil.trackEventWithMap(StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option", "停车场");
  }

  final void searchGasStation()
  {
    doSearch2(true, this.mMapActivity.getString(R.string.view_search_near_by_gas));
    if (MapActivity.isNavigating())
    {
      StatServiceUtil.trackEventWithMap(StatisticsKey.NAVIGATION_TAB_SEARCH, "option", "加油站");
    }
    else
      StatServiceUtil.trackEventWithMap(StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option", "加油站");
  }

  final void searchToilet()
  {
    doSearch2(true, this.mMapActivity.getString(R.string.view_search_near_by_wc));
    if (MapActivity.isNavigating())
    {
      StatServiceUtil.trackEventWithMap(StatisticsKey.NAVIGATION_TAB_SEARCH, "option", "厕所");
    }
    else
      StatServiceUtil.trackEventWithMap(StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option", "厕所");
  }

  /**
   * p starts at the screen size but is overwritten in place: geo to pixel, then pixel to GL
   * screen. The point counts as on screen only strictly inside (0, width) by (0, height), so an
   * edge point or a null POI gives false.
   */
  private final boolean isPoiOnScreen(Poi poi)
  {
    MapController mc = this.mMapActivity.mapView.controller;

    DoublePoint p = new DoublePoint(GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT);

    if (poi != null) {
      mc.geoToPixel(poi.point, p);
      mc.pixel2GlScreen(p, p);
      return (0.0D < p.x) && (0.0D < p.y) && (p.x < GLRenderUtil.SCREEN_WIDTH) && (p.y < GLRenderUtil.SCREEN_HEIGHT);
    }

    return false;
  }

  /**
   * Stores whether the start POI is on screen. doSearch2 reads this stored value when it derives
   * the search type.
   */
  public final void initInScreenBound() {
    Poi storePoi = getStartPoi();
    boolean isOnScreen = isPoiOnScreen(storePoi);
    SearchDataManager.getInstance().setInScreenBound(isOnScreen);
  }

  /**
   * Checks run in order: network, then a non-empty selectedPoi (with a toast), then a non-empty
   * word. An empty word returns with no message. Every request asks for the first page (pn 0) with
   * 10 results.
   */
  private void doSearch2(boolean isFromNearBy, String wd) {
    if (!SystemUtil.hasNetworkConnection())
      Utils.showToast(this.mMapActivity.getResources().getString(R.string.offline), this.mMapActivity);
    else if ((!checkEmptyPoi(this.selectedPoi)) && 
      (!TextUtils.isEmpty(wd))) {
      // With auto mode, the search type comes from isFromNearBy and the on-screen flag stored by
      // initInScreenBound. The derivation itself happens in SearchDataManager.
      if (this.autoSetSearchType) {
        setSearchType2(isFromNearBy, SearchDataManager.getInstance().isInScreenBound());
      }
      SearchParams params = new SearchParams();
      int type = SearchDataManager.getInstance().getSearchType();
      switch (type)
      {
      case SearchDataManager.TYPE_GLOBAL_SEARCH:
        get_global_poi_search_req_t globalPoiSearchReq = new get_global_poi_search_req_t();
        globalPoiSearchReq.wd = wd;
        globalPoiSearchReq.cur_city = this.selectedPoi.city;
        globalPoiSearchReq.self_lat = this.selectedPoi.point.getLat();
        globalPoiSearchReq.self_lon = this.selectedPoi.point.getLng();
        globalPoiSearchReq.search_city_code = 0;
        globalPoiSearchReq.nojump = 0;
        globalPoiSearchReq.pn = 0;
        globalPoiSearchReq.rn = 10;
        params.setGetGlobalPoiSearchReq(globalPoiSearchReq);
        break;
      case SearchDataManager.TYPE_NEAR_BY_SEARCH:
        sps_rn_req_t spsRnReq = new sps_rn_req_t();
        spsRnReq.city = this.selectedPoi.city;
        spsRnReq.wd = wd;
        spsRnReq.lat = this.selectedPoi.point.getLat();
        spsRnReq.lon = this.selectedPoi.point.getLng();
        spsRnReq.pn = 0;
        spsRnReq.rn = 10;
        spsRnReq.need_detail = false;
        // Nearby results are limited to a radius of 5000 around selectedPoi.
        spsRnReq.radius = 5000;
        params.setSpsRnReq(spsRnReq);
        break;
      // Three types share one bound request that combines the stored screen center with
      // selectedPoi. Without a center it shows a toast and returns before clearData, so earlier
      // results stay in place.
      case SearchDataManager.TYPE_NAV_NEAR_BY_SEARCH:
      case SearchDataManager.TYPE_GRADE_NEAR_BY_SEARCH:
      case SearchDataManager.TYPE_GRADE_GLOBAL_SEARCH:
      {
        get_nav_bound_search_req_t bre = new get_nav_bound_search_req_t();

        GeoPoint centerPoint = SearchDataManager.getInstance().getCenterGeoPoint();
        if (SearchDataManager.isEmptyGeoPoint(centerPoint)) {
          ToastHelper.showCustomToast(this.mMapActivity, "无法确认屏幕中心点坐标");
          return;
        }
        bre.screen_city = MapController.getCity(centerPoint);
        bre.wd = wd;
        bre.screen_lat = centerPoint.getLat();
        bre.screen_lon = centerPoint.getLng();
        bre.self_city = this.selectedPoi.city;
        bre.self_lat = this.selectedPoi.point.getLat();
        bre.self_lon = this.selectedPoi.point.getLng();
        bre.pn = 0;
        bre.rn = 10;
        params.setGetNavBoundSearchReq(bre);

        Map<String, String> map = this.mMapActivity.getStaticsKey();
        map.put("query", StatServiceUtil.encode(wd));
        StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_NEAR_BY, map);
        break;
      }
      // The self position comes from the navigation matched point, divided by 1,000,000; for
      // example, a y of 39,900,000 becomes 39.9. Without mNavState, no self position is set.
      case SearchDataManager.TYPE_NAV_GLOBAL_SEARCH:
      {
        get_nav_poi_search_req_t req = new get_nav_poi_search_req_t();
        req.city = this.selectedPoi.city;
        req.wd = wd;

        if (type == SearchDataManager.TYPE_GRADE_GLOBAL_SEARCH) {
          req.self_lat = this.selectedPoi.point.getLat();
          req.self_lon = this.selectedPoi.point.getLng();
        } else if (this.mMapActivity.mNavState != null) {
          RouteGuidanceGPSPoint matchedPoint = this.mMapActivity.mNavState.getMatchedPoint();
          req.self_lat = (matchedPoint.mapPoint.y / 1000000.0D);
          req.self_lon = (matchedPoint.mapPoint.x / 1000000.0D);
        }

        req.pn = 0;
        req.rn = 10;
        req.sn = 0;
        req.args = NavData.getInstance().getArgs();
        req.routeid = NavData.getInstance().getRouteId();
        // Route progress index from NavData. -1 is sent as 0, so the search starts from the
        // beginning of the route.
        req.coor_start = NavData.getInstance().getCurPointIndex();
        if (-1 == req.coor_start) {
          req.coor_start = 0;
        }
        params.setGetNavPoiSearchReq(req);
        Map<String, String> map = this.mMapActivity.getStaticsKey();
        map.put("query", StatServiceUtil.encode(wd));
        StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_ONLINE, map);
        break;
      }
      // An unmatched type sends params with no request set to doSearch.
      default:
        break;
      }

      // Earlier results are cleared before each new search, so the listener only sees data from
      // this request.
      SearchDataManager.getInstance().clearData();
      SearchDataManager.getInstance().doSearch(this.mMapActivity, new SearchResultListener(this), params);
    }
  }

  private void setSearchType2(boolean isFromNearBy, boolean isSelectedInScreenBound)
  {
    SearchDataManager.getInstance().setSearchType(isFromNearBy, isSelectedInScreenBound);
  }

  public void setRouteAddFavoriteStateListener(RouteAddFavoriteStateListener listener) {
    this.routeAddFavoriteListener = listener;
  }
  /**
   * Records the given value under the edit-text reset event, using the activity's shared
   * statistics map.
   */
  void trackSearchValue(int value) {
    Map<String, String> map = this.mMapActivity.getStaticsKey();
    map.put("value", String.valueOf(value));
    StatServiceUtil.trackEvent(StatisticsKey.SEARCH_EDIT_TEXT_RESET, map);
  }

  /**
   * handleEntryOne passes 0 and handleEntryTwo passes 1.
   */
  void trackEntryValue(int value) {
    Map<String, String> map = this.mMapActivity.getStaticsKey();
    map.put("value", String.valueOf(value));
    StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_FIXED_CLICK, map);
  }

  public void setClickSuggestButtonLisener(ClickSuggestButtonLisener clickSuggestButtonLisener)
  {
    this.clickSuggestButtonLisener = clickSuggestButtonLisener;
  }

  /**
   * Single callback, held in the public field clickSuggestButtonLisener for the suggest button.
   */
  public interface ClickSuggestButtonLisener
  {
    void onClickSuggestButton();
  }
}
