/*
 * Backs a channel detail screen: it requests the channel's program list and channel info from the
 * network, merges them with local copies, and adds, removes or checks favorites. Both network
 * methods read the downloaded programs first and pass them, with this presenter, to their
 * callbacks. mergeLocalData and mergeLocalChannel prefer local records over network ones. Favorite
 * changes update the database before the server request and update detailState in the same call.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.R;
import android.content.Context;
import android.util.Log;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.net.AddRadioFavoriteCommend;
import com.tencent.ixladex.radio.net.DelRadioFavoriteCommend;
import com.tencent.ixladex.radio.net.GetChannelInfosByIdCommand;
import com.tencent.ixladex.radio.net.GetProgramsByChannelCommand;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.IRadioDetailState;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class RadioDetailPresenter {
	Context context;
	RadioDBHelper radioDb;
	IRadioDetailState detailState;

	/**
	 * A null state makes the constructor return before any field is set.
	 */
	public RadioDetailPresenter(IRadioDetailState state) {
		if (state == null)
			return;
		this.detailState = state;
		this.context = state.getApplicationContext();
		radioDb = new RadioDBHelper();
	}

	public void getProgramsFromNet(long channelId) {
		List<ProgramBean> localData = getProgramsFromDB(channelId);
		GetProgramsByChannelCommand gbCmd = new GetProgramsByChannelCommand(
				channelId);
		gbCmd.setCallback(new DetailProgramListCallback(
				RadioDetailPresenter.this, localData));
		gbCmd.execute();
	}

	/**
	 * Also reads the downloaded programs, so the channel-info callback receives them along with
	 * this presenter.
	 */
	public void getChannelInfosFromNet(long channelId) {
		List<ProgramBean> localData = getProgramsFromDB(channelId);
		GetChannelInfosByIdCommand cicCmd = new GetChannelInfosByIdCommand(
				channelId, true, "");
		cicCmd.setCallback(new DetailChannelInfoCallback(
				RadioDetailPresenter.this, localData));
		cicCmd.execute();
	}

	/**
	 * The channel is stored as a favorite first. Then every id with favorite state 0 in the
	 * database is sent in one add request, which is skipped if there are none. The view and
	 * success toast do not wait on the request's result.
	 */
	public void addFavorite(ChannelBean favoriteChannel) {
		if (favoriteChannel == null) {
			ToastHelper.showCustomToast(context,
					context.getString(R.string.add_favorite_fail));
		} else {
			favoriteChannel.setCollection(true);
			radioDb.insertOneRadioFavoriteCashe(context, favoriteChannel);
			ArrayList<Long> favoriteStateChannelId = radioDb
					.getFavoriteStateChannelId(context, 0);
			if (favoriteStateChannelId != null
					&& !favoriteStateChannelId.isEmpty()) {
				AddRadioFavoriteCommend requestCmd = new AddRadioFavoriteCommend(
						favoriteStateChannelId);
				requestCmd.setCallback(new DetailAddFavoriteCallback(
						RadioDetailPresenter.this, favoriteStateChannelId));
				requestCmd.execute();
			}
			detailState.showHasFavorite(true);
			ToastHelper.showCustomToast(context,
					context.getString(R.string.add_favorite_success));
		}
	}

	/**
	 * Sets favorite state 2 and clears the channel's favorite flag, then sends all state-2 ids in
	 * one delete request, which is built even if the list is empty.
	 */
	public void cancelFavorite(ChannelBean favoriteDelChannel) {
		if (favoriteDelChannel == null) {
			ToastHelper.showCustomToast(context,
					context.getString(R.string.cancel_favorite_fail));
		} else {
			radioDb.updateOneFavoriteState(context,
					favoriteDelChannel.getChannelId(), 2);
			radioDb.updateOneChannelFavorite(context,
					favoriteDelChannel.getChannelId(), false);
			ArrayList<Long> favoriteDelChannelId = radioDb
					.getFavoriteStateChannelId(context, 2);
			DelRadioFavoriteCommend delRequest = new DelRadioFavoriteCommend(
					favoriteDelChannelId);
			delRequest.setCallback(new DetailDelFavoriteCallback(
					RadioDetailPresenter.this, favoriteDelChannelId));
			delRequest.execute();

			detailState.showHasFavorite(false);
			ToastHelper.showCustomToast(context,
					context.getString(R.string.cancel_favorite_success));
		}
	}

	/**
	 * A null channel means not favorite; otherwise the database answers by channel id.
	 */
	public void checkHasFavorite(ChannelBean channel) {
		if (channel == null) {
			detailState.showHasFavorite(false);
		} else {
			boolean isFavorite = radioDb.checkChannelIsFavorite(context,
					channel.getChannelId());
			Log.d("RadioPresenter", "isFavorite-->" + isFavorite);
			if (isFavorite) {
				detailState.showHasFavorite(true);
			} else
				detailState.showHasFavorite(false);
		}
	}


	/**
	 * For each network program the inner scan keeps going after a match, so the last local entry
	 * with the same id wins, and null network entries are kept. For example, net [A(1), B(2)] with
	 * local [B'(2)] gives [A, B']. An empty net list returns localData itself, and an empty local
	 * list returns netData itself.
	 */
	public List<ProgramBean> mergeLocalData(List<ProgramBean> netData,List<ProgramBean> localData) {
		List<ProgramBean> mergeList = null;
		if (netData == null || netData.size() <= 0) {
			mergeList = localData;
		} else {
			if (localData == null || localData.size() <= 0) {
				mergeList = netData;
			} else {
				mergeList = new ArrayList<ProgramBean>();
				for (int i = 0; i < netData.size(); i++) {
					ProgramBean netChannel = netData.get(i);
					ProgramBean local = null;
					if (netChannel != null) {
						for (int j = 0; j < localData.size(); j++) {
							local = localData.get(j);
							if (local != null
									&& netChannel.getProgramId() == local
											.getProgramId()) {
								netChannel = local;
							}
						}
					}
					mergeList.add(netChannel);
				}
			}
		}
		return mergeList;
	}
	
	public List<ProgramBean> getProgramsFromDB(long channelId) {
		return radioDb.getDownLoadProgramByChannelId(context, channelId);
	}
	
	/**
	 * A stored channel with the same id is returned in place of the network one as a whole, so
	 * values only in the network copy are not used. A null argument gives null.
	 */
	public ChannelBean mergeLocalChannel(ChannelBean netChannel) {
		ChannelBean channelBean = null;
		if (netChannel == null) {
			channelBean = null;
		} else {
			ChannelBean localChannel = radioDb.getChannelFromId(context,
					netChannel.getChannelId());
			if (localChannel != null)
				channelBean = localChannel;
			else
				channelBean = netChannel;
		}
		return channelBean;
	}
	
	
}
