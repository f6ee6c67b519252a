/*
 * Builds the About screen, which shows the current app version, the device firmware version when
 * one is stored, and upgrade details with an upgrade button only when an upgrade is pending. One
 * shared click listener serves the back image, the check-update text and the upgrade button, and
 * closeActivity gives it a way to finish the screen. initViews looks up every view once, and
 * onCreate calls it after the base setup.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.upgrade.AppUpgradeInfo;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

public class AboutActivity extends SnsBaseActivity {
    /**
     * Created when the activity is constructed, so it already exists when initViews attaches it to
     * the three clickable views.
     */
    private View.OnClickListener clickListener = new AboutClickListener(this);
    View backView;
    Button upgradeButton;
    TextView checkUpdateText;
    private TextView versionText;
    private TextView upgradeVersionText;
    private TextView upgradeTimeText;
    private TextView firmwareVersionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    private void initViews() {
        this.setContentView(R.layout.about_views_layout);
        View titleBar = this.findViewById(R.id.titleBarInclude);
        ((TextView) titleBar.findViewById(R.id.title_text)).setText("关于");
        this.backView = titleBar.findViewById(R.id.back_image);
        this.backView.setOnClickListener(this.clickListener);
        this.versionText = (TextView) this.findViewById(R.id.tv_curVer);
        this.upgradeVersionText = (TextView) this.findViewById(R.id.appVersion);
        this.upgradeTimeText = (TextView) this.findViewById(R.id.appVersionDate);
        this.firmwareVersionText = (TextView) this.findViewById(R.id.obd_fw_version);
        this.upgradeButton = (Button) this.findViewById(R.id.upgradeBtn);
        this.checkUpdateText = (TextView) this.findViewById(R.id.termsTv);
        this.checkUpdateText.setOnClickListener(this.clickListener);
        // The first character of the version name is dropped before the name is formatted into the
        // about_current string.
        this.versionText.setText(this.getResources().getString(R.string.about_current, MapApplication.getAppVersionName().substring(1)));
        // 0.0 is both the default when nothing is stored and the value that hides the firmware
        // row; any other value, such as 1.5, is shown through about_obd_version.
        float firmwareVersion = GlobalConfigHelper.getFloat("OBD_CURRENT_FW_VERSION", 0.0F);
        if (0.0F == firmwareVersion) {
            this.firmwareVersionText.setVisibility(View.GONE);
        } else {
            this.firmwareVersionText.setVisibility(View.VISIBLE);
            String firmwareText = this.getResources().getString(R.string.about_obd_version, firmwareVersion);
            this.firmwareVersionText.setText(firmwareText);
        }

        // The upgrade time is read first but used only in the branch where an upgrade is needed.
        String upgradeTime = AppUpgradeInfo.getInstance().getTime();
        if (AppUpgradeInfo.getInstance().isNeedUpgrade()) {
            this.upgradeButton.setVisibility(View.VISIBLE);
            this.upgradeVersionText.setVisibility(View.VISIBLE);
            this.upgradeVersionText.setText(this.getResources().getString(R.string.about_version, AppUpgradeInfo.getInstance().getAppVersion()));
            this.upgradeTimeText.setText(this.getResources().getString(R.string.about_update, upgradeTime));
        } else {
            this.upgradeButton.setVisibility(View.GONE);
            this.upgradeVersionText.setVisibility(View.GONE);
            this.upgradeTimeText.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, so it is already in place if
        // the button becomes visible.
        this.upgradeButton.setOnClickListener(this.clickListener);
    }

    final void closeActivity() {
        this.finish();
    }
}
