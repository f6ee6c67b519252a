/*
 * State that shows an OBD purchase web page inside the map activity. Both constructors inflate the
 * layout and start loading the page at once, so the view exists before inflateContentView, which
 * returns it unchanged. The back key steps through the web history first and only returns to the
 * state set by setBackState when there is no page to go back to. The title-bar back button skips
 * the history and returns directly, and with no back state set neither path leaves this state.
 */
package com.tencent.ixladex;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 购买OBD状态
 * 
 */
public class MapStateObdBuy extends MapState implements View.OnClickListener {
	/* OBD视图 */
	private View buyView;
	/* OBD业务办理网页面板 */
	private WebView webView;
	// 地图界面状态
	private MapState backState;

	/**
	 * 初始化OBD购买地图状态
	 * 
	 * @param activity
	 */
	public MapStateObdBuy(MapActivity activity) {
		super(activity);
		initWebView();
	}

	/**
	 * 初始化OBD购买地图状态
	 * 
	 * @param activity
	 */
	public MapStateObdBuy(MapActivity activity, boolean landScape) {
		// landScape is passed on as the base class's rotatable flag.
		super(activity, landScape);
		initWebView();
	}

	/**
	 * 初始化网页为购买页面
	 */
	private void initWebView() {
		// Inflation and page loading happen in the constructor, so creating this state starts
		// loading before it is ever shown.
		buyView = mMapActivity.inflate(R.layout.obdbuy);
		webView = (WebView) buyView.findViewById(R.id.buy_webview);
		// 设置加载时界面为webview界面
		webView.setWebViewClient(new WebViewClient());
		// 加载购买界面
		webView.loadUrl("https://obd-shop.example/buy");
		// 设置有JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		// 返回监听
		buyView.findViewById(R.id.common_top_bar_title_left).setOnClickListener(
				this);
	}

	/**
	 * 设置返回状态为指定界面
	 * 
	 * @param backState
	 */
	public void setBackState(MapState backState) {
		this.backState = backState;
	}

	@Override
	protected View inflateContentView(int screenOrientation) {
		// Returns the view built in the constructor, whatever the orientation.
		return buyView;
	}

	@Override
	public void populate() {

	}

	@Override
	public void onBackKey() {
		// For example, after two followed links, two back presses step back through the pages and
		// the third returns to backState.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			returnToBackState();
		}
	}

	/**
	 * 返回前驱界面
	 */
	private void returnToBackState() {
		// Without a back state this does nothing and the user stays on this page.
		if (null != backState) {
			mMapActivity.setState(backState);
		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_top_bar_title_left:
			returnToBackState();
			break;

		default:
			break;
		}
	}

}
