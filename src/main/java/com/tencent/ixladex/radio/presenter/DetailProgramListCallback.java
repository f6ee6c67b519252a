/*
 * Handles the program-list reply on the detail screen. On success the server programs are
 * converted and shown merged with localPrograms by the presenter. Each failure path (a non-success
 * result, a non-success pre-execute status, or a respond error) shows localPrograms by itself.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.List;

import ixladex.get_program_list_res_t;

class DetailProgramListCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioDetailPresenter presenter;
  /**
   * Programs known before the request; they are shown alone on failure and merged with the server
   * list on success.
   */
  final List localPrograms;
  
  DetailProgramListCallback(RadioDetailPresenter presenter, List localPrograms)
  {
    this.presenter = presenter;
    this.localPrograms = localPrograms;
  }
  
  public void handleProgramListResult(String status, get_program_list_res_t result)
  {
    if (!"SERVER_SUCCESS".equals(status))
    {
      this.presenter.detailState.refreshProgramList(this.localPrograms);
      return;
    }
    List<ProgramBean> programs = RadioBroadcastingUtil.convertProgramList(result.getPrograms());
    // The merged list replaces what the detail state currently shows.
    this.presenter.detailState.refreshProgramList(this.presenter.mergeLocalData(programs, this.localPrograms));
  }
  
  public void handleProgramListStatus(String status, String message)
  {
    // Only a non-success status triggers the local fallback; a success status here changes
    // nothing.
    if (!"SERVER_SUCCESS".equals(status)) {
      this.presenter.detailState.refreshProgramList(this.localPrograms);
    }
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleProgramListResult(status, (get_program_list_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleProgramListStatus(status, (String)message);
  }
  
  @Override
  public void onRespondError(int errorCode)
  {
    super.onRespondError(errorCode);
    this.presenter.detailState.refreshProgramList(this.localPrograms);
  }
}
