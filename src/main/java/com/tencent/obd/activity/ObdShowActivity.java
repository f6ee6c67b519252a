/*
 * Ad screen for the OBD device: a ViewPager of four images with a close view, a buy button and a
 * select-car button. Clicks, page changes and page content are handled by a listener and an
 * adapter built with this activity. openBuyPage opens the purchase page in the browser and closes
 * this screen. openSelectCar starts ObdSelectCarActivity with every car level marked unchosen.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;

import com.tencent.ixladex.util.SystemUtil;
import com.tencent.obd.view.BaseActivity;

public class ObdShowActivity extends BaseActivity {

	private View closeView;

	private Button buyButton;

	private Button selectCarButton;

	// 广告页的图片
	int[] pageImages = { R.drawable.obd_show_page_images_0,
			R.drawable.obd_show_page_images_1, R.drawable.obd_show_page_images_2,
			R.drawable.obd_show_page_images_3 };

	private ViewPager pager;

	private View.OnClickListener clickListener = new ObdShowClickListener(this);

	private PagerAdapter pagerAdapter = new ObdShowPagerAdapter(this);

	private OnPageChangeListener pageChangeListener = new ObdShowPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obd_show_create_layout);
		closeView = (View) findViewById(R.id.back_image);
		buyButton = (Button) findViewById(R.id.toBuy);
		selectCarButton = (Button) findViewById(R.id.firstConn);
		closeView.setOnClickListener(clickListener);
		buyButton.setOnClickListener(clickListener);
		selectCarButton.setOnClickListener(clickListener);
		initPager();
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);
		// The pager always opens on the first image.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void finish() {
		overridePendingTransition(R.anim.map_new_intent_enter, R.anim.map_new_intent_exit);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	final void openBuyPage() {
		// 用浏览器打开购买页面
		SystemUtil.openBrowser(this, "http://obd-shop.example/app/buy");
		finish();
	}

	final void openSelectCar() {
		// 开始第一步（选车界面）
		Intent intent = new Intent(ObdShowActivity.this, ObdSelectCarActivity.class);
		Bundle extras = new Bundle();
		// 品牌、车系、车款、车型都设为未选择
		extras.putString("com.tencent.ixladex.EXTRA_CAR_BRAND", "###");
		extras.putString("com.tencent.ixladex.EXTRA_CAR_SERIES", "###");
		extras.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", "###");
		extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
		intent.putExtras(extras);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.obd_blue_tooth_connect_open_pin_activity_enter, R.anim.obd_blue_tooth_connect_open_pin_activity_exit);
	}
}
