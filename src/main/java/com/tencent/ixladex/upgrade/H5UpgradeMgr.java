/*
 * Checks for, downloads and unpacks an H5 resource package into the app's config directory.
 * checkUpgrade downloads at once when H5UpgradeInfo already says an upgrade is needed; otherwise
 * it sends a server query whose result goes to H5UpgradeCallback. performUpgrade downloads to a
 * fixed file. As the download listener, this class unpacks that file in onFinished and records the
 * new version. The instance is created on first use and shared.
 */
package com.tencent.ixladex.upgrade;

import android.content.Context;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.net.download.FileDownloadListener;
import com.tencent.ixladex.net.download.FileDownloader;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class H5UpgradeMgr implements FileDownloadListener {
	public static final int MSG_NEED = 1;
	public static final int MSG_UNNEED = 2;
	public static final int MSG_QUERY_FAIL = 3;
	public static final int MSG_DOWNLOAD_FAIL = 4;
	public static final int MSG_FILEIO_FAIL = 5;
	public static final int MSG_PERFORM_INSTALL = 6;
	public static final String SP_H5 = "H5Upgrade";

	private static H5UpgradeMgr instance;

	/**
	 * onFinished reads the new version from this, so it must be set before a download finishes.
	 */
	UpgradeInfo upgradeInfo;

	public static H5UpgradeMgr getInstance() {
		if (instance == null) {
			instance = new H5UpgradeMgr();
		}

		return instance;
	}

	private H5UpgradeMgr() {

	}
	
	public void checkUpgrade(){
		if(H5UpgradeInfo.getInstance().isNeedUpgrade()){
			performUpgrade(H5UpgradeInfo.getInstance());
			Log.d("H5UpgradeMgr", "non-auto checkUpgrade");
		}else {
			Log.d("H5UpgradeMgr", "auto checkUpgrade");
			AppUpgradeQueryCommand command = new AppUpgradeQueryCommand("android_h5_new");
			command.setCallback(new H5UpgradeCallback(this));
			command.execute();
		}
	}

	public void performUpgrade(UpgradeInfo info) {
		File file = createUpgradeFile();

		if (file == null) {
			ToastHelper.showCustomToast(MapApplication.getContext(), "创建驾驶得分文件失败", Toast.LENGTH_LONG);
		} else {
			new FileDownloader(info.getApkUrl(), file, this).start();
		}
	}

	/**
	 * Always the same file in the config directory; an existing file is reused, and a failed
	 * create returns null.
	 */
	private File createUpgradeFile() {
		File dir = QStorageManager.getInstance().getConfigDir();
		File file = new File(dir, "android_template.dat");

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				file = null;
			}
		}

		return file;
	}

	public void onStart() {
		LogUtil.s("onStart");
	}

	public void onProgress(long curSize, long totalSize) {
		LogUtil.s("curSize--" + curSize + "------totalSize--------" + totalSize);
	}

	public void onFinished(File file) {
		LogUtil.s("onFinished");
		// Resolves the same fixed path again instead of using the file argument.
		File zip = createUpgradeFile();
		boolean isSucess = zip.exists();

		if (isSucess) {
			try {
				File configDir = QStorageManager.getInstance().getConfigDir();
				// Every entry is checked before anything is unpacked, so a rejected archive writes
				// nothing into the directory.
				checkZipEntries(zip, configDir);
				ZipUtil.upZipFiles(zip, configDir.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
				// zip 出错删除
				zip.delete();
				return;
			}

			zip.delete();
			MapApplication.getContext().getSharedPreferences(SP_H5, Context.MODE_PRIVATE).edit()
					.putString("h5Ver", upgradeInfo.getApkVersion()).commit();
		}
	}

	/**
	 * Rejects any entry whose canonical path lies outside destDir. Ending the prefix with a
	 * separator keeps a sibling such as /cfg2 from matching /cfg. Example: with destDir /data/cfg,
	 * an entry named ../x resolves to /data/x and throws IOException.
	 */
	private static void checkZipEntries(File zip, File destDir) throws IOException {
		String destPath = destDir.getCanonicalPath();
		String destPrefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
		ZipFile zipFile = new ZipFile(zip);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				String path = new File(destDir, entry.getName()).getCanonicalPath();
				if (!path.equals(destPath) && !path.startsWith(destPrefix)) {
					throw new IOException("Invalid zip entry: " + entry.getName());
				}
			}
		} finally {
			zipFile.close();
		}
	}

	public void onFail(int errorCode) {
	}

	public void onDataFinished() {
	}

	public void onCancel() {
	}
}
