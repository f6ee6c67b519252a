package com.tencent.ixladex.sns.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.sns.adapter.DrivingSectionsAdapter;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingWeek;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.obd.view.BaseActivity;

import java.util.List;

public class DrivingSectionsActivity extends SnsBaseActivity implements View.OnClickListener {
    private static final String TAG = DrivingSectionsActivity.class.getSimpleName();
    static int currentPage = -1;
    public static final int MAXNUMBER = 20;
    public static final int DRIVING_DISTANCE = -1;
    private BaseActivity.GestureEvent gestureListener = new DrivingSectionsGestureListener(this);
    private View.OnClickListener clickListener = new DrivingSectionsBackClickListener(this);
    private View prevView;
    private View nextView;
    ViewPager viewPager;
    List<DrivingWeek> weeks;
    View placeholderView;
    PagerAdapter pagerAdapter;
    private Button rankButton;
    View closeView;
    DrivingSectionsDBManager dbManager;
    private static Activity instance;

    public static void myFinish() {
        if (instance != null) {
            instance.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903048);
        instance = this;
        this.dbManager = DrivingSectionsDBManager.getInstance();
        this.weeks = this.dbManager.queryWeeks();
        this.initTitleBar();
        this.init();
        this.supportGestureDetector(true, View.inflate(this, 2130903048, null), this.gestureListener);
    }

    private void initTitleBar() {
        View titleBar = this.findViewById(2131099670);
        ((TextView) titleBar.findViewById(2131100176)).setText(2131231072);
        this.closeView = titleBar.findViewById(2131100143);
        this.closeView.setOnClickListener(this);
        this.rankButton = (Button) titleBar.findViewById(2131100177);
        this.rankButton.setVisibility(0);
        this.rankButton.setText(2131231275);
        this.rankButton.setOnClickListener(this);
    }

    @SuppressLint({"NewApi"})
    private void initPager() {
        this.pagerAdapter = new DrivingSectionsPagerAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        Intent intent = this.getIntent();
        int page = currentPage;
        page = intent.getIntExtra(DrivingSectionsAdapter.WEEK_PAGE, page);
        if (page < 0 || page >= this.pagerAdapter.getCount()) {
            page = this.pagerAdapter.getCount() - 1;
        }

        this.viewPager.setCurrentItem(page);
        currentPage = page;
        this.updateArrows(currentPage, this.pagerAdapter);
    }

    protected void init() {
        this.prevView = this.findViewById(2131099731);
        this.prevView.setOnClickListener(this);
        this.nextView = this.findViewById(2131099732);
        this.nextView.setOnClickListener(this);
        View emptyView = this.findViewById(2131099733);
        this.placeholderView = LayoutInflater.from(this).inflate(2130903244, null);
        this.viewPager = (ViewPager) this.findViewById(2131099660);
        if (this.weeks != null && this.weeks.size() > 0) {
            emptyView.setVisibility(8);
            this.initPager();
        } else {
            emptyView.setVisibility(0);
            this.viewPager.setVisibility(8);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == 4) {
            this.onBackKey();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void onBackKey() {
        currentPage = -1;
        this.finish();
        this.overridePendingTransition(2130968605, 2130968609);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case 2131099731:
            if (this.viewPager != null && this.pagerAdapter != null) {
                int prevPage = currentPage - 1;
                if (prevPage >= 0 && prevPage < this.pagerAdapter.getCount()) {
                    this.viewPager.setCurrentItem(prevPage);
                    currentPage = prevPage;
                    this.updateArrows(currentPage, this.pagerAdapter);
                }
            }
            break;
        case 2131099732:
            if (this.viewPager != null && this.pagerAdapter != null) {
                int nextPage = currentPage + 1;
                if (nextPage >= 0 && nextPage < this.pagerAdapter.getCount()) {
                    this.viewPager.setCurrentItem(nextPage);
                    currentPage = nextPage;
                    this.updateArrows(currentPage, this.pagerAdapter);
                }
            }
            break;
        case 2131100143:
            this.onBackKey();
            break;
        case 2131100177:
            if (UserAccountManager.isLoginedQQ()) {
                Intent intent = new Intent(this, WeekRankActivity.class);
                intent.putExtra("weekMostScoreInfo", this.dbManager.queryCurWeekMaxScore(null));
                this.overridePendingTransition(2130968606, 2130968608);
                this.startActivity(intent);
            } else {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMsg(2131231149);
                dialog.setPositiveButton(2131231284);
                dialog.setNegativeButton(2131231079);
                dialog.setListener(new DrivingSectionsExitDialogListener(this, dialog));
                dialog.show();
            }
        }

    }

    final void updateArrows(int page, PagerAdapter adapter) {
        if (this.viewPager != null && adapter != null) {
            if (currentPage - 1 < 0) {
                this.prevView.setVisibility(4);
            } else {
                this.prevView.setVisibility(0);
            }

            if (currentPage + 1 >= this.pagerAdapter.getCount()) {
                this.nextView.setVisibility(4);
            } else {
                this.nextView.setVisibility(0);
            }
        }

    }
}
