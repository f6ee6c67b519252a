/*
 * Shows one feed's web page in a WebView with a title bar, a loading spinner, a retry view and a
 * share button. The static launch helpers pack the page URL, share title, description, icon URL
 * and an optional bar title into intent extras. onCreate and onNewIntent read these back into
 * fields before the page loads, so reading must come before view setup. The share icon is fetched
 * asynchronously with the image loader, and getShareIcon uses the launcher icon until a bitmap is
 * set. A static soft reference to the latest instance lets other screens find or finish it, and
 * the back path brings the feed list forward instead of relying on the task stack.
 */
package com.tencent.icarlive.view;

import com.tencent.ixladex.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.ixladex.RotateImageView;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.view.BaseActivity;

import java.lang.ref.SoftReference;

public class FeedH5Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the launch helpers below and by initImageLoader and onNewIntent;
     * IS_BACK_EXTRA holds the same string FeedListActivity uses for its own back flag.
     */
    private static final String FEED_EXTRA = "FEED_EXTRA";
    private static final String TITLE_EXTRA = "TITLE_EXTRA";
    private static final String DESC_EXTRA = "DESC_EXTRA";
    private static final String WEB_ICON_EXTRA = "WEB_ICON_EXTRA";
    private static final String WEB_TITLE_EXTRA = "WEB_TITLE_EXTRA";
    private static final String IS_BACK_EXTRA = "IS_BACK";
    private static final String IS_FROM_THIS_EXTRA = "IS_FROM_THIS_EXTRA";

    /**
     * Points at the most recently created instance; because it is soft, the garbage collector can
     * clear it under memory pressure, so readers must handle null.
     */
    private static SoftReference<Activity> activityRef;
    private String feedUrl;
    private String feedTitle;
    private String feedDesc;
    String webIconUrl;
    private String webTitle;
    /**
     * Package-visible and never assigned within this class; while it is null, getShareIcon
     * substitutes the launcher icon.
     */
    Bitmap shareIcon;
    private WebView webView;
    private LinearLayout loadingLayout;
    private RotateImageView loadingIcon;
    private LinearLayout retryLayout;

    private ShareManager shareManager;
    private ShareManager.ClickShareListener shareListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before any view setup, so getInstance returns this screen from creation on; a
        // newer instance overwrites the reference.
        activityRef = new SoftReference<Activity>(this);
        setContentView(R.layout.ilive_feed_h5_activity);
        // Must run before initViews: it fills webTitle, which initTitleBar reads, and feedUrl,
        // which initWebView loads.
        initImageLoader();
        initViews();
    }

    /**
     * Despite its name, reads every feed extra into fields and then requests the share icon as a
     * square of the dimension-defined size. Missing extras leave the fields null, and because the
     * load is asynchronous, a share can happen before any icon arrives.
     */
    private void initImageLoader() {
        Intent intent = getIntent();
        feedUrl = intent.getStringExtra(FEED_EXTRA);
        feedTitle = intent.getStringExtra(TITLE_EXTRA);
        feedDesc = intent.getStringExtra(DESC_EXTRA);
        webIconUrl = intent.getStringExtra(WEB_ICON_EXTRA);
        webTitle = intent.getStringExtra(WEB_TITLE_EXTRA);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.icar_live_share_pic_size);
        ImageSize targetSize = new ImageSize(iconSize, iconSize);
        ImageLoader.getInstance().loadImage(webIconUrl, targetSize, new IconLoadListener(this));
    }

    private void initViews() {
        initTitleBar();
        initWebView();
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadingIcon = (RotateImageView) findViewById(R.id.loading_icon);
        retryLayout = (LinearLayout) findViewById(R.id.retry);
        // The activity is the retry view's click listener; onClick reloads the page when it is
        // tapped.
        retryLayout.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // reload with the new feed unless this is a return from another screen
        if (null != intent && !intent.getBooleanExtra(IS_BACK_EXTRA, false)) {
            // Replaces the stored intent so initImageLoader reads the new extras rather than the
            // ones from the first launch.
            setIntent(intent);
            initImageLoader();
            loadFeedUrl();
            webView.requestFocus();
        } else {
            // IS_BACK intents come from resumeActivity; the page and fields stay as they were and
            // only the slide transition plays.
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
        }
    }

    /**
     * Shows the overlay and starts its rotation; hideLoading undoes both, so call the two in pairs
     * or the animation keeps running on a hidden view.
     */
    final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIcon.startRotate();
    }

    final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingIcon.stopRotate();
    }

    final void showRetry() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    final void hideRetry() {
        retryLayout.setVisibility(View.GONE);
    }

    /**
     * Wires the back and share buttons to onClick. A null or empty webTitle shows the logo instead
     * of a text title, which is what every startActivity launch gets because that helper passes no
     * web title.
     */
    private void initTitleBar() {
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        Button shareButton = (Button) findViewById(R.id.title_layout_tool_right_button);
        shareButton.setText(getString(R.string.location_share));
        shareButton.setOnClickListener(this);
        ImageView logo = (ImageView) findViewById(R.id.title_layout_logo);
        TextView title = (TextView) findViewById(R.id.title_layout_title);
        if (TextUtils.isEmpty(webTitle)) {
            logo.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.GONE);
            title.setText(webTitle);
            title.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv_act_campaign);
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Keeps pinch zoom while hiding the on-screen zoom buttons; this setter exists only
            // from HONEYCOMB on.
            webSetting.setDisplayZoomControls(false);
        }
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDatabaseEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        // With automatic image loading off, the page's images are not fetched until this setting
        // is turned back on.
        webSetting.setLoadsImagesAutomatically(false);
        webSetting.setAppCacheEnabled(true);
        // 设置appCache的最大size
        webSetting.setAppCacheMaxSize(10 * 1024 * 1024);
        // getDir creates these private directories on first use, so the paths exist before the
        // WebView writes to them.
        webSetting.setAppCachePath(this.getDir("cache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("database", Context.MODE_PRIVATE).getPath());
        webSetting.setAllowFileAccess(true);

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置userAceent
        String agent = webSetting.getUserAgentString() + " Lubao-Android";
        webSetting.setUserAgentString(agent);

        // Page callbacks go to FeedH5WebViewClient, which receives this activity; onDestroy
        // detaches it again.
        webView.setWebViewClient(new FeedH5WebViewClient(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists only from HONEYCOMB on, hence the version check.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // Loads only after every setting above is applied, so the first request already uses the
        // custom agent and cache mode.
        loadFeedUrl();
        webView.requestFocus();
    }

    private void loadFeedUrl() {
        webView.loadUrl(feedUrl);
    }

    /**
     * Back goes through onBackPressed so the custom transition runs. Share opens the dialog and
     * records a statistics event. Retry reloads first and then hides the retry view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                onBackPressed();
                break;
            case R.id.title_layout_tool_right_button:
                showShareDialog();
                StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_SHARE);
                break;
            case R.id.retry:
                loadFeedUrl();
                hideRetry();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Brings the feed list forward with the IS_BACK extra, so its onNewIntent skips the
        // delayed refresh, then closes this page with the slide-out transition.
        FeedListActivity.resumeActivity(this);
        finish();
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    }

    /**
     * Creates the listener and ShareManager once and reuses them on later taps, so
     * dismissShareDialog has a manager to act on after the first show.
     */
    private void showShareDialog() {
        if (shareListener == null)
            shareListener = new FeedShareClickListener(this);
        if (shareManager == null) {
            shareManager = new ShareManager(this, shareListener);
        }
        shareManager.showShareView(0);
    }

    final void dismissShareDialog() {
        if (shareManager != null)
            shareManager.dismissShareView();
    }

    final String getFeedTitle() {
        return feedTitle;
    }

    final String getFeedDesc() {
        return feedDesc;
    }

    /**
     * While shareIcon is null, decodes a new launcher-icon bitmap on every call instead of caching
     * one.
     */
    final Bitmap getShareIcon() {
        if (null != shareIcon) {
            return shareIcon;
        }
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
    }

    final String getFeedUrl() {
        return feedUrl;
    }

    final String getShareText() {
        // Fills the share format resource with the feed title and URL, both taken from the launch
        // extras.
        return getResources().getString(R.string.icar_live_share_format, getFeedTitle(), getFeedUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callbacks before clearing, so no listener receives events from a WebView
        // that is being torn down.
        webView.setWebViewClient(null);
        webView.setDownloadListener(null);
        webView.clearCache(false);
        webView.clearView();
        webView.clearFormData();
        webView.clearHistory();
        webView.clearMatches();
        webView.clearSslPreferences();
        webView.freeMemory();
        //移除webview  防止销毁webview时崩溃
        if (MobileIssueSettings.isWebViewDestroyCrash) {
            ViewParent viewParent = webView.getParent();
            ((FrameLayout) viewParent).removeView(webView);
        }
        webView.destroy();
        // Nothing on this instance may use webView after this point.
        webView = null;
    }

    /**
     * setFlags replaces any flags already on the intent. No web title is passed, so initTitleBar
     * shows the logo.
     */
    public static void startActivity(Context context, String url, String title, String desc, String pic) {
        Intent intent = new Intent(context, FeedH5Activity.class);
        intent.putExtra(FEED_EXTRA, url);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(DESC_EXTRA, desc);
        intent.putExtra(WEB_ICON_EXTRA, pic);
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    public static void startActivityWithNewTask(Context context, String webtitle, String feedUrl, String title, String desc, String pic) {
        Intent intent = new Intent(context, FeedH5Activity.class);
        intent.putExtra(FEED_EXTRA, feedUrl);
        intent.putExtra(WEB_TITLE_EXTRA, webtitle);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(DESC_EXTRA, desc);
        intent.putExtra(WEB_ICON_EXTRA, pic);
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        intent.setFlags(flag);
        // NEW_TASK is required when context is not an Activity, such as an application or service
        // context; unlike startActivity, this path also passes a bar title.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds IS_BACK, which onNewIntent treats as a return: the current page stays and only the
     * transition plays.
     */
    public static void resumeActivity(Context context) {
        Intent intent = new Intent(context, FeedH5Activity.class);
        int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        intent.setFlags(flag);
        intent.putExtra(IS_BACK_EXTRA, true);
        context.startActivity(intent);
    }

    /**
     * Returns false when the extra is absent.
     */
    public static boolean isFromMe(Intent intent) {
        return intent.getBooleanExtra(IS_FROM_THIS_EXTRA, false);
    }

    public static Activity getInstance() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Does nothing once the soft reference is cleared or if no instance was ever created.
     */
    public static void finishInBackground() {
        Activity activity = getInstance();
        if (activity != null) activity.finish();
    }

}
