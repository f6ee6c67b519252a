/*
 * Drives a radio player screen: it loads a channel's programs from the network or from the
 * download database, keeps the current list with a programId-to-position map for next and previous
 * lookups, records play history and toggles favorites. setProgramList must receive the loaded list
 * before getNextProgram, getPreProgram or getProgramPositionById give results, because all three
 * read the map it builds. updateProgramList starts a reload and remembers the program, passing
 * this presenter to the callback or load task. Favorite changes are written to the database first,
 * then sent to the server and shown on the broadcasting state.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.R;
import android.content.Context;
import android.util.Log;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.net.AddRadioFavoriteCommend;
import com.tencent.ixladex.radio.net.DelRadioFavoriteCommend;
import com.tencent.ixladex.radio.net.GetProgramsByChannelCommand;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.IRadioBroadcasting;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioBroadcastingPresenter {
	public static int MODE_PLAY_PROGRAM = 0;
	public static int MODE_PAUSE_PROGRAM = 1;
	public static int MODE_COMPELTE_PROGRAM = 2;
	public static int MODE_UPDATE_PROGRAM = 3;
	public static final int LAST_PLAY_COMPELTED = -1;
	Context context;
	RadioDBHelper radioDb;
	IRadioBroadcasting broadcastState;
	List<ProgramBean> programList;
	/**
	 * Maps each program id to its position in programList. setProgramList rebuilds it, and with
	 * duplicate ids the later position wins.
	 */
	private Map<Long, Integer> programIndexMap;
	private ProgramBean currentProgram;
	
	public RadioBroadcastingPresenter(IRadioBroadcasting state) {
		if (state == null)
			return;
		this.broadcastState = state;
		this.context = state.getApplicationContext();
		radioDb = new RadioDBHelper();
		programIndexMap=new HashMap<Long, Integer>();
	}

	public void getProgramsFromNet(long channelId) {
		// The downloaded programs are read before the request so the callback receives them
		// alongside this presenter.
		List<ProgramBean> localData  = getProgramsFromDB(channelId);
		GetProgramsByChannelCommand gbCmd = new GetProgramsByChannelCommand(channelId);
		gbCmd.setCallback(new RadioBroadcastingProgramCallback(RadioBroadcastingPresenter.this,localData));
		gbCmd.execute();
	}
	
	/**
	 * Downloaded programs are loaded through ChannelProgramLoadTask, which is given this
	 * presenter, the context and the channel id, rather than by a direct query.
	 */
	public void getDownLoadProgramsFromDB(long channelId){
		ChannelProgramLoadTask task = new ChannelProgramLoadTask(RadioBroadcastingPresenter.this, context, channelId);
		task.execute();
	}

	/**
	 * Network order is kept, and each entry is swapped for the last local entry with an equal
	 * program id. With empty net data the local list itself is returned; with empty local data the
	 * net list itself is returned.
	 */
	public List<ProgramBean> mergeLocalData(List<ProgramBean> netData,List<ProgramBean> localData) {
		List<ProgramBean> mergeList = null;
		if (netData == null || netData.size() <= 0) {
			mergeList = localData;
		} else {
			if (localData == null || localData.size() <= 0) {
				mergeList = netData;
			} else {
				mergeList = new ArrayList<ProgramBean>();
				for (int i = 0; i < netData.size(); i++) {
					ProgramBean netChannel = netData.get(i);
					ProgramBean local = null;
					if (netChannel != null) {
						for (int j = 0; j < localData.size(); j++) {
							local = localData.get(j);
							if (local != null
									&& netChannel.getProgramId() == local
											.getProgramId()) {
								netChannel = local;
							}
						}
					}
					mergeList.add(netChannel);
				}
			}
		}
		return mergeList;
	}
	
	public List<ProgramBean> getProgramsFromDB(long channelId){
		return radioDb.getDownLoadProgramByChannelId(context, channelId);
	}
	
	public void setProgramList(List<ProgramBean> programList) {
		this.programList = programList;
		// A null or empty list is stored, but the map is not cleared, so its previous entries
		// remain.
		if (programList != null && programList.size() > 0) {
			if(programIndexMap!=null)
				programIndexMap.clear();
			for (int i = 0; i < programList.size(); i++) {
				ProgramBean programBean = programList.get(i);
				if (programBean != null && programIndexMap!=null)
					programIndexMap.put(programBean.getProgramId(), i);
			}
		}
	}

	public ProgramBean getFirstProgram() {
		ProgramBean firstProgram=null;
		if (programList != null && programList.size() > 0) {
			firstProgram=programList.get(0);
		}
		
		return firstProgram;
	}

	/**
	 * With three programs and the id at position 1, index+1 is 2 and the third program is
	 * returned. At position 2, index 3 is out of range and null is returned. An id missing from
	 * the map also gives null.
	 */
	public ProgramBean getNextProgram(long programId) {
		ProgramBean nextProgram=null;
		if (programList != null && programList.size() > 0 && programIndexMap!=null) {
			int index=-1;
			if(programIndexMap.get(programId)!=null)
				index=programIndexMap.get(programId);
			else 
				return null;
			if(isIndexInRange(index+1)){
				try {
					nextProgram=programList.get(index+1);
				} catch (Exception e) {}
			}
			
		}

		return nextProgram;
	}

	/**
	 * Mirrors getNextProgram: the first program, or an id missing from the map, yields null.
	 */
	public ProgramBean getPreProgram(long programId) {
		ProgramBean preProgram=null;
		if (programList != null && programList.size() > 0 && programIndexMap!=null) {
			int index=-1;
			if(programIndexMap.get(programId)!=null)
				index=programIndexMap.get(programId);
			else 
				return null;
			if(isIndexInRange(index-1)){
				try {
					preProgram = programList.get(index-1);
				} catch (Exception e) {}
			}
			
		}
		return preProgram;
	}
	
	public int getProgramCount(){
		return programList==null?0:programList.size();
	}

	public ProgramBean getProgramByIndex(int index) {
		ProgramBean program=null;
		if(isIndexInRange(index)){
			try {
				return programList.get(index);
			} catch (Exception e) {}
		}
		return program;
	}
	
	/**
	 * Returns 0 both for the first program and for an id not in the map, so callers cannot tell
	 * these cases apart.
	 */
	public int getProgramPositionById(long programId){
		int index=0;
		if(programIndexMap==null)
			return index;
		Integer value=programIndexMap.get(programId);
		if(value==null)
			return index;
		index=value.intValue();
		return index;
	}

	/**
	 * Reloads the program's channel from the network when isLocalData is false and from the
	 * download database otherwise, then remembers the program as current.
	 */
	public void updateProgramList(ProgramBean program, boolean isLocalData) {
		if (program == null)
			return;
		if(isLocalData==false){
			getProgramsFromNet(program.getChannelId());
		}else{
			getDownLoadProgramsFromDB(program.getChannelId());
		}
		this.currentProgram=program;
	}

	/**
	 * MODE_PLAY_PROGRAM stamps the channel with the program id, name and current time, sets status
	 * 0 and stores the program's play info. MODE_COMPELTE_PROGRAM sets status -1, and any other
	 * mode only re-saves the channel. The history row is written for every non-null channel and
	 * program pair.
	 */
	public void insertChannelHistory(ChannelBean historyChannel,ProgramBean program,int mode) {
		if(historyChannel==null||program==null)
			return;
		if(mode==MODE_PLAY_PROGRAM){
			historyChannel.setHistoryCashe(true);
			historyChannel.setLastTuneProgramId(program.getProgramId());
			historyChannel.setLastTuneProgramName(program.getProgramName());
			historyChannel.setLastTuneTime(System.currentTimeMillis());
			historyChannel.setChannelStatus(0);
			radioDb.insertOneProgramPlayInfoTable(context, program);
		}
		if(mode==MODE_COMPELTE_PROGRAM){
			historyChannel.setChannelStatus(-1);
		}
		radioDb.insertOneRadioHistoryCashe(context, historyChannel);
	}

	public ChannelBean getLastHistoryChannel() {
		return radioDb.getLastHistoryChannel(context);
	}

	/**
	 * The channel is saved as a favorite locally before any network call. Every channel id the
	 * database reports with favorite state 0 is then sent in one add request, which is skipped
	 * when that list is null or empty. The view and the success toast do not depend on the
	 * request's result.
	 */
	public void addFavorite(ChannelBean favoriteChannel) {
		if (favoriteChannel == null) {
			ToastHelper.showCustomToast(context,
					context.getString(R.string.add_favorite_fail));
		} else {
			favoriteChannel.setCollection(true);
			radioDb.insertOneRadioFavoriteCashe(context, favoriteChannel);
			ArrayList<Long> favoriteStateChannelId = radioDb
					.getFavoriteStateChannelId(context, 0);
			if (favoriteStateChannelId != null
					&& !favoriteStateChannelId.isEmpty()) {
				AddRadioFavoriteCommend requestCmd = new AddRadioFavoriteCommend(
						favoriteStateChannelId);
				requestCmd.setCallback(new FavoriteUpdateCallback(
						RadioBroadcastingPresenter.this,
						favoriteStateChannelId));
				requestCmd.execute();
			}
			broadcastState.showHasFavorite(true);
			ToastHelper.showCustomToast(context,
					context.getString(R.string.add_favorite_success));
		}
	}

	/**
	 * Sets favorite state 2 and clears the channel's favorite flag, then sends all state-2 ids in
	 * one delete request. Unlike addFavorite, the request is built without checking whether the
	 * list is empty.
	 */
	public void cancelFavorite(ChannelBean favoriteDelChannel) {
		if (favoriteDelChannel == null) {
			ToastHelper.showCustomToast(context,
					context.getString(R.string.cancel_favorite_fail));
		} else {
			radioDb.updateOneFavoriteState(context,
					favoriteDelChannel.getChannelId(), 2);
			radioDb.updateOneChannelFavorite(context,
					favoriteDelChannel.getChannelId(), false);
			ArrayList<Long> favoriteDelChannelId = radioDb
					.getFavoriteStateChannelId(context, 2);
			DelRadioFavoriteCommend delRequest = new DelRadioFavoriteCommend(
					favoriteDelChannelId);
			delRequest.setCallback(new BroadcastingDelFavoriteCallback(
					RadioBroadcastingPresenter.this, favoriteDelChannelId));
			delRequest.execute();

			broadcastState.showHasFavorite(false);
			ToastHelper.showCustomToast(context,
					context.getString(R.string.cancel_favorite_success));
		}
	}

	/**
	 * A null channel is shown as not favorite; otherwise the database decides by channel id.
	 */
	public void checkHasFavorite(ChannelBean channel) {
		if (channel == null) {
			broadcastState.showHasFavorite(false);
		} else {
			boolean isFavorite = radioDb.checkChannelIsFavorite(context,
					channel.getChannelId());
			Log.d("RadioPresenter", "isFavorite-->" + isFavorite);
			if (isFavorite) {
				broadcastState.showHasFavorite(true);
			} else
				broadcastState.showHasFavorite(false);
		}
	}
	
	/**
	 * Equivalent to 0 <= index < size, and false whenever the list is null or empty.
	 */
	private boolean isIndexInRange(int index){
		return programList!=null&&programList.size()>0&&index>=0&&index<=programList.size()-1;
	}
	
	

	/**
	 * Reads the program straight from the database by id, independent of programList.
	 */
	public ProgramBean getLastHistoryProgram(long programId) {
		ProgramBean program = radioDb.getProgramById(context,programId);
		return program;
	}
}
