/*
 * Delivers a program list to RadioBroadcastingPresenter after a remote request by storing it with
 * setProgramList and then passing it to broadcastState.initPageDataAfterNet. On "SERVER_SUCCESS"
 * in onPostExecute, the server programs are converted and merged with the local list. On any other
 * command, a non-success pre-execute or a respond error, the local list given at construction is
 * used unchanged.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

import java.util.List;

import ixladex.get_program_list_res_t;

class RadioBroadcastingProgramCallback extends TafRemoteCommandCallback{
	
	final RadioBroadcastingPresenter presenter;
	final List channels ;
	
	RadioBroadcastingProgramCallback(RadioBroadcastingPresenter programListPresenter, List programBeans){
		presenter = programListPresenter;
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
		if(!"SERVER_SUCCESS".equals(command)){
			presenter.setProgramList(channels);
			presenter.broadcastState.initPageDataAfterNet(channels);
		}
	}
	public void handleProgramList(String command, get_program_list_res_t res){
		if(!"SERVER_SUCCESS".equals(command)){
			presenter.setProgramList(channels);
			presenter.broadcastState.initPageDataAfterNet(channels);
		}else{
			List<ProgramBean> beans = RadioBroadcastingUtil.convertProgramList(res.getPrograms());
			presenter.setProgramList(presenter.mergeLocalData(beans, channels));
			// Passes the presenter's programList field, which setProgramList has just been given,
			// so the page is built from what the presenter stored.
			presenter.broadcastState.initPageDataAfterNet(presenter.programList);
		}
	}
	@Override
	public void onRespondError(int errorCode) {
		super.onRespondError(errorCode);
		presenter.setProgramList(channels);
		presenter.broadcastState.initPageDataAfterNet(channels);
	}
}
