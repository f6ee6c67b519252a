/*
 * Loads channels one page at a time for a single category of a RadioCategoryPresenter. The index
 * selects this category's slot in the presenter's parallel arrays (endReached, loadFailed,
 * channelOffsets) and in its categoryChannels list. Every reply path clears loadingInProgress and
 * ends by pushing the category's current list and flags to updateChannelGridView. A non-empty
 * success appends the page and advances the offset, an empty success ends paging, and a failure
 * ends paging and marks the category failed.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;

import ixladex.get_channels_res_t;

class CategoryChannelsCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioCategoryPresenter presenter;
  /**
   * Slot used in every per-category array and in categoryChannels, so it must be a valid position
   * in all of them.
   */
  final int index;
  /**
   * Not read by this class; it is only passed on to the grid view update.
   */
  final boolean loadMore;
  
  CategoryChannelsCallback(RadioCategoryPresenter presenter, int index, boolean loadMore)
  {
    this.presenter = presenter;
    this.index = index;
    this.loadMore = loadMore;
  }
  
  public void handleChannelsResult(String status, get_channels_res_t result)
  {
    // Reset before any branch, so every result path, success or failure, releases
    // loadingInProgress.
    this.presenter.loadingInProgress = false;
    if (!"SERVER_SUCCESS".equals(status))
    {
      // A failure stops paging and marks the category failed, but leaves the channel list and the
      // offset as they were.
      this.presenter.endReached[this.index] = true;
      this.presenter.loadFailed[this.index] = true;
      this.presenter.categoryState.updateChannelGridView(this.index, (ArrayList)this.presenter.categoryChannels.get(this.index), this.presenter.loadFailed[this.index], this.presenter.endReached[this.index], this.presenter.channelOffsets[this.index], this.loadMore);
      return;
    }
    ArrayList<ChannelBean> channels = (ArrayList)RadioBroadcastingUtil.convertChannelList(result.getChannels());
    if ((channels != null) && (channels.size() > 0))
    {
      this.presenter.loadFailed[this.index] = false;
      // The offset grows by one for each non-empty page, not by the number of channels received.
      this.presenter.channelOffsets[this.index] += 1;
      // a channel count not divisible by 3 is taken as the last page
      if (channels.size() % 3 != 0) {
        // For example, 7 channels leave 7 % 3 = 1, so paging ends; 6 channels leave 0, so another
        // page may still be loaded.
        this.presenter.endReached[this.index] = true;
      } else {
        this.presenter.endReached[this.index] = false;
      }
      ((ArrayList)this.presenter.categoryChannels.get(this.index)).addAll(channels);
      this.presenter.categoryState.updateChannelGridView(this.index, (ArrayList)this.presenter.categoryChannels.get(this.index), this.presenter.loadFailed[this.index], this.presenter.endReached[this.index], this.presenter.channelOffsets[this.index], this.loadMore);
      return;
    }
    // A successful but empty page ends paging without marking the category failed.
    this.presenter.endReached[this.index] = true;
    this.presenter.loadFailed[this.index] = false;
    this.presenter.categoryState.updateChannelGridView(this.index, (ArrayList)this.presenter.categoryChannels.get(this.index), this.presenter.loadFailed[this.index], this.presenter.endReached[this.index], this.presenter.channelOffsets[this.index], this.loadMore);
  }
  
  public void handleChannelsStatus(String status, String message)
  {
    // Unlike the result path, a non-success status here does not touch endReached or loadFailed;
    // it only redraws with the flags as they stand.
    this.presenter.loadingInProgress = false;
    if (!"SERVER_SUCCESS".equals(status)) {
      this.presenter.categoryState.updateChannelGridView(this.index, (ArrayList)this.presenter.categoryChannels.get(this.index), this.presenter.loadFailed[this.index], this.presenter.endReached[this.index], this.presenter.channelOffsets[this.index], this.loadMore);
    }
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleChannelsResult(status, (get_channels_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleChannelsStatus(status, (String)message);
  }
  
  @Override
  public void onRespondError(int errorCode)
  {
    // The loading flag is cleared before the base error handling runs, and the grid is then
    // redrawn with unchanged flags.
    this.presenter.loadingInProgress = false;
    super.onRespondError(errorCode);
    this.presenter.categoryState.updateChannelGridView(this.index, (ArrayList)this.presenter.categoryChannels.get(this.index), this.presenter.loadFailed[this.index], this.presenter.endReached[this.index], this.presenter.channelOffsets[this.index], this.loadMore);
  }
}
