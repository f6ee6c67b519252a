/*
 * Singleton that holds the in-memory download queue of programs, loaded from RadioDBHelper when
 * first created. Status, progress and completed-size changes are written back to the database
 * through insertOneProgramTable, so the queue survives restarts. Adding programs starts
 * RadioDataDownloader's queue; RadioDataDownloader and its listener read and update entries here
 * by program id. Speed is kept in memory only.
 */
package com.tencent.ixladex.radio.bean;

import java.io.FileNotFoundException;

import android.content.Context;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.FileStorageUtil;

import java.util.ArrayList;
import java.util.List;

public class RadioDownloadListManager {
	private List<ProgramBean> programList;
	private static RadioDownloadListManager instance;
	private RadioDBHelper dbHelper;
	private Context context;
	private RadioDownloadListManager(){
		programList = new ArrayList<ProgramBean>();
		dbHelper = new RadioDBHelper();
		context = getApplicationContext();
		// The list was just created empty, so the database list always replaces it.
		if( programList==null || programList.size() == 0)
			programList = dbHelper.getDownLoadStateProgram(context);
	}
	public static RadioDownloadListManager getInstance(){
		if(instance == null){
			instance = new RadioDownloadListManager();
		}
		return instance;
	}
	/**
	 * Resets the program to waiting with nothing completed, stores it, adds its channel row if the
	 * channel is not yet stored, then asks the downloader to start the next item; it returns true.
	 */
	public boolean putProgramInDownList(ProgramBean programBean,ChannelBean channel){
		RadioDataDownloader.getInstance().init();
		programBean.setDownLoadStatus(ProgramBean.CACHE_WAITING);
		programBean.setCompletedDownSize(0);
		dbHelper.insertOneProgramTable(context, programBean);
		if(dbHelper.getChannelFromId(context, channel.getChannelId()) == null)
			dbHelper.insertOneRadioDownloadCashe(context, channel);
		// contains relies on ProgramBean's equals, so a re-added program is not listed twice when
		// equals matches.
		if(!programList.contains(programBean))
			programList.add(programBean);
		RadioDataDownloader.getInstance().gotoNextDownload();
		return true;
	}
	/**
	 * Removes entries whose id matches; called once a download finishes.
	 */
	public void removeProgramFromDownList(long programId){
		for(int i = 0;i<programList.size();i++){
			ProgramBean programBean = programList.get(i);
			if(programBean.getProgramId() == programId){
				programList.remove(programBean);
			}
		}
	}
	/**
	 * Counts every entry in the list, whatever its status.
	 */
	public int getDowningNum(){
		if(programList==null || programList.size()==0)
			return 0;
		return programList.size();
	}
	/**
	 * Returns the first CACHE_DOING entry, or null when none is downloading.
	 */
	public ProgramBean getDowningProgram(){
		ProgramBean programBean = null;
		if(programList != null && programList.size() >0){
			for(int i=0;i<programList.size();i++){
				ProgramBean program = programList.get(i);
				if(program.getDownLoadStatus() == ProgramBean.CACHE_DOING) {
					return program;
				}
			}
		}
		return programBean;
	}
	public ProgramBean getProgramById(long programId){
		ProgramBean programBean = null;
		if(programList != null && programList.size() >0){
			for(int i=0;i<programList.size();i++){
				ProgramBean program = programList.get(i);
				if(program.getProgramId() == programId) {
					return program;
				}
			}
		}
		return programBean;
	}
	/**
	 * Each program goes through putProgramInDownList with the same channel, so each one also
	 * triggers gotoNextDownload.
	 */
	public boolean putProgramsInDownList(ArrayList<ProgramBean> programs,ChannelBean channel){
		for(int i=0;i<programs.size();i++){
			ProgramBean bf = programs.get(i);
			putProgramInDownList(bf, channel);
		}
		return true;
	}
	/**
	 * Returns the live list rather than a copy; changes made by callers alter the queue.
	 */
	public List<ProgramBean> getDownloadList(){
		return programList;
	}
	public void setDownloadList(List<ProgramBean> programList){
		this.programList = programList;
	}
	/**
	 * Called on every progress callback, so each tick also writes the program to the database.
	 */
	public void setProgramProgress(int programId,long completedSize,long size){
		for(int i=0;i<programList.size();i++){
			ProgramBean programBean = programList.get(i);
			if(programBean.getProgramId() == programId){
 				programBean.setCompletedDownSize(completedSize);
				programBean.setProgramSize(size);
				dbHelper.insertOneProgramTable(context, programBean);
			}
		}
	}
	/**
	 * Speed is not persisted.
	 */
	public void setProgramSpeed(int programId,int speed){
		for(int i=0;i<programList.size();i++){
			ProgramBean programBean = programList.get(i);
			if(programBean.getProgramId() == programId){
				programBean.setSpeed(speed);
			}
		}
	}
	public void setProgramDownloadStatus(long programId,int status){
		for(int i=0;i<programList.size();i++){
			ProgramBean programBean = programList.get(i);
			if(programBean.getProgramId() == programId){
				programBean.setDownLoadStatus(status);
				dbHelper.insertOneProgramTable(context, programBean);
			}
		}
	}
	
	/**
	 * Bumps the channel's download count and adds this program's size to the channel total.
	 */
	public void setChannelDowninfo(int programId){
		for(int i=0;i<programList.size();i++){
			ProgramBean programBean = programList.get(i);
			if(programBean.getProgramId() == programId){
				dbHelper.updateChannelDownNumById(context, programBean.getChannelId());
				dbHelper.updateChannelDownloadSizeById(context,programBean.getChannelId(),programBean.getProgramSize());
			}
		}
	}
	/**
	 * Updates the given object directly, even if it is not in the list, and persists it.
	 */
	public void setProgramDownloadStatus(ProgramBean programBean,int status){
		programBean.setDownLoadStatus(status);
		dbHelper.insertOneProgramTable(context, programBean);
	}
	public Context getApplicationContext(){
		return MapApplication.getContext();
	}
	/**
	 * Total size of the radio data folder.
	 */
	public long getCachedSize() throws FileNotFoundException {
		return FileStorageUtil.getFileSize(RadioDataDownloader.getProgramDataDir());
	}
	public long getAvailStorage() throws FileNotFoundException {
		return QStorageManager.getInstance().getAvailStorage(RadioDataDownloader.getProgramDataDir().toString());
	}
	/**
	 * True when any entry is downloading or waiting.
	 */
	public boolean hasDowningOrWait() {
		boolean ret = false;
		for(int i=0;i<programList.size();i++){
			ProgramBean program = programList.get(i);
			if(program.getDownLoadStatus() == ProgramBean.CACHE_DOING || program.getDownLoadStatus() == ProgramBean.CACHE_WAITING){
				ret = true;
				break;
			}
		}
		return ret;
	}
}
