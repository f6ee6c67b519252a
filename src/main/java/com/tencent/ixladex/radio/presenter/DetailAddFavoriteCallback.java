/*
 * Handles the server reply to adding favorites on the detail screen. On SERVER_SUCCESS it records
 * favorite state code 1 for the given channels in the local database; the pre-execute status hook
 * does nothing.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.add_favorite_res_t;

class DetailAddFavoriteCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioDetailPresenter presenter;
  final ArrayList channels;
  
  DetailAddFavoriteCallback(RadioDetailPresenter presenter, ArrayList channels)
  {
    this.presenter = presenter;
    this.channels = channels;
  }
  
  public void handleAddFavoriteResult(String status, add_favorite_res_t result)
  {
    if (status.equals("SERVER_SUCCESS"))
    {
      // Created here if missing and kept on the presenter, so later callbacks reuse the same
      // helper.
      if (this.presenter.radioDb == null) {
        this.presenter.radioDb = new RadioDBHelper();
      }
      // Unlike the delete callbacks, this only updates the state and deletes no rows.
      this.presenter.radioDb.updateFavoriteState(this.presenter.context, this.channels, 1);
    }
  }
  
  public void handleAddFavoriteStatus(String status, String message) {}
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleAddFavoriteResult(status, (add_favorite_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleAddFavoriteStatus(status, (String)message);
  }
}
