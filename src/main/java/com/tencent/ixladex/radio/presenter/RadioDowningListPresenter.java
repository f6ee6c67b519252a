/*
 * Backs the screen that lists downloaded radio programs, forwarding clicks to
 * MapStateRadioDowningList. It builds a header tip, deletes downloaded programs and looks up
 * channels. State, context and RadioDBHelper are set only when a non-null state is passed, so
 * every method relies on that. The downloaded size is summed from per-channel values in the
 * database cache.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.Context;
import android.text.format.Formatter;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.MapStateRadioDowningList;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.FileNotFoundException;
import java.util.List;

public class RadioDowningListPresenter{

	private MapStateRadioDowningList state;
	private RadioDBHelper dbHelper;
	private Context context;
	
	public RadioDowningListPresenter(MapStateRadioDowningList state){
		if(state != null){
			this.state = state;
			this.context = state.getApplicationContext();
			dbHelper = new RadioDBHelper();
		}
	}
	
	/**
	 * Combines the total downloaded size from getDownloadSize with the free space of the program
	 * data directory, each formatted by Android's Formatter, into one text handed to the state.
	 */
	public void getHeadTip() throws FileNotFoundException {
		final String dir = RadioDataDownloader.getProgramDataDir().toString();	// 获取下电台下载数据的目录
		final long nDownloadCache = getDownloadSize();	// 该电台下载数据的存储空间大小
		final long nFreeVolCache = QStorageManager.getInstance().getAvailStorage(dir);	// 该目录的可用空间
		String tip = "已离线" + Formatter.formatFileSize(context, nDownloadCache) + "，剩余" + Formatter.formatFileSize(context, nFreeVolCache) + "可用";
		state.getHeadTip(tip);
	}
	
	public void delProgramFromDB(ProgramBean programBean){
		// Marks the program as not cached and writes it back to the program table before removing
		// its file. A missing file is only logged, so the database row is updated either way.
		programBean.setDownLoadStatus(ProgramBean.CACHE_NO);
		dbHelper.insertOneProgramTable(context, programBean);
		try {
			RadioDataDownloader.getInstance().deleteProgramFile(programBean);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 下载节目
	 * @param programBean
	 */
	public void clickDownload(ProgramBean programBean){
		state.clickDownload(programBean);
	}
	
	public void delProgramData(ProgramBean programBean){
		state.delProgramData(programBean);
	}
	
	public void showDeleteDialog(ProgramBean programBean){
		state.showDeleteDialog(programBean);
	}
	
	public ChannelBean getChannelById(long channelId){
		return dbHelper.getChannelFromId(context, channelId);
	}
	
	/**
	 * Adds getDownLoadProgramSize of each non-null cached channel. A null or empty list gives 0;
	 * for example, channels of 10 MB and 5 MB give 15 MB.
	 */
	public long getDownloadSize(){
		long channelDowningSize = 0;
		List<ChannelBean> channelsList = dbHelper.getRadioDownloadCashe(context);
		if(channelsList != null && channelsList.size() > 0){
			for (int i = 0; i < channelsList.size(); i++) {
				ChannelBean channelBean = channelsList.get(i);
				if(channelBean != null){
					long singleSize = channelBean.getDownLoadProgramSize();
					channelDowningSize += singleSize;
				}
			}
		}
		return channelDowningSize;
	}

}
