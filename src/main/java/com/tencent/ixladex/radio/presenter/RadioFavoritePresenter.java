/*
 * Drives the favorite-channel screen through IRadioFaoriteState. Local favorites are read from
 * RadioDBHelper first, and refreshFavorite and loadMoreFavorite then request pages from the server
 * with callbacks that receive this presenter. Cancelling marks the channel with favorite state 2,
 * sends all channels in state 2 in one delete request, and shows the category fallback.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.Context;

import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.net.DelRadioFavoriteCommend;
import com.tencent.ixladex.radio.net.GetMyRadioFavoriteByPageCommend;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.IRadioFaoriteState;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.obd.util.ConnectivityState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioFavoritePresenter{
	
	IRadioFaoriteState state;
	RadioDBHelper dbHelper;
	Context context;
	/**
	 * Page index used by loadMoreFavorite; nothing in this class changes it.
	 */
	public int mPageNum = 0;
	/**
	 * Keyed by channel id for favorites flagged as updated; null until loadUpdateChannel runs.
	 */
	public HashMap<Long, Long> updateMap = null;
	private List<CategoryBean> categoryList = null;//类别
	boolean loaded = false;
	
	public RadioFavoritePresenter(IRadioFaoriteState radioFavoriteState) {
		state = radioFavoriteState;
		context = state.getApplicationContext();
		dbHelper = new RadioDBHelper();
		
	}
	
	/**
	 * 刷新收藏列表之前加载本地收藏
	 * @return
	 */
	public boolean loadAllFavoriteFromLocal(){
		List<ChannelBean> channelBeans = dbHelper.getAllRadioFavoriteCashe(context);
		// The update map is reloaded even when no local favorites exist; false tells the caller
		// that nothing was shown.
		loadUpdateChannel();
		boolean isLocal = channelBeans != null && channelBeans.size() != 0;
		if(! isLocal){
			return false;
		}
		state.showFavoriteChannel(channelBeans,false);
		return true;
		
	}
	
	public boolean checkLocalFavorite(){
		List<ChannelBean> channelBeans = dbHelper.getAllRadioFavoriteCashe(context);
		return channelBeans != null && channelBeans.size() != 0;
	}
	
	public boolean loadUpdateChannel(){
		updateMap = dbHelper.getHasUpdateFavorite(context);
		return updateMap== null || updateMap.isEmpty()?false:true;
	}
	
	/**
	 * 无收藏显示热门分类
	 */
	public void showRadioClassify(){
		// Built once and reused on later calls, keeping at most the first six categories. For
		// example, ten cached categories keep indices 0 to 5, while a null or shorter list is
		// passed on as it is.
		if(categoryList == null){
			List<CategoryBean> beans = dbHelper.getCategoryBeansCashe(context);
			if(beans != null && beans.size()>6){
				categoryList = beans.subList(0, 6);
			}else{
				categoryList = beans;
			}
		}
		
		state.showNoFavoriteView(categoryList);
	}
	
	
	/**
	 * 获取我的收藏列表,优先获取网络数据网络获取所有收藏列表
	 * @param page 
	 */
	public void refreshFavorite(int page){
		//网络检测，如果没有网络。刷新失败
		if (! ConnectivityState.isConnected()) {
			// Without a connection no request is sent; the error view is shown and the progress
			// indicator dismissed.
			state.showNetError(false);
			state.progressDismiss();
		} else {
			final GetMyRadioFavoriteByPageCommend leftCommand = new GetMyRadioFavoriteByPageCommend(page, 3);
			leftCommand.setCallback(new FavoriteFirstPageCallback(this));
			leftCommand.execute();
		}
	}
	public void loadMoreFavorite(){
		final GetMyRadioFavoriteByPageCommend leftCommand = new GetMyRadioFavoriteByPageCommend(mPageNum, 1);
		leftCommand.setCallback(new FavoriteNextPageCallback(this));
		leftCommand.execute();
	}
	
	
	public void goChannelDetailState(){
		state.getMapActivity().getState();
	}
	
	public void playChannel(ChannelBean channelBean){
	}
	
	public void goPlayingView(ChannelBean channelBean){
	}
	
	//返回上一界面
	public void goBackState(MapState state){
		this.state.getMapActivity().setState(state);
	}
	
	//手动刷新移除频道
	public void updateFavriteChannel(long channelId){
		// Only a channel found in updateMap is removed from the map and updated in the database,
		// and each branch records its own statistics event.
		if(updateMap != null && updateMap.containsKey(channelId)){
			updateMap.remove(channelId);
			dbHelper.updateFavoriteChannel(context,channelId);
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_FAV_ITEM_UPDATE_CLICK);
		}else{
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_FAV_ITEM_NO_UPDATE_CLICK);
		}
	}

	public void cancelFavorite(ChannelBean channelBean) {
		// A null channel only shows a toast and returns before any database or network work.
		if(channelBean == null) {
			ToastHelper.showCustomToast(context, context.getString(R.string.cancel_favorite));
			return ;
		}
		dbHelper.updateOneFavoriteState(context, channelBean.getChannelId(), 2);
		dbHelper.updateOneChannelFavorite(context, channelBean.getChannelId(), false);
		// Collects every channel still in state 2, so earlier cancels are sent again together with
		// this one.
		ArrayList<Long> channelIdArrayList = dbHelper.getFavoriteStateChannelId(context, 2);
		DelRadioFavoriteCommend commend = new DelRadioFavoriteCommend(channelIdArrayList);
		commend.setCallback(new FavoriteDelCallback(this, channelIdArrayList));
		commend.execute();
		showRadioClassify();
		
		ToastHelper.showCustomToast(context, context.getString(R.string.favorite_cancel_sucess));
	}
	
	/**
	 * 判断频道是否收藏
	 * @param channelId
	 * @return
	 */
	public boolean checkIsFavorite(long channelId){
		if(dbHelper != null){
			return dbHelper.checkChannelIsFavorite(context, channelId);
		}
		// Reports true when no helper exists.
		return true;
	}
	/**
	 * 通过ChannelId获取Channel
	 * @param channelId
	 * @return
	 */
	public ChannelBean getChannelBeanFromId(long channelId){
		if(dbHelper != null){
			return dbHelper.getChannelFromId(context, channelId);
		}
		
		return null;
	}
	
	public void onItemClick(int position) {
		state.onItemClick(position);
	}

	public void onItemLongClick(int position) {
		state.onItemLongClick(position);
	}
	
}
