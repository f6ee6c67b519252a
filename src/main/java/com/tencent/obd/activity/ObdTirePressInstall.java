/*
 * Guides the user through installing tire-pressure sensors, using a four-page image pager with a
 * row of four indicator views, a primary button, and a progress and status area. readTpms shows
 * progress and hands a TPMSReceiver to OBDManager.readTPMS. The receiver's result either finishes
 * this screen and opens ObdTireCheckActivity in first-open mode, or reveals the result panel with
 * its retry button. Pressing back first closes a visible result panel before leaving the screen.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.view.BaseActivity;
import android.os.ResultReceiver;
import com.tencent.obd.provider.OBDCarProviderHelper;

/**
 * 胎压安装
 */
@SuppressWarnings("PMD")
public class ObdTirePressInstall extends BaseActivity {
    View primaryButton;
    private ProgressBar progressBar;
    private TextView statusText;
    private View resultPanel;

    private ViewPager imagePager;
    LinearLayout indicatorLayout;
    /**
     * Kept in step with imagePager; both start at page 0.
     */
    int currentPage = 0;
    // 引导页图片
    final int[] pageImages = {R.drawable.obd_tire_press_install_page_images_0, R.drawable.obd_tire_press_install_page_images_1, R.drawable.obd_tire_press_install_page_images_2, R.drawable.obd_tire_press_install_page_images_3};

    private View.OnClickListener clickListener = new TirePressInstallClickListener(this);
    private PagerAdapter pagerAdapter = new TirePressPagerAdapter(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new TirePressPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obd_activity_tire_press_introduction);

        findViewById(R.id.title_item_left).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.title_item_center)).setText(R.string.obd_tire_press_install);
        primaryButton = findViewById(R.id.center_primary_button);
        primaryButton.setOnClickListener(clickListener);
        progressBar = (ProgressBar) findViewById(R.id.bar_center_progress);
        statusText = (TextView) findViewById(R.id.text_obd_status);
        resultPanel = findViewById(R.id.layout_obd_result);
        findViewById(R.id.button_retry).setOnClickListener(clickListener);

        imagePager = ((ViewPager) findViewById(R.id.viewpager_tire_press_introduction));
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
        // The layout must provide at least four indicator children, since getChildAt returns null
        // past the end; only the first is enabled, to mark page 0.
        indicatorLayout.getChildAt(0).setEnabled(true);
        indicatorLayout.getChildAt(1).setEnabled(false);
        indicatorLayout.getChildAt(2).setEnabled(false);
        indicatorLayout.getChildAt(3).setEnabled(false);
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(0);
        // currentPage is set by hand because the page-change listener is attached only on the next
        // line.
        currentPage = 0;
        imagePager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Shows progress first. The Handler created here on the UI thread makes the receiver's
     * onReceiveResult run on that thread, where it can change views.
     */
    final void readTpms() {
        showAnalyzing();

        final ObdTirePressInstall.TPMSReceiver tpmsReceiver = new ObdTirePressInstall.TPMSReceiver(this, new Handler());
        OBDManager.getInstance().readTPMS(this, tpmsReceiver);
    }

    private void showAnalyzing() {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(getString(R.string.obd_tire_press_analyzing));
    }

    /**
     * Ends the progress state and resets the status text; onReceiveResult calls it first for every
     * result, whether it succeeds or fails.
     */
    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
        statusText.setText(getString(R.string.obd_find_obd));
    }

    final void showResultPanel() {
        resultPanel.setVisibility(View.VISIBLE);
    }

    final void hideResultPanel() {
        resultPanel.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A visible result panel is closed instead of leaving the screen.
        if (resultPanel != null && resultPanel.getVisibility() == View.VISIBLE) {
            hideResultPanel();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("PMD")
    static class TPMSReceiver extends ResultReceiver {
    	final ObdTirePressInstall install;

    	public TPMSReceiver(final ObdTirePressInstall install, final Handler handler) {
    		super(handler);
    		this.install = install;
    	}

    	@Override
    	protected void onReceiveResult(final int resultCode, final Bundle resultData) {
    		super.onReceiveResult(resultCode, resultData);

    		install.hideProgress();

    		// Success needs both resultCode 1 and OBDManager reporting TPMS as enabled; anything
    		// else, including code 1 with TPMS disabled, shows the result panel.
    		if (1 == resultCode && OBDManager.getInstance().isTPMSEnable()) {
    			// This screen finishes before the check screen opens, and the installed flag is
    			// stored after that.
    			install.finish();
    			ObdTireCheckActivity.startActivityFirstTime(install);
    			new OBDCarProviderHelper().updateOBDDefaultInfoIsTPMSInstall(install, true);
    		} else {
    			install.showResultPanel();
    		}
    	}
    }
}
