/*
 * Shows a camera photo page in a WebView. onCreate copies the speed limit, pass speed, two image
 * URLs, camera type and peccancy flag from the Intent extras into a CameraPassedData. It then
 * titles the screen by mode and sets up the WebView. The report button builds a page URL from that
 * data with buildCameraUrl and loads it, while the close button finishes with a slide transition.
 */
package com.tencent.ixladex.navigation.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 电子眼图片界面
 * 
 *
 */
public class StreeViewActivity extends SnsBaseActivity implements View.OnClickListener{
   
	public static final String INTENT_PARAM_PECCANCY="param_peccancy";
	
	private CameraPassedData cameraData = null;
	
	WebView webView = null;
	
	private ImageView 		closeButton = null;
	private TextView 		reportButton = null;
	
	boolean layoutDone = false;
	private boolean peccancyMode=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.sys_camera);
	    cameraData = new CameraPassedData();
	    // Missing extras fall back to 0 for both speeds and 3 for cameraType.
	    cameraData.limitSpeed  = getIntent().getFloatExtra("limit", 0);
	    cameraData.passSpeed   = getIntent().getFloatExtra("speed", 0);
	    cameraData.url1 		= getIntent().getStringExtra("url1");
	    cameraData.url2 		= getIntent().getStringExtra("url2");
	    cameraData.cameraType = getIntent().getIntExtra("cameraType", 3);
	    peccancyMode=getIntent().getBooleanExtra(INTENT_PARAM_PECCANCY, false);
	    
	    webView = (WebView)findViewById(R.id.webView);
	    
	    closeButton = (ImageView)findViewById(R.id.navi_bar_back);
	    closeButton.setOnClickListener(this);
	    
	    reportButton = (TextView)findViewById(R.id.navi_bar_action);
	    reportButton.setVisibility(View.VISIBLE);
	    reportButton.setOnClickListener(this);
	    reportButton.setText(getString(R.string.cameraview_report));
	    
	    TextView naviBarTitle = (TextView)findViewById(R.id.navi_bar_title);
	    if(peccancyMode)
	    {
	    	naviBarTitle.setText(getString(R.string.peccancy_navi_bar_title));
	    }
	    else
	    {
	    	naviBarTitle.setText(getString(R.string.cameraview_navi_bar_title));
	    }
	    
	    initWebView();
	    
	    //监听WebView渲染完成
	    webView.getViewTreeObserver().addOnGlobalLayoutListener(new StreetViewLayoutListener(this));
	    
	}
	
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	private void initWebView(){
		
	    // The named JavaScript interface is removed only on versions above HONEYCOMB.
	    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
	    	webView.removeJavascriptInterface("searchBoxJavaBridge_");
	    }
	    
	    //使浏览器支持javascript
	    WebSettings settings = webView.getSettings();
	    settings.setJavaScriptEnabled(true);
	    settings.setDomStorageEnabled(true);
	    
	    webView.setWebChromeClient(new StreetViewChromeClient(this));
	    
	    webView.requestFocus();

	    //清除历史记录
	    webView.clearHistory();
	    webView.setBackgroundColor(Color.WHITE);
	    
	}
	
	/**
	 * 构造拍照URL链接
	 * @return
	 */
	final String buildCameraUrl(){
		
		String streetUrl = null;
		
		try{
			
			String baseUrl = null;
			if(peccancyMode)
			{
				baseUrl = "http://navi.example/app/camera/" + "peccancy.html";
			}
			else
			{
				baseUrl = "http://navi.example/app/camera/" + "index.html";
			}
			
			// The limit is truncated while the pass speed is rounded: 60.9 and 72.5 become
			// limit=60 and speed=73.
			int limit = (int)cameraData.limitSpeed;
			//车速四舍五入
			int passSpeed = Math.round(cameraData.passSpeed);
			// Parameters follow the order limit, cameraType, speed, urlType=1, url; the image URL
			// is percent-encoded so its own ? and & stay inside the url value.
			StringBuffer buf1 = new StringBuffer(baseUrl);
			
			buf1.append("?");
			buf1.append("limit=").append(limit);
			buf1.append("&cameraType=").append(cameraData.cameraType);
			buf1.append("&speed=").append(passSpeed);
			buf1.append("&urlType=1");
			buf1.append("&url=");
			
			String qUrl = cameraData.url2;
			// url2 is preferred, and url1 is used when Utils.isNull(url2) is true.
			if(Utils.isNull(qUrl))
				qUrl = cameraData.url1;
			
			// If UTF-8 encoding fails, the url parameter is left empty; a null qUrl makes encode
			// throw instead, and the outer catch then returns null.
			String encodeUrl = "";
			try{
				encodeUrl= URLEncoder.encode(qUrl, "utf-8");
			}catch(UnsupportedEncodingException e)
			{}
			
			buf1.append(encodeUrl);
			
			streetUrl = buf1.toString();
			
		}catch (Exception e) {
			Log.e("smart", Log.getStackTraceString(e));
		}
		
		
		return streetUrl;
	}
	
	@Override
	public void onClick(View v) {
		
		// One listener serves both buttons, so the clicked view is told apart by identity.
		if(v==closeButton){
			onBackKey();
		}else if(v==reportButton){
			try{
				StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_DETAIL_CAMERA);
			String cUrl = buildCameraUrl();
			webView.loadUrl(cUrl);
			}catch(Exception err){
				Log.d("panzz",Log.getStackTraceString(err));
			}
		}
		
	}
	
	@Override
	public void onBackKey() {
		finish();
		// Called right after finish so the closing transition uses the push-up animations.
		overridePendingTransition(R.anim.push_up_in,
				R.anim.push_up_out);
	}

}
