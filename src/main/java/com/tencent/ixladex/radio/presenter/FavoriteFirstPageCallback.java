/*
 * Handles the first page of the favorites list. A successful page with channels sets loaded,
 * resets mPageNum to 1, converts the channels and passes them to FavoriteChannelsTask, which
 * caches them and shows them as a first page. A successful reply that is null or has no channels
 * shows the radio category screen instead, and a non-success reply shows a network error.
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

class FavoriteFirstPageCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioFavoritePresenter presenter;
  
  FavoriteFirstPageCallback(RadioFavoritePresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void handleFavoriteFailure(String status, String message)
  {
    // Any pre-execute status other than PACKET_SUCCESS hides the progress indicator and falls back
    // to the category screen.
    if (!status.equals("PACKET_SUCCESS"))
    {
      this.presenter.state.progressDismiss();
      this.presenter.showRadioClassify();
    }
  }
  
  public void handleFavoriteFirstPage(String status, get_favorite_res_t result)
  {
    // Progress is dismissed before any branch, so every result path hides it.
    this.presenter.state.progressDismiss();
    if (status.equals("SERVER_SUCCESS"))
    {
      if (result != null)
      {
        ArrayList<sct_channel_t> channels = result.getChannels();
        if ((channels != null) && (channels.size() != 0))
        {
          // Setting loaded to true makes FavoriteChannelsTask show this page as a fresh list
          // instead of appending it.
          this.presenter.loaded = true;
          this.presenter.mPageNum = 1;
          List<ChannelBean> channelList = RadioBroadcastingUtil.convertChannelList(channels);
          Log.d("jdoe", "channelList.size=>" + (channelList == null ? null : Integer.valueOf(channelList.size())));
          // Database work and display move onto the task; this callback only decides whether there
          // is a page to show.
          new FavoriteChannelsTask(this.presenter, channelList).execute(new Void[0]);
          return;
        }
        this.presenter.showRadioClassify();
        return;
      }
      this.presenter.showRadioClassify();
      return;
    }
    this.presenter.state.showNetError(true);
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleFavoriteFirstPage(status, (get_favorite_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleFavoriteFailure(status, (String)message);
  }
}
