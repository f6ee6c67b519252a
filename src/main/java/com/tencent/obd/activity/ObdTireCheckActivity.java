/*
 * Shows the tire-pressure screen: four tire widgets placed clockwise from the left front, plus one
 * info panel inside containerLayout. The panel explains the selected tire's state, shows a speed
 * hint when readings are invalid, or shows an all-normal message. onCreate builds the views,
 * paints the stored TPMS snapshot once through updateTireStates, raises TPMS polling to the high
 * rate and starts loader 10000001. onDestroy lowers polling again and destroys the same loader, so
 * those calls must stay paired. updateTireStates decides selectedTire, and refreshTireData later
 * reuses it to rewrite the attached panel in place without re-adding or animating it.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.obd.anim.QuiniticInterpolator;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.TireWidgetView;

/**
 * 胎压检测页面
 */
@SuppressWarnings("PMD")
public class ObdTireCheckActivity extends BaseActivity {
    /**
     * Indexed 0 left front, 1 right front, 2 right rear, 3 left rear, the same order getTireName
     * uses; fillTireInfo and showTireState accept only indices 0 to 3.
     */
    TireWidgetView[] tireViews = new TireWidgetView[4];
    LinearLayout containerLayout = null;
    /**
     * Two copies of the same inflated info layout, so switchInfoView can animate one out while
     * filling the other; after initViews, currentInfoView points at one of them.
     */
    private View infoViewA = null;
    private View infoViewB = null;
    private View currentInfoView = null;
    /**
     * -1 means no tire is picked; updateTireStates sets it to the last tire in its scan order
     * whose setData returned 2, and refreshTireData then keeps re-filling that tire's details.
     */
    int selectedTire = -1;

    private Animation enterAnim = null;
    private Animation exitAnim = null;
    private Animation containerAnim = null;
    Animation containerExitAnim = null;

    private LoaderManager loaderManager;
    private OBDProviderHelper providerHelper = new OBDProviderHelper();

    private View.OnClickListener clickListener = new ObdTireCheckClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obd_tire_check);

        initViews();
        // The high polling rate set here is switched back to low in onDestroy.
        OBDManager.getInstance().startTPMSDataReadPollingHigh(this);
        loaderManager = getSupportLoaderManager();
        // This loader id must match the destroyLoader call in onDestroy.
        loaderManager.initLoader(10000001, null, new ObdTireCheckLoaderCallbacks(this));

        // 从安装胎压跳转过来
        if (getIntent().getBooleanExtra(EXTRA_IS_FIRST_OPEN, false)) {
            // Runs only when launched through startActivityFirstTime; the tip is posted 500 ms
            // later instead of being shown during onCreate.
            showTipLater();
        }
    }

    private void showTipLater() {
        // Created on the UI thread, so the handler posts to the main looper and the tip runnable
        // runs there.
        Handler handler = new Handler();
        handler.postDelayed(new ObdTireCheckTipRunnable(this), 500);
    }

    private void initViews() {
        tireViews[0] = (TireWidgetView) findViewById(R.id.tire_left_front_widget);
        tireViews[0].setOnClickListener(clickListener);
        tireViews[1] = (TireWidgetView) findViewById(R.id.tire_right_front_widget);
        // setTirePosition is called only for indices 1 to 3.
        tireViews[1].setTirePosition(1);
        tireViews[1].setOnClickListener(clickListener);
        tireViews[2] = (TireWidgetView) findViewById(R.id.tire_right_rear_widget);
        tireViews[2].setTirePosition(2);
        tireViews[2].setOnClickListener(clickListener);
        tireViews[3] = (TireWidgetView) findViewById(R.id.tire_left_rear_widget);
        tireViews[3].setTirePosition(3);
        tireViews[3].setOnClickListener(clickListener);
        containerLayout = (LinearLayout) findViewById(R.id.tire_info_container);

        findViewById(R.id.title_item_left).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.title_item_center)).setText(R.string.obd_instant_tire);

        infoViewA = inflateInfoView();
        infoViewB = inflateInfoView();

        enterAnim = loadEnterAnimation();
        exitAnim = loadExitAnimation();
        containerAnim = loadContainerAnimation();
        containerExitAnim = loadContainerExitAnimation();
        // The panel starts as infoViewA; it is not attached yet, and updateTireStates adds it.
        currentInfoView = infoViewA;

        // Paints the last stored TPMS data right away; a null result leaves the widgets untouched
        // and the panel unattached.
        TpmsData tpms = providerHelper.getTPMS(this);
        updateTireStates(tpms);
    }

    /**
     * Called once from initViews. Invalid readings take priority: the widgets get refreshData and
     * the panel shows a speed hint. Otherwise each tire goes through setData, and the panel shows
     * either the selected tire or the all-normal text.
     */
    private void updateTireStates(TpmsData tpmsData) {
        if (tpmsData != null) {
            // Every setData call up to and including the first one that returns 2 gets true; all
            // later calls get false.
            boolean flag = true;
            boolean jump = false;

            // 有异常数据
            if (tpmsData.hasTPValueIllegal()) {
                tireViews[0].refreshData(tpmsData.getLFItem());
                tireViews[3].refreshData(tpmsData.getLBItem());
                tireViews[1].refreshData(tpmsData.getRFItem());
                tireViews[2].refreshData(tpmsData.getRBItem());

                // The view is removed first because addView throws if the view already has a
                // parent; removing a view that is not a child does nothing, so this also works on
                // the first call.
                containerLayout.removeView(currentInfoView);
                ImageView stateIcon = (ImageView) currentInfoView.findViewById(R.id.tire_state_icon);
                TextView title = (TextView) currentInfoView.findViewById(R.id.tire_title);
                TextView message = (TextView) currentInfoView.findViewById(R.id.tire_message);

                stateIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                InstantData instantData = providerHelper.getInstantDate(this);
                // A missing instant reading counts as stopped and shows the hint that sensors
                // transmit only above 25 km/h; a positive speed shows the detection-in-progress
                // hint.
                if (instantData == null || instantData.mRunningSpeed <= 0) {
                    message.setText("为了节省电量，只有车速在25km/h以上时，传感器才能发出信号，进行检测。");
                } else {
                    message.setText("正在进行检测…请将车速控制在25km/h以上，以保证传感器信号的发射。");
                }

                containerLayout.addView(currentInfoView);
                currentInfoView.startAnimation(enterAnim);
                return;
            }

            // The scan order is 0, 3, 1, 2 (left front, left rear, right front, right rear). Each
            // hit overwrites selectedTire, so the last hit wins: if left front and right rear both
            // return 2, selectedTire ends at 2.
            jump = tireViews[0].setData(tpmsData.getLFItem(), flag) == 2;
            if (jump) {
                selectedTire = 0;
                flag = false;
            }
            jump = tireViews[3].setData(tpmsData.getLBItem(), flag) == 2;
            if (jump) {
                selectedTire = 3;
                flag = false;
            }
            jump = tireViews[1].setData(tpmsData.getRFItem(), flag) == 2;
            if (jump) {
                selectedTire = 1;
                flag = false;
            }
            jump = tireViews[2].setData(tpmsData.getRBItem(), flag) == 2;
            if (jump) {
                selectedTire = 2;
                flag = false;
            }

            // A chosen tire replaces the normal message with its own details, shown through
            // showTireState.
            if (selectedTire >= 0) {
                showTireState(selectedTire);
                return;
            }

            // 胎压状态正常，让爱车放心驰骋吧！
            {
                // Reached only when no value was invalid and no tire returned 2.
                containerLayout.removeView(currentInfoView);
                ImageView stateIcon = (ImageView) currentInfoView.findViewById(R.id.tire_state_icon);
                TextView title = (TextView) currentInfoView.findViewById(R.id.tire_title);
                TextView message = (TextView) currentInfoView.findViewById(R.id.tire_message);

                // Icon and title are hidden here because the same panel view is used by
                // fillTireInfo, which turns them back on.
                stateIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                message.setText("胎压状态正常，让爱车放心驰骋吧！");

                containerLayout.addView(currentInfoView);
                currentInfoView.startAnimation(enterAnim);
            }
        }
    }

    /**
     * Used for live updates. All four widgets get refreshData, then the panel text is rewritten in
     * place; the change is visible only if updateTireStates or showTireState has already attached
     * currentInfoView.
     */
    void refreshTireData(TpmsData tpmsData) {
        if (tpmsData != null) {

            tireViews[0].refreshData(tpmsData.getLFItem());
            tireViews[3].refreshData(tpmsData.getLBItem());
            tireViews[1].refreshData(tpmsData.getRFItem());
            tireViews[2].refreshData(tpmsData.getRBItem());

            // A selected tire keeps priority over the invalid and normal messages, the same
            // precedence as in updateTireStates.
            if (selectedTire >= 0) {
                fillTireInfo(selectedTire, currentInfoView);
            } else if (tpmsData.hasTPValueIllegal()) { // 有异常数据
                ImageView stateIcon = (ImageView) currentInfoView.findViewById(R.id.tire_state_icon);
                TextView title = (TextView) currentInfoView.findViewById(R.id.tire_title);
                TextView message = (TextView) currentInfoView.findViewById(R.id.tire_message);

                stateIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                // The speed is read again on every refresh, so the hint follows the current
                // driving speed.
                InstantData instantData = providerHelper.getInstantDate(this);
                if (instantData == null || instantData.mRunningSpeed <= 0) {
                    message.setText("为了节省电量，只有车速在25km/h以上时，传感器才能发出信号，进行检测。");
                } else {
                    message.setText("正在进行检测…请将车速控制在25km/h以上，以保证传感器信号的发射。");
                }
            } else { // 胎压状态正常，让爱车放心驰骋吧！
                ImageView stateIcon = (ImageView) currentInfoView.findViewById(R.id.tire_state_icon);
                TextView title = (TextView) currentInfoView.findViewById(R.id.tire_title);
                TextView message = (TextView) currentInfoView.findViewById(R.id.tire_message);

                stateIcon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                message.setText("胎压状态正常，让爱车放心驰骋吧！");
            }
        }
    }

    /**
     * position must be 0 to 3. The panel is detached, filled, re-attached and given enterAnim
     * again, so the new content animates in.
     */
    void showTireState(int position) {
        containerLayout.removeView(currentInfoView);
        fillTireInfo(position, currentInfoView);
        containerLayout.addView(currentInfoView);
        currentInfoView.startAnimation(enterAnim);
    }

    @SuppressWarnings("unused")
    private void switchInfoView(final int tirePosition) {
        // Alternates between the two info views: the old one plays exitAnim and is detached, while
        // the freshly filled one is attached and plays enterAnim.
        final View oldView = currentInfoView;

        if (oldView == infoViewA) {
            currentInfoView = infoViewB;
        } else {
            currentInfoView = infoViewA;
        }

        // 动画
        fillTireInfo(tirePosition, currentInfoView);
        oldView.startAnimation(exitAnim);
        currentInfoView.startAnimation(enterAnim);
        containerLayout.removeView(oldView);
        containerLayout.addView(currentInfoView);
    }

    private Animation loadEnterAnimation() {
        Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.obd_tire_info_enter);
        // Both info animations use the same QuiniticInterpolator(0, 1) curve.
        enterAnim.setInterpolator(new QuiniticInterpolator(0, 1));
        return enterAnim;
    }

    private Animation loadExitAnimation() {
        Animation exitAnim = AnimationUtils.loadAnimation(this, R.anim.obd_tire_info_exit);
        exitAnim.setInterpolator(new QuiniticInterpolator(0, 1));
        return exitAnim;
    }

	final void playContainerAnimation() {
        // A new listener is set on every call, replacing the previous one before the container
        // animation starts.
        containerAnim.setAnimationListener(new ObdTireCheckAnimationListener(this));
        containerLayout.startAnimation(containerAnim);
    }

    private Animation loadContainerAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.obd_tire_info_container);
    }

    private Animation loadContainerExitAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.obd_tire_info_container_exit);
    }

    /**
     * Shows the state icon only for a tire that is not OK. The title is the tire name plus the
     * first part of getStateDesc with line breaks removed, and the message is the second part; for
     * position 1 the title starts with the right-front name.
     */
    private void fillTireInfo(int tirePosition, View view) {
        ImageView stateIcon = (ImageView) view.findViewById(R.id.tire_state_icon);
        TextView title = (TextView) view.findViewById(R.id.tire_title);
        TextView message = (TextView) view.findViewById(R.id.tire_message);

        if (tireViews[tirePosition].getStateIsOk()) {
            stateIcon.setVisibility(View.GONE);
        } else {
            stateIcon.setVisibility(View.VISIBLE);
        }

        Pair<String, String> info = tireViews[tirePosition].getStateDesc();

        title.setVisibility(View.VISIBLE);
        title.setText(getTireName(tirePosition) + info.first.replace("\n", ""));
        message.setText(info.second);
    }

    private View inflateInfoView() {
        return this.getLayoutInflater().inflate(R.layout.obd_tire_info, null, false);
    }

    /**
     * Maps 0 to 3 to the left-front, right-front, right-rear and left-rear names; any other value
     * gives an empty string.
     */
    private String getTireName(int tirePosition) {
        String name = "";
        switch (tirePosition) {
            case 0:
                name = "左前轮";
                break;
            case 1:
                name = "右前轮";
                break;
            case 2:
                name = "右后轮";
                break;
            case 3:
                name = "左后轮";
                break;
            default:
                break;
        }
        return name;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the low polling rate and drops the loader, both of which onCreate started.
        OBDManager.getInstance().startTPMSDataReadPollingLow(this);
        loaderManager.destroyLoader(10000001);
    }

    public final static String EXTRA_IS_FIRST_OPEN = "EXTRA_IS_FIRST_OPEN";
    /**
     * Entry point after a successful TPMS install; the extra makes onCreate show the delayed tip.
     */
    public static void startActivityFirstTime(final Context context) {
        Intent intent = new Intent(context, ObdTireCheckActivity.class);
        intent.putExtra(EXTRA_IS_FIRST_OPEN, true);
        context.startActivity(intent);
    }
}
