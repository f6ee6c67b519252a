/*
 * Shows driving sections grouped by week in a ViewPager, one page per stored week, with arrow
 * buttons to move between pages. A title-bar button opens the weekly rank, or asks the user to log
 * in first. onCreate loads the weeks from the database before init, because init uses that list to
 * choose between the pager and the empty view. The selected page is kept in a static field, so it
 * lasts across instances until the back key resets it. A static reference to the latest instance
 * lets myFinish close it from outside.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.R;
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
    /**
     * -1 means no page has been chosen; initPager turns any out-of-range value into the last page.
     */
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
    /**
     * Set in onCreate and never cleared here, so it refers to the most recently created instance.
     */
    private static Activity instance;

    public static void myFinish() {
        if (instance != null) {
            instance.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.driving_sections_create_layout);
        instance = this;
        this.dbManager = DrivingSectionsDBManager.getInstance();
        // May be null or empty; init handles both cases by showing the empty view.
        this.weeks = this.dbManager.queryWeeks();
        this.initTitleBar();
        this.init();
        this.supportGestureDetector(true, View.inflate(this, R.layout.driving_sections_create_layout, null), this.gestureListener);
    }

    private void initTitleBar() {
        View titleBar = this.findViewById(R.id.titleBarInclude);
        ((TextView) titleBar.findViewById(R.id.titleText)).setText(R.string.driving_sections);
        this.closeView = titleBar.findViewById(R.id.back_button);
        this.closeView.setOnClickListener(this);
        this.rankButton = (Button) titleBar.findViewById(R.id.right_button);
        this.rankButton.setVisibility(View.VISIBLE);
        this.rankButton.setText(R.string.nav_score_newest_rank);
        this.rankButton.setOnClickListener(this);
    }

    @SuppressLint({"NewApi"})
    private void initPager() {
        this.pagerAdapter = new DrivingSectionsPagerAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        Intent intent = this.getIntent();
        int page = currentPage;
        // The WEEK_PAGE extra in the intent takes priority; without it, the remembered static page
        // is used.
        page = intent.getIntExtra(DrivingSectionsAdapter.WEEK_PAGE, page);
        // Out-of-range pages fall back to the last page: with 5 weeks, a page of -1 or 7 becomes
        // 4.
        if (page < 0 || page >= this.pagerAdapter.getCount()) {
            page = this.pagerAdapter.getCount() - 1;
        }

        this.viewPager.setCurrentItem(page);
        // The clamped page is saved so the arrows and later launches start from it.
        currentPage = page;
        this.updateArrows(currentPage, this.pagerAdapter);
    }

    protected void init() {
        this.prevView = this.findViewById(R.id.ll_arrow_left);
        this.prevView.setOnClickListener(this);
        this.nextView = this.findViewById(R.id.ll_arrow_right);
        this.nextView.setOnClickListener(this);
        View emptyView = this.findViewById(R.id.rl_empty_view);
        this.placeholderView = LayoutInflater.from(this).inflate(R.layout.driving_sections_placeholder_view_layout, null);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        // With no weeks, the pager is hidden and no adapter is created, so the arrow handlers see
        // a null pagerAdapter and do nothing.
        if (this.weeks != null && this.weeks.size() > 0) {
            emptyView.setVisibility(View.GONE);
            this.initPager();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is consumed here so that it always goes through onBackKey, which resets the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackKey();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void onBackKey() {
        // Resetting the static page makes the next launch open on the last week unless the intent
        // names a page.
        currentPage = -1;
        this.finish();
        this.overridePendingTransition(R.anim.peccant_activity_manager_back_car_input_to_car_list_page_enter, R.anim.peccant_activity_manager_back_car_input_to_car_list_page_exit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ll_arrow_left:
            if (this.viewPager != null && this.pagerAdapter != null) {
                // Moves back one page only when the target index is inside the adapter's range; on
                // page 0 the click does nothing.
                int prevPage = currentPage - 1;
                if (prevPage >= 0 && prevPage < this.pagerAdapter.getCount()) {
                    this.viewPager.setCurrentItem(prevPage);
                    currentPage = prevPage;
                    this.updateArrows(currentPage, this.pagerAdapter);
                }
            }
            break;
        case R.id.ll_arrow_right:
            if (this.viewPager != null && this.pagerAdapter != null) {
                // The same bounds check applies going forward; on the last page (count - 1) the
                // click is ignored.
                int nextPage = currentPage + 1;
                if (nextPage >= 0 && nextPage < this.pagerAdapter.getCount()) {
                    this.viewPager.setCurrentItem(nextPage);
                    currentPage = nextPage;
                    this.updateArrows(currentPage, this.pagerAdapter);
                }
            }
            break;
        case R.id.back_button:
            this.onBackKey();
            break;
        case R.id.right_button:
            // Users logged in with QQ go to the rank screen with this week's top score; everyone
            // else gets a login prompt, which DrivingSectionsExitDialogListener handles.
            if (UserAccountManager.isLoginedQQ()) {
                Intent intent = new Intent(this, WeekRankActivity.class);
                intent.putExtra("weekMostScoreInfo", this.dbManager.queryCurWeekMaxScore(null));
                this.overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);
                this.startActivity(intent);
            } else {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMsg(R.string.no_login_notice);
                dialog.setPositiveButton(R.string.week_rank_of_login);
                dialog.setNegativeButton(R.string.dialogCancel);
                dialog.setListener(new DrivingSectionsExitDialogListener(this, dialog));
                dialog.show();
            }
        }

    }

    /**
     * Visibility follows the static currentPage, which callers set before calling this method. The
     * left arrow hides on page 0 and the right arrow on the last page: with 3 pages and
     * currentPage 2, the left arrow shows and the right arrow hides.
     */
    final void updateArrows(int page, PagerAdapter adapter) {
        if (this.viewPager != null && adapter != null) {
            if (currentPage - 1 < 0) {
                this.prevView.setVisibility(View.INVISIBLE);
            } else {
                this.prevView.setVisibility(View.VISIBLE);
            }

            if (currentPage + 1 >= this.pagerAdapter.getCount()) {
                this.nextView.setVisibility(View.INVISIBLE);
            } else {
                this.nextView.setVisibility(View.VISIBLE);
            }
        }

    }
}
