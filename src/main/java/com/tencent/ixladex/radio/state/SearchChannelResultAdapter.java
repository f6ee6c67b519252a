/*
 * Adapter for radio channel search results, rendering sct_channel_t items with logo, name, anchor
 * line and director line. Views are recycled through a SearchChannelResultViewHolder kept in the
 * view tag. More results are appended with addSearchChannelList, after which the caller must
 * notify the list. channelCount is cached by getCount, and getView uses it to bound positions and
 * to place the first-row and last-row split images.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;
import java.util.List;

import ixladex.sct_channel_t;

public class SearchChannelResultAdapter extends BaseAdapter{
	
	// 页面container
	private MapActivity activity;
	
	private ArrayList<sct_channel_t> channels;
	/**
	 * Set only by getCount on a non-empty list; it stays 0 until then.
	 */
	private int channelCount;
	
	private DisplayImageOptions displayOptions ;
	
	public SearchChannelResultAdapter(MapActivity activity,ArrayList<sct_channel_t> list){
		this.activity=activity;
		this.channels = list;
		
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.radio_favor_default_logo)
		.resetViewBeforeLoading(false)
		.showImageOnFail(R.drawable.radio_favor_default_logo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
	}

	@Override
	public int getCount() {
		int len = 0;
		if(channels != null && channels.size() >0){
			channelCount = channels.size();
			len = channelCount;
		}
		
		return len;
	}

	@Override
	public Object getItem(int postion) {
		return channels.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}
	
	public List<sct_channel_t> getChannelBean(){
		return channels;
	}
	
	//添加更多数据集
	public void addSearchChannelList(List<sct_channel_t> list){
		if(channels==null){
			channels = new ArrayList<sct_channel_t>();
		}
		// Neither refreshes channelCount nor notifies the view; new items count once getCount runs
		// again.
		channels.addAll(list);
	}

	@Override
	public View getView(int postion, View view, ViewGroup viewgroup) {
		SearchChannelResultViewHolder holder = null;
		if(view==null){
			holder = new SearchChannelResultViewHolder(this);
			view = activity.inflate(R.layout.radio_search_channel_result_item);
			holder.thumbView = (ImageView) view .findViewById(R.id.radio_channel_icon);
			holder.playView = (ImageView) view.findViewById(R.id.iv_new_programs);
			holder.flagView = (ImageView) view.findViewById(R.id.iv_playing);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.subtitleView =(TextView) view.findViewById(R.id.tv_recent_listen_to_program);
			holder.countView=(TextView) view.findViewById(R.id.tv_program_count);
			// The split images land in iconView and arrowView, which getView toggles for the first
			// and last rows.
			holder.iconView=(ImageView)view.findViewById(R.id.iv_split_top);
			holder.arrowView=(ImageView)view.findViewById(R.id.iv_split_bottom);
			view.setTag(holder);
		}else {
			holder = (SearchChannelResultViewHolder) view.getTag();
		}

		// Positions outside the cached count return the inflated or recycled view without binding
		// it.
		if(postion<0 || postion>=channelCount){
			return view;
		}

		sct_channel_t bean = channels.get(postion);
		if(null != bean){

			// The bottom split image shows only on the last row and the top one only on row 0, so
			// a single result shows both.
			if(postion == channelCount-1){
				holder.arrowView.setVisibility(View.VISIBLE);
			}else{
				holder.arrowView.setVisibility(View.GONE);
			}
			if(postion==0){
				holder.iconView.setVisibility(View.VISIBLE);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
			
			//加载图片显示
			String imageurl = bean.getPicUrlV();
			// Empty or failed picture URLs show the favorite default logo.
			ImageLoader.getInstance().displayImage(imageurl, holder.thumbView, displayOptions,null);
			//设置频道名称
			String channelName = bean.getName();
			if (!Utils.isNull(channelName)) {
				holder.titleView.setText(channelName);
			}else {
				holder.titleView.setText("");
			}
			//设置主播名称
			String anchor = bean.getAnchor();
			// An empty anchor or author hides its line entirely rather than showing a bare label
			// and colon.
			if(!Utils.isNull(anchor)) {
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.subtitleView.setText(activity.getString(R.string.str_anchor) + "：" + anchor);
			}else {
				holder.subtitleView.setVisibility(View.GONE);
			}
			//设置网络电台管理者名称
			String author = bean.getAuthor();
			if(!Utils.isNull(author)) {
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(activity.getString(R.string.str_director) + "：" + author);
			}else {
				holder.countView.setVisibility(View.GONE);
			}
			
		}
		return view;
	}
}
