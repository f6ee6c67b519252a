/*
 * Receives the callbacks of the HalleyFileDownloader task started by RadioDataDownloader. Each
 * task id is a program id as text, parsed back to update that program in RadioDownloadListManager.
 * Progress updates persist the program, refresh observers when MapActivity shows a radio download
 * state, and move the notification bar. Finish, failure and cancel each end with gotoNextDownload,
 * so the queue keeps moving.
 */
package com.tencent.ixladex.radio.bean;

import android.os.Handler;
import android.os.Looper;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.net.download.HalleyFileDownloader.HalleyFileDownloadListener;
import com.tencent.ixladex.radio.state.MapStateRadioDown;
import com.tencent.ixladex.radio.state.MapStateRadioDowningList;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

class RadioDownloadListener implements HalleyFileDownloadListener{

	final RadioDataDownloader downloader;
	Handler handler;
	RadioDownloadListener(RadioDataDownloader downloader){
		this.downloader=downloader;
		// Main-looper handler that runs ProgressUpdateTask on the UI thread.
		handler = new Handler(Looper.getMainLooper());
	}
	@Override
	public void onStarted(DownloaderTask task) {
		String id = task.getId();
	}

	@Override
	public void onProgress(DownloaderTask task, long current, long total) {
		String id = task.getId();
		if(StringUtil.isEmpty(id)) {
			return ;
		}else if(current>total) {
			downloader.downloader.cancelDownload();
			return ;
		}
		// Progress, speed and status are reapplied on every tick; progress and status are each
		// written to the database.
		RadioDownloadListManager.getInstance().setProgramProgress(Integer.valueOf(id), current, total);
		RadioDownloadListManager.getInstance().setProgramSpeed(Integer.valueOf(id),task.getAverageSpeed());
		RadioDownloadListManager.getInstance().setProgramDownloadStatus(Integer.valueOf(id), ProgramBean.CACHE_DOING);
		ProgramBean programBean = RadioDownloadListManager.getInstance().getProgramById(Long.valueOf(id));
		// Observer refreshes are sent only while MapActivity is in one of the two radio download
		// states.
		if(MapActivity.getInstance() != null){
			if(MapActivity.getInstance().getState() instanceof MapStateRadioDowningList){
				downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_LIST, "");
				downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_DOWNINFO,"");
				downloader.notifyStateChanged(RadioDataDownloader.MSG_DOWNLOADING, id);
				if(programBean!=null)
					handler.post(new ProgressUpdateTask(this, programBean));
			}
			if(MapActivity.getInstance()!=null && MapActivity.getInstance().getState() instanceof MapStateRadioDown){
				downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_DOWNINFO_DOWNFIRST, "");
			}
		}
		if(programBean!=null) {
			String title = "星途导航电台下载--"+programBean.getProgramName();
			if(downloader.notificationTitle != null) {
				title = downloader.notificationTitle+"--"+programBean.getProgramName();
			}
			// E.g. current 3000000 of total 12000000 gives 25.0 percent.
			float progressPerCent = (float)(current*100)/total;
			if(downloader.notifier != null && downloader.notification != null  && title != null) {
				downloader.notifier.updateNotificationWithProgress(downloader.notificationId, downloader.notification, title, progressPerCent);
            }
		}
	}

	@Override
	public void onFinished(DownloaderTask task) {
		String id = task.getId();
		if(!StringUtil.isEmpty(id)) {
			// The program is looked up and the channel totals updated before the entry is removed,
			// because both lookups search the list by id.
			RadioDownloadListManager.getInstance().setProgramDownloadStatus(Integer.valueOf(id), ProgramBean.CACHE_COMPLETE);
			ProgramBean programBean = RadioDownloadListManager.getInstance().getProgramById(Integer.valueOf(id));
			RadioDownloadListManager.getInstance().setChannelDowninfo(Integer.valueOf(id));
			RadioDownloadListManager.getInstance().removeProgramFromDownList(Integer.valueOf(id));
			
			downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_LIST, "");
			downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_DOWNINFO,"");
			downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_DOWNINFO_DOWNFIRST,"");
			downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_DOWN_CHANNEL_LIST,"");
			// The finished program travels as the payload of the completion message.
			downloader.notifyStateChanged(RadioDataDownloader.MSG_DOWN_COMPELETED, programBean);
		}
		downloader.gotoNextDownload();
	}

	@Override
	public void onFailed(DownloaderTask task, int resultCode) {
		String id = task.getId();
		if(!StringUtil.isEmpty(id)) {
			// Clearing the task lets gotoNextDownload start another waiting program.
			RadioDownloadListManager.getInstance().setProgramDownloadStatus(Integer.valueOf(id), ProgramBean.CACHE_ERROR);
			downloader.downloader = null;
		}
		downloader.gotoNextDownload();
	}

	@Override
	public void onCancelling(DownloaderTask task) {
		LogUtil.i("RadioDataLocalMgr", "onCancelling : "+task.getId());
	}

	@Override
	public void onCancelled(DownloaderTask task) {
		String id = task.getId();
		if(!StringUtil.isEmpty(id)) {
			// A cancelled program shows zero speed; its status is left as set by the caller, such
			// as paused.
			RadioDownloadListManager.getInstance().setProgramSpeed(Integer.valueOf(id),0);
			downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_LIST, "");
			downloader.notifyStateChanged(RadioDataDownloader.MSG_REFRESH_DOWNINFO,"");
		}
		// The field is cleared even when the id is empty, so the next program can start.
		downloader.downloader = null;
		downloader.gotoNextDownload();
	}
}
