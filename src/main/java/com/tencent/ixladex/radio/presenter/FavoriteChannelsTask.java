/*
 * Prepares a page of favorite channels and then shows it. On a background thread it fills in each
 * channel's last-tuned program name from the database, collects the channels into cachedChannels,
 * and writes the whole list to the favorite cache table. On the UI thread it shows the collected
 * channels as a fresh first page or as a next page, depending on the presenter's loaded flag.
 */
package com.tencent.ixladex.radio.presenter;

import android.os.AsyncTask;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.List;

class FavoriteChannelsTask
  extends AsyncTask<Void, Void, Void>
{
  final RadioFavoritePresenter presenter;
  /**
   * Filled in the background and read in onPostExecute; it starts empty, so an empty page is shown
   * if the helper or the input list is null.
   */
  private List<ChannelBean> cachedChannels = new ArrayList();
  private List<ChannelBean> channels;
  
  public FavoriteChannelsTask(RadioFavoritePresenter presenter, List channels)
  {
    this.presenter = presenter;
    this.channels = channels;
  }
  
  @Override
  protected Void doInBackground(Void... params)
  {
    return cacheFavoriteChannels(params);
  }
  
  @Override
  protected void onPostExecute(Void unused)
  {
    showFavoriteChannels(unused);
  }
  
  protected Void cacheFavoriteChannels(Void... params)
  {
    // The whole step is skipped when there is no helper or no list, which leaves cachedChannels
    // empty.
    if ((this.presenter.dbHelper != null) && (this.channels != null))
    {
      for (ChannelBean channel : this.channels)
      {
        // Null entries skip the name lookup but are still added to cachedChannels.
        if (channel != null) {
          channel.setLastTuneProgramName(this.presenter.dbHelper.getLastTuneProgremName(this.presenter.context, channel.getChannelId()));
        }
        this.cachedChannels.add(channel);
      }
      // The input list is written whole, and its elements already carry the program names set in
      // the loop above.
      this.presenter.dbHelper.insertRadioFavoriteCashe(this.presenter.context, this.channels);
    }
    return null;
  }
  
  protected void showFavoriteChannels(Void unused)
  {
    super.onPostExecute(unused);
    Log.d("jdoe", "mPageNum-->" + this.presenter.mPageNum);
    // The first-page callback sets loaded to true and the next-page callback sets it to false, so
    // the flag tells which view call to use.
    if (this.presenter.loaded)
    {
      this.presenter.state.showFavoriteChannel(this.cachedChannels, true);
      return;
    }
    this.presenter.state.showNextPageFavoriteChannel(this.cachedChannels);
  }
}
