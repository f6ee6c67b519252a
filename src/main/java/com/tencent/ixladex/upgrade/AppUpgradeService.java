/*
 * Runs an upgrade check for each accepted start request and shows the resulting prompt over an
 * activity. A caller gets the start intent from getIntentToMe, which also records the activity the
 * dialog will appear on. onStartCommand then starts the app check, handing it a handler that
 * receives the results, and the H5 check. Static flags track whether a check, download or install
 * is under way, and other code reads them through the static getters. The dialog's button events
 * go to UpgradeDialogListener, and installApk hands a downloaded package to the system installer.
 */
package com.tencent.ixladex.upgrade;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;

import java.lang.ref.WeakReference;

public class AppUpgradeService extends Service {
    private static final String TAG = AppUpgradeService.class.getSimpleName();

    /**
     * Weak, so the service does not keep a finished activity alive; showUpgradeDialog silently
     * does nothing once this is cleared or if it was never set.
     */
    private static WeakReference<Activity> activityRef;

    private static boolean autoChecked = false;
    /**
     * Blocks a new check while one is running; it is cleared only in onDestroy, so while the
     * service stays alive every later request is ignored.
     */
    private static boolean processing = false;

    static boolean downloading = false;

    private static boolean installing = false;

    Handler handler;

    String apkUrl = "";
    AppUpgradeDialog upgradeDialog = null;
    static boolean autoTriggered = false;

    public static Intent getIntentToMe(Activity activity, boolean isAuto) {
        activityRef =  new WeakReference<Activity>(activity);

        Intent intent = new Intent(activity, AppUpgradeService.class);
        intent.putExtra("EXTRA_IS_AUTO", isAuto);
        return intent;
    }
    private AppUpgradeDialog.MyDialogListener dialogListener = new UpgradeDialogListener(this);
    @Override
    public void onCreate() {
        handler = new UpgradeMessageHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        processing = false;
        downloading = false;
        super.onDestroy();
    }

    public static boolean isProcessing() {
        return processing;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    public static boolean isIntalling() {
        return installing;
    }

    public static void setIntalling(boolean installing) {
        AppUpgradeService.installing = installing;
    }

    public static void setDownloading(boolean downloading) {
        AppUpgradeService.downloading = downloading;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final boolean isAuto = intent.getBooleanExtra("EXTRA_IS_AUTO", false);
            Log.d(TAG, "sIsProcessing=" + processing);
            // Manual requests run whenever nothing is processing; automatic ones also need
            // autoChecked to be false. Example: two automatic starts in one process run the check
            // once, while a later manual start still runs after the first service has been
            // destroyed.
            if (!processing && !(isAuto && autoChecked)) {
                processing = true;
                autoChecked = true; //每次进程声明周期内自动检查仅进行一次
                downloading = false;
                installing = false;
                autoTriggered = isAuto;
                AppUpgradeMgr.getInstance().checkUpgrade(MapApplication.getAppVersion(),handler);
                H5UpgradeMgr.getInstance().checkUpgrade();
            }
        }

        return START_NOT_STICKY;
    }

    /**
     * 新版本提示框
     * @param info
     */
    void showUpgradeDialog(final UpgradeInfo info) {
        if (activityRef == null) {
            return;
        }
        final Activity activity = activityRef.get();

        if (activity == null || activity.isFinishing()) {
            return;
        }
        apkUrl = info.getApkUrl();

        // Created once and then reused, so the force-mode state and the listener come from the
        // first info shown; later calls only replace the text.
        if (upgradeDialog == null) {
            upgradeDialog = new AppUpgradeDialog(activity);
            if ((info.getMode() == UpgradeInfo.UpgradeMode.MODE_FORCE) && info.getMode()!=3 ) {
                upgradeDialog.setUpgradeDialogState(AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_INITIAL);
                upgradeDialog.setCancelable(false);
            }
            upgradeDialog.setMyDialogListener(dialogListener);
        }

        // Each feature is followed by a newline, so {"a","b"} becomes "a\nb\n".
        String features = "";
        for (int i = 0; i < info.getFeatures().length; i++) {
            features += info.getFeatures()[i] + "\n";
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            upgradeDialog.setHeadText(info.getTitle());
        }
        upgradeDialog.setBodyText(features);
        upgradeDialog.show();
    }

    void installApk(Uri apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // In the force-mode working state the dialog goes back to its initial state and the
        // service keeps running; in every other case the service stops.
        if (upgradeDialog != null && upgradeDialog.getUpgradeDialogState() == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_WORKING) {
            upgradeDialog.setUpgradeDialogState(AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_INITIAL);
        } else {
            stopSelf();
        }
    }
}
