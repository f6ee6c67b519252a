/*
 * Keeps an in-memory list of resume states, mirrored in ContinueDownloadDatabase, inside one
 * shared instance. Keys take two forms. A city key, which is the pinyin plus the target version,
 * is written by saveFollowState and removed by removeStateByCity. An absolute file path is looked
 * up by canUseFollowDownload, isValidate and getReceivedLen. The list is filled once, either by
 * init or by loadDB. init matches "_temp.zip" files in a directory against database rows, and the
 * loaded flag makes later calls of either method return without reloading. Removals go through
 * removeState, so the list and the database change together.
 */
package com.tencent.ixladex.net.download;

import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.net.download.ContinueDownloadDatabase.ContinueDownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 为每座城市每次Get下载考虑的独立的服务。
 * 1.每座城市只保留最后touch时的状态。
 * 2.对无效文_temp.zip文件的处理。
 * 3.当版本变化时，重新下载。
 * 4.提供同步机制。
 */
public class FollowDownloadManager {
	private LinkedList<ContinueDownloadState> states = new LinkedList<ContinueDownloadState>();
	ContinueDownloadDatabase database;
	
	private boolean loaded;
	
	private static FollowDownloadManager instance;
	/**
	 * Creates the instance lazily on the first call and returns the same object afterwards.
	 */
	public static FollowDownloadManager getInstance(){
		if(instance == null){
			instance = new FollowDownloadManager();
		}
		return instance;
	}
	
	private FollowDownloadManager(){
		database = new ContinueDownloadDatabase();
	}
	
	
	/**
	 * Returns the cached list once loaded is set. If the directory is missing or empty, every
	 * database row is deleted and loaded stays false, so a later call tries again.
	 */
	public synchronized LinkedList<ContinueDownloadState> init(File dir){
		
		if(loaded){
			return states;
		}
		states.clear();
		
		if (dir != null && dir.exists() && dir.isDirectory() && dir.listFiles().length != 0) {
			
			ArrayList<ContinueDownloadState> temps = database.getAllContinueDownloadStatesFromDb();
			boolean entry = false;
			/*删除没有记录的续传临时文件*/
			File[] tmpfiles = dir.listFiles(new TempZipFilter(this));
			
			
			ArrayList<String> loadedFiles = new ArrayList<String>();
			
			for (File file : tmpfiles) {
				
				// Turns a temp file name into its key, for example "beijing20_temp.zip" gives
				// "beijing20". The inner loop does not break, so every database row with that key
				// is added.
				String filestr = file.getName().replace("_temp.zip", "");
				//检查文件在数据库中是否存在
				entry = false;
				for (ContinueDownloadState downloadState : temps) {
					if (filestr.equals(downloadState.key)) {
						states.add(downloadState);
						entry = true;
					}
					
				}
				// A temp file with no matching database row is deleted from disk.
				if (!entry) {
					file.delete();
				}
				
			}
			loaded = true;
			
		}else {
			//清除冗余的数据库信息
			database.deleteAllContinueDownloadStateFromDb();
		}
		return states;
		
	}
	
	/**
	 * 调用本方法，从数据库加载断点续传状态
	 */
	public synchronized void loadDB(){
		// Runs only if neither init nor an earlier loadDB has set loaded. It appends to the list
		// without clearing it.
		if(!loaded){
			initPlaceholder();
			loadSavedStates();
			
			loaded = true;
		}
	}
	
	private void initPlaceholder(){
		
	}
	
	/**
	 * 从数据库中加载断点续传状态，文件不存在的状态会被删除。
	 */
	private void loadSavedStates(){
		ArrayList<ContinueDownloadState> states2 = database.getAllContinueDownloadStatesFromDb();
		for(int i=0;i<states2.size();i++){
			ContinueDownloadState state = states2.get(i);
			// An absolute key is a file path, the getFileKey form. Other keys are city keys and are kept.
			File file = new File(state.key);
			if(file.exists() || !file.isAbsolute()){
				states.add(state);
			}else{
				// The state is not in the list yet, so this call deletes only its database row.
				removeState(state);
			}
		}
	}
	
	/**
	 * 根据File文件，返回保存到数据库中的Key
	 */
	private String getFileKey(File file){
		return file.getAbsolutePath();
	}
	/**
	 * 根据CityData信息返回在保存到数据库中的key
	 */
	private String getCityKey(CityData data){
		// Builds the key by concatenation, for example pinyin "beijing" with target version "20"
		// gives "beijing20". Each version therefore has its own key.
		return data.pinyin+data.targetVersion;
	}
	/**
	 * 同步方法。用于判断文件在目标版本下断点续传是否可用。
	 */
	public synchronized boolean canUseFollowDownload(File file, String targetVersion){
		// The first state whose key equals the absolute path decides the result. A matching
		// version returns true, and a different version removes that state and returns false.
		String key = getFileKey(file);
		ContinueDownloadState removeState = null;
		for(ContinueDownloadState state : states){
			if(state.key.equals(key)){
				if(state.version.equals(targetVersion)){
					return true;
				}else{
					removeState = state;
					break;
				}
			}
		}
		//如果版本不匹配。需要删除状态。
		if(removeState != null){
			removeState(removeState);
		}
		return false;
	}
	
	/**
	 * 判断文件是否存在断点续传状态。
	 */
	public boolean isValidate(File file){
		// Checks only for a state with the same absolute path; the stored version is ignored.
		String key = getFileKey(file);
		for(ContinueDownloadState state : states){
			if(state.key.equals(key)){
				return true;
			}
		}
		return false;
	}
	/**
	 * 判断文件是否支持 接着下次下载。
	 * 当文件没有断点续传状态时，返回0。否则， 返回文件已下载完成的大小
	 * @return 返回0或者断点续传长度
	 */
	public long getReceivedLen(File file){
		// Returns the receivedLen of the first state with this path, or 0 when there is none.
		String key = getFileKey(file);
		for(ContinueDownloadState state : states){
			if(state.key.equals(key)){
				return state.receivedLen;
			}
		}
		return 0;
	}
	
	public synchronized void removeStateByFile(File file){
		
	}
	
	public synchronized void removeStateByCity(CityData data){
		if (states != null && data != null) {
			String key = getCityKey(data);
			ContinueDownloadState removeState = null;
			// The loop does not break, so if several states share the key, the last one is
			// removed.
			for (ContinueDownloadState state : states) {
				if (state.key.equals(key)) {
					removeState = state;
				}
			}
			if (removeState != null) {
				removeState(removeState);
			}
		}
	}
	
	private void removeState(ContinueDownloadState state){
		// The list entry is dropped only when the database reports at least one deleted row, so a
		// failed delete leaves both sides unchanged.
		int updatelen = database.removeContinueDownloadStateFromDb(state.key);
		if (updatelen > 0) {
			states.remove(state);
		}
	}
	
	public synchronized void saveFollowState(CityData data, long totalLen, String version, long receivedLen) {
		if (states == null) {
			states = new LinkedList<ContinueDownloadState>();
		}
		String key = getCityKey(data);
		//如果存在，则修改信息
		boolean modify = false;
		// An existing entry is updated in memory before the database write, so its fields change
		// even if the save below fails.
		for (ContinueDownloadState downloadState : states) {
			if (downloadState.key.equals(key)) {
				modify = true;
				downloadState.totalLen = totalLen;
				downloadState.version = version;
				downloadState.receivedLen = receivedLen;
				break;
			}
		}
		/*创建新的断点信息要加入到list和数据库*/
		ContinueDownloadState state = new ContinueDownloadState(key, totalLen, version, receivedLen);
		
		
		// A fresh state object is written to the database in both cases. It joins the list only
		// when the save succeeds and no entry had the key.
		if (database.saveContinueDownloadStateToDb(state)) {
			/*在list中已经存在的，不再加入list*/
			if (!modify) {
				states.add(state);
			}
		}
		
	}

	
}
