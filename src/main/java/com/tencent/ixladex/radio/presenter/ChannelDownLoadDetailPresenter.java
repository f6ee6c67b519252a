/*
 * Loads a channel's program list for the download detail screen by joining a network fetch with
 * the programs already downloaded into the local database. getProgramsFromNet reads the local list
 * first and hands it, with this presenter, to the request callback. mergeLocalData then swaps in
 * local entries for network entries that share a program id.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.Context;

import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.net.GetProgramsByChannelCommand;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.IChannelDownLoadDetailState;

import java.util.ArrayList;
import java.util.List;

public class ChannelDownLoadDetailPresenter {
	private Context context;
	private RadioDBHelper radioDb;
	 IChannelDownLoadDetailState detailState;
	
	/**
	 * A null state makes the constructor return before any field is set.
	 */
	public ChannelDownLoadDetailPresenter(IChannelDownLoadDetailState detailState){
		if(detailState==null)
			return;
		this.detailState=detailState;
		this.context=detailState.getApplicationContext();
		radioDb = new RadioDBHelper();
		
	}
	
	/**
	 * The local list is read before the request starts, so the callback gets the downloads as they
	 * were at call time.
	 */
	public void getProgramsFromNet(long channelId){
		List<ProgramBean> localData = getProgramsFromDB(channelId);
		GetProgramsByChannelCommand gbCmd = new GetProgramsByChannelCommand(channelId);
		gbCmd.setCallback(new ChannelDownloadDetailCallback(ChannelDownLoadDetailPresenter.this,localData));
		gbCmd.execute();
	}
	
	/**
	 * Network order is kept, and each network entry is replaced by the last local entry with the
	 * same program id; null network entries stay in place. An empty or null netData returns
	 * localData itself, which may be null, and an empty localData returns netData itself. For
	 * example, net [A(1), B(2)] with local [B'(2)] gives [A, B'].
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
}
