/*
 * Runs the feed list screen: a pull-to-refresh list with an adapter, fed by a loader on the feeds
 * content URI and driven by a FeedsPresenter whose request results arrive through onSuccess and
 * onError. On creation it decides whether to post a delayed refresh, based on the module red-dot
 * flag, the time since the list was last opened and whether the signed-in user changed. New
 * intents also refresh unless they carry IS_BACK, which the detail page sets when returning here.
 */
package com.tencent.icarlive.view;

import com.tencent.ixladex.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.icarlive.presenter.FeedsPresenter;
import com.tencent.icarlive.provider.FeedsContract;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.view.BaseActivity;

import java.lang.ref.SoftReference;

public class FeedListActivity extends BaseActivity implements View.OnClickListener, IFeedsView {

    /**
     * Latest instance; because it is soft, it may read null after memory pressure.
     */
    private static SoftReference<Activity> activityRef;
    CustomPullRefreshList pullList;
    FeedListAdapter adapter;
    FeedsPresenter presenter;
    private View backButton;
    private LoaderManager loaderManager;
    private BaseActivity.GestureEvent gestureListener2 = new FeedListGestureListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Hardware acceleration is requested from KITKAT on and cleared in onDestroy; a
            // failure is logged and startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            Log.d("FeedListActivity", Log.getStackTraceString(e));
        }
        activityRef = new SoftReference<Activity>(this);
        setContentView(R.layout.ilive_feed_list_layout);
        presenter = new FeedsPresenter(this);
        Bundle bundle = new Bundle();
        // The loader gets the content URI through this bundle key; loader id 110 must match the
        // destroyLoader call in onDestroy.
        bundle.putParcelable("com.tencent.obd.EXTRA_URI", FeedsContract.Feeds.CONTENT_URI);
        loaderManager = getSupportLoaderManager();
        loaderManager.initLoader(110, bundle, new FeedListLoaderCallbacks(this));
        initViews();
        if (shouldShowRedDot()) {
            // The Handler is created on the main thread, so the refresh task runs there 500 ms
            // later.
            new Handler().postDelayed(new FeedListRefreshTask(this), 500L);
        }
        supportGestureDetector(true, View.inflate(this, R.layout.ilive_feed_list_layout, null), gestureListener2);
    }

    /**
     * Has side effects: each call stores the current time and may store the current UID, so an
     * immediate second call sees a near-zero interval and no account change. Example: a list last
     * opened 30 hours ago gives 108,000,000 ms, which exceeds the 86,400,000 ms in a day, so the
     * method returns true. On first use the stored time is 0, so the interval is the full current
     * epoch time.
     */
    private boolean shouldShowRedDot() {
        boolean showRedDot = false;
        // 262144: red-dot flag of the car live module
        boolean haveRedDotInModule = MyRedDotStateConfig.getInstance().isShowRedForModul(MyRedDotStateConfig.TYPE_I_CAR_LIFE);
        long lastShowTime = GlobalConfigHelper.getLong("I_CAR_LIVE_LIST_LAST_SHOW_TIME", 0L);
        long now = System.currentTimeMillis();
        long interDay = now - lastShowTime;
        GlobalConfigHelper.putLong("I_CAR_LIVE_LIST_LAST_SHOW_TIME", System.currentTimeMillis());
        GlobalConfigHelper.commit();

        boolean accountChanged = false;
        long curUid = UserAccountManager.getInstance().getUID();
        long lastUid = -1;
        // -1 is the default when no UID has been stored, so a first run with any other UID counts
        // as an account change.
        lastUid = GlobalConfigHelper.getLong("LAST_UID", lastUid);
        if (lastUid != curUid) {
            GlobalConfigHelper.putLong("LAST_UID", curUid);
            accountChanged = true;
            GlobalConfigHelper.commit();
        }
        if (haveRedDotInModule
                || interDay >= 24 * 60 * 60 * 1000
                || accountChanged)
            showRedDot = true;
        return showRedDot;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent && !intent.getBooleanExtra("IS_BACK", false)) {
            // Intents from launchActivity lack IS_BACK and post the delayed refresh; intents from
            // resumeActivity do not.
            new Handler().postDelayed(new FeedListRefreshRunner(this), 500L);
        }
    }

    private void initViews() {
        initBackButton();
        initList();
    }

    private void initList() {
        pullList = (CustomPullRefreshList) findViewById(R.id.chekio_pop_list);
        pullList.setOnLastItemVisibleListener(new FeedListLastItemListener(this));
        pullList.setOnRefreshListener(new FeedListRefreshListener(this));
        adapter = new FeedListAdapter(this, this);
        pullList.setAdapter(adapter);
    }

    private void initBackButton() {
        backButton = findViewById(R.id.title_layout_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back: {
                onBackPressed();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to the map screen rather than the previous activity, then finishes with the same
        // slide transition the detail page uses.
        MapActivity.startFromRecord(this);
        finish();
        this.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            Log.d("FeedListActivity", Log.getStackTraceString(e));
        }
        // Releases the loader started in onCreate, using the same id.
        loaderManager.destroyLoader(110);
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onSuccess(int requestType) {
        super.onSuccess(requestType);
        pullList.onRefreshCompleteWithFooter();
    }

    @Override
    public void onError(int requestType) {
        super.onError(requestType);
        // 1000: no network
        if (1000 == requestType) {
            pullList.onRefreshErrorWithFooter(getResources().getString(R.string.footer_view_no_net));
        } else {
            // Any other failing request type puts the retry text in the footer.
            pullList.onRefreshErrorWithFooter(getResources().getString(R.string.footer_view_retry));
        }
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, FeedListActivity.class);
        // SINGLE_TOP delivers to an existing top instance through onNewIntent, and without IS_BACK
        // that posts a refresh.
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    public static void resumeActivity(Context context) {
        Intent intent = new Intent(context, FeedListActivity.class);
        int flag = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        intent.setFlags(flag);
        // IS_BACK makes onNewIntent skip the refresh; FeedH5Activity.onBackPressed uses this path.
        intent.putExtra("IS_BACK", true);
        context.startActivity(intent);
    }

    public static Activity getInstance() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Does nothing when no instance is alive or the reference has been cleared.
     */
    public static void finishInBackground() {
        Activity activity = getInstance();
        if (activity != null) activity.finish();
    }

}
