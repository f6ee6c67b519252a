/*
 * Handles each further page of the favorites list. A successful page with channels clears loaded,
 * advances mPageNum by one and runs FavoriteChannelsTask, which then shows the channels as a next
 * page. A null or empty page reports that there are no more favorites. A non-success reply, or a
 * pre-execute status other than PACKET_SUCCESS, reports a next-page network failure.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.List;

import ixladex.get_favorite_res_t;
import ixladex.sct_channel_t;

class FavoriteNextPageCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioFavoritePresenter presenter;
  
  FavoriteNextPageCallback(RadioFavoritePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void handleFavoriteNextFailure(String status, String message)
  {
    // Any status other than PACKET_SUCCESS hides progress and shows the next-page network failure.
    if (!status.equals("PACKET_SUCCESS"))
    {
      this.presenter.state.progressDismiss();
      this.presenter.state.showFavChannelNextNetFail();
    }
  }
  
  public void handleFavoriteNextPage(String status, get_favorite_res_t result)
  {
    // Progress is hidden first, so every result branch below leaves it dismissed.
    this.presenter.state.progressDismiss();
    if (status.equals("SERVER_SUCCESS"))
    {
      if (result == null)
      {
        this.presenter.state.showNoFavChannelNext();
        return;
      }
      ArrayList<sct_channel_t> channels = result.getChannels();
      if ((channels == null) || (channels.size() == 0))
      {
        this.presenter.state.showNoFavChannelNext();
        return;
      }
      // Clearing loaded sends the task's output to the next-page view. For example, after the
      // first page mPageNum goes from 1 to 2 here.
      this.presenter.loaded = false;
      this.presenter.mPageNum++;
      List<ChannelBean> channelList = RadioBroadcastingUtil.convertChannelList(channels);
      Log.d("jdoe", "channelList.size=>" + (channelList == null ? null : Integer.valueOf(channelList.size())));
      // Caching and display run in the task; an empty reply never reaches this point.
      new FavoriteChannelsTask(this.presenter, channelList).execute(new Void[0]);
      return;
    }
    this.presenter.state.showFavChannelNextNetFail();
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleFavoriteNextPage(status, (get_favorite_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleFavoriteNextFailure(status, (String)message);
  }
}
