/*
 * Shows a driving summary, for another user or for the current user, in a WebView that loads a
 * local index.html. The page parameters come from a DrivingSectionsInfo and the user's profile.
 * initData decides whether the viewed user is the logged-in account and finds this week's best
 * local record. In that case the page renders at once. Otherwise a progress dialog is shown and
 * GetNavInfoCommand fetches the data, with the result going to DrivingSectionsCallback. The header
 * shows the user's nickname, a back button, and, for other users, a compare button that opens
 * NavSummaryPKActivity.
 */
package com.tencent.ixladex.sns.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.GetNavInfoCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.QStorageManager;

import java.net.URLEncoder;

import ixladex.user_score_info_t;

/**我的-驾驶小结（查看别人的驾驶小结 ）数据页*/
public class NavSummaryOtherActivity extends SnsBaseActivity implements
		View.OnClickListener {
	private static final String LOG_TAG = NavSummaryOtherActivity.class
			.getSimpleName();

	private View bottomView;
	CustomerProgressDialog progressDialog;
	private Button actionButton;
	private user_score_info_t mineInfo;
	private user_score_info_t userInfo;
	/**
	 * True when the logged-in account's id equals userInfo's uid. It decides whether the compare
	 * button shows and whether local data is rendered directly.
	 */
	private boolean isSelf;
	private int sdkVersion;
	DrivingSectionsInfo drivingInfo;
	WebView webView;
	/**
	 * Taken from the intent extra, or from the database's highest score for the current week when
	 * the extra is missing.
	 */
	private DrivingSectionsInfo weekMostScoreInfo;
	/** 传给h5页面的参数字符串 */
	private String queryString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_summary_other_activity);
		initData();
		initHeader();
		// The user's own summary with local data renders at once. Every other case fetches the
		// data remotely.
		if (isSelf && weekMostScoreInfo != null) {
			drivingInfo = weekMostScoreInfo;
			initWebView();
		} else {
			loadNavInfo();
		}
	}

	private void initData() {
		// userInfo must be present, because its uid and nickname are read without checks.
		userInfo = (user_score_info_t) getIntent().getSerializableExtra(
				"userInfo");
		UserAccount user = UserAccountManager.getUserAccount();
		if (user != null && user.getUserId() == userInfo.getUid()) {
			isSelf = true;
		}
		mineInfo = (user_score_info_t) getIntent().getSerializableExtra(
				"mineInfo");
		weekMostScoreInfo = (DrivingSectionsInfo) getIntent().getSerializableExtra("weekMostScoreInfo");
		if(weekMostScoreInfo == null){
			weekMostScoreInfo = DrivingSectionsDBManager.getInstance().queryCurWeekMaxScore(null);
		}
	}

	final void showConfirmDialog() {
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setMsg(R.string.today_no_driving);
		confirmDialog.setPositiveButton(R.string.gotit_msg);
		confirmDialog.setNegativeButton(null);
		confirmDialog.setListener(new SummaryDialogListener(this));
		// The dialog is not shown once the activity is finishing.
		if (!this.isFinishing())
			confirmDialog.show();
	}

	private void loadNavInfo() {
		progressDialog = new CustomerProgressDialog(this);
		progressDialog.setMessage("获取数据...");
		progressDialog.show();
		// Fetches the summary by the viewed user's nav_info_id and delivers the result to
		// DrivingSectionsCallback.
		GetNavInfoCommand cmd = new GetNavInfoCommand(
				userInfo.getNav_info_id());
		cmd.setCallback(new DrivingSectionsCallback(this));
		cmd.execute();
	}

	@SuppressLint("NewApi")
	final void initWebView() {
		webView = (WebView) findViewById(R.id.nav_summary_wv);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		webView.setFocusable(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// Must run before buildQuery, because it sets the sdkVersion that becomes the version
		// parameter.
		adapt403(webView);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new SummaryWebViewClient(this));
		String path = QStorageManager.getInstance()
				.getH5_DrivingSectionsFileDir();
		String url = "";
		url = path + "index";
		buildQuery();
		// The URL is the storage directory plus "index.html", followed by the query string
		// starting at "?totalScore=".
		webView.loadUrl("file:///" + url + ".html" + queryString);
	}

	/**
	 * Without this, concatenating a null field would put the literal text "null" into the query.
	 */
	private String nullToEmpty(String input) {
		String output = input;
		if (output == null) {
			output = "";
		}
		return output;
	}

	/**
	 * 拼接传给h5页面的参数
	 */
	private void buildQuery() {
		String queryPart = "";
		if (userInfo != null) {
			// URLEncoder turns spaces into "+". The nickname alone then has "+" replaced by "%20",
			// so "a b" becomes "a+b" and then "a%20b". If encoding throws, for example on a null
			// face or nickname, queryPart stays empty and lo, url and uname are left out.
			try {
				queryPart = "&lo=1&url="
						+ URLEncoder.encode(userInfo.getFace(), "UTF-8")
						+ "&uname="
						+ URLEncoder.encode(userInfo.getNick(), "UTF-8").replace("+", "%20");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no drivingInfo, queryString stays empty. String fields go through nullToEmpty, and
		// the four counts are appended directly.
		if (drivingInfo != null) {
			queryString = "?totalScore="
					+ nullToEmpty(drivingInfo.getTotalScore())
					+ queryPart
					+ "&pp="
					+ nullToEmpty(drivingInfo.getFuel_consumption_score())
					+ "&ps="
					+ nullToEmpty(drivingInfo.getSafe_score())
					+ "&version="
					+ sdkVersion
					+ "&info="
					+ nullToEmpty(drivingInfo.getDriving_hint())
					+ "&level="
					+ nullToEmpty(drivingInfo.getDrivingLevel())
					+ "&totalTime="
					+ nullToEmpty(drivingInfo.getDriving_time())
					+ "&overSpeedNum="
					+ drivingInfo.getSpeeding_count()
					+ "&overPaNum="
					+ drivingInfo.getAccelerat_count()
					+ "&overPbNum="
					+ drivingInfo.getBrake_count()
					+ "&overTurnNum="
					+ drivingInfo.getTurning_nouns_count()
					+ "&totalDistance="
					+ nullToEmpty(drivingInfo.getDriving_distance())
					+ "&averageSpeed="
					+ nullToEmpty(drivingInfo.getAverage_speed())
					+ "&maxSpeed="
					+ nullToEmpty(drivingInfo.getMaxSpeed())
					+ "&n=" + nullToEmpty(drivingInfo.getStarLevel());
		}
	}

	/**
	 * 记录系统版本，android2.3(API 9)及以上关闭webview的越界滚动效果
	 */
	@SuppressLint("NewApi")
	public int adapt403(WebView webView) {
		try {
			// This parses the legacy string SDK field. Because of the return in finally, any
			// exception is swallowed and sdkVersion is returned, 0 if parsing failed.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
			if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
				webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			}
		} catch (Exception e) {
			Log.w(LOG_TAG, "版本低于9版本");
		} finally {
			return sdkVersion;
		}
	}

	private void initHeader() {
		View header = findViewById(R.id.top_title);
		TextView titleTv = (TextView) header.findViewById(R.id.title_txt);
		titleTv.setText(userInfo.getNick());

		bottomView = (View) header.findViewById(R.id.backbtn);
		bottomView.setOnClickListener(this);

		actionButton = (Button) header.findViewById(R.id.grayBtn);
		// 查看他人时显示对比按钮，查看自己时隐藏
		if (!isSelf) {
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(R.string.driving_summary_compare);
			actionButton.setOnClickListener(this);
		} else {
			actionButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it always goes through onBackKey and its slide-out
		// animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 返回上一页
	 */
	@Override
	public void onBackKey() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			onBackKey();
			break;
		case R.id.grayBtn:
			// A negative top score in mineInfo is shown as a network-unavailable toast, and the
			// compare page is not opened. When mineInfo is null, this check is skipped.
			if(mineInfo!=null&&  mineInfo.getTop_score()<0){
				ToastHelper.showCustomToast(this, getString(R.string.network_is_inavailable),Toast.LENGTH_LONG);
				break;
			}
			StatServiceUtil.trackEvent(StatisticsKey.WEEK_RANK_PK);
			Intent intent = new Intent(this, NavSummaryPKActivity.class);
			// The current drivingInfo, either local or fetched, is passed to the compare page
			// together with the viewed user's info.
			intent.putExtra("navPKData", drivingInfo);
			intent.putExtra("userInfo", userInfo);
			startActivity(intent);
			break;
		}
	}

}
