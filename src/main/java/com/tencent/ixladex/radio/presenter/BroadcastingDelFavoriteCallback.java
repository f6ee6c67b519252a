/*
 * Handles the server reply to removing favorites from the broadcasting screen. On SERVER_SUCCESS
 * it sets the favorite state of the given channels to code 3 in the local radio database held by
 * the presenter, then deletes them with the same code. Any other result and every pre-execute
 * status change nothing.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.del_favorite_res_t;

class BroadcastingDelFavoriteCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioBroadcastingPresenter presenter;
  final ArrayList channels;
  
  BroadcastingDelFavoriteCallback(RadioBroadcastingPresenter presenter, ArrayList channels)
  {
    this.presenter = presenter;
    this.channels = channels;
  }
  
  public void handleDelFavoriteResult(String status, del_favorite_res_t result)
  {
    if (status.equals("SERVER_SUCCESS"))
    {
      // The presenter's database helper may not exist yet, so one is created here and stored back
      // on the presenter for later calls.
      if (this.presenter.radioDb == null) {
        this.presenter.radioDb = new RadioDBHelper();
      }
      // The state is updated before the rows are deleted, and both calls get the same channel list
      // that went with the request.
      this.presenter.radioDb.updateFavoriteState(this.presenter.context, this.channels, 3);
      this.presenter.radioDb.deleteFavorite(this.presenter.context, this.channels, 3);
    }
  }
  
  public void handleDelFavoriteStatus(String status, String message) {}
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleDelFavoriteResult(status, (del_favorite_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleDelFavoriteStatus(status, (String)message);
  }
}
