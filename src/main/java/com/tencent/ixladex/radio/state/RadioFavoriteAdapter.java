/*
 * Adapter for the favorite-channels list, binding each ChannelBean to a row with logo, name,
 * program count, last-listened line, a new-programs marker and a swipe-to-delete menu.
 * reCurProgremInfo loads the last-heard channel id from GlobalConfigHelper and its program name
 * from RadioDBHelper; it runs at construction and after each addFavoriteList. updateMap is shared
 * with RadioFavoritePresenter and re-read by updateFav. Row clicks and long clicks go to the
 * presenter by position. The delete button removes the channel here first, refreshes the list,
 * then asks the presenter to cancel the favorite.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.presenter.RadioFavoritePresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioFavoriteAdapter extends BaseAdapter implements View.OnClickListener,View.OnLongClickListener{
	
	// 页面container
	private MapActivity activity;
	private List<ChannelBean> channels;
	/**
	 * Cached list size, refreshed only when getCount runs on a non-empty list; getView and the
	 * delete handler read it for last-row and range checks.
	 */
	private int channelCount;
	// 更新提示
	private HashMap<Long, Long> updateMap = null;
	private RadioFavoritePresenter presenter;
	private DisplayImageOptions displayOptions ;
	private RadioDBHelper dbHelper;
	/**
	 * -1 means no channel has been recorded; it is also the default passed to GlobalConfigHelper.
	 */
	private long lastListenedChannelId = -1;
	private String lastTuneProgramName;
	
	public RadioFavoriteAdapter(MapActivity activity,List<ChannelBean> list,RadioFavoritePresenter presenter){
		this.activity=activity;
		this.channels = list;
		if(null != presenter){
			// Holds the presenter's map object itself, so keys the presenter adds are seen here;
			// updateFav re-reads the field if the presenter replaces the map.
			updateMap = presenter.updateMap;
		}
		this.presenter = presenter;
		dbHelper = new RadioDBHelper();
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.radio_favor_default_logo)
		.resetViewBeforeLoading(false)
		.showImageOnFail(R.drawable.radio_favor_default_logo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		// Runs last, after dbHelper exists, because reCurProgremInfo skips the database lookup
		// while dbHelper is null.
		reCurProgremInfo();
	}

	@Override
	public int getCount() {
		int len = 0;
		// An empty list returns 0 without touching channelCount, so the cached count keeps its
		// previous value.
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
	
	public void updateFav(){
		if(null != presenter){
			updateMap = presenter.updateMap;
		}
	}
	
	public List<ChannelBean> getChannelBean(){
		return channels;
	}
	
	//添加更多数据集
	public void addFavoriteList(List<ChannelBean> list){
		// Appends to the constructor's list when there is one, then reloads the last-listened
		// info. A null argument throws at addAll, and the view is not notified here.
		if(channels==null){
			channels = new ArrayList<ChannelBean>();
		}
		channels.addAll(list);
		this.reCurProgremInfo();
	}
	
	//加载最近收听节目和最近收听频道id
	public void reCurProgremInfo() {
		lastListenedChannelId = GlobalConfigHelper.getLong(
				"RADIO_CHANNEL_ID_LAST_LISTENED", -1L);
		if(dbHelper != null) {
			// When no channel is stored, the id passed here is -1.
			lastTuneProgramName = dbHelper.getLastTuneProgremName(activity, lastListenedChannelId);
		}
	}

	@Override
	public View getView(int postion, View view, ViewGroup viewgroup) {
		RadioFavoriteAdapter.MyHolder holder = null;
		if(view==null){
			holder = new RadioFavoriteAdapter.MyHolder(this);
			view = activity.inflate(R.layout.radio_favorite_item);
			holder.coverImage = (ImageView) view .findViewById(R.id.radio_channel_icon);
			holder.favoriteIcon = (ImageView) view.findViewById(R.id.iv_new_programs);
			holder.playingIcon = (ImageView) view.findViewById(R.id.iv_playing);
			holder.nameView = (TextView) view.findViewById(R.id.tv_title);
			holder.lastTuneView =(TextView) view.findViewById(R.id.tv_recent_listen_to_program);
			holder.programCountView=(TextView) view.findViewById(R.id.tv_program_count);
			holder.topDivider=(ImageView)view.findViewById(R.id.iv_split_top);
			holder.bottomDivider=(ImageView)view.findViewById(R.id.iv_split_bottom);
			holder.deleteButton=view.findViewById(R.id.delete_item);
			holder.slideLayout=(SlideLayout)view.findViewById(R.id.fav_slideLayout_item);
			holder.contentView=view.findViewById(R.id.fl_content_view);
			view.setTag(holder);
		}else {
			holder = (RadioFavoriteAdapter.MyHolder) view.getTag();
		}
		ChannelBean bean = channels.get(postion);
		holder.channel = bean;
		if(null != bean){
			
			if (view instanceof SlideLayout) {
				bean.setView((SlideLayout)view, this);
			} else {
				bean.setView(null, this);
			}

			// Only state 2 opens the right menu, without animation, so a recycled row matches its
			// new bean.
			if (bean.state != 2) {
				holder.slideLayout.closeRightMenu(false);
			} else {
				holder.slideLayout.openRightMenu(false);
			}
			
			// Listeners and position tags are reset on every bind because recycled views keep the
			// previous row's position.
			holder.deleteButton.setOnClickListener(this);
			holder.deleteButton.setTag(postion);
			holder.contentView.setOnClickListener(this);
			holder.contentView.setOnLongClickListener(this);
			holder.contentView.setTag(postion);

			// The bottom divider shows only on the last row by channelCount and the top one only
			// on row 0, so a single-item list shows both.
			if (postion == channelCount-1) {
				holder.bottomDivider.setVisibility(View.VISIBLE);
			} else {
				holder.bottomDivider.setVisibility(View.GONE);
			}
			if(postion==0){
				holder.topDivider.setVisibility(View.VISIBLE);
			}else{
				holder.topDivider.setVisibility(View.GONE);
			}
			
			//加载图片显示
			String imageurl = bean.getChannelImageVerticalUrl();
			// Empty or failed URLs fall back to the favorite default logo set in displayOptions.
			ImageLoader.getInstance().displayImage(imageurl, holder.coverImage, displayOptions,null);
			//设置频道名称
			String channelName = bean.getChannelName();
			if (!Utils.isNull(channelName)) {
				holder.nameView.setText(channelName);
			}else {
				holder.nameView.setText("");
			}
			//设置节目列表个数
			int programCount = bean.getProgramNum();
			holder.programCountView.setText(activity.getString(R.string.str_program_amount)+programCount);
			//设置上次收听节目名称
			String lastPlayTime = bean.getLastTuneProgramName();
			String preText = activity.getString(R.string.str_listen_last);
			// For the last-heard channel, a non-empty name from the database overrides the bean's
			// own. The prefix switches to the playing-now string while RadioPlayingReceiver
			// reports playback. For example, stored id 42 with playback on renders the playing
			// prefix plus the stored name.
			if(lastListenedChannelId == bean.getChannelId()) {
				if(!Utils.isNull(lastTuneProgramName)) {
					lastPlayTime = lastTuneProgramName;
				}
				// The -1 check keeps a channel whose id is -1 from showing as playing when nothing
				// is stored.
				if(lastListenedChannelId != -1 && RadioPlayingReceiver.isRadioPlaying) {
					preText = activity.getString(R.string.str_playing_then);
				}
			}
			// With no name from either source, the whole line is hidden.
			if(!Utils.isNull(lastPlayTime)){
				holder.lastTuneView.setVisibility(View.VISIBLE);
				holder.lastTuneView.setText(preText+" "+lastPlayTime);
			} else {
				holder.lastTuneView.setVisibility(View.GONE);
			}
			long channelID = bean.getChannelId();
			// Only key presence matters here; the map's values are not read.
			if(updateMap != null && updateMap.containsKey(channelID)){
				holder.favoriteIcon.setVisibility(View.VISIBLE);
			} else {
				holder.favoriteIcon.setVisibility(View.GONE);
			}
			
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_content_view:
			Integer position = (Integer) v.getTag();
			if (presenter != null) {
				presenter.onItemClick(position);
			}
			break;
		case R.id.delete_item:
			Integer position2 = (Integer) v.getTag();
			// Bounds use channelCount, the size cached by getCount, so the position tag is checked
			// before anything is removed.
			if(null != position2 && null != channels && position2 >=0 && position2 < channelCount){
				ChannelBean bean = channels.get(position2);
				// intValue selects remove(int) by index; passing the Integer would call
				// remove(Object) and search for an equal element instead.
				channels.remove(position2.intValue());
				Log.d("panzz", "size==>"+channels.size());
				// The row is removed and the list redrawn before the presenter hears of the
				// cancellation.
				notifyDataSetChanged();
				if (presenter != null) {
					presenter.cancelFavorite(bean);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.fl_content_view:
			Integer position = (Integer) v.getTag();
			if (presenter != null) {
				presenter.onItemLongClick(position);
			}
			break;

		default:
			break;
		}

		// true consumes the long press, so no click fires after it.
		return true;
	}

    /**
     * Row view cache stored in the view tag; channel is the bean bound to the row most recently.
     */
    public static class MyHolder{
    	final RadioFavoriteAdapter adapter;
    	ImageView coverImage;
    	ImageView favoriteIcon;
    	ImageView playingIcon;
    	TextView nameView;
    	TextView lastTuneView;
    	TextView programCountView;
    	ImageView topDivider;
    	ImageView bottomDivider;
    	View deleteButton;
    	SlideLayout slideLayout;
    	View contentView;
    	public ChannelBean channel;

    	public MyHolder(RadioFavoriteAdapter adapter2) {
    		adapter = adapter2;
    	}
    }
}
