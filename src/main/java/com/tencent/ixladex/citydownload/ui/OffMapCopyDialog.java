/*
 * Drives a non-cancelable progress dialog for copying offline map data from a source storage to a
 * target storage. The constructor counts the source's data files and immediately starts
 * CopyDirectoryTask with this object as its copy-state listener, while show() builds the bar
 * separately. The task reports through onProgress, onEndCopy and onFail. Progress is turned into a
 * percentage and posted to the bar. Ending or failing closes the dialog and forwards the event to
 * the activity's SimpleCopyStateListener.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.CopyStateListener;
import com.tencent.ixladex.citydownload.data.StorageInfo;

public class OffMapCopyDialog implements View.OnClickListener, CopyStateListener {

    private OffMapSwitchSrorageActivity.SimpleCopyStateListener copyListener;
    ProgressBar progressBar;
    TextView progressText;
    private AlertDialog progressDialog;
    private Context context;

    /**
     * Starts at 1, so the progress division below never divides by zero, even with no source
     * storage.
     */
    private long totalFileNum = 1;
    private long copyBaseSize = 0;
    private long copiedSize = 0;


    StorageInfo sourceStorage = null;
    StorageInfo targetStorage = null;
    boolean isCanceled = false;
    boolean isCopyFailed = false;


    public OffMapCopyDialog(Context context, StorageInfo source, StorageInfo target,
            OffMapSwitchSrorageActivity.SimpleCopyStateListener listener) {
        this.context = context;
        this.sourceStorage = source;
        this.targetStorage = target;
        this.copyListener = listener;

        // The file count is taken from the source storage only.
        addFileCount(sourceStorage);
        // The copy starts before show(), so any progress reported while progressBar is still null
        // is dropped.
        new CopyDirectoryTask(this, this).execute();
    }

    private void addFileCount(StorageInfo storageInfo) {

        if (storageInfo != null) {
            // Adds to the starting value of 1, so a source with 100 files gives a total of 101.
            totalFileNum += storageInfo.offlineDataFileNum;
            this.isCopyFailed = false;
            this.isCanceled = false;
        }

    }

    public void show() {


        progressDialog = new AlertDialog.Builder(context).create();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.car_copy_addroid43_progress_dialog, null);
        progressDialog.show();
        // The layout is set after show() so that it replaces the default AlertDialog content,
        // which is installed when the dialog is first shown.
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);

        this.progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        this.progressText = (TextView) layout.findViewById(R.id.progress_text);

        this.progressBar.setProgress(0);
        this.progressText.setText("0%");

    }







    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }




    public void onClick(View v) {
        v.getId();
    }


    public void onStartCopy() {

    }

    // 完成的百分比进度
    public void onProgress(long finishedSize, boolean success) {
        int progress = 0;

        // A failed report leaves progress at 0. Negative values mark fixed stages: -1 gives 5%, -2
        // gives 10%, -3 gives 95% and -4 gives 100%.
        if (success) {
            if (finishedSize == -1) {
                progress = 5;
            } else if (finishedSize == -2) {
                progress = 10;
            } else if (finishedSize == -3) {
                progress = 95;
            } else if (finishedSize == -4) {
                progress = 100;
            } else {
                // Other values are summed and measured against the file count, capped at the
                // total, so this phase spans 10% to 90%.
                copiedSize += finishedSize;
                if (totalFileNum > 0) {
                    if (copiedSize > totalFileNum) {
                        copiedSize = totalFileNum;
                    }
                    // Example: a total of 101 with 50 copied gives 50*80/101 = 39 in integer
                    // division, plus 10, which is 49%.
                    progress = (int) (copiedSize * 80 / totalFileNum + 10);
                }
            }
        }
        if (progressBar != null) {
            // post() queues the update on the bar's UI thread, so these callbacks can arrive from
            // the task's worker thread.
            progressBar.post(new CopyProgressRunnable(this, progress));
        }
    }

    public void onEndCopy() {
        // 结束了
        this.dismiss();
        if (copyListener != null) {
            copyListener.onEndCopy();
        }

    }

    // 拷贝错误
    public void onFail() {
        this.dismiss();
        if (copyListener != null) {
            copyListener.onFailCopy();
        }
    }

    public boolean isCancel() {
        return false;
    }
}
