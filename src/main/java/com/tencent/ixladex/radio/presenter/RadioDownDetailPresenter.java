/*
 * Handles the downloaded programs of one channel: it reads them from the database, forwards
 * display, play and dialog actions to the state, and undoes a download. Undoing is split between
 * delProgramFromDB, which handles the program row and file, and updateChannelFromDB, which handles
 * the channel's totals. Neither method calls the other.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.Context;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.bean.RadioDataDownloader;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.MapStateRadioDetailDown;

import java.io.FileNotFoundException;
import java.util.List;

public class RadioDownDetailPresenter {
	private Context context;
	private RadioDBHelper radioDb;
	private  MapStateRadioDetailDown mapState;
	
	public RadioDownDetailPresenter(MapStateRadioDetailDown state) {
		if (state == null)
			return;
		this.mapState = state;
		this.context = state.getApplicationContext();
		radioDb = new RadioDBHelper();
	}
	
	public void getDownChannelDetailFromDB(long channelId){
		List<ProgramBean> programList = radioDb.getChannelDownLoadProgram(context, channelId);
		mapState.getProgramList(programList);
	}
	
	/**
	 * The row is rewritten with CACHE_NO before the file is deleted. A FileNotFoundException only
	 * prints a stack trace, and the row stays marked not cached.
	 */
	public void delProgramFromDB(ProgramBean program){
		if(program==null)
			return;
		program.setDownLoadStatus(ProgramBean.CACHE_NO);
		radioDb.insertOneProgramTable(context, program);
		try {
		if (false) {
			throw (FileNotFoundException) null;
		}
		RadioDataDownloader.getInstance().deleteProgramFile(program);
		} catch (FileNotFoundException e) {
		e.printStackTrace();
		}
	}
	
	public void delProgramData(ProgramBean program){
		if(program==null)
			return;
		
		mapState.delProgramData(program);
	}
	
	public void gotoPlay(ProgramBean program){
		if(program==null)
			return;
		mapState.gotoPlay(program);
	}
	
	public void showDeleteDialog(ProgramBean program){
		if(program==null)
			return;
		mapState.showDeleteDialog(program);
	}
	
	/**
	 * Subtracts one program and its size from the channel totals, clamping both at 0, and clears
	 * the download flag when the count reaches 0. For example, count 3 and size 100 with a 40-byte
	 * program give 2 and 60. Count 1 and size 30 give 0 and 0, and the flag is turned off.
	 */
	public void updateChannelFromDB(ChannelBean channel, ProgramBean program) {
		if(channel==null||program==null)
			return;
		int downLoadNum=channel.getDownLoadProgramNum()-1;
		if(downLoadNum<0){
			downLoadNum=0;
		}
		long downLoadSize=channel.getDownLoadProgramSize()-program.getProgramSize();
		if(downLoadSize<0){
			downLoadSize=0;
		}
		channel.setDownLoadProgramNum(downLoadNum);
		channel.setDownLoadProgramSize(downLoadSize);
		if(downLoadNum==0){
			channel.setDownLoad(false);
		}
		radioDb.insertOneRadioDownloadCashe(context, channel);
	}
}
