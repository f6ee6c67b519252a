/*
 * Shows live vehicle readings and a fault summary that OverViewPresenter pushes in through the
 * IOverviewView callbacks refreshInstantData and refreshTrouble. The presenter is created in
 * onCreate with the loader manager, and it is notified on every resume and pause, so updates
 * follow the visible lifecycle. The screen size and the header height are read once in onCreate
 * and then size the mileage margin and the three fault panels.
 */
package com.tencent.obd.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.presenter.OverViewPresenter;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.IOverviewView;

import java.text.DecimalFormat;

/**
 * @功能 车况
 */
public class CarConditionActivity extends BaseActivity implements IOverviewView {
    private OverViewPresenter presenter;

    private TextView titleText;
    private TextView rpmText;
    private TextView speedText;
    private TextView fuelText;
    private TextView voltageText;
    private TextView mileageText;
    private TextView troubleCountText;
    private TextView unitText;

    private View headerView;
    View backButton;
    View troubleBar;

    private View faultPanel1;
    private View faultPanel2;
    private View faultPanel3;

    private WindowManager windowManager;
    private int screenHeight;
    private int screenWidth;
    private int headerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_condition);
        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_CAR_DETAIL);

        presenter = new OverViewPresenter(this, getSupportLoaderManager());
        titleText = (TextView) findViewById(R.id.title_text);
        backButton = findViewById(R.id.title_back);
        rpmText = (TextView) findViewById(R.id.rpm_text);
        speedText = (TextView) findViewById(R.id.speed_text);
        unitText = (TextView) findViewById(R.id.unit_text);
        fuelText = (TextView) findViewById(R.id.gas_text);
        voltageText = (TextView) findViewById(R.id.voltage_text);
        mileageText = (TextView) findViewById(R.id.mileage_text);
        troubleCountText = (TextView) findViewById(R.id.trouble_count);
        troubleBar = findViewById(R.id.trouble_view);

        titleText.setText(getString(R.string.car_condition));

        backButton.setOnClickListener(clickListener);
        troubleBar.setOnClickListener(clickListener);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        faultPanel1 = findViewById(R.id.fault_panel1);
        faultPanel2 = findViewById(R.id.fault_panel2);
        faultPanel3 = findViewById(R.id.fault_panel3);
        headerView = findViewById(R.id.trouble_title_bar);
        // Must be an exact size in the layout; a match-parent or wrap-content header would give -1
        // or -2 here and distort the panel heights.
        headerHeight = headerView.getLayoutParams().height;

        placeMileageText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onViewPause();
    }


    @Override
    public void refreshInstantData(int rpm, float speed, float fuel, int voltage, float mileage) {
        rpmText.setText(String.valueOf(rpm));
        speedText.setText(new DecimalFormat("0.0").format(speed));
        fuelText.setText(new DecimalFormat("0.0").format(fuel));
        voltageText.setText(String.valueOf(voltage));
        String mileageString;
        // -1 marks an unknown mileage: "--" is shown with no unit. Values below 1 keep one decimal
        // (0.3 gives "0.3"), and larger ones are rounded to whole numbers (12.6 gives "13"). Any
        // other negative value takes the one-decimal branch.
        if (mileage == -1) {
            mileageString = "--";
            unitText.setVisibility(View.GONE);
        } else if (mileage < 1.0f) {
            mileageString = new DecimalFormat("0.0").format(mileage);
            unitText.setVisibility(View.VISIBLE);
        } else {
            mileageString = new DecimalFormat("0").format(mileage);
            unitText.setVisibility(View.VISIBLE);
        }
        mileageText.setText(mileageString);
    }

    @Override
    public void refreshTrouble(boolean showPanel, int critilalTroubleCount, int troubleCount) {
        if (showPanel) {
            troubleBar.setVisibility(View.VISIBLE);
            // With the bar shown, each panel gets a quarter of the height below the header and the
            // bar takes the rest; without it each panel gets a third. For a 1280 screen and a 96
            // header that is 296 or 394.
            setPanelHeight(faultPanel1, 4);
            setPanelHeight(faultPanel2, 4);
            setPanelHeight(faultPanel3, 4);
            // Red when any critical fault exists, orange otherwise; only the red text includes the
            // critical count.
            if (critilalTroubleCount > 0) {
                troubleBar.setBackgroundColor(Color.parseColor("#d62a2f"));
                troubleCountText.setText(
                        getString(R.string.trouble_count) + troubleCount + getString(R.string.total) +
                                critilalTroubleCount + getString(R.string.critical));
            } else {
                troubleBar.setBackgroundColor(Color.parseColor("#ed6806"));
                troubleCountText.setText(getString(R.string.trouble_count) + troubleCount
                        + getString(R.string.trouble_total));
            }
        } else {
            troubleBar.setVisibility(View.GONE);
            setPanelHeight(faultPanel1, 3);
            setPanelHeight(faultPanel2, 3);
            setPanelHeight(faultPanel3, 3);
        }

    }

    /**
     * Field initializers run before onCreate, so the listener already exists when it is attached
     * to the back button and the fault bar.
     */
    private View.OnClickListener clickListener = new CarConditionClickListener(this);

    private void placeMileageText() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mileageText.getLayoutParams();
        // The margin scales with the screen width as 90/640 of it, for example 151 on a 1080-wide
        // screen after integer division; the text view's parent must be a RelativeLayout for this
        // cast.
        layoutParams.leftMargin = screenWidth * 90 / 640;
        mileageText.setLayoutParams(layoutParams);
    }

    private void setPanelHeight(View view,int countHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Integer division drops the remainder, so the panels can fall a few pixels short of the
        // space below the header.
        layoutParams.height = (screenHeight-headerHeight) / countHeight;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void finish() {
        // The transition is set before super.finish.
        overridePendingTransition(R.anim.zoom_exit, R.anim.fade_exit);
        super.finish();
    }
}
