package com.tencent.ixladex.sns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.upgrade.AppUpgradeInfo;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

public class AboutActivity extends SnsBaseActivity {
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
        this.setContentView(2130903040);
        View titleBar = this.findViewById(2131099670);
        ((TextView) titleBar.findViewById(2131100145)).setText("关于");
        this.backView = titleBar.findViewById(2131101465);
        this.backView.setOnClickListener(this.clickListener);
        this.versionText = (TextView) this.findViewById(2131099673);
        this.upgradeVersionText = (TextView) this.findViewById(2131099674);
        this.upgradeTimeText = (TextView) this.findViewById(2131099675);
        this.firmwareVersionText = (TextView) this.findViewById(2131099676);
        this.upgradeButton = (Button) this.findViewById(2131099677);
        this.checkUpdateText = (TextView) this.findViewById(2131099679);
        this.checkUpdateText.setOnClickListener(this.clickListener);
        this.versionText.setText(this.getResources().getString(2131231873, MapApplication.getAppVersionName().substring(1)));
        float firmwareVersion = GlobalConfigHelper.getFloat("OBD_CURRENT_FW_VERSION", 0.0F);
        if (0.0F == firmwareVersion) {
            this.firmwareVersionText.setVisibility(View.GONE);
        } else {
            this.firmwareVersionText.setVisibility(View.VISIBLE);
            String firmwareText = this.getResources().getString(2131231877, firmwareVersion);
            this.firmwareVersionText.setText(firmwareText);
        }

        String upgradeTime = AppUpgradeInfo.getInstance().getTime();
        if (AppUpgradeInfo.getInstance().isNeedUpgrade()) {
            this.upgradeButton.setVisibility(0);
            this.upgradeVersionText.setVisibility(0);
            this.upgradeVersionText.setText(this.getResources().getString(2131231874, AppUpgradeInfo.getInstance().getAppVersion()));
            this.upgradeTimeText.setText(this.getResources().getString(2131231875, upgradeTime));
        } else {
            this.upgradeButton.setVisibility(View.GONE);
            this.upgradeVersionText.setVisibility(View.GONE);
            this.upgradeTimeText.setVisibility(View.GONE);
        }

        this.upgradeButton.setOnClickListener(this.clickListener);
    }

    final void closeActivity() {
        this.finish();
    }
}
