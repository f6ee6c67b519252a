/*
 * Screen that lists the device's storage volumes, marks the one holding offline map data, and lets
 * the user copy that data to another volume. refreshStorageInfo measures the current offline data,
 * builds one StorageInfo per volume with internal storage first, and binds StorageListAdapter.
 * Tapping a usable row opens a confirmation dialog, and confirming opens OffMapCopyDialog with the
 * used and selected storages. Copy results come back through CopyStateListener2, which refreshes
 * the list. When the waitStorageCitys extra was set at launch, a successful copy queues the
 * waiting cities and returns to the manager screen.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.citydownload.data.StorageInfo;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.storage.StorageUtil;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.obd.view.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class OffMapSwitchSrorageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Must be found before refreshStorageInfo runs, since that method sets the adapter and item
	 * listener on it.
	 */
	ListView storageListView = null;
	/**
	 * Rebuilt on each refreshStorageInfo; StorageListAdapter reads it by position, and onItemClick
	 * and startCopy return early while it is null.
	 */
	List<StorageInfo> storageList;
	/**
	 * Read from the launch intent; when true, a successful copy leads to scheduleReturnIfWaiting.
	 */
	boolean waitForStorageCitys = false;
	private BaseAdapter storageAdapter;
	/**
	 * The entry whose path equals the current offline map root, passed to the copy dialog as the
	 * source; it stays null if no path matches.
	 */
	private StorageInfo usedStorage = null;
	/**
	 * Copy target chosen in onItemClick; cleared on cancel, on every refresh, and after a copy
	 * ends or fails.
	 */
	StorageInfo selectedStorage = null;
	private ConfirmDialog confirmDialog = null;
	/**
	 * Bytes used by the city and road data directories at the last computeOfflineDataSize,
	 * compared with each volume's free space.
	 */
	private long totalSize;
	/**
	 * Number of entries directly inside those two directories, counted one level deep.
	 */
	private long offlineFileNum;

	/**
	 * 更简单的复制状态监听器
	 */
	public interface SimpleCopyStateListener {
		/**
		 * 复制结束时调用，只有复制成功才会调用该方法。
		 */
		void onEndCopy();

		/**
		 * 复制被取消时调用。复制被用户取消。
		 */
		void onCancelCopy();

		/**
		 * 复制失败时调用。
		 */
		void onFailCopy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_storage);

		storageListView = (ListView) this.findViewById(R.id.storageList);

		readIntentExtras();
		initTitleBar();
		// Must come after storageListView is looked up above, because it sets the adapter on that
		// view.
		refreshStorageInfo();
	}

	/**
	 * 读取启动Intent传递的额外数据。
	 */
	private void readIntentExtras() {
		waitForStorageCitys = getIntent()
				.getBooleanExtra("waitStorageCitys", false);
	}
	
	/**
	 * 如果waitForStorageCitys为true，在切换存储路径后将会返回离线地图管理界面，同时将等待存储的离线地图加入下载队列。
	 */
	final void scheduleReturnIfWaiting() {
		if (waitForStorageCitys) {
			// Without network the waiting cities are not queued, but the screen still returns to
			// the manager after the delay.
			if (NetUtil.isNetAvailable()) {
				ArrayList<CityData> waitCitys = CityDataDownloader.getInstance().getWaitStorageCitys();
				if (waitCitys != null && !waitCitys.isEmpty()) {
					CityDataDownloader.getInstance().addDownloadQueue(waitCitys,
							false);
				}
			}

			// 延迟500毫秒后返回
			Handler delayHandler = new Handler(getMainLooper());
			// returnToManager runs later on the main thread, after this method and the runnable
			// that called it have finished.
			delayHandler.postDelayed(new ReturnToManagerRunnable(this), 500);
		}
	}
	
	/**
	 * Recomputes the data size and file count before building the list, because buildStorageList
	 * copies offlineFileNum into each entry and compares free space with totalSize. It also resets
	 * selectedStorage and usedStorage; buildStorageList sets usedStorage again when a path
	 * matches.
	 */
	final void refreshStorageInfo() {
		// The returned directory is not used here.
		QStorageManager.getInstance().getDataDirForOffMap();
		computeOfflineDataSize();
		LogUtil.i("OffMapSwitchSrorageActivity", "totalSize=" + totalSize);
		LogUtil.i("OffMapSwitchSrorageActivity", "totalNum =" + offlineFileNum);
		selectedStorage = null;
		usedStorage = null;
		storageList = buildStorageList();
		// getStorageAdapter hands back the same adapter each time; setting it again makes the
		// ListView re-read the new storageList.
		storageListView.setAdapter(getStorageAdapter());
		storageListView.setOnItemClickListener(this);
	}

	/**
	 * Sums getFileSize of the city and road directories and counts their direct entries. Any
	 * exception leaves totalSize and offlineFileNum at their previous values, since both are
	 * assigned only after every step has succeeded.
	 */
	private void computeOfflineDataSize() {
		try {
			File cityDir = CityDataLocalMgr.getInstance()
					.getCityDataDir();
			File roadcityDir = CityDataLocalMgr
					.getInstance().getRoadDataDir();
			long size = FileStorageUtil.getFileSize(cityDir)
					+ FileStorageUtil.getFileSize(roadcityDir);
			long fileNum = 0;
			if (cityDir != null && cityDir.exists() && cityDir.isDirectory()) {
				// Counts files and subdirectories one level deep; for example, 3 entries in
				// cityDir and 2 in roadcityDir give 5.
				fileNum += cityDir.list().length;
			}
			if (roadcityDir != null && roadcityDir.exists()
					&& roadcityDir.isDirectory()) {
				fileNum += roadcityDir.list().length;
			}

			totalSize = size;
			offlineFileNum = fileNum;
		} catch (Exception e) {

		}
	}

	/**
	 * Creates the adapter on first use; later calls return the same instance.
	 */
	private BaseAdapter getStorageAdapter() {
		if (storageAdapter == null) {
			storageAdapter = new StorageListAdapter(this);
		}
		return storageAdapter;
	}

	/**
	 * Creates one StorageInfo per path, in the order QStorageManager gives them, then moves the
	 * first internal (non-removable) entry to the front. A null path list gives an empty result.
	 */
	private List<StorageInfo> buildStorageList() {
		List<StorageInfo> storageList = new ArrayList<StorageInfo>();
		List<String> allStorageList = QStorageManager.getInstance()
				.getAllStorageList();
		if (allStorageList != null) {
			// Removable volumes are numbered from 1 in list order, so two removable paths become
			// external storage 1 and 2; internal ones all share one name.
			int exIndex = 1;
			for (String path : allStorageList) {
				StorageInfo info = new StorageInfo();

				if (QStorageManager.getInstance().isRemoveable(path)) {
					info.isIntCard = false;
					info.name = getString(R.string.lru_exterality_storage, exIndex++);
				} else {
					info.isIntCard = true;
					info.name = getString(R.string.lru_internality_storage);
				}

				info.path = path;

				info.isUsed = false;
				// Exact string match with the offline map root; if several paths matched,
				// usedStorage would end up as the last of them.
				if (path.equals(QStorageManager.getInstance()
						.getRootPathForOffMap())) {
					usedStorage = info;
					info.isUsed = true;
				}
				info.availSpace = QStorageManager.getInstance().getAvailStorage(
						path);
				info.offlineDataFileNum = offlineFileNum;
				info.totalSize = QStorageManager.getInstance().getTotalStorge(
						path);

				// 需要额外保留80MB空间
				if (info.availSpace >= totalSize + 83886080L) {
					info.isSpaceEnough = true;
				} else {
					info.isSpaceEnough = false;
				}
				storageList.add(info);
			}
		}

		StorageInfo intCard = null;
		for (StorageInfo info : storageList) {
			if (info.isIntCard) {
				intCard = info;
				break;
			}
		}

		// Only the first internal entry moves, so [ext1, int, ext2] becomes [int, ext1, ext2] and
		// the others keep their relative order.
		if (intCard != null) {
			int index = storageList.indexOf(intCard);
			if (index != 0) {
				storageList.remove(intCard);
				storageList.add(0, intCard);
			}
		}

		return storageList;
	}

	/**
	 * Fills the navbar title, shows the back arrow wired to returnToManager, and hides the menu
	 * area.
	 */
	private void initTitleBar() {
		View actionBar = this.findViewById(R.id.navbar);
		// 设置标题
		TextView title = (TextView) actionBar
				.findViewById(R.id.A_navbar_title);
		title.setText(this.getString(R.string.a_lru_storage));

		// 设置返回按钮
		ImageView back = (ImageView) actionBar
				.findViewById(R.id.A_navbar_back_arraw);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new BackToManagerClickListener(this));

		View menu = actionBar.findViewById(R.id.A_navbar_menu_layout);
		menu.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the default finish does not run; returnToManager opens the
		// manager screen instead, with its slide animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToManager();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回到离线地图管理界面。
	 */
	final void returnToManager() {
		// Starts the manager screen before finishing this one; overridePendingTransition right
		// after finish sets the exit animation.
		Intent intent = OffMapManagerActivity
				.getIntentToMe(getApplicationContext());
		startActivity(intent);

		finish();
		overridePendingTransition(R.anim.come_from_left,
				R.anim.go_out_to_right);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (storageList == null) {
			return;
		}

		// The row's StorageInfo comes from the tag StorageListAdapter set on the view, not from
		// position.
		Object tag = view.getTag();
		if (tag instanceof StorageInfo) {
			StorageInfo info = (StorageInfo) tag;
			// Taps on the volume in use, or on one without enough space, do nothing.
			if (!info.isUsed && info.isSpaceEnough) {
				
				// 检测可写失败时，弹出错误提示
				if (!StorageUtil.isPathCanWrite(info.path)) {
					ToastHelper.showCustomToast(this,
							getString(R.string.lru_write_failed), Toast.LENGTH_SHORT);
					return;
				}
				
				// Kept in the field so that startCopy, called from CopyConfirmClickListener, can
				// pass it to the copy dialog.
				selectedStorage = info;
				showCopyConfirmDialog(selectedStorage);
			}
		}
	}

	private void showCopyConfirmDialog(StorageInfo info) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(false);
		LayoutInflater inflater = LayoutInflater.from(OffMapSwitchSrorageActivity.this);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_copy_map_data, null);
		// setContentView is called after show(), replacing the dialog's default content with the
		// inflated layout.
		dialog.show();
		dialog.setContentView(layout);
		TextView textview = (TextView) layout.findViewById(R.id.MsgText);
		textview.setText(getString(R.string.lru_question_copy,
				info.name));
		TextView btnYes = (TextView) layout.findViewById(R.id.YBtn);
		btnYes.setText(R.string.a_vui_yes);
		TextView btnNo = (TextView) layout.findViewById(R.id.NBtn);
		btnNo.setText(R.string.a_vui_no);
		btnYes.setOnClickListener(new CopyConfirmClickListener(this, dialog));
		btnNo.setOnClickListener(new CopyCancelClickListener(this, dialog));
	}

	/**
	 * 启动复制。
	 */
	final void startCopy() {
		// Builds OffMapCopyDialog with usedStorage as the source and selectedStorage as the
		// target. Any exception while creating or showing it is swallowed, leaving the screen as
		// it was with no message.
		if (storageList == null) {
			return;
		}

		try {
			OffMapCopyDialog dialog = new OffMapCopyDialog(
					OffMapSwitchSrorageActivity.this, usedStorage, selectedStorage,
					new CopyStateListener2(this));
			dialog.show();
		} catch (Exception e) {
			// ignore
		}
	}

}
