/*
 * Handles the channel-info reply for the detail screen and falls back to the programs already
 * loaded locally. The server data is used only when a SERVER_SUCCESS reply has a status with error
 * code 10. In that case the header item shows the server channel merged with local data, and the
 * list shows the server programs merged with localPrograms. Every other outcome shows
 * localPrograms unchanged, including a non-success pre-execute status and a respond error.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.List;

import ixladex.get_channel_info_res_t;
import ixladex.sct_status_t;

class DetailChannelInfoCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioDetailPresenter presenter;
  /**
   * Programs available before the request; they are shown as the fallback and merged with the
   * server data on success.
   */
  final List localPrograms;
  
  DetailChannelInfoCallback(RadioDetailPresenter presenter, List localPrograms)
  {
    this.presenter = presenter;
    this.localPrograms = localPrograms;
  }
  
  public void handleChannelInfoResult(String status, get_channel_info_res_t result)
  {
    if (!"SERVER_SUCCESS".equals(status))
    {
      this.presenter.detailState.refreshProgramList(this.localPrograms);
      return;
    }
    sct_status_t resultStatus = result.status;
    // A missing status or any other error code is handled the same as a failed request.
    if ((resultStatus != null) && (resultStatus.getError() == 10))
    {
      ChannelBean channel = RadioBroadcastingUtil.convertChannel(result.getChannel());
      // The header item is refreshed first, then the merged program list.
      this.presenter.detailState.refreshFirstItem(this.presenter.mergeLocalChannel(channel));
      List<ProgramBean> programs = RadioBroadcastingUtil.convertProgramList(result.getPrograms());
      this.presenter.detailState.refreshProgramList(this.presenter.mergeLocalData(programs, this.localPrograms));
      return;
    }
    this.presenter.detailState.refreshProgramList(this.localPrograms);
  }
  
  public void handleChannelInfoStatus(String status, String message)
  {
    if (!"SERVER_SUCCESS".equals(status)) {
      this.presenter.detailState.refreshProgramList(this.localPrograms);
    }
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleChannelInfoResult(status, (get_channel_info_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleChannelInfoStatus(status, (String)message);
  }
  
  @Override
  public void onRespondError(int errorCode)
  {
    // The base error handling runs first, then the local fallback list is shown.
    super.onRespondError(errorCode);
    this.presenter.detailState.refreshProgramList(this.localPrograms);
  }
}
