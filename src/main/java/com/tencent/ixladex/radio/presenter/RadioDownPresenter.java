/*
 * Supplies the offline downloads screen: it reads downloaded channels and categories from the
 * database and passes them to the state, forwards delete and navigation actions, and builds header
 * text showing how much is downloaded and how much storage is left. The downloaded total is the
 * sum of per-channel sizes stored in the download cache, not a scan of files.
 */
package com.tencent.ixladex.radio.presenter;

import java.io.FileNotFoundException;

import android.content.Context;
import android.text.format.Formatter;

import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.MapStateRadioDown;
import com.tencent.ixladex.storage.QStorageManager;

import java.util.List;

public class RadioDownPresenter {
	private Context context;
	private RadioDBHelper radioDb;
	private MapStateRadioDown mapState;

	public RadioDownPresenter(MapStateRadioDown state) {
		if (state == null)
			return;
		this.mapState = state;
		this.context = state.getApplicationContext();
		radioDb = new RadioDBHelper();
	}
	
	public void getDownChannelsFromDB() {
		List<ChannelBean> downloadChannels = radioDb.getRadioDownloadCashe(context);
		mapState.getChannelList(downloadChannels);
	}

	public void delChannelData(ChannelBean channel){
		mapState.delChannelData(channel);
	}
	
	public void showDeleteDialog(ChannelBean channel) {
		mapState.showDeleteDialog(channel);
	}
	

	/**
	 * Only writes the given channel into the download cache; this method removes no rows or files
	 * itself.
	 */
	public void delChannelFromDB(ChannelBean channel){
		radioDb.insertOneRadioDownloadCashe(context, channel);
		
	}
	
	public List<ProgramBean> getDownChannelDetailFromDB(long channelId){
		return radioDb.getChannelDownLoadProgram(context, channelId);
	}
	

	public void getCategoriesFromDB() {
		List<CategoryBean> categorys = radioDb.getCategoryBeansCashe(context);
		mapState.getCategories(categorys);
	}

	/**
	 * The header reads, in Chinese, as offline X, remaining Y available. X is the summed channel
	 * sizes and Y the free space for the program data directory's path, both formatted by
	 * Formatter.formatFileSize. FileNotFoundException is declared and passed on to the caller.
	 */
	public void getHeadTip() throws FileNotFoundException {
		String sdcardStr = RadioDataDownloader.getProgramDataDir().toString();//获取节目数据目录
		long downloadSize=getDownloadSize();
		long totalAva=QStorageManager.getInstance().getAvailStorage(sdcardStr);
		String headTip="已离线"+Formatter.formatFileSize(context, downloadSize)+"，剩余"+ Formatter.formatFileSize(context, totalAva)+"可用";
		mapState.getHeadTip(headTip);
	}

	public void goToChannelDetail(ChannelBean channel) {
		mapState.goToChannelDetail(channel);
	}

	/**
	 * Writes the program row exactly as given, so the caller sets the fields that record the
	 * change.
	 */
	public void delProgramDownload(ProgramBean program) {
		radioDb.insertOneProgramTable(context, program);
	}
	
	/**
	 * Null channels are skipped. For example, two channels with 100 and 250 bytes give 350. A null
	 * or empty cache gives 0.
	 */
	public long getDownloadSize(){
		long downloadSize = 0;
		List<ChannelBean> radioDownloadCashes = radioDb.getRadioDownloadCashe(context);
		if (radioDownloadCashes != null && radioDownloadCashes.size() > 0) {
			for (int i = 0; i < radioDownloadCashes.size(); i++) {
				ChannelBean channel = radioDownloadCashes.get(i);
				if(channel!=null){
					downloadSize+=channel.getDownLoadProgramSize();
				}
				
			}
			
		}
		return downloadSize;
	}
}
