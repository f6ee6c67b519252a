/*
 * Receives the reply to a remote program-list request for a channel's download detail screen, and
 * in every path ends by passing a list to presenter.detailState.refreshProgramList. On
 * "SERVER_SUCCESS" in onPostExecute, the server programs are converted to beans and merged with
 * the local list. On any other command, a non-success pre-execute or a respond error, the local
 * list given at construction is shown unchanged.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import java.util.List;

import ixladex.get_program_list_res_t;

class ChannelDownloadDetailCallback extends TafRemoteCommandCallback{
	
	final ChannelDownLoadDetailPresenter presenter;
	/**
	 * Local program list captured when the request is made; used both as the fallback and as the
	 * local side of the merge.
	 */
	final List channels ;
	
	ChannelDownloadDetailCallback(ChannelDownLoadDetailPresenter channelDownLoadDetailPresenter, List programBeans){
		presenter = channelDownLoadDetailPresenter;
		channels = programBeans;
	}
	
	@Override
	public void onPostExecute(String command, Object obejct) {
		handleProgramList(command, (get_program_list_res_t)obejct);
	}

	@Override
	public void onPreExecute(String command, Object object) {
		refreshLocalList(command, (String)object);
	}
	
	public void refreshLocalList(String command, String error){
		// A success command does nothing here, and the list is refreshed later in onPostExecute.
		if(!"SERVER_SUCCESS".equals(command)){
			presenter.detailState.refreshProgramList(channels);
		}
	}
	public void handleProgramList(String command, get_program_list_res_t res){
		if(!"SERVER_SUCCESS".equals(command)){
			presenter.detailState.refreshProgramList(channels);
		}else{
			List<ProgramBean> beans = RadioBroadcastingUtil.convertProgramList(res.getPrograms());
			presenter.detailState.refreshProgramList(presenter.mergeLocalData(beans, channels));
		}
	}
	@Override
	public void onRespondError(int errorCode) {
		super.onRespondError(errorCode);
		presenter.detailState.refreshProgramList(channels);
	}
}
