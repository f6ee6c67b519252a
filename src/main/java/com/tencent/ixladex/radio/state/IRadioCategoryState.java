/*
 * Category screen contract: a paged channel grid update with flags for new data, appending at the
 * end and whether any data came back, plus a loading toggle.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.radio.bean.ChannelBean;

import java.util.ArrayList;

	public interface IRadioCategoryState extends IRadioBaseView{
        void updateChannelGridView(int pageIndex, ArrayList<ChannelBean> channelFromServer,
                                   boolean hasNewSet, boolean isAddAtLast, int pageCount, boolean hasData) ;

        void  ShowLoadingView(boolean isShow);
	}
