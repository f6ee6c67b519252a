/*
 * Shows a local HTML page, either oil.html or safe.html, in a WebView under a title bar. The
 * intent extras "title" and "type" set the header text and choose the page. The back button
 * finishes the activity with a slide-out animation, and the header's gray button is hidden.
 */
package com.tencent.ixladex.sns.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.storage.QStorageManager;

public class GasOrSafeActivity extends SnsBaseActivity implements View.OnClickListener{
	private int type;
	private WebView webView;
	private String title;
	private View backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		// Defaults to 0 when the extra is missing. loadWebPage compares it with
		// NavConclusionActivity.GAS_TYPE.
		type = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.gas_safe_layout);
		initViews();
	}

	private void initViews() {
		View headLayout = findViewById(R.id.top_title);
		backButton = headLayout.findViewById(R.id.backbtn);
		backButton.setOnClickListener(this);
		titleView = (TextView) headLayout.findViewById(R.id.title_txt);
		// Without a "title" extra, the layout's own text is kept.
		if(title != null){
			titleView.setText(title);
		}
		headLayout.findViewById(R.id.grayBtn).setVisibility(View.INVISIBLE);
		loadWebPage();
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebPage(){
		webView = (WebView) findViewById(R.id.gas_or_safe_webview);
		webView.setFocusable(true);
		// The named JavaScript interfaces are removed only on API 11 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.getSettings().setUseWideViewPort(true);
		String path = QStorageManager.getInstance()
				.getH5_DrivingSectionsFileDir();
		String url;
		// Any type other than GAS_TYPE loads safe.html.
		if(type == NavConclusionActivity.GAS_TYPE){
			url = "oil.html";
		}else{
			url = "safe.html";
		}
		// The file name is added straight onto the directory string, so that string must end with
		// a separator.
		webView.loadUrl("file:///"+ path + url);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backbtn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		default:
			break;
		}
	}
}
