/*
 * Shows a side-by-side driving comparison between the signed-in user and an opponent in a WebView
 * that loads a local HTML page. onCreate reads the opponent's record and score info from intent
 * extras, sets up the title bar and views, builds the query string if it is still empty, and only
 * then loads the page. The own side (keys ending in l) comes from the sections database and the
 * current account; the opponent side (keys ending in r) comes from the extras. The page calls back
 * through the "pkShare" bridge, and each call is posted to the main-thread handler. The share
 * button lazily creates a ShareManager. getShareUrl reuses the same query string, and
 * captureShareImage stacks a title-bar snapshot above the rendered page.
 */
package com.tencent.ixladex.sns.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ixladex.user_score_info_t;
import android.webkit.JavascriptInterface;

public class NavSummaryPKActivity extends SnsBaseActivity implements View.OnClickListener {

	private static final String TAG = NavSummaryPKActivity.class.getSimpleName() ;
	private WebView webView;
	/**
	 * Both are created on the first share-button click and reused on every later click.
	 */
	private ShareManager.ClickShareListener shareListener ;
	private ShareManager shareManager ;

	private View emptyView ;

	/**
	 * Filled on first use by getDefaultTitle and getDefaultDesc; an empty value makes the getter
	 * look it up again.
	 */
	String defaultTitle;
	String defaultDesc;

	private DrivingSectionsInfo pkSectionsInfo ;
	private user_score_info_t opponentInfo ;
	private View backButton;
	private View shareButton;
	private View titleBarView;
	
	/**
	 * Written by adapt403, which also returns it.
	 */
	private int sdkVersion; // 系统版本号
	/**
	 * Each nickname holds the URL-encoded form once buildQueryParams gets past its null checks;
	 * otherwise it stays "".
	 */
	private String selfNickname = "";
	private String opponentNickname = "";
	/**
	 * Starts with "?" once built. It stays "" when either extra is missing or the database or
	 * account lookup returns null, and the page is then loaded with no query.
	 */
	private String queryParams = "";
	
	/**
	 * Created in the constructor, so it is bound to the thread that builds the activity;
	 * WebAppInterface posts through it to leave the WebView's bridge thread.
	 */
	Handler handler;
	/*
	 * PK战书显示标题以及描述，由前端h5构成
	 */
	String pkTitle="";
	String pkDesc ="";
	
	public NavSummaryPKActivity() {
		handler = new Handler() ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navpk);
		// Extras must be read before buildQueryParams, and initViews must run before initWebView,
		// which uses webView; captureShareImage relies on the fields that initTitleBar sets.
		loadIntentData();
		initTitleBar();
		initViews();
		// Both branches end in initWebView; the query is built first because initWebView appends
		// it to the page URL.
		if (TextUtils.isEmpty(queryParams)) {
			buildQueryParams();
			initWebView();
		} else {
			initWebView();
		}
	}

	private void loadIntentData() {
		// A missing extra yields null here, and buildQueryParams then returns without building
		// anything.
		pkSectionsInfo = (DrivingSectionsInfo) getIntent().getSerializableExtra("navPKData") ;
		opponentInfo = (user_score_info_t) getIntent().getSerializableExtra("userInfo") ;
	}

	private void initViews() {
		webView=(WebView) findViewById(R.id.showPKRank);
		emptyView = findViewById(R.id.empty_view);
		shareButton = findViewById(R.id.share_btn);
		shareButton.setOnClickListener(this);
	}

	private void buildQueryParams() {
		if (pkSectionsInfo == null || opponentInfo == null) {
			return;
		}
		// The own-side record comes from here and the user's face and nickname from the account;
		// either being null stops the build.
		DrivingSectionsInfo myelf = DrivingSectionsDBManager.getInstance().queryCurWeekMaxScore(null) ;
		UserAccount user = UserAccountManager.getUserAccount();
		if (myelf == null || user == null) {
			return ;
		}
		String urll = "";
		String urlr = "";

        try {
        	/*传给h5两边人的头像以及昵称*/
        	urll = URLEncoder.encode(user.getUserIconUrl(), "UTF-8");
        	selfNickname = URLEncoder.encode(user.getNickname(), "UTF-8");
        	selfNickname = selfNickname.replace("+", "%20");
        	urlr = URLEncoder.encode(opponentInfo.getFace() , "UTF-8");
        	opponentNickname = URLEncoder.encode(opponentInfo.getNick(), "UTF-8");
        	opponentNickname = opponentNickname.replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    
        /*传给h5双方的参数*/
		queryParams = "?" + "urll=" + urll + "&urlr=" + urlr +
        		 "&namel=" + selfNickname + "&namer=" + opponentNickname + 
        		"&nl=" + myelf.getStarLevel() + "&nr=" + pkSectionsInfo.getStarLevel() + 
        		"&scorel=" + myelf.getTotalScore() + "&scorer=" + pkSectionsInfo.getTotalScore() +
        		"&oill=" + myelf.getFuel_consumption_score() + "&oilr=" + pkSectionsInfo.getFuel_consumption_score() +
        		"&safel=" + myelf.getSafe_score() + "&safer=" + pkSectionsInfo.getSafe_score() +
        		"&dl=" + myelf.getDriving_distance() + "&dr=" + pkSectionsInfo.getDriving_distance() +
        		"&timel=" + myelf.getDriving_time() + "&timer=" + pkSectionsInfo.getDriving_time() +
        		"&averagel=" + myelf.getAverage_speed() + "&averager=" + pkSectionsInfo.getAverage_speed() +
        		"&maxl=" + myelf.getMaxSpeed() + "&maxr=" + pkSectionsInfo.getMaxSpeed() +
        		"&overl=" + myelf.getSpeeding_count() + "&overr=" + pkSectionsInfo.getSpeeding_count() +
        		"&brakel=" + myelf.getBrake_count() + "&braker=" + pkSectionsInfo.getBrake_count() +
        		"&al=" + myelf.getAccelerat_count() + "&ar=" + pkSectionsInfo.getAccelerat_count() +
        		"&turnl=" + myelf.getTurning_nouns_count() + "&turnr=" + pkSectionsInfo.getTurning_nouns_count();
	}
	
	@SuppressLint("NewApi")
	private void initWebView() {
		webView.setFocusable(false);
		final WebSettings webSettings=webView.getSettings();
		
		// Scripts must be on for the page to run at all and to call the pkShare bridge.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// Also records the SDK level in sdkVersion.
		adapt403(webView);
		webSettings.setUseWideViewPort(true);
		//领航卡片h5文件的目录
		String path = QStorageManager.getInstance().getH5_DrivingSectionsFileDir()+"pk";
		// 移除系统内置的JavaScript接口
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// removeJavascriptInterface exists only from API 11, hence the version guard.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");  
			webView.removeJavascriptInterface("accessibility");  
			webView.removeJavascriptInterface("accessibilityTraversal");  
		}
        // Registered before loadUrl so the page sees window.pkShare on this load.
        webView.addJavascriptInterface(new NavSummaryPKActivity.WebAppInterface(this), "pkShare");
		webView.loadUrl("file:///" +  path + ".html" + queryParams);
	}
	
    /** 
	 *  <br>功能简述:禁止webview上划和下划的阴影
	 *  */  
	@SuppressLint("NewApi")
	public int adapt403(WebView mWebView) {
			try {  
				sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();  
				if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {  
					mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);  
				}  
			} catch (Exception e) {  
				Log.w(TAG, "版本低于9版本") ;
			}  finally {
				return sdkVersion;  
			}
	}
	
	/**
	 * The right close button is made INVISIBLE rather than GONE, so it keeps its space; the null
	 * check covers layouts without it.
	 */
	private void initTitleBar() {
		titleBarView = findViewById(R.id.navtoolbar);
		TextView title = (TextView) titleBarView.findViewById(R.id.tv_title);
		title.setText(R.string.txt_score_result_rank_title);
		backButton = titleBarView.findViewById(R.id.left_back_btn);
		backButton.setOnClickListener(this);
		View right_close_btn = titleBarView.findViewById(R.id.right_close_btn);
		if (right_close_btn != null) {
			right_close_btn.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackKey();
			break;
		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}

	@Override
	public void onBackKey() {
		finish();
		// Set right after finish so it applies to this activity's exit.
		overridePendingTransition(R.anim.activity_left_out, R.anim.activity_left_in) ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back_btn:
			onBackKey();
			break;
		// Cancel button of the share panel; dismissShare is a no-op if the panel was never
		// created.
		case R.id.bt_share_cancle:
			dismissShare();
			break;
		case R.id.share_btn:
			// Counted on every click, before the share panel is shown.
			StatServiceUtil.trackEvent(StatisticsKey.WEEK_RANK_PK_SHARE);
			if (shareListener == null) {
				shareListener = new ShareClickListener(this) ;
			}
			
			if (shareManager == null) {
				shareManager = new ShareManager(this,shareListener) ;
			}
			shareManager.showShareView(0);
			break;
		}
	}

	/**
	 * The string is looked up once and cached in defaultTitle.
	 */
	final String getDefaultTitle() {
		if (TextUtils.isEmpty(defaultTitle)) {
			defaultTitle = getString(R.string.txt_route_share_default_title);
		}
		return defaultTitle;
	}

	final String getDefaultDesc() {
		if (TextUtils.isEmpty(defaultDesc)) {
			defaultDesc = getString(R.string.txt_route_share_default_title);
		}
		return defaultDesc;
	}
	final Bitmap getShareIcon() {
		// Decodes a new bitmap from resources on every call.
		return BitmapFactory.decodeResource(getResources(), R.drawable.nav_sns_logo);
	}
	
	/**
	 * The remote page gets the same statistics query as the local page, followed by the title and
	 * description stored in pkTitle and pkDesc.
	 */
	final String getShareUrl() {
		String url = TafServiceConfig.getScoreShareUrl()+"pk.html";
		return url+queryParams + "&pkTitle=" + pkTitle + "&pkDesc=" + pkDesc;
	}

	/**
	 * 截取标题栏和网页内容，拼接成分享图片
	 * @return
	 */
	final Bitmap captureShareImage() {
		/*
		 * 截取title
		 */
		backButton.setVisibility(View.INVISIBLE);
		titleBarView.setDrawingCacheEnabled(true);
		Bitmap title1 = titleBarView.getDrawingCache();
		backButton.setVisibility(View.VISIBLE);

		// capturePicture records the whole page content, so bmp2 is as tall as the page, not just
		// the visible part.
		Picture picture =webView.capturePicture();
		Bitmap bmp2 = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888) ;
		LogUtil.i("zhangsan", "bmp2.getWidth()---"+bmp2.getWidth());
		picture.draw(new Canvas(bmp2));

		// Example: a 720×96 title bar and a page 1080 wide give a 1.5 scale on both axes, so the
		// title becomes 1080×144. The merged bitmap is 1080 wide and page height + 144 tall, with
		// the page drawn starting at y = 144.
		int position=bmp2.getWidth();

		/*缩放位图*/
		title1=scaleBitmap(title1, position, 0);

		/*将截取的title 放在网页截取的图片上方*/
		Bitmap mergeBitmap = Bitmap.createBitmap(position, bmp2.getHeight()+title1.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mergeBitmap);

		canvas.drawBitmap(title1, 0, 0, null);

		canvas.drawBitmap(bmp2, 0, title1.getHeight(), null);
		return mergeBitmap;

	}
	/**
	 * If both targets are 0, the input is returned unchanged. If one is 0, the ratio from the
	 * other is used on both axes to keep proportions. If both are set, each axis is scaled
	 * independently. Otherwise a new filtered bitmap is returned.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		if (newWidth == 0 && newHeight == 0) {
		} else {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			float scaleWidth;
			float scaleHeight;

			if (newWidth == 0) {
				scaleWidth = ((float) newHeight) / height;
			} else {
				scaleWidth = ((float) newWidth) / width;
			}

			if (newHeight == 0) {
				scaleHeight = ((float) newWidth) / width;
			} else {
				scaleHeight = ((float) newHeight) / height;
			}

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		}
		return bitmap;
	}
	/**
	 * Does nothing until the share panel has been opened once.
	 */
	final  void dismissShare() {
		if (shareManager != null) {
			shareManager.dismissShareView();
		}
	}

    /**
     * Exposed to page scripts under the name "pkShare"; it keeps a reference to the activity so it
     * can reach its handler.
     */
    public static class WebAppInterface {
        final NavSummaryPKActivity activity;
    
        public WebAppInterface(NavSummaryPKActivity activity)
        {
          this.activity = activity;
        }
    
        @JavascriptInterface
        public void initShareText(String pkTitle, String pkDesc)
        {
            this.activity.handler.post(new InitShareTextRunnable(this, pkTitle, pkDesc));
        }
      }
}
