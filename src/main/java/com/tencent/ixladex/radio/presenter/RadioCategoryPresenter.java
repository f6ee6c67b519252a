/*
 * Loads radio channels for each category tab page by page. It keeps per-tab channel lists,
 * offsets, end flags and failure flags in parallel arrays sized from the database category count
 * at construction. getChannelByCategory either resets a tab and fetches its first page, or fetches
 * the next page from the stored offset, and passes the tab index and mode to the callback. The
 * loadingInProgress flag blocks overlapping load-more calls.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.R;
import android.content.Context;

import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.net.GetChannelsByCategoryCommand;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.IRadioCategoryState;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class RadioCategoryPresenter {
	private Context context;
	private RadioDBHelper radioDb;
	IRadioCategoryState categoryState;
	/**
	 * Fixed at construction; tab indexes at or above it are rejected even if the database count
	 * changes later.
	 */
	private int categoryCount;
	ArrayList<ArrayList<ChannelBean>> categoryChannels;
	int[] channelOffsets;
	boolean[] endReached;
	boolean[] loadFailed;
	boolean loadingInProgress = false;

	public RadioCategoryPresenter(IRadioCategoryState state) {
		//做防护
		if(state==null)
			return;
		this.categoryState=state;
		this.context = state.getApplicationContext();
		radioDb = new RadioDBHelper();
		initCategoryState();
	}

	private void initCategoryState() {
		categoryCount = getDBCategoryNum();
		channelOffsets = new int[categoryCount];
		endReached = new boolean[categoryCount];
		loadFailed = new boolean[categoryCount];
		categoryChannels = new ArrayList<ArrayList<ChannelBean>>();
		for (int i = 0; i < categoryCount; i++) {
			ArrayList<ChannelBean> channels = new ArrayList<ChannelBean>();
			categoryChannels.add(channels);
			channelOffsets[i] = 0;
			endReached[i] = false;
			loadFailed[i] = false;
		}
	}

	/**
	 * 加载电台
	 * @param loadMore 是否是加载更多
	 * @param index 哪一个Tab的位置
	 */
	public void getChannelByCategory(long categoryId, boolean loadMore, int index) {
		//如果当前是加载更多状态，则要看当前是否则已经在加载更多中了。
		//如果已经不需要重新加载
		if(loadMore&&loadingInProgress)
			return;
		// The flag blocks only load-more calls, so a full reload proceeds even while another load
		// runs. This method clears it only on its early returns.
		loadingInProgress = true;
		//检查当前的索引是否越界
		if(!isCurrentIndexLegal(index)){
			loadingInProgress = false;
			return;
		}
		//检查当前是否能联网，如果不能联网的话
		if(!SystemUtil.hasNetworkConnection()){
			// Offline, the tab's current channels and flags are pushed to the view unchanged, and
			// the error toast appears only for load-more.
			categoryState.updateChannelGridView(index, categoryChannels.get(index), loadFailed[index], endReached[index], channelOffsets[index], loadMore);
			if (loadMore)
				ToastHelper.showCustomToast(context,
						context.getString(R.string.net_error), 1000);
			loadingInProgress = false;
			return;
		}
		//如果不是加载更多，则显示Loading样式，并且重置分类相应的位置的数据
		if(!loadMore){
			categoryState.ShowLoadingView(true);
			//清空已经保存在本地的频道数据
			if(categoryChannels!=null&&categoryChannels.get(index)!=null){
				categoryChannels.get(index).clear();
			}
			//重置加载偏移量
			channelOffsets[index] = 0;
			//重置结束状态
			endReached[index] = false;
			//重置加载失败状态
			loadFailed[index] = false;
		}

		// Requests a page of 18 channels starting at the tab's offset, which is 0 after a reset.
		GetChannelsByCategoryCommand requestCmd = new GetChannelsByCategoryCommand(
				categoryId, 18, channelOffsets[index]);
		requestCmd.setCallback(new CategoryChannelsCallback(RadioCategoryPresenter.this, index, loadMore));
		requestCmd.execute();
	}

	/**
	 * index is read before any range check, so it must lie in 0..categoryCount-1.
	 */
	public void loadMore(long categoryId, int index) {
		if (!endReached[index]) {
			this.getChannelByCategory(categoryId, true,index);
		}
	}

	public List<CategoryBean> getDBCategoryInfo() {
		return radioDb.getCategoryBeansCashe(context);
	}

	public int getDBCategoryNum() {
		return radioDb.getCategoryNum(context);
	}

	public boolean isCurrentIndexLegal(int i) {
		return i >= 0 && i < categoryCount;
	}

}
