/*
 * Hosts a web page for the car-care entry inside this screen and bridges it to native UI. onCreate
 * builds the title bar, finds the loading and error views, then configures the WebView and loads
 * an address that buildUrl assembles from the stored entry, the user id, the current city, the
 * last known location and whether WeChat is installed. The WebView client and the JavaScript
 * bridge both receive this activity, and they drive the package-private methods that update the
 * title, the close button, the loading view, the error view and sharing. Back first walks the web
 * history before closing.
 */
package com.tencent.obd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.R;
import com.tencent.ixladex.RotateImageView;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.common.view.WebViewFixJs;
import com.tencent.ixladex.common.view.WebViewFixJs.WebViewClientEx;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;
import com.tencent.ixladex.sns.model.SharedInfo;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.obd.bean.CarCareInfo;
import com.tencent.obd.core.CarCareEntryManager;
import com.tencent.obd.core.OrderPayManager;

import java.net.URLEncoder;
import java.util.Objects;

/**
 * 养车页面
 */
public class CarCareActivity extends SnsBaseActivity implements View.OnClickListener {
    
    private View titleBar;
    private TextView titleText;
    private View backButton;
    private TextView shareButton;
    private ImageView closeButton;
    
    private WebViewFixJs webView;
    private LinearLayout loadingLayout;
    private RotateImageView loadingIcon;
    private LinearLayout errorLayout;
    
    /**
     * Written and returned only by adapt403.
     */
    private int statusCode;
    //分享
    public SharedInfo mSharedInfo;                 //分享的内容
    /**
     * Optional custom icon; getShareIcon falls back to the launcher icon while this is null.
     */
    public Bitmap mSharedIcon;                     //分享的图标
    private ShareManager shareManager = null;
    private ClickShareListener shareListener = null;
    
    private final String uidPrefix = "uid=";
    OrderPayManager orderPayManager = new OrderPayManager();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatServiceUtil.trackEvent(StatisticsKey.OBD_CAR_O2O);
        setContentView(R.layout.activity_car_care);
        
        // Views must be bound before setupWebView, because loadPage may call showErrorView on
        // errorLayout straight away.
        initTitleBar();
        initViews();
        setupWebView();
    }
    
    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.trouble_title_bar);
        
        titleText = (TextView) titleBar.findViewById(R.id.title_name);
        String title = CarCareEntryManager.getInstance().getEntryName();
        titleText.setText(title);
        
        closeButton = (ImageView) findViewById(R.id.close);
        // The close and share buttons start hidden; updateBackButton reveals close once the page
        // has history.
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(this);
        backButton = titleBar.findViewById(R.id.title_back_layout);
        backButton.setOnClickListener(this);

        shareButton = (TextView) titleBar.findViewById(R.id.title_share);
        shareButton.setOnClickListener(this);
        shareButton.setVisibility(View.INVISIBLE);
        shareButton.setText(getString(R.string.share_share));
    }
    
    private void initViews() {
        webView = (WebViewFixJs) findViewById(R.id.webview);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadingIcon = (RotateImageView) findViewById(R.id.loading_icon);
        errorLayout = (LinearLayout) findViewById(R.id.error);
        errorLayout.setOnClickListener(this);
    }
    
    /**
     * 构建webview
     */
    @SuppressLint("NewApi")
    private void setupWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setBuiltInZoomControls(true);
            webSetting.setDisplayZoomControls(false);
        }
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDatabaseEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        
        // Automatic image loading is turned off here.
        webSetting.setLoadsImagesAutomatically(false);
        
        webSetting.setAppCacheEnabled(true);
        // 10 MiB app cache (10 × 1024 × 1024 bytes), stored in a private "cache" directory of the
        // app.
        webSetting.setAppCacheMaxSize(10485760L);
        webSetting.setAppCachePath(this.getDir("cache",
                Context.MODE_PRIVATE)
                .getPath());
        webSetting.setDatabasePath(this.getDir("database",
                Context.MODE_PRIVATE)
                .getPath());
        webSetting.setAllowFileAccess(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page's server sees the default user agent followed by this suffix.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " Lubao-Android");
        
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // These named interfaces are dropped before androidObj is added, so page script
            // reaches the activity only through that bridge name.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        
        webView.addJavascriptInterface(new CarCareActivityHolder(this),
                "androidObj");
        // The client is installed before loadPage, so the callbacks for the first load reach it.
        webView.setWebViewClient(createWebViewClient(webView));
        loadPage();
        webView.requestFocus();
    }
    
    /**
     * 加载页面
     */
    private void loadPage() {
        // Without network only the error view is shown; tapping it calls loadPage again. If
        // buildUrl returns null or empty because the stored entry is invalid, nothing is loaded
        // and no error appears.
        if (!NetUtil.isNetAvailable()) {
            showErrorView();
        } else {
            String targetUrl = buildUrl();
            if (!TextUtils.isEmpty(targetUrl)) {
                LogUtil.i("CarCareActivity", "targetUrl = " + targetUrl);
                webView.loadUrl(targetUrl);
            }
        }
    }
    
    /**
     * 更新页面标题
     */
    final void updateTitle() {
        // Falls back to the entry name set in initTitleBar, which stays while the page has no
        // title.
        if (webView != null) {
            String title = webView.getTitle();
            if (!TextUtils.isEmpty(title)) {
                LogUtil.i("CarCareActivity", "changeTitleText，title = " + title);
                titleText.setText(title);
            }
        }
    }
    
    /**
     * 网页可后退时显示关闭按钮
     */
    final void updateBackButton() {
        // Only ever shows the button; nothing here hides it again when the history empties.
        if (webView != null && webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 构建WebViewClient
     * 
     * @param webView
     */
    private WebViewClientEx createWebViewClient(WebViewFixJs webView) {
        // requireNonNull fails fast with an exception instead of creating a client around a
        // missing view.
        return new CarCareWebViewClient(this,
                Objects.requireNonNull(webView));
    }
    
    /**
     * 显示loading
     */
    final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIcon.startRotate();
    }
    
    /**
     * 隐藏loading
     */
    final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingIcon.stopRotate();
    }

    /**
     * 显示网络错误
     */
    final void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏网络错误
     */
    final void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     *  拼接带uid、城市和位置信息的页面地址
     */
    private String buildUrl(){
        // The stored entry address is used as it is and the query text is appended with no
        // separator, so the address must already end where a parameter can start. For example,
        // with uid 42, city C, no location fix and no WeChat, the suffix is
        // uid=42&cityName=C&LON=0.0&LAT=0.0&isWeChatInstalled=0.
        long uid = UserAccountManager.getInstance().getUID();
        String urlStr = null;
        CarCareInfo info = CarCareEntryManager.getInstance().getCarCareInfo();
        if(CarCareEntryManager.getInstance().isValidOfCareInfo(info) ){
            urlStr = info.getUrlStr();
            
            String tmp = uidPrefix + uid;
            
            //获取用户当前所在城市
            String cityName = MapController.getCurCity();
            try {
                // If encoding throws, the exception is only logged and the raw name is appended; a
                // null city makes encode throw, so the text "null" is appended.
                cityName = URLEncoder.encode(cityName, "UTF-8");
            }
            catch (Exception e) {
                Log.e("CarCareActivity", Log.getStackTraceString(e));
            }
            //把城市名称拼接到请求后面
            tmp = tmp + "&cityName=" + cityName;
            
            // Both stay 0.0 when no last location is known.
            float latitude = 0f;
            float longitude = 0f;
            LocationResult lastLocation = LocationShareMgr.getInstance()
                    .getMyLastLocationResult();
            if (lastLocation != null) {
                latitude = (float) lastLocation.longitude;
                longitude = (float) lastLocation.latitude;
            } 
            tmp = tmp + "&LON=" + latitude;
            tmp = tmp + "&LAT=" + longitude;
            
            // Sent as 1 or 0 rather than as a boolean.
            int isweixin = WeixinOpenSdkHelper.getInstance().isWXAppInstalled() ? 1 : 0;
            tmp = tmp + "&isWeChatInstalled=" + isweixin;
            urlStr = urlStr + tmp;
            Log.d("CarCareActivity", "urlStr=" + urlStr);
        }
        return urlStr;
    }
    
    @SuppressLint("NewApi")
    public int adapt403(WebView mview) {
        try {
            // The version string is parsed as an integer; overscroll glow is turned off from API
            // level 9 up.
            statusCode = Integer.valueOf(Build.VERSION.SDK);
            if (statusCode >= 9) {
                mview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            return statusCode;
        }
        catch (Exception e) {
            Log.w("CarCareActivity", "版本低于9版本");
        }
        finally {
            // The return in finally wins in every path, so a parse failure returns the previous
            // statusCode, which is 0 on the first call.
            return statusCode;
        }
    }

    private void showShareDialog() {
        if (null == mSharedInfo) {
            ToastHelper.showCustomToast(this, getString(R.string.wifi_share_fail));
            return;
        }
        // The listener and the manager are created on first use and reused for every later share.
        if(shareListener == null){
            shareListener = new CarCareShareListener(this);
        }
        if(shareManager == null){
            shareManager = new ShareManager(this, shareListener);
        }
        shareManager.showShareView(2);
    }
    
    final Bitmap getShareIcon() {
        // Without a custom icon, the launcher icon is decoded again on each call.
        Bitmap icon = (mSharedIcon != null) ? mSharedIcon
                : BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher);
        return icon;
    }

    final String getShareUrl() {
        String url = mSharedInfo != null ? mSharedInfo.url : "";
        return url;
    }
    final String getShareTitle(){
        String title = mSharedInfo != null ? mSharedInfo.title : "";
        return title;
    }

    final String getShareContent() {
        String content = mSharedInfo != null ? mSharedInfo.content : "";
        return content;
    }
    
    final String getShareWeiboContent(){
        String weiboContent = mSharedInfo != null ? mSharedInfo.weiboContent : "";
        return weiboContent;
    }
    
    /**
     * Shares the same bitmap logic as the icon.
     */
    final Bitmap getShareImage(){
        return getShareIcon();
    }
    
    final void dismissShare(){
        if(shareManager != null){
            shareManager.dismissShareView();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.error:
            // The error panel doubles as a retry button.
            loadPage();
            break;
        case R.id.title_back_layout:
            onBackKey();
            break;
        case R.id.close:
            finishActivity();
            break;
        case R.id.title_share:
            showShareDialog();
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onBackKey() {
        // Page history is used up before the activity closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
    }
    
    private void finishActivity() {
        // The exit transition is set right after finish so the screen slides out to the right.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    
}
