/*
 * Activity screen that lists offline city map data, shows the storage in use, and routes download,
 * pause, delete and storage-switch requests. onCreate builds the views and registers with the
 * network, storage and downloader singletons, and onDestroy removes those registrations. onStart
 * refreshes the storage figures and starts CityDataInitTask. Downloader results arrive through
 * onResult and are posted to ManagerHandler. Download requests check connectivity first. On Wi-Fi,
 * or when MapApplication.sHasSuggestWifi is set, they enqueue directly; otherwise they show a
 * confirmation dialog whose listener objects call back into this activity.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.QStorageReceiver;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.data.OffMapManagerAdapter;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.obd.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图管理界面
 */
public class OffMapManagerActivity extends BaseActivity implements View.OnClickListener,
        QStorageReceiver.QSorageChangedListener, Observer, QNetStateReceiver.QNetStateChangedListener {
    private final String logTag = OffMapManagerActivity.class.getSimpleName();
    private TextView storageLabel;
    private ProgressBar storageProgress;
    private TextView storageSizeText;
    private Button downloadAllButton;
    View listContainer;
    private View headerView;
    private ExpandableListView cityListView;
    OffMapManagerAdapter adapter;
    /**
     * Set on every onStart and passed into each adapter that refreshList creates, so the adapter
     * sees when the screen was last started.
     */
    long startTimeMillis;
    /**
     * Kept across calls so repeated no-network prompts reuse one dialog. onNetChanged dismisses it
     * and clears it once the network returns, so the next prompt creates a new one.
     */
    AlertDialog noNetworkDialog;
    /**
     * Count of storages from the last updateStorageInfo run. It stays 0 until that runs. onClick
     * uses it to decide whether switching storage is possible.
     */
    private int storageCount;
    /**
     * True from onStart until onStop. It is package-visible so the helper tasks and handler in
     * this package can read it.
     */
    boolean isResumed = false;


    /**
     * 记录入口统计并返回启动本界面的 Intent
     */
    public static Intent getIntentToMe(Context context) {
        // The entry statistic is counted whenever an Intent is built, whether or not the caller
        // then starts it.
        UserOpDataManager.accumulate("A_C_D_E_N");
        Intent i = new Intent(context, OffMapManagerActivity.class);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citymanager_activity);
        initTitleBar();
        initBodyView();
        registerListeners();
    }

    /**
     * 顶部title bar
     */
    private void initTitleBar() {
        View title = findViewById(R.id.id_title_layout);
        TextView centerTxt = (TextView) title.findViewById(R.id.id_title_center_txt);
        centerTxt.setText(getResources().getString(R.string.offmap_manager));
        ImageView leftImg = (ImageView) title.findViewById(R.id.id_title_left_img);
        leftImg.setVisibility(ImageView.VISIBLE);
        leftImg.setOnClickListener(this);
        downloadAllButton = (Button) title.findViewById(R.id.id_title_right_txt);
        downloadAllButton.setText(R.string.download_update_all);
        // Starts invisible; updateDownloadButton shows it only when CityDataManager reports a city
        // with an update.
        downloadAllButton.setVisibility(View.INVISIBLE);
        downloadAllButton.setOnClickListener(this);
    }

    /**
     * body
     */
    protected void initBodyView() {
        listContainer = findViewById(R.id.City_form_container);
        cityListView = (ExpandableListView) findViewById(R.id.City_form);
        TextView switchStorage = (TextView) findViewById(R.id.id_storage_switch);
        switchStorage.setOnClickListener(this);
        storageLabel = (TextView) findViewById(R.id.id_storage_kind);
        storageProgress = (ProgressBar) findViewById(R.id.id_storage_progress);
        storageSizeText = (TextView) findViewById(R.id.id_storage_progress_size);
    }

    private void registerListeners() {

        // The red dot is dismissed as soon as the screen is created, before any data loads.
        // Network and storage changes then reach onNetChanged and onStorageChanged, and downloader
        // results reach onResult.
        CityDataManager.getInstance().dismissRedDotForOffMap();
        QNetStateReceiver.getInstance().addListener(this);
        QStorageReceiver.getInstance().addListener(this);
        CityDataDownloader.getInstance().registerObserver(this);
        // Creates the handler that onResult posts to, so onResult depends on this having run.
        initHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Slide state is reset here and in onStop, so each visible period starts without a
        // half-open swiped row.
        CityDataManager.getInstance().resetCitySlideState();
        startTimeMillis = System.currentTimeMillis();
        isResumed = true;
        updateStorageInfo();
        // A new init task runs on every start, so returning to the screen reloads the city data.
        new CityDataInitTask(this).execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CityDataManager.getInstance().resetCitySlideState();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        // This undoes the three registrations from registerListeners; the singletons would otherwise
        // keep calling this finished activity.
        super.onDestroy();
        CityDataDownloader.getInstance().unregisterObserver(this);
        QNetStateReceiver.getInstance().removeListener(this);
        QStorageReceiver.getInstance().removeListener(this);
    }

    /**
     * 刷新城市列表
     */
    final void refreshList() {
        CityDataManager.getInstance().updateManagerList();
        CityDataManager.getInstance().getManagerList();
        // The header is added only once, even though refreshList runs many times. The false
        // argument makes the header row unselectable, and its clicks go through
        // OpenDownloadClickListener instead.
        if (cityListView.getHeaderViewsCount() == 0) {
            headerView = LayoutInflater.from(this).inflate(R.layout.citymanager_header_item, null);
            headerView.setOnClickListener(new OpenDownloadClickListener(this));
            cityListView.addHeaderView(headerView, null, false);
        }
        // A fresh adapter is built on every refresh rather than updating the old one.
        // whetherExpandGroup is called only after setAdapter, so the list already holds the new
        // groups.
        adapter = new OffMapManagerAdapter(this, cityListView,startTimeMillis);
        cityListView.setAdapter(adapter);
        adapter.whetherExpandGroup();
    }

    /**
     * 更新‘下载全部’按钮
     */
    final void updateDownloadButton() {

        // Picks one of the three button states. showDownloadButton makes it visible and clickable;
        // hideDownloadButton makes it invisible and unclickable.
        if (CityDataManager.getInstance().hasUpdatedCity()) {
            showDownloadButton();
        } else {
            hideDownloadButton();
        }
    }

    /**
     * 检测到存储器发生变化，显示对话框
     */
    final void showStorageDialog(boolean isCurrent) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.chosedialog_styled_dialog, null);
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown; setting the custom layout afterwards replaces it.
        dialog.show();
        dialog.setContentView(layout);
        // 标题
        TextView title = (TextView) layout.findViewById(R.id.dialog_message);
        String storageName = CityDataDownloader.getInstance().getCurStorageName();
        // 是否是当前使用存储器
        if (isCurrent) {
            title.setText(getString(R.string.storageisreturn, storageName));
        } else {
            title.setText(getString(R.string.storagechange, storageName));
        }
        // 继续按钮
        TextView mBtnSure = (TextView) layout.findViewById(R.id.dialog_btn1);
        mBtnSure.setText(R.string.contimue);
        // The label itself does not take clicks; taps are handled by the ll_btn container below,
        // which passes isCurrent on to SwitchStorageClickListener.
        mBtnSure.setClickable(false);
        // 取消按钮
        TextView mBtnCancel = (TextView) layout.findViewById(R.id.dialog_btn3);
        mBtnCancel.setVisibility(View.GONE);
        layout.findViewById(R.id.dialog_btn2).setVisibility(View.GONE);
        layout.findViewById(R.id.ll_btn).setOnClickListener(
                new SwitchStorageClickListener(this, dialog, isCurrent));
    }

    /**
     * 重试提示对话框
     */
    final void showNoNetworkDialog() {
        // The dialog object is created once and reused, but a new layout is inflated on every
        // call, so the buttons always get fresh listeners.
        if (null == noNetworkDialog) {
            noNetworkDialog = new AlertDialog.Builder(this).create();
            noNetworkDialog.setCanceledOnTouchOutside(false);
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.chosedialog_styled_dialog, null);
        noNetworkDialog.show();
        noNetworkDialog.setContentView(layout);
        TextView title = (TextView) layout.findViewById(R.id.dialog_message);
        title.setText(getString(R.string.no_network_hint));
        // 重试按钮
        TextView mBtnSure = (TextView) layout.findViewById(R.id.dialog_btn1);
        mBtnSure.setText(R.string.retry);
        // 取消按钮
        TextView mBtnCancel = (TextView) layout.findViewById(R.id.dialog_btn3);
        mBtnCancel.setText(R.string.cancel);
        // Retry goes to OpenSettingsClickListener and cancel to DismissPopupClickListener; the
        // dialog is not passed to either of them.
        layout.findViewById(R.id.dialog_btn1).setOnClickListener(new OpenSettingsClickListener(this));
        layout.findViewById(R.id.dialog_btn3).setOnClickListener(new DismissPopupClickListener(this));
    }

    /**
     * 非wifi下载的确认对话框
     */
    private void showConfirmDialog(ConfirmDialog.IDialogListener listener, String cmdSz) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.chosedialog_styled_dialog, null);
        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(layout);
        // 标题
        TextView title = (TextView) layout.findViewById(R.id.dialog_message);
        // cmdSz is the download size already formatted by the caller and is put into the flow
        // warning text.
        String txt = getString(R.string.flow_download_hint, cmdSz);
        title.setText(txt);
        // 确定按钮
        TextView mBtnSure = (TextView) layout.findViewById(R.id.dialog_btn1);
        mBtnSure.setText(R.string.total_download);
        // 取消按钮
        TextView mBtnCancel = (TextView) layout.findViewById(R.id.dialog_btn3);
        mBtnCancel.setText(R.string.when_wifi_downlaod);
        // Both buttons get the same listener and dialog. The two click listener classes decide
        // which listener callback runs and dismiss the dialog.
        layout.findViewById(R.id.dialog_btn1).setOnClickListener(
                new ConfirmSureClickListener(this, listener, dialog));
        layout.findViewById(R.id.dialog_btn3).setOnClickListener(
                new ConfirmCancelClickListener(this, listener, dialog));

    }

    /**
     * 准备下载单个城市
     */
    public void prepToDownload(final CityData cityData) {
        // Without a network, nothing is queued or tracked; only the retry dialog appears.
        if (!NetUtil.isNetAvailable()) {
            showNoNetworkDialog();
        } else {
            // Tracked with isDownloadAll and hasManager both false, so a paused, updatable or
            // current uncached city records its plain event with the network map.
            trackDownloadEvent(cityData, false, false);
            // Enqueues at once on Wi-Fi, or when the app-wide sHasSuggestWifi flag is set.
            // Otherwise WifiDownloadDialogListener waits for the user's choice, and the size is
            // formatted with an empty unit suffix.
            if (NetUtil.isWifi() || MapApplication.sHasSuggestWifi) {
                CityDataDownloader.getInstance().addDownloadQueue(cityData);
                CityDataManager.getInstance().updateManagerList();
                // Rebuilds the list only when the city matches the adapter's current city; other
                // rows are left for the downloader's callbacks.
                refreshIfCurrentCity(cityData);
            } else {
                showConfirmDialog(new WifiDownloadDialogListener(this, cityData),
                        StringUtil.byte2MBFormat(cityData.getDataSize(), ""));
            }
        }
    }

    /**
     * 更新或者下载埋点
     */
    void trackDownloadEvent(CityData cityData, boolean isDownloadAll, boolean hasManager) {
        // Chooses one statistics key from the city state and two flags. isDownloadAll selects the
        // direct key. Otherwise hasManager selects the when-Wi-Fi key, and if neither is set the
        // plain key is sent with the network map. For example, a STATE_UPDATE city with false and
        // true gives OFFMAP_UPDATE_WHEN_WIFI_IN_MONET. Other states, and null, record nothing.
        if (null != cityData) {
            if (cityData.getState() == CityData.STATE_PAUSE) {
                if (isDownloadAll) {
                    StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_CONTINUE_DIRECT_IN_MONET);
                } else {
                    if (hasManager) {
                        StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_CONTINUE_WHEN_WIFI_IN_MONET);
                    } else {
                        StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_CONTINUE,
                                StatServiceUtil.getNetworkMap());
                    }
                }
            } else if (cityData.getState() == CityData.STATE_UPDATE) {

                if (isDownloadAll) {
                    StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_UPDATE_DIRECT_IN_MONET);
                } else {
                    if (hasManager) {
                        StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_UPDATE_WHEN_WIFI_IN_MONET);
                    } else {
                        StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_UPDATE,
                                StatServiceUtil.getNetworkMap());
                    }
                }
            } else if (cityData.getState() == CityData.STATE_NODATA) {
                CityData curCityDate = CityDataManager.getInstance().getCurCityDate();

                // 仅统计当前城市
                if (curCityDate != null && cityData.pinyin.equals(curCityDate.pinyin)) {
                    if (isDownloadAll) {
                        StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_CURCITY_DOWNLOAD_NOW_IN_MONET);
                    } else {
                        if (hasManager) {
                            StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_CURCITY_DOWNLOAD_WHEN_WIFI_IN_MONET);
                        } else {
                            StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_CURCITY_DOWNLOAD,
                                    StatServiceUtil.getNetworkMap());
                        }
                    }
                }
            }
        }

    }

    /**
     * 如果是当前城市，则更新
     */
    boolean refreshIfCurrentCity(CityData cityData) {
        boolean refreshed = false;
        // Returns false before the first refreshList, because the adapter is still null then, and
        // for null or non-current cities.
        if (null != cityData && null != adapter && adapter.whetherEqualCurrentCity(cityData)) {
            refreshList();
            refreshed = true;
        }
        return refreshed;
    }

    /**
     * 准备批量下载/更新
     */
    public void prepToDownload(final ArrayList<CityData> data, final boolean hasHint) {
        if (!NetUtil.isNetAvailable()) {
            showNoNetworkDialog();
        } else {
            // The total-update event is sent whenever the network is up, including when the user
            // later declines in the confirmation dialog.
            StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_TOTAL_UPDATE,
                    StatServiceUtil.getNetworkMap());
            // Sums the sizes for the confirmation text; for example, cities of 10 MB and 5 MB show
            // 15 MB. An empty list gives 0.
            long dataSize = 0;
            for (CityData cityData : data) {
                dataSize += cityData.getDataSize();
            }
            if (NetUtil.isWifi() || MapApplication.sHasSuggestWifi) {
                boolean hasUpdate = CityDataDownloader.getInstance().addDownloadQueue(data);
                CityDataManager.getInstance().updateManagerList();
                // The button is greyed out only when the queue accepted something and the call
                // came from the title button, which is the hasHint=true path.
                if (hasUpdate && hasHint)
                    disableDownloadButton();
            } else {
                showConfirmDialog(new BatchDownloadDialogListener(this, hasHint, data),
                        StringUtil.byte2MBFormat(dataSize, ""));
            }
        }
    }

    /**
     * 准备暂停下载单个城市
     */
    public void prepToPause(final CityData cityData) {
        // Pauses right away with no network check or dialog; the pause statistic is sent after the
        // call.
        CityDataDownloader.getInstance().pauseSingleCity(cityData);
        // 暂停下载统计
        StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_PAUSE);
    }

    /**
     * 准备删除单个城市（二级城市）
     */
    public void prepToDelete(final CityData cityData, final boolean hasHint) {
        // Only cities without children can be deleted here; a parent row or null does nothing.
        if (null != cityData && !cityData.hasChild()) {
            LogUtil.i(logTag, "prepToDelete :: " + cityData.pinyin);
            if (hasHint) {

                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                        R.layout.chosedialog_styled_dialog, null);

                Dialog dialog = new AlertDialog.Builder(this).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setContentView(layout);
                // 标题
                TextView title = (TextView) layout.findViewById(R.id.dialog_message);
                // The prompt is built by plain concatenation: the delete hint, the city name, the
                // offline-map title and a question mark.
                String txt = getString(R.string.delete_city_hint) + cityData.name
                        + getString(R.string.offmap_manager) + "?";
                title.setText(txt);
                // 删除按钮
                TextView mBtnSure = (TextView) layout.findViewById(R.id.dialog_btn1);
                mBtnSure.setText(R.string.offmap_dialog_delete);
                // 取消按钮
                TextView mBtnCancel = (TextView) layout.findViewById(R.id.dialog_btn3);
                mBtnCancel.setText(R.string.cancel);
                layout.findViewById(R.id.dialog_btn1).setOnClickListener(
                        new DeleteCityConfirmClickListener(this, cityData, dialog));
                layout.findViewById(R.id.dialog_btn3).setOnClickListener(
                        new DismissManagerDialogClickListener(this, dialog));
            } else {
                // hasHint=false is the slide-to-delete path, so it skips the dialog and records
                // the slide statistic instead.
                StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_SLIDE_DELETE);
                deleteCityAsync(this, cityData);
            }
        }
    }

    /**
     * 以异步方式删除地图数据
     */
    void deleteCityAsync(Context context, CityData cityData) {
        // The task gets both this activity and the given context, which may differ.
        new ManagerDeleteCityTask(this, context).execute(cityData);
    }

    private void showDownloadButton() {
        downloadAllButton.setVisibility(View.VISIBLE);
        downloadAllButton.setClickable(true);
        downloadAllButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 禁用“一键下载/更新”按钮，半透明显示
     */
    final void disableDownloadButton() {

        // The third button state: still visible but unclickable and drawn half-transparent, so the
        // user can see a batch is already queued.
        downloadAllButton.setVisibility(View.VISIBLE);
        downloadAllButton.setClickable(false);
        downloadAllButton.setTextColor(getResources().getColor(R.color.half_transparent));
    }

    private void hideDownloadButton() {
        downloadAllButton.setVisibility(View.INVISIBLE);
        downloadAllButton.setClickable(false);
    }

    @Override
    public void onResult(int resultCode, Object resulatData) {
        // Downloader results may come from another thread; posting them with resultCode as what
        // and the data as obj lets ManagerHandler handle them on the looper it was created on.
        handler.sendMessage(Message.obtain(handler, resultCode, resulatData));
    }

    private Handler handler;

    /**
     * 初始化handler
     */
    private void initHandler() {
        handler = new ManagerHandler(this);
    }

    @Override
    public void onNetChanged(int netState) {
        // netState is ignored and connectivity is read again from NetUtil. Losing the network does
        // nothing here; only its return dismisses an open no-network dialog.
        if (NetUtil.isNetAvailable()) {
            if (null != noNetworkDialog && noNetworkDialog.isShowing()) {
                noNetworkDialog.dismiss();
                noNetworkDialog = null;
            }
        }
    }

    protected void onBackKey() {
        finish();
        // Back exits with its own animation pair, both from the key and from the title arrow.
        overridePendingTransition(R.anim.back_mainin, R.anim.back_mainout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The back key is always consumed (true is returned) so the custom exit above replaces the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.id_title_left_img:
                onBackKey();
                break;
            case R.id.id_storage_switch:
                // With one storage or none, switching only shows a hint. With more, it is refused
                // while any city is still downloading incomplete.
                if (storageCount <= 1) {
                    ToastHelper.showCustomToast(this, getString(R.string.storage_switch_hint), Toast.LENGTH_LONG);
                    StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_SWITCH_STORAGE_NO_OTHER_CARD);
                } else {
                    if (CityDataDownloader.getInstance().whetherExistIncompleteCity()) {
                        ToastHelper.showCustomToast(this, getString(R.string.exitsstorageerro), Toast.LENGTH_LONG);
                    } else {
                        StatServiceUtil.trackEvent(StatisticsKey.OFFMAP_CLICK_SWITCH_STORAGE);
                        startActivity(new Intent(this, OffMapSwitchSrorageActivity.class));
                        // This screen finishes once the switch screen is started, so the storage
                        // labels are rebuilt when the manager is opened again.
                        finish();
                        overridePendingTransition(R.anim.storage_in, R.anim.storage_out);
                    }
                }
                break;
            case R.id.id_title_right_txt:
                // The update condition is checked again at click time. The list goes through the
                // batch path with hasHint=true, so a queued batch disables the button.
                if (CityDataManager.getInstance().hasUpdatedCity()) {
                    ArrayList<CityData> tempList = CityDataManager.getInstance().getUpdatedList();
                    prepToDownload(tempList, true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 更新存储器信息
     */
    private void updateStorageInfo() {
        List<String> storages = QStorageManager.getInstance().getAllStorageList();
        // If the storage list is null, storageCount keeps its previous value.
        if (null != storages)
            storageCount = storages.size();
        String path = QStorageManager.getInstance().getRootPathForOffMap();
        String storageType = "";
        // Removable storages are numbered by their order among removable paths only, starting at
        // 1. For example, if the path is the second removable entry, i is 1 and the label reads
        // external storage 2.
        if (QStorageManager.getInstance().isRemoveable(path)) {
            List<String> tmpList = filterRemovableStorages(storages);
            for (int i = 0; i < tmpList.size(); i++) {
                if (path.equals(tmpList.get(i))) {
                    // 外部存储器从1开始编号
                    storageType = getString(R.string.external_storage, i + 1) + ":";
                    break;
                }
            }
        } else {
            storageType = getString(R.string.interal_storage) + ":";
        }
        long avaiableByte = QStorageManager.getInstance().getAvailStorage(path);
        long totalByte = QStorageManager.getInstance().getTotalStorge(path);
        // Converts bytes to GB with 1024^3; for example, 3221225472 bytes gives 3.0. Both values
        // then go through MathUtil with 2 decimal places.
        float avaiableMemory = avaiableByte / (1024f * 1024f * 1024f);
        float totalMemory = totalByte / (1024f * 1024f * 1024f);
        avaiableMemory = MathUtil.getFloatByDecimalNum(avaiableMemory, 2);
        totalMemory = MathUtil.getFloatByDecimalNum(totalMemory, 2);
        String sizeTxt = String.format(getString(R.string.memory_size_str), avaiableMemory + "GB",
                totalMemory + "GB");
        storageLabel.setText(storageType);
        // The bar shows the used share, computed from the two-decimal GB values; for example, 8
        // free of 32 gives (24*100/32) = 75.
        storageProgress.setProgress((int) ((totalMemory - avaiableMemory) * 100 / totalMemory));
        storageSizeText.setText(sizeTxt);
    }

    /**
     * 筛选出可移除的存储器
     */
    private List<String> filterRemovableStorages(List<String> storages) {
        // Order is preserved, so the indexes used for external numbering follow the order of the
        // full storage list.
        List<String> files = new ArrayList<String>();
        for (String path : storages) {
            if (QStorageManager.getInstance().isRemoveable(path)) {
                files.add(path);
            }
        }
        return files;
    }

    @Override
    public void onStorageChanged(String removePath) {
        LogUtil.i(logTag, "执行 onStorageChanged  变化的SDpath = " + removePath);
        // removePath is only logged; the whole storage summary is recomputed from QStorageManager.
        updateStorageInfo();
    }
}
