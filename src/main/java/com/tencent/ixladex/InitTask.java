/*
 * Runs activity startup in two phases that share state only through fields of the activity.
 * initInBackground runs on the AsyncTask worker thread: it rebuilds the OBD car and trouble
 * databases, loads police-camera and law-station location data, starts the radio data download,
 * syncs the application and decides canPlayVideo. finishInit runs on the UI thread after it: it
 * ensures a map view, builds a video guide if the guide has not been shown, sets the layout and
 * sets up the guide view. It then posts InitTaskNextStep, which calls initAfterSplash 100 ms
 * later.
 */
package com.tencent.ixladex;

import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.peccancy.db.LawStationLocDBManager;
import com.tencent.ixladex.peccancy.db.PeccancyLocDBManager;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.provider.OBDCarInfoSQLiteHelper;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDTroubleSQLiteHelper;

class InitTask extends AsyncTask<Void, Integer, Void> {

    final MapActivity activity;
    InitTask(MapActivity aActivity){
        this.activity = aActivity;

    }
    @Override
    protected Void doInBackground(Void... params) {
        // Both AsyncTask callbacks only delegate, so the real work lives in initInBackground and
        // finishInit.
        return this.initInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.finishInit(result);
    }

    protected Void initInBackground(Void... params) {
        IxlaDexLog.d("gps", "InitTask onPostExecute \n");
        IxlaDexLog.d(MapActivity.TAG,"doInBackground");
        // An exception in any database or radio step skips the rest of this block but is only
        // logged, so initSync, the video check and the city DB step still run.
        try {
			// 删除OBDCAR旧的数据表
			OBDCarProviderHelper mCarProvider = new OBDCarProviderHelper();
			mCarProvider.dropCarTable();
			
			// 认证车型数据的DB
			OBDCarInfoSQLiteHelper carinfodbHelper = new OBDCarInfoSQLiteHelper(activity);
			// The car info database is deleted and recreated on every run, so its data is always
			// freshly inserted; the trouble database is created without a delete first.
			carinfodbHelper.deleteDatabase();
			carinfodbHelper.createDataBase();
			carinfodbHelper.insertCarData();
			
			OBDTroubleSQLiteHelper troubledbHelper = new OBDTroubleSQLiteHelper(activity);
			troubledbHelper.createDataBase();
			troubledbHelper.insertTroubleData();
			
			// 电子警察站点信息
			PeccancyLocDBManager peccancyDBHelper = new PeccancyLocDBManager();
			peccancyDBHelper.createDataBase();
			peccancyDBHelper.insertDataFromJson();
			
			// 执法站位置信息
			LawStationLocDBManager lawDBHelper = new LawStationLocDBManager();
			lawDBHelper.createDataBase();
			lawDBHelper.insertDataFromJson();

			// 电台数据下载
			RadioDataDownloader.getInstance().init();
			RadioDataDownloader.getInstance().gotoNextDownload();
		} catch (Exception e) {
            Log.d("navdebug", Log.getStackTraceString(e));
		}
				
        ((MapApplication) (activity.getApplication())).initSync();

        // 根据系统版本和屏幕密度判断是否可播放视频
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Video is allowed only above API 10, at a density of 2 or more, and when the device is
        // not flagged as unable to play 3GP; a 1.5-density screen, for example, gets false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
                && (dm.density >= 2)
                && MobileIssueSettings.isVideoViewCanNotPlay3GP == false) {
            activity.canPlayVideo = true;
        } else {
            activity.canPlayVideo = false;
        }

		if (activity.needInitCityDB) {
			try {
				// A failing city DB init is ignored, so startup still reaches onPostExecute.
				activity.initCityDB();
			} catch (Exception e) {
			}
		}

        return null;
    }

    protected void finishInit(Void result) {
        IxlaDexLog.d("gps", "InitTask onPostExecute \n");
        IxlaDexLog.d(MapActivity.TAG,"onPostExecute");
        super.onPostExecute(result);


        // An existing map view is reused rather than replaced.
        if (activity.mapView == null) {
            activity.mapView = new MapView(activity);
        }

		BubbleManager.getInstance();

		// The video guide exists only until one of the guide listeners calls Guide.setShown.
		if (!Guide.hasShown()) {
			activity.videoGuidView = new VideoGuidView(activity);
		}

		activity.setContentView(R.layout.activity_map);
        activity.setupGuideView();

		// 延迟100ms执行后续初始化
		activity.mSplashHandler.postDelayed(new InitTaskNextStep(this), 100);
    }
}
