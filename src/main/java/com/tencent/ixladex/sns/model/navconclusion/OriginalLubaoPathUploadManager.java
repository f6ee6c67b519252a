/*
 * Singleton that ties the NavTrackUploadThread to the network type. Once addNetListener registers
 * it with the network-state receiver, every connectivity change re-runs check, which starts the
 * thread on Wi-Fi and stops it on any other network. It also supplies the upload_data directory
 * under the storage temp dir.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.net.QNetStateReceiver;
import com.tencent.ixladex.net.QNetStateReceiver.QNetStateChangedListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.File;

/**
 * 原始路径上传管理
 *
 */
public class OriginalLubaoPathUploadManager implements QNetStateChangedListener{
	
	static final String TAG = OriginalLubaoPathUploadManager.class.getSimpleName();

	private static OriginalLubaoPathUploadManager instance = null;
	
	/**
	 * Created lazily and synchronized, so concurrent first calls share one instance.
	 */
	public synchronized static OriginalLubaoPathUploadManager getInstance() {
		if(instance == null){
			instance = new OriginalLubaoPathUploadManager();
		}
		return instance;
	}
	
	private OriginalLubaoPathUploadManager(){
		
	}
	
	public void addNetListener(){
	    QNetStateReceiver.getInstance().addListener(this);
	}
	
	public void removeNetListener(){
	    QNetStateReceiver.getInstance().removeListener(this);
	}
	
	@Override
	public void onNetChanged(int type) {
		check();
	}
	
	public void check(){
	    if(NetUtil.isWifi()){
            NavTrackUploadThread.startInstance();
        }else{
            NavTrackUploadThread.stopInstance();
        }
	}

	/**
	 * Creates the directory when it is missing. Any exception while resolving it is logged and
	 * null is returned, so callers must check for null.
	 */
	public static File getUploadDir(){
		File dir = null;
		try {
			dir = new File(QStorageManager.getInstance().getTempDir(), "upload_data/");
			if(!(dir.exists() && dir.isDirectory())){
				dir.mkdirs();
			}
		} catch (Exception e) {
			dir = null;
			Log.e(TAG, Log.getStackTraceString(e));
		}
		return dir;
	}
	
}
