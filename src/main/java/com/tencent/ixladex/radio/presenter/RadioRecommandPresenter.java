/*
 * Supplies the radio recommendation screen through IRadioRecommandState. Recommended channels come
 * from the database cache, or from a network request with a callback that receives this presenter
 * when the cache is empty. Categories are fetched per station the same way. It also writes
 * channels and categories back to the cache, converts server records to beans, and drives the
 * favorites red dot from a stored flag. Fields are set only when a non-null state is given.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.Context;
import android.util.Log;

import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.net.GetAllCategoriesCommand;
import com.tencent.ixladex.radio.net.GetRecommendedChannelCommand;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.IRadioRecommandState;
import com.tencent.ixladex.radio.util.RadioBroadcastingUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;
import java.util.List;

import ixladex.sct_category_t;
import ixladex.sct_channel_t;

public class RadioRecommandPresenter {
	
	IRadioRecommandState state;
	private RadioDBHelper dbHelper;
	private Context context;
	
	public RadioRecommandPresenter(IRadioRecommandState recommandState){
		if(recommandState != null){
			state = recommandState;
			context = recommandState.getApplicationContext();
			dbHelper = new RadioDBHelper();
		}		
	}
	//获取推荐的频道
	public void getRecommandChannelFromNet(){
		GetRecommendedChannelCommand command = new GetRecommendedChannelCommand();
		command.setCallback(new RecommandChannelsCallback(this));
		command.execute();
	}
	//获取推荐类别
	public void getAllCategories(String station){
		GetAllCategoriesCommand command = new GetAllCategoriesCommand(station);
		command.setCallback(new RecommandCategoriesCallback(this, station));
		command.execute();
	}
	
	public void getRecommandChannelFromDB(){
		List<ChannelBean> channelBeans = dbHelper.getRadioRecommendCashe(context);
		if(channelBeans != null && channelBeans.size() > 0){
			// A non-empty cache is shown with no network request; only an empty or null cache
			// shows loading and asks the server.
			state.refreshRecommandContent(channelBeans);
		}
		else{
			state.showLoadingView(true);
			getRecommandChannelFromNet();
		}
	}
	
	public boolean updateDBRecommandChannel(List<ChannelBean> beanList){
		// Each non-null bean is flagged as a recommendation before the batch insert; a null or
		// empty list inserts nothing and returns false.
		boolean success = false;
		if(beanList != null && beanList.size() > 0){
			for (int i = 0; i < beanList.size(); i++) {
				ChannelBean channelBean = beanList.get(i);
				if(channelBean != null){
					channelBean.setRecommendCashe(true);
				}
			}
			success = dbHelper.insertRadioRecommendCashe(context, beanList);
		}
		
		return success;
	}
	
	public List<CategoryBean> getDBCategoryInfo(){
		List<CategoryBean> categroyBeans = dbHelper.getCategoryBeansCashe(context);
		return categroyBeans;
	}
	
	public boolean updateDBCategoryInfo(List<CategoryBean> categroyBeans){
		boolean success = dbHelper.insertCategoryCashe(context, categroyBeans);
		return success;
	}
	
	public ChannelBean getChannelFromId(long channelId){
		ChannelBean channelBean = dbHelper.getChannelFromId(context, channelId);
		return channelBean;
	}
	final List<ChannelBean> convertChannelList(List<sct_channel_t> recommendedChannelList){
		// Returns null, not an empty list, for null or empty input and drops entries whose
		// conversion gives null; three records with one unconvertible yield two beans.
		List<ChannelBean> channelBeans = null;
		if(recommendedChannelList != null && recommendedChannelList.size() > 0){
			channelBeans = new ArrayList<ChannelBean>();
			for (int i = 0; i < recommendedChannelList.size(); i++) {
				sct_channel_t channel = recommendedChannelList.get(i);
				ChannelBean channelBean = RadioBroadcastingUtil.convertChannel(channel);
				if(channelBean != null){
					channelBeans.add(channelBean);
				}
			}
		}
		return channelBeans;
	}
	
	final List<CategoryBean> convertCategoryList(List<sct_category_t> categoryList){
		// Same rules as convertChannelList: null for null or empty input, and null conversions are
		// skipped.
		List<CategoryBean> categoryBeans = null;
		if(categoryList != null && categoryList.size() > 0){
			categoryBeans = new ArrayList<CategoryBean>();
			for (int i = 0; i < categoryList.size(); i++) {
				sct_category_t category = categoryList.get(i);
				CategoryBean categoryBean = RadioBroadcastingUtil.convertCategory(category);
				if(categoryBean != null){
					categoryBeans.add(categoryBean);
				}
			}
		}
		return categoryBeans;
	}
	
	/**
	 * 判断“我喜欢”按钮是否需要显示数字红点
	 */
	public void checkFavoriteUpdate(){
		//显示数字红点
		boolean isUpdate = GlobalConfigHelper.getBoolean("RADIO_FAVORITE_BTN_RED", false);
		Log.d("RadioTag", "fav-isUpdate--->"+isUpdate);
		// The flag defaults to false, so with nothing stored the dot is hidden.
		if(isUpdate){
			state.showFavoriteUpdate();
		}else{
			state.disFavoriteUpdate();
		}
	}
	
	public void disFavoriteUpdate(){
		// Clears and commits the flag, then hides the dot, only when the flag was set; each branch
		// records which kind of click happened.
		boolean isUpdate = GlobalConfigHelper.getBoolean("RADIO_FAVORITE_BTN_RED", false);
		if(isUpdate){
			GlobalConfigHelper.putBoolean("RADIO_FAVORITE_BTN_RED", false);
			GlobalConfigHelper.commit();
			state.disFavoriteUpdate();
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECOMMEND_RED_CLICK);        //电台--我喜欢(有红点)
		}else{
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECOMMEND_NO_RED_CLICK);       //电台--我喜欢(红点消失)
		}
	}
	
	public ProgramBean getLastHistoryProgram(long channelId){
		ProgramBean programBean = dbHelper.getProgramById(context, channelId);
		return programBean;
	}
}
