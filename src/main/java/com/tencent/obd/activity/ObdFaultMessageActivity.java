/*
 * Main fault-code screen. onCreate binds the header and list views, sizes the cover image to the
 * display width, and wires one listener to the back button, action button and news bar. It then
 * requests headline news and starts LoadLastTroublesTask. News is requested only when the default
 * OBD device has a serial number; otherwise the news bar is hidden. finish and back presses both
 * play a slide-out animation.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.taf.GetCarNewsCommand;
import com.tencent.obd.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * obd故障码主页面Activity
 * 
 *
 */
public class ObdFaultMessageActivity extends BaseActivity {
	private View backButton;
	private TextView titleView;
	private Button actionButton;

	private WindowManager windowManager;

	/**
	 * These views are package-private, so classes in the same package, such as the callbacks and
	 * task created here, can reach them.
	 */
	ListView listView;
	RelativeLayout newsLayout;
	private ImageView coverImage;

	TextView titleText;
	TextView dateText;
	TextView sourceText;

	List<String> newsItems = new ArrayList<String>();

	String lubaoUrl = "http://map.example/obd/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_trouble_list);

		// 初始化一些UI元素
		backButton = this.findViewById(R.id.btnBack);
		titleView = (TextView) this.findViewById(R.id.caption);
		actionButton = (Button) this.findViewById(R.id.btnMore);
		listView = (ListView) this.findViewById(R.id.listView);
		newsLayout = (RelativeLayout) this.findViewById(R.id.top_bar);
		coverImage = (ImageView) this.findViewById(R.id.cover_image);
		titleText = (TextView) this.findViewById(R.id.title_text);
		dateText = (TextView) this.findViewById(R.id.date_text);
		sourceText = (TextView) this.findViewById(R.id.source_text);

		titleView.setText(getString(R.string.obd_fault_title));
		actionButton.setText(getString(R.string.obd_button_title));

		// 屏幕宽度适配
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();

		// 设置cover图片大小
		ViewGroup.LayoutParams param = coverImage.getLayoutParams();
		// Keeps the cover at a fixed aspect ratio: for example, width 1080 gives height 743, and
		// width 720 gives 534960 / 1080 = 495 after truncation.
		param.height = (screenWidth * 743) / 1080;
		coverImage.setLayoutParams(param);

		// 设置用户点击动作
		backButton.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);
		newsLayout.setOnClickListener(clickListener);
		// 请求车辆头条新闻
		requestCarNews();
		// The last-troubles task starts right after the news request, with a single empty-string
		// argument.
		new LoadLastTroublesTask(this).execute("");
	}

	private View.OnClickListener clickListener = new FaultMessageClickListener(
			this);

	@Override
	public void finish() {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		super.finish();
	}

	/**
	 * 有默认设备时请求车辆头条新闻，否则隐藏新闻栏
	 */
	private void requestCarNews() {
		// A missing default device, or one with no serial number, means no request is made and the
		// news bar is hidden.
		OBDBasicInfo obd = new OBDCarProviderHelper().getOBDDefaultInfo(this);
		if (obd != null && !Utils.isNull(obd.mSN)) {
			GetCarNewsCommand command = new GetCarNewsCommand(obd.mSN);
			command.setCallback(new InfoTitleCallback(this));
			command.execute();
		} else {
			// 隐藏讯道头条
			newsLayout.setVisibility(View.GONE);

		}
	}

	@Override
	public void onBackPressed() {
		// Calls the overridden finish first so the slide animation is registered before the
		// default back handling runs.
		finish();
		super.onBackPressed();
	}

}
