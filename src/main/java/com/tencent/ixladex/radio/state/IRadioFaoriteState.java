/*
 * Favourites screen contract covering first and later pages of favourite channels, an empty state
 * shown with categories, failures for the next page and the network, and row clicks and long
 * clicks by position.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;

import java.util.List;

public interface IRadioFaoriteState extends IRadioBaseView {

	void showNoFavChannelNext();

	void showFavoriteChannel(List<ChannelBean> favChannelNet, boolean flag);

	void showNoFavoriteView(List<CategoryBean> categoryNet);

	void showFavChannelNextNetFail();

	void showNextPageFavoriteChannel(List<ChannelBean> list);

	void updateFavoriteChannel(
			List<ChannelBean> favChannelNet);

	void onItemClick(int position);

	void onItemLongClick(int position);

	void showNetError(boolean state);

}
