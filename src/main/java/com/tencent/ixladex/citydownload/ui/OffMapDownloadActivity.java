/*
 * Manages downloads of offline city map data. onCreate registers the activity with
 * CityDataDownloader as an observer and with QNetStateReceiver for network changes, then starts
 * InitDataTask. initList builds the city list and both title bars. A download request first passes
 * network checks: with no network a settings dialog appears, and on mobile data without an earlier
 * Wi-Fi suggestion a size confirmation appears. Otherwise the city is queued directly. Downloader
 * results arrive in onResult and are re-posted to a DownloadHandler, and list refreshes run only
 * while the activity is started. The searchMode flag switches between the common title and the
 * search title, and the back key leaves search mode before it leaves the page.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.data.OffMapDownloadAdapter;
import com.tencent.ixladex.citydownload.data.OffMapSearchAdapter;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.poi.view.ViewSearchTitle;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.obd.view.BaseActivity;

import java.util.ArrayList;

/**
 * @Description: 下载管理页面
 */
public class OffMapDownloadActivity extends BaseActivity
        implements Observer, QNetStateReceiver.QNetStateChangedListener {

    ExpandableListView cityListView;

    OffMapDownloadAdapter downloadAdapter;
    OffMapSearchAdapter searchAdapter;

    private final String logTag = OffMapDownloadActivity.class.getSimpleName();
    /**
     * Reused by showNoNetDialog and cleared by onNetChanged once the network returns, so the next
     * call builds a fresh dialog.
     */
    AlertDialog confirmDialog = null;
    private CityData currentCity;

    View searchEmptyView = null;
    /**
     * True between onStart and onStop; updateAllAdapter refreshes nothing while it is false.
     */
    boolean resumed = false;

    public static final String EXTRA_CITY_ID = "EXTRA_CITY_ID";
    public static final String EXTRA_AUTO_DOWNLOAD = "EXTRA_AUTO_START";

    private Handler handler;
    public static final int DIALOG_ID_UPDATE = 1;
    public static final int DIALOG_ID_GET_MORE = 2;
    public static final int DIALOG_ID_NATIVE = 3;
    public static final int DIALOG_ID_DOWNLOADING = 4;

    /**
     * Reset to false whenever the list adapter is (re)attached in initList and scrollToPosition.
     */
    boolean needScrollToGroup = false;

    private View normalTitleContainer;
    private View searchTitleContainer;
    private View commonTitleBar;
    ViewSearchTitle searchTitle;
    /**
     * Set by changeSearchTitle and changeCommonTitle and read by handleBack to decide what the
     * back key does.
     */
    Boolean searchMode = false;

    /**
     * Both listeners are created with the instance, before onCreate, and are attached to the
     * search title in initSearchTitle.
     */
    View.OnClickListener searchClickListener = new ToolbarClickListener(this);
    TextWatcher searchTextWatcher = new SearchTextWatcher(this);

    public static Intent getIntentToMe(Context context) {
        // Records a usage counter each time an intent to this page is built, whether or not it is
        // then launched.
        UserOpDataManager.accumulate("A_C_D_E_N");
        Intent intent = new Intent(context, OffMapDownloadActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_navi_offline_activity);
        this.searchEmptyView = this.findViewById(R.id.empty_search_layout);
        CityDataManager.getInstance().dismissRedDotForOffMap();

        // These two registrations are undone in onDestroy.
        QNetStateReceiver.getInstance().addListener(this);
        CityDataDownloader.getInstance().registerObserver(this);
        currentCity = CityDataManager.getInstance().getCurCityDate();
        // The handler exists before InitDataTask starts, because onResult forwards every
        // downloader result through it.
        initHandler();
        new InitDataTask(this).execute();

    }

    private void initTitleBar() {
        commonTitleBar = this.findViewById(R.id.layout_navi_top_bar);
        TextView title = (TextView) commonTitleBar.findViewById(R.id.navi_page_title);
        title.setText(this.getResources().getString(R.string.mapdata_download_title));
        ImageView back = (ImageView) commonTitleBar.findViewById(R.id.navi_page_back);
        back.setVisibility(View.VISIBLE);
        // The back arrow goes through OffMapDownloadClickListener, and the change button on the
        // shared top bar is hidden on this page.
        back.setOnClickListener(new OffMapDownloadClickListener(this));

        View chagneBtn = commonTitleBar.findViewById(R.id.navi_page_change_btn);
        chagneBtn.setVisibility(View.GONE);
    }

    private void initSearchTitle() {
        normalTitleContainer = this.findViewById(R.id.normal_title_container);
        searchTitleContainer = this.findViewById(R.id.search_title_container);

        searchTitle = (ViewSearchTitle) this.findViewById(R.id.layout_viewSearchTitle);
        searchTitle.setListener(searchClickListener);
        searchTitle.setTextWatcher(searchTextWatcher);
        searchTitle.setBtnHint(R.string.input_city_search);
        searchTitle.setTextHint(R.string.input_city_search);
        searchTitle.findViewById(R.id.voice_button).setVisibility(View.GONE);

        // The search title may not supply this button, hence the null check.
        Button executSearchBt = searchTitle.getViewSearchImm();
        if (executSearchBt != null) {
            executSearchBt.setOnClickListener(new SearchClickListener(this));
        }
        // Leaves the page in common (non-search) mode after setup.
        changeCommonTitle();
    }

    final void initList() {
        cityListView = (ExpandableListView) this.findViewById(R.id.city_list_view);
        ArrayList<CityData> cityList = CityDataManager.getInstance().getCityList();
        // The adapter receives the current city and CityDataManager's full city list.
        this.downloadAdapter = new OffMapDownloadAdapter(this, currentCity,
                cityListView, cityList);

        this.cityListView.setAdapter(downloadAdapter);
        needScrollToGroup = false;

        this.cityListView.setOnScrollListener(new ListScrollListener(this));
        this.cityListView.setOnGroupExpandListener(new GroupExpandListener(
                this));

        // Order matters: initSearchTitle() ends in changeCommonTitle(), which needs commonTitleBar
        // from initTitleBar().
        this.initTitleBar();
        this.initSearchTitle();
    }

    public void changeSearchTitle() {
        // Hides both the shared top bar and the normal title, leaving only the search container.
        commonTitleBar.setVisibility(View.GONE);
        normalTitleContainer.setVisibility(View.GONE);
        searchTitleContainer.setVisibility(View.VISIBLE);

        searchTitle.showViewBackPane();
        searchTitle.hideViewSearch();
        searchMode = true;
    }

    public void changeCommonTitle() {
        commonTitleBar.setVisibility(View.VISIBLE);
        normalTitleContainer.setVisibility(View.VISIBLE);
        // In common mode both containers stay visible; the search box is cleared and the soft
        // keyboard is closed.
        searchTitleContainer.setVisibility(View.VISIBLE);

        this.hideSoftKeyboard();
        searchTitle.hideViewBackPane();
        searchTitle.hideViewSearch();
        searchTitle.setText("");
        searchTitle.showViewImm();
        searchMode = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The slide state is reset on both start and stop, so a half-slid row does not survive
        // leaving or returning to the page.
        CityDataManager.getInstance().resetCitySlideState();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        CityDataManager.getInstance().resetCitySlideState();
        resumed = false;
    }

    final void showNoNetDialog() {
        // The dialog object is reused, but a new layout is inflated and set on every call.
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(this).create();
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.car_navi_confirm_dialog, null);
        // setContentView must follow show() so the custom layout replaces the AlertDialog's
        // default content.
        confirmDialog.show();
        confirmDialog.setContentView(layout);
        TextView content = (TextView) layout
                .findViewById(R.id.car_navi_confirm_dialog_content);
        content.setText(this.getString(R.string.tip_no_network));

        TextView okBtn = (TextView) layout.findViewById(R.id.car_navi_confirm_dialog_ok);
        okBtn.setText(R.string.tip_dialog_ok);
        TextView cancelBtn = (TextView) layout
                .findViewById(R.id.car_navi_confirm_dialog_cancel);
        cancelBtn.setText(R.string.tip_dialog_cancel);
        // OK goes to the settings listener and cancel only dismisses.
        okBtn.setOnClickListener(new SettingsClickListener(this));
        cancelBtn.setOnClickListener(new DialogDismissClickListener(this));
    }

    @Override
    protected void onDestroy() {
        Log.d(logTag, "onDestroy");
        CityDataDownloader.getInstance().unregisterObserver(this);
        QNetStateReceiver.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * 滚动到指定的城市位置
     */
    public void scrollToPosition(CityData currentCity, boolean expand) {

        if (currentCity != null && downloadAdapter != null) {
            // Re-attaching the adapter resets the list before a group is selected.
            this.cityListView.setAdapter(downloadAdapter);
            needScrollToGroup = false;
            int groupPosition = downloadAdapter.getGroupPosionAccordingCityPinyin(currentCity.pinyin);
            // A negative position means the city's pinyin was not found, and then the list is left
            // unscrolled.
            if (groupPosition >= 0) {
                this.cityListView.setSelectedGroup(groupPosition);
                if (expand) {
                    this.cityListView.expandGroup(groupPosition);
                }

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void prepToDownload(CityData cityData) {
        // Both statistics calls run before the network check, so a request is counted even when no
        // network is available.
        StatServiceUtil.trackEvent(StatisticsKey.ME_OFFMAP_DOWNLOAD);
        trackDownloadState(cityData);

        if (!NetUtil.isNetAvailable()) {
            showNoNetDialog();
        } else {
            // On mobile data, unless sHasSuggestWifi is already set, the user first confirms with
            // the city's data size formatted in MB.
            if (!NetUtil.isWifi() && !MapApplication.sHasSuggestWifi) {
                showConfirmDialog(new SingleCityConfirmListener(this, cityData),
                        StringUtil.byte2MBFormat(cityData.getDataSize(), ""));
            } else {
                CityDataDownloader.getInstance().addDownloadQueue(cityData);
            }
        }

    }

    private void trackDownloadState(CityData cityData) {
        // Sends at most one event per request. A city with no data is counted as the current city,
        // as a popular city or as another city, in that order. A paused city is counted as a
        // resume, and any other state sends nothing.
        if (cityData != null && downloadAdapter != null) {
            if (cityData.getState() == CityData.STATE_NODATA) {
                boolean eventTracked = false;

                if (downloadAdapter.mCurrentCity != null && cityData.pinyin.equals(downloadAdapter.mCurrentCity.pinyin)) {
                    StatServiceUtil.trackEvent(StatisticsKey.CITYLIST_CURCITY_DOWNLOAD, StatServiceUtil.getNetworkMap());
                    eventTracked = true;
                } else if (downloadAdapter.mPopularCitys != null) {
                    // Cities are matched by pinyin, and the loop stops at the first match.
                    for (CityData popularCity : downloadAdapter.mPopularCitys) {
                        if (cityData.pinyin.equals(popularCity.pinyin)) {
                            StatServiceUtil.trackEvent(StatisticsKey.CITYLIST_POPULAR_DOWNLOAD, StatServiceUtil.getNetworkMap());
                            eventTracked = true;
                            break;
                        }
                    }
                }

                if (!eventTracked) {
                    StatServiceUtil.trackEvent(StatisticsKey.CITYLIST_OTHER_DOWNLOAD, StatServiceUtil.getNetworkMap());
                }
            } else if (cityData.getState() == CityData.STATE_PAUSE) {
                StatServiceUtil.trackEvent(StatisticsKey.CITYLIST_CONTINUE, StatServiceUtil.getNetworkMap());
            }
        }
    }

    public void prepToDownload(ArrayList<CityData> cityDatas) {
        if (!NetUtil.isNetAvailable()) {
            showNoNetDialog();
        } else {
            // Only cities with no data, paused or needing an update are queued; all others are
            // skipped.
            ArrayList<CityData> canAddQueueCitys = new ArrayList<CityData>();
            for (CityData city : cityDatas) {
                int state = city.getState();
                if (state == CityData.STATE_NODATA
                        || state == CityData.STATE_PAUSE
                        || state == CityData.STATE_UPDATE) {
                    canAddQueueCitys.add(city);
                }
            }
            // Sizes are summed for the confirmation text; two cities of 30 MB and 20 MB show 50
            // MB.
            long all = 0;
            for (CityData city : canAddQueueCitys) {
                all += city.getDataSize();
            }

            // With no eligible cities, this still runs: the prompt shows a zero size, or an empty
            // list is passed to the downloader.
            if (!NetUtil.isWifi() && !MapApplication.sHasSuggestWifi) {
                showConfirmDialog(new WifiConfirmListener(this, canAddQueueCitys),
                        StringUtil.byte2MBFormat(all, ""));
            } else {
                CityDataDownloader.getInstance().addDownloadQueue(canAddQueueCitys);
            }
        }

    }

    public void prepToPause(CityData cityData) {
        // pause当前下载数据
        StatServiceUtil.trackEvent(StatisticsKey.ME_OFFMAP_PAUSE);
        StatServiceUtil.trackEvent(StatisticsKey.CITYLIST_PAUSE, StatServiceUtil.getNetworkMap());
        CityDataDownloader.getInstance().pauseSingleCity(cityData);

    }

    public void prepToCancel(CityData cityData, boolean checkcurrentCity) {
        LogUtil.i(logTag, "prepToCancel :: " + cityData.pinyin);

        // Nothing happens if CityDataManager refuses to cancel this city.
        if (CityDataManager.getInstance().isAllowBeCancelled(cityData)) {
            // A true flag asks for confirmation first, and only the OK button's
            // CityActionClickListener acts on the city. A false flag comes from the slide path and
            // cancels at once.
            if (checkcurrentCity) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.car_navi_confirm_dialog, null);
                Dialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setContentView(layout);
                TextView content = (TextView) layout
                        .findViewById(R.id.car_navi_confirm_dialog_content);
                content.setText("是否取消下载该城市?");

                TextView okBtn = (TextView) layout.findViewById(R.id.car_navi_confirm_dialog_ok);
                okBtn.setText(R.string.car_confirm_dialog_ok);

                TextView cancelBtn = (TextView) layout
                        .findViewById(R.id.car_navi_confirm_dialog_cancel);
                cancelBtn.setText(R.string.car_confirm_dialog_cancel);
                okBtn.setOnClickListener(new CityActionClickListener(this, cityData,
                        dialog));
                cancelBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
            } else {
                StatServiceUtil.trackEvent(StatisticsKey.CITYLIST_SLIDE_CANCEL);
                cancelCity(this, cityData);
            }

        }
    }

    void cancelCity(Context context, CityData city) {
        // The city is wrapped in a one-element array because DeleteCityTask's execute takes its
        // arguments as an array.
        CityData cityData[] = new CityData[1];
        cityData[0] = city;
        new DeleteCityTask(this, context).execute(cityData);
    }

    public void onResult(int what, Object object) {
        // Each downloader result is wrapped as a Message carrying its code and payload, and
        // DownloadHandler handles them in the order they were sent.
        handler.sendMessage(Message.obtain(handler, what, object));
    }

    private void initHandler() {
        handler = new DownloadHandler(this);
    }

    public void updateAllAdapter() {

        // Refreshes are skipped while the page is stopped.
        if (downloadAdapter != null && resumed) {

            LogUtil.i("offmap", "downloadActivity  updateAllAdapter");
            downloadAdapter.notifyDataSetChanged();

        }
        if (searchAdapter != null && resumed) {
            searchAdapter.notifyDataSetChanged();
        }

    }

    final void showStorageChangeDialog(boolean chageSuccess) {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setCanceledOnTouchOutside(false);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.car_navi_confirm_dialog, null);

        builder.show();
        builder.setContentView(layout);
        // 布局内容
        TextView content = (TextView) layout
                .findViewById(R.id.car_navi_confirm_dialog_content);
        // The message names the current storage through a format argument, with separate texts for
        // success and failure.
        String text = CityDataDownloader.getInstance().getCurStorageName();

        if (chageSuccess) {
            content.setText(this.getString(R.string.mapdata_storage_switch_success, text));
        } else {
            content.setText(this.getString(R.string.mapdata_storage_switch_fail, text));
        }
        // 确定按钮
        TextView okBtn = (TextView) layout.findViewById(R.id.car_navi_confirm_dialog_ok);
        okBtn.setText(R.string.city_download_dialog_i_known);
        // The OK text itself is not clickable; clicks are taken by the button container below,
        // which hands the dialog and the result flag to SwitchStorageClickListener2.
        okBtn.setClickable(false);

        // 取消按钮不需要
        TextView cancelBtn = (TextView) layout
                .findViewById(R.id.car_navi_confirm_dialog_cancel);
        // With cancel and its divider hidden, the dialog has a single button.
        cancelBtn.setVisibility(View.GONE);
        View line2 = layout.findViewById(R.id.car_navi_second_line);
        line2.setVisibility(View.GONE);

        View btParent = layout.findViewById(R.id.car_navi_button_parent);

        btParent.setOnClickListener(new SwitchStorageClickListener2(this, builder, chageSuccess));

    }

    private void refreshNetState() {
    }

    @Override
    public void onNetChanged(int event) {

        if (NetUtil.isNetAvailable()) {
            // Closes and forgets the no-network dialog when the network is back; nothing else
            // changes on either branch.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }

            refreshNetState();
        } else {
            refreshNetState();
        }
    }

    private void showConfirmDialog(ConfirmDialog.IDialogListener listener, String size) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.car_navi_confirm_dialog, null);

        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(layout);

        TextView content = (TextView) layout
                .findViewById(R.id.car_navi_confirm_dialog_content);
        // The formatted size is inserted into the Wi-Fi warning text.
        content.setText(this.getString(R.string.city_download_wifi_tip, size));

        TextView okBtn = (TextView) layout.findViewById(R.id.car_navi_confirm_dialog_ok);
        okBtn.setText(R.string.city_download_confirm_ok);
        TextView cancelBtn = (TextView) layout
                .findViewById(R.id.car_navi_confirm_dialog_cancel);
        cancelBtn.setText(R.string.city_download_confirm_cancel);
        // Both buttons receive the caller's listener and the dialog, so the choice is handled and
        // the dialog can be closed by these click listeners.
        okBtn.setOnClickListener(new DownloadConfirmSureClickListener(this, listener, dialog));
        cancelBtn.setOnClickListener(new DownloadConfirmCancelClickListener(this, listener, dialog));
    }

    /**
     * 收起软键盘
     */
    public void hideSoftKeyboard() {
        // searchTitle is still null before initSearchTitle has run.
        if (searchTitle != null) {
            searchTitle.hideMethod();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; handleBack decides what it does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    final void handleBack() {

        // In search mode, back only returns to the common title and the page stays open.
        if (searchMode) {
            changeCommonTitle();
        } else {
            Intent intent = OffMapManagerActivity.getIntentToMe(this.getApplicationContext());
            // CLEAR_TOP with SINGLE_TOP brings back an OffMapManagerActivity already in the task
            // and finishes the activities above it, instead of stacking a new copy.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            // The transition override follows finish() so that the custom animation is used for
            // this exit.
            overridePendingTransition(R.anim.popup_enter, R.anim.popup_leave);
        }
    }
}
