package com.tencent.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;

import com.tencent.ixladex.util.SystemUtil;
import com.tencent.obd.view.BaseActivity;

/**
 * Promo screen with paged images; leads to the buy page or to car selection.
 */
public class ObdShowActivity extends BaseActivity {

	private View closeView;

	private Button buyButton;

	private Button selectCarButton;

	// 广告页的图片
	int[] pageImages = { 2130837695,
			2130837696, 2130837697,
			2130837698 };

	private ViewPager pager;

	private View.OnClickListener clickListener = new ObdShowClickListener(this);

	private PagerAdapter pagerAdapter = new ObdShowPagerAdapter(this);

	private OnPageChangeListener pageChangeListener = new ObdShowPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903069);
		closeView = (View) findViewById(2131101465);
		buyButton = (Button) findViewById(2131099954);
		selectCarButton = (Button) findViewById(2131099956);
		closeView.setOnClickListener(clickListener);
		buyButton.setOnClickListener(clickListener);
		selectCarButton.setOnClickListener(clickListener);
		initImageLoader();
	}

	private void initImageLoader() {
		pager = (ViewPager) findViewById(2131099660);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void finish() {
		overridePendingTransition(2130968615, 2130968616);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Opens the buy page in a browser, then closes this screen.
	 */
	final void setTopActivity() {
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
		overridePendingTransition(2130968613, 2130968614);
	}
}
