/*
 * Guides the user through switching on the box FM transmitter and then adjusting its frequency.
 * Tapping the FM button records a statistics event, shows a spinning loader with the button
 * disabled, and asks CarServiceFmPresenter to switch FM on. The presenter reports back through the
 * CarServiceFmView callbacks. On success the guide flag is cleared, a FMFrequencyModifyDialog
 * opens with the reported frequency and local broadcasts announce the new state. On failure the
 * button is restored and a toast is shown. Frequency-change results reach the dialog only after it
 * has been created.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.obd.presenter.CarServiceFmPresenter;
import com.tencent.obd.util.FMUtil;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.CarServiceFmView;
import com.tencent.obd.view.FMFrequencyModifyDialog;

/** 盒子FM引导页 */
public class FMGuideActivity extends BaseActivity implements View.OnClickListener ,CarServiceFmView{
    
    private View closeView;
    private TextView titleTV;
    private ImageView loadingIcon;
    private LinearLayout fmButton;
    RelativeLayout rootLayout;
    private TextView statusTV;
    private Animation rotateAnim;
    /**
     * Created in onCreate with this activity as its view, so its results arrive in the callbacks
     * below.
     */
    private CarServiceFmPresenter presenter;
    /**
     * Stays null until the first successful toggle; value callbacks that arrive before then are
     * ignored.
     */
    FMFrequencyModifyDialog modifyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_fm_guide);
        presenter = new CarServiceFmPresenter(this);
        initViews();
    }
    
    private void initViews() {
        rootLayout = (RelativeLayout)findViewById(R.id.fm_gudie_root_layout);
        closeView = findViewById(R.id.title_icon_left);
        titleTV = (TextView)findViewById(R.id.title_text);
        titleTV.setText("盒子FM射频");
        fmButton = (LinearLayout)findViewById(R.id.fm_guide_button);
        loadingIcon = (ImageView)findViewById(R.id.fm_guide_loading);
        statusTV = (TextView)findViewById(R.id.fm_guide_tv);
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        // A linear interpolator keeps the loading rotation at a constant speed instead of easing
        // in and out.
        rotateAnim.setInterpolator(new LinearInterpolator());

        closeView.setOnClickListener(this);
        fmButton.setOnClickListener(this);
    }
    
    private void showModifyDialog(final float fmValue) {
        // The dialog receives the presenter and the reported frequency, and its dismiss and button
        // listeners are each built with this activity.
        modifyDialog = new FMFrequencyModifyDialog(this, fmValue, presenter);
        modifyDialog.setOnDismissListener(new FMGuideDismissListener(this));
        modifyDialog.setClickButtonListener(new FMGuideFrequencyListener(this));
        modifyDialog.show();
    }

    private void showOpening() {
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.startAnimation(rotateAnim);
        // The button is disabled while the request is pending so that a second tap cannot send
        // another toggle; hideLoading enables it again.
        fmButton.setEnabled(false);
        fmButton.setBackgroundColor(0xffb3b3b3);
        statusTV.setText("正在开启盒子FM...");
    }

    private void hideLoading() {
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        fmButton.setEnabled(true);
        fmButton.setBackgroundResource(R.drawable.selector_battery_watch_button);
        statusTV.setText("开启盒子FM 享受HiFi音质");
    }
    
    @Override
    public void onBackPressed() {
        // Back only finishes the activity and does not call the base implementation.
        finish();
    }
    
    @Override
    public void onFmToggleSuccess(float fmValue) {
        FMUtil.setFMGuideShow(false);
        showModifyDialog(fmValue);
        // Two local broadcasts go to receivers in this process: the first carries isOpen true and
        // the frequency, and the second carries no extras.
        Intent intent = new Intent();
        intent.setAction("FM_STATE_CHANGE_ACTION");
        intent.putExtra("isOpen", true);
        intent.putExtra("fmValue", fmValue);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setAction("FM_STATE_SHOW_TIPS_ACTION");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
    }
    
    @Override
    public void onFmToggleFail(int errorCode) {
        // Restores the button and the status text so that the user can try again.
        hideLoading();
        ToastHelper.showCustomToast(getApplicationContext(), "开启失败，请重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onGetToggleStateSuccess(boolean isOpen, float fmValue) {

    }

    @Override
    public void onGetToggleStateFail(int errorCode) {

    }
    
    @Override
    public void onFmValueSuccess(float fmValue) {
        // When no dialog exists, a frequency result is dropped. This broadcast carries only
        // fmValue, without the isOpen flag sent after a toggle.
        if (modifyDialog != null) {
            modifyDialog.changeSuccess();
            Intent intent = new Intent();
            intent.setAction("FM_STATE_CHANGE_ACTION");
            intent.putExtra("fmValue", fmValue);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onFmValueFail(int errorCode) {
        if (modifyDialog != null) {
            modifyDialog.changeFail();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the FM button and the left title icon are attached to this listener in initViews,
        // so other ids fall through to the default case.
        switch (v.getId()) {
            case R.id.fm_guide_button:
                StatServiceUtil.trackEvent(StatisticsKey.OBD_FM_GUIDE_OPEN_FM);
                showOpening();
                presenter.changeFmState(true);
                break;
            case R.id.title_icon_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
