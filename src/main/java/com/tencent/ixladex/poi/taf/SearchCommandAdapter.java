/*
 * Runs URL-based POI searches through a SearchCommand while a cancellable progress dialog is
 * shown. There are three entry points. The first builds a PoiSearchParam from the selected POI and
 * the visible screen bounds, the second takes a caller-supplied param, and the third reuses the
 * current page's param with a new page number. Each one asks PoiSearcher for a URL, keeps the part
 * from "qt=" onward, passes it through NetUtil.packageUrl and executes the command. Before
 * executing, each entry point installs its own listener on the shared PoiSearcher singleton.
 * setMapActivity must be called first, because the dialog and the screen-bound search use that
 * activity.
 */
package com.tencent.ixladex.poi.taf;

import android.app.Activity;
import android.graphics.Rect;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.search.PoiSearcher;
import com.tencent.ixladex.poi.ui.PoiSearchHelper;

public class SearchCommandAdapter {

	public static final boolean sIsNewSearch = true;
	
	Activity mapActivity;

	private MapState backState;

	private Poi selectedPoi;

	private String keyWord;
	
	boolean isFromCommonPlaceSetting = false;
	
	public void setIsFromCommonPlaceSetting(boolean isFromCommonPlaceSetting) {
		this.isFromCommonPlaceSetting = isFromCommonPlaceSetting;
	}

	/**
	 * One command per adapter is reused for every search; its URL is overwritten before each
	 * execute.
	 */
	SearchCommand searchCommand = new SearchCommand();
	
	private CustomerProgressDialog progressDialog;

	public SearchCommandAdapter () {
		searchCommand.setCallback(new PoiSearchResponseCallback(this));
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setMapActivity(Activity mapActivity) {
		this.mapActivity = mapActivity;
	}

	public void setBackState(MapState backState) {
		this.backState = backState;
	}
	
	public void setSelectPoi (Poi poi) {
		selectedPoi = poi;
	}

	public void searchPoi() {
		// Without a selected POI nothing happens and no dialog appears.
		if (selectedPoi == null)
			return;
		
		showProgressDialog();
		// Clears previously loaded POI data before the new request is sent.
		PoiDataManager.instance.free();
		
		final GeoPoint centerPoint = selectedPoi.point;
		// The cast requires the activity given to setMapActivity to be a MapActivity, otherwise it
		// throws ClassCastException.
		MapController controller = ((MapActivity) mapActivity).mapView.controller;
		String city = MapController.getCity(centerPoint);
		int width = GLRenderUtil.SCREEN_WIDTH;
		int height = GLRenderUtil.SCREEN_HEIGHT;
		final int leftBottomS = 0;

		// 以当前屏幕范围作为搜索范围
		DoublePoint screenDoutPi = new DoublePoint(width, height);
		// Screen point (width, height) is converted through pixel space into the geo point kept as
		// leftTop; the point (0, 0) below gives rightBottom.
		DoublePoint pixelPi = controller
				.glScreen2Pixel(screenDoutPi, screenDoutPi);
		final GeoPoint leftTop = controller.pixelToGeo(pixelPi,
				null);
		screenDoutPi.set(leftBottomS, leftBottomS);
		pixelPi = controller.glScreen2Pixel(screenDoutPi,
				screenDoutPi);
		final GeoPoint rightBottom = controller.pixelToGeo(
				pixelPi, null);
		// The Rect holds (rightBottom longitude, rightBottom latitude, leftTop longitude, leftTop
		// latitude) in E6 integer degrees, so the search area is the visible screen.
		Rect bound = new Rect(rightBottom.getLongitudeE6(), rightBottom.getLatitudeE6(),
				leftTop.getLongitudeE6(), leftTop.getLatitudeE6());
		PoiSearchParam param = new PoiSearchParam(keyWord, city, bound);
		param.center = selectedPoi;

		new PoiSearchHelper(mapActivity, backState);

		String url = PoiSearcher.getInstance().getUrl(param, false);
		
		PoiSearcher.getInstance().setListener(
				new SettingPoiResultListener(this));

		// getUrl's result must contain "qt=". Otherwise indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		url = url.substring(url.indexOf("qt="));
		url = NetUtil.packageUrl(url);
		searchCommand.setUrl(url);
		searchCommand.execute();
	}
	
	public void searchPoi(final PoiSearchHelper poiSearchHelper,
				final PoiSearchParam poiSearchParam) {
		// Either argument being null makes the call a no-op, with no dialog shown.
		if (poiSearchHelper == null || poiSearchParam == null) {
			return;
		}

		showProgressDialog();
		PoiDataManager.instance.free();
		
		String url = PoiSearcher.getInstance().getUrl(poiSearchParam, false);
		url = url.substring(url.indexOf("qt="));
		url = NetUtil.packageUrl(url);
		searchCommand.setUrl(url);
		// The listener must be in place before execute so that it sees this search's result.
		PoiSearcher.getInstance().setListener(new LimitResetPoiListener(this));
		searchCommand.execute();
	}

	/**
	 * next page
	 */
	public void searchPoiNext(int indexInput) {
		// With no loaded page there is nothing to page from, so it returns quietly.
		final PoiPage page = PoiDataManager.instance.getPage();
		if (page == null)
			return;

		showProgressDialog();

		final PoiSearchParam orginalParam = (PoiSearchParam) page.searchParam;
		// The new param is built from the stored page's param, and only its pageNo is set, to
		// indexInput.
		final PoiSearchParam newParam = new PoiSearchParam(orginalParam);
		newParam.pageNo = indexInput;

		String url = PoiSearcher.getInstance().getUrl(newParam, false);
		url = url.substring(url.indexOf("qt="));
		url = NetUtil.packageUrl(url);
		searchCommand.setUrl(url);
		PoiSearcher.getInstance().setListener(new SearchFinishListener(this));
		searchCommand.execute();
	}

	/**
	 * Clearing the field makes the next showProgressDialog create a fresh dialog.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	private void showProgressDialog() {
		// The dialog is created once and reused until it is dismissed. The key listener is
		// installed again on every show.
		if (progressDialog == null) {
			progressDialog = new CustomerProgressDialog(mapActivity);
			progressDialog.setTitle(R.string.db_mobile_message_searching);
		}
		progressDialog.setOnKeyListener(new SearchCancelListener(this));
		progressDialog.show();
	}
	
	public void setListener(SearchCommandAdapterListener l) {
		this.listener = l;
	}

	SearchCommandAdapterListener listener;

	public interface SearchCommandAdapterListener {

		public void onSearchCommandAdapterFinish();
		
	}
	
}
