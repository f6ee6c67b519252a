/*
 * Shows the terms of use: a bundled EULA HTML asset in a WebView under a title bar. The
 * MapBaseActivity hooks are left empty, and the screen is built in onCreate through initViews and
 * init. The back button's clicks go to a TermsClickListener.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;

public class TermsOfUseActivity extends MapBaseActivity {
	/**
	 * Left empty; the layout and views are set up in onCreate instead.
	 */
	@Override
	protected void setContent(Intent intent) {
	}

	@Override
	protected void initNavView() {
	}

	@Override
	protected void initBodyView() {
	}

	/**
	 * Created with the instance; it handles the title bar's back button.
	 */
	private View.OnClickListener clickListener = new TermsClickListener(this);
	View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms_of_use);
		initViews();
	}

	private void initViews() {
		View titleBar = findViewById(R.id.navtoolbar);
		TextView title = (TextView) titleBar.findViewById(R.id.toolbar_txt);
		title.setText(R.string.txt_terms_of_use);
		backButton = titleBar.findViewById(R.id.action_complete);
		backButton.setOnClickListener(clickListener);
		
		init();
	}
	
	protected void init() {
        WebView web = (WebView) findViewById(R.id.webView);
        
        
        // The version guard is needed because removeJavascriptInterface exists only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            web.removeJavascriptInterface("searchBoxJavaBridge_");  
            web.removeJavascriptInterface("accessibility");  
            web.removeJavascriptInterface("accessibilityTraversal");  
        }
        
        WebSettings ws = web.getSettings();
        // Allows file: URLs in this WebView; the page below is loaded from the app's assets.
        ws.setAllowFileAccess(true);
        web.loadUrl("file:///android_asset/EULA.html");
    }
	/**
	 * Closes with a plain finish.
	 */
	final void closeTerms() {
		finish();
	}
}
