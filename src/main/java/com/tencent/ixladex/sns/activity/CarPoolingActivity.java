/*
 * Hosts a carpooling web page in a WebView. onCreate inflates the layout, sets up the title bar,
 * finds the web and status views, and finally configures the WebView, which also starts loading,
 * so initViews must run before initWebSettings. A JavaScript bridge object and a custom
 * WebViewClient each receive this activity, and the package-level methods let them update the
 * title, close button, loading and error views. Share data is kept in the public mSharedInfo and
 * mSharedIcon fields and read back through the getShare methods.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.R;
import android.annotation.SuppressLint;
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

import com.tencent.ixladex.RotateImageView;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.common.view.WebViewFixJs;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.model.CarPoolingEntryManager;
import com.tencent.ixladex.sns.model.CarPoolingInfo;
import com.tencent.ixladex.sns.model.SharedInfo;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;

import java.util.Objects;

public class CarPoolingActivity extends SnsBaseActivity implements View.OnClickListener {
    private final String uidParam = "uid=";
    private ShareManager shareManager;
    private TextView shareText;
    private TextView titleView;
    private ImageView closeButton;
    private View backButton;
    private View titleBar;
    private WebViewFixJs webView;
    private ShareManager.ClickShareListener shareListener;
    private LinearLayout loadingLayout;
    private RotateImageView loadingIcon;
    private LinearLayout errorLayout;
    /**
     * Rebuilt on each load attempt; it is null when no valid carpooling info exists, and then
     * nothing is loaded.
     */
    private String targetUrl;
    /**
     * Last SDK level parsed by adapt403; it stays 0 until a parse succeeds.
     */
    private int sdkVersion;
    /**
     * While this is null, sharing shows a failure toast and the text getters return empty strings.
     */
    public SharedInfo mSharedInfo;
    public Bitmap mSharedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.car_pooling_create_layout);
        this.initTitleBar();
        this.initViews();
        this.initWebSettings();
    }

    private void initTitleBar() {
        this.titleBar = this.findViewById(R.id.titleBarInclude);
        this.titleView = (TextView) this.titleBar.findViewById(R.id.titleText);
        String entryName = CarPoolingEntryManager.getInstance().getEntryName();
        this.titleView.setText(entryName);
        this.closeButton = (ImageView) this.findViewById(R.id.close_button);
        // Hidden until the web view has history to go back to; see updateCloseButton.
        this.closeButton.setVisibility(View.INVISIBLE);
        this.closeButton.setOnClickListener(this);
        this.backButton = this.titleBar.findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        this.shareText = (TextView) this.titleBar.findViewById(R.id.right_button);
        this.shareText.setOnClickListener(this);
        this.shareText.setVisibility(View.INVISIBLE);
        this.shareText.setText(this.getString(R.string.share));
    }

    private void initViews() {
        this.webView = (WebViewFixJs) this.findViewById(R.id.web_view);
        this.loadingLayout = (LinearLayout) this.findViewById(R.id.loading_box);
        this.loadingIcon = (RotateImageView) this.findViewById(R.id.loading);
        this.errorLayout = (LinearLayout) this.findViewById(R.id.failed_box);
        // Tapping the error area retries the load through onClick.
        this.errorLayout.setOnClickListener(this);
    }

    @SuppressLint({"NewApi"})
    private void initWebSettings() {
        WebSettings settings = this.webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(false);
        settings.setAppCacheEnabled(true);
        // 10485760 bytes is 10 MB (10 × 1024 × 1024).
        settings.setAppCacheMaxSize(10485760L);
        // The app cache and the database are kept in private app directories named cache and
        // database.
        settings.setAppCachePath(this.getDir("cache", MODE_PRIVATE).getPath());
        settings.setDatabasePath(this.getDir("database", MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The suffix lets pages recognise this app from the user-agent string.
        settings.setUserAgentString(settings.getUserAgentString() + " Lubao-Android");
        // Page scripts reach CarPoolingActivityHolder under the name androidObj.
        this.webView.addJavascriptInterface(new CarPoolingActivityHolder(this), "androidObj");
        this.webView.setWebViewClient(this.createWebViewClient(this.webView));
        // Loading starts only after the client is installed, so the first page already passes
        // through CarPoolingWebViewClient.
        this.loadTargetUrl();
        this.webView.requestFocus();
    }

    final void updateTitle() {
        if (this.webView != null) {
            String title = this.webView.getTitle();
            // Blank page titles are ignored, so the entry name set in initTitleBar stays in place.
            if (!TextUtils.isEmpty(title)) {
                LogUtil.i("CarPoolingActivity", "changeTitleText，title = " + title);
                this.titleView.setText(title);
            }
        }

    }

    final void updateCloseButton() {
        // This only ever makes the button visible; nothing in this class hides it again.
        if (this.webView != null && this.webView.canGoBack()) {
            this.closeButton.setVisibility(View.VISIBLE);
        }

    }

    private void loadTargetUrl() {
        // With no network the error area is shown and no URL is built.
        if (!NetUtil.isNetAvailable()) {
            this.showError();
        } else {
            this.targetUrl = this.buildTargetUrl();
            // A null or empty URL leaves the web view unloaded and shows no error.
            if (!TextUtils.isEmpty(this.targetUrl)) {
                LogUtil.i("CarPoolingActivity", "targetUrl = " + this.targetUrl);
                this.webView.loadUrl(this.targetUrl);
            }
        }

    }

    private WebViewFixJs.WebViewClientEx createWebViewClient(WebViewFixJs view) {
        // requireNonNull throws at once for a null view instead of failing later inside the
        // client.
        return new CarPoolingWebViewClient(this, Objects.requireNonNull(view));
    }

    final void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingIcon.startRotate();
    }

    final void hideLoading() {
        this.loadingLayout.setVisibility(View.GONE);
        this.loadingIcon.stopRotate();
    }

    final void showError() {
        this.errorLayout.setVisibility(View.VISIBLE);
    }

    final void hideError() {
        this.errorLayout.setVisibility(View.GONE);
    }

    private String buildTargetUrl() {
        // The getInstance result is unused; the uid comes from the static getUID.
        UserAccountManager.getInstance();
        long uid = UserAccountManager.getUID();
        String url = null;
        CarPoolingInfo info = CarPoolingEntryManager.getInstance().getCarPoolingInfo();
        // A URL is built only when the info is valid; otherwise null is returned.
        if (CarPoolingEntryManager.getInstance().isValidOfCareInfo(info)) {
            url = info.getUrlStr();
            // The query is joined straight onto the stored URL with no separator added, so a
            // stored prefix P? with uid 42 becomes P?sign=42&source=lubaoapp.
            url = url + "sign=" + uid + "&source=lubaoapp";
            LogUtil.i("CarPoolingActivity", "packageUrl后的目标url =" + url);
        }

        return url;
    }

    @SuppressLint({"NewApi"})
    public int adapt403(WebView view) {
        try {
            this.sdkVersion = Integer.valueOf(Build.VERSION.SDK);
            if (this.sdkVersion >= 9) {
                view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        } catch (Exception e) {
            Log.w("CarPoolingActivity", "版本低于9版本");
        } finally {
            // any error is discarded and the last known SDK version is returned
            return this.sdkVersion;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.failed_box:
            // Retries after a failed or skipped load.
            this.loadTargetUrl();
            break;
        case R.id.back_button:
            this.onBackKey();
            break;
        case R.id.right_button:
            this.showShareDialog();
            break;
        case R.id.close_button:
            // Close leaves the page at once and skips the web history, unlike the back button.
            this.exitPage();
        }

    }

    private void showShareDialog() {
        // Without share data, a failure toast is shown and no dialog opens.
        if (this.mSharedInfo == null) {
            ToastHelper.showCustomToast(this, this.getString(R.string.carpooling_share_fail));
        } else {
            // The listener and the manager are created on first use and reused for later shares.
            if (this.shareListener == null) {
                this.shareListener = new CarPoolingClickShareListener(this);
            }

            if (this.shareManager == null) {
                this.shareManager = new ShareManager(this, this.shareListener);
            }

            this.shareManager.showShareView(2);
        }
    }

    final void dismissShareDialog() {
        if (this.shareManager != null) {
            this.shareManager.dismissShareView();
        }

    }

    final Bitmap getShareIcon() {
        // Falls back to a bundled drawable, which is decoded again on each call while no icon is
        // set.
        return this.mSharedIcon != null ? this.mSharedIcon : BitmapFactory.decodeResource(this.getResources(), R.drawable.setting_share_click_bitmap);
    }

    final String getShareUrl() {
        return this.mSharedInfo != null ? this.mSharedInfo.url : "";
    }

    final String getShareTitle() {
        return this.mSharedInfo != null ? this.mSharedInfo.title : "";
    }

    final String getShareContent() {
        return this.mSharedInfo != null ? this.mSharedInfo.content : "";
    }

    final String getWeiboContent() {
        return this.mSharedInfo != null ? this.mSharedInfo.weiboContent : "";
    }

    final Bitmap getDefaultShareIcon() {
        return this.getShareIcon();
    }

    @Override
    public void onBackKey() {
        // Back steps through the web history first and leaves the page only when there is no
        // history left.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.exitPage();
        }

    }

    private void exitPage() {
        this.finish();
        // The transition is set right after finish so that it applies to this closing.
        this.overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
    }
}
