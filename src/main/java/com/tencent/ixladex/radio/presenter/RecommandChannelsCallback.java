/*
 * Handles the recommended channels reply. A successful reply whose converted list is non-empty is
 * written to the database through the presenter and then shown. A non-success result, a
 * non-success pre-execute status or a respond error shows the error view. A successful reply that
 * converts to an empty list changes nothing on screen.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;
import java.util.List;

import ixladex.get_recommends_res_t;
import ixladex.sct_channel_t;

class RecommandChannelsCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioRecommandPresenter presenter;
  
  RecommandChannelsCallback(RadioRecommandPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void handleRecommandFailure(String status, String message)
  {
    if (!"SERVER_SUCCESS".equals(status)) {
      this.presenter.state.showErrorView(true);
    }
  }
  
  public void handleRecommandResult(String status, get_recommends_res_t result)
  {
    if (!"SERVER_SUCCESS".equals(status))
    {
      this.presenter.state.showErrorView(true);
      return;
    }
    ArrayList<sct_channel_t> channels = result.getChannels();
    List channelList = this.presenter.convertChannelList(channels);
    // An empty list neither replaces the stored recommendations nor shows the error view.
    if ((channelList == null) || (channelList.size() <= 0)) {
      return;
    }
    // The same converted list is stored first and then shown.
    this.presenter.updateDBRecommandChannel(channelList);
    this.presenter.state.refreshRecommandContent(channelList);
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleRecommandResult(status, (get_recommends_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleRecommandFailure(status, (String)message);
  }
  
  @Override
  public void onRespondError(int errorCode)
  {
    super.onRespondError(errorCode);
    // The base error handling runs before the error view is shown.
    this.presenter.state.showErrorView(true);
  }
}
