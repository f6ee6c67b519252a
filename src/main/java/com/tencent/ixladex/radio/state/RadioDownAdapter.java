/*
 * Lists downloaded channels in rows that are SlideLayouts with a right-hand menu. Each bind hands
 * the row and the adapter to the ChannelBean through setView, and the channel's state field
 * decides whether the menu is drawn open (state 2) or closed. Clickable views carry their row
 * position as tag. The adapter, as click and long-click listener, looks the channel up by that
 * position and passes it to the RadioDownPresenter: tapping the delete view deletes the channel,
 * tapping the row opens its detail, and a long press asks for confirmation before deleting.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.presenter.RadioDownPresenter;

import java.util.List;

public class RadioDownAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener{

    private Context context;
    private LayoutInflater inflater;

    /**
     * Public and shared with the caller, so outside changes show up at the next getCount.
     */
    public List<ChannelBean> channelList;
    /**
     * Set as a side effect of getCount and read by getView to find the last row, so it is only
     * current if getCount ran after the list last changed.
     */
    private int channelCount;
    private DisplayImageOptions displayOptions;
    RadioDownPresenter presenter;

    public RadioDownAdapter(Context context, List<ChannelBean> channelList, RadioDownPresenter presenter) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.channelList = channelList;
        this.presenter = presenter;
        displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.channel_default_big)
		.resetViewBeforeLoading(false)
		.showImageOnFail(R.drawable.channel_default_big)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
    }

    @Override
    public int getCount() {
        return channelList != null ? (channelCount=channelList.size())  : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null, which getView handles as an empty row; a
        // negative position still throws.
        return position < channelList.size() ? channelList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioDownViewHolder holder = null;
        if (convertView == null) {
        	holder = new RadioDownViewHolder(this);
            // 加载item的布局
            convertView = inflater.inflate(R.layout.radio_down_channel_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.radio_down_channel_name);
            holder.countView = (TextView) convertView.findViewById(R.id.radio_down_desc);
            holder.iconView = (ImageView)convertView.findViewById(R.id.radio_down_icon);
            holder.playView = (ImageView)convertView.findViewById(R.id.radio_down_play);
            holder.deleteView = (ImageView)convertView.findViewById(R.id.radio_down_channel_icon);
            holder.moreView = convertView.findViewById(R.id.radio_down_delete);
            holder.itemView = convertView.findViewById(R.id.radio_down_item);
            convertView.setTag(holder);
        } else {
            holder = (RadioDownViewHolder)convertView.getTag();
        }
        // The inflated layout's root must be a SlideLayout or this cast throws.
        SlideLayout sLayout = (SlideLayout)convertView;
        ChannelBean channel = ((ChannelBean)getItem(position));
        holder.channel = channel;
        if(channel!=null){
        	channel.setView(sLayout, this);
        }
        // Only state 2 opens the menu; any other state, or a missing channel, closes it, so a
        // recycled row does not keep another channel's open menu.
        if(channel == null || channel.state != 2){
            sLayout.closeRightMenu(false);
        } else {
        	sLayout.openRightMenu(false);
        }

        if(channel != null){
            holder.moreView.setOnClickListener(this);
            holder.moreView.setTag(position);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setOnLongClickListener(this);
            holder.itemView.setTag(position);

            // With 5 channels, channelCount is 5 and only position 4 shows playView.
            if(position == (channelCount - 1)){
            	holder.playView.setVisibility(View.VISIBLE);
            }else{
            	holder.playView.setVisibility(View.GONE);
            }

            // iconView is shown on the first row only.
            if(position==0){
                holder.iconView.setVisibility(View.VISIBLE);
            }else{
                holder.iconView.setVisibility(View.GONE);
            }

            holder.nameView.setText(channel.getChannelName());
            // A fixed label followed by the channel's downloaded program count.
            holder.countView.setText("节目数 "+channel.getDownLoadProgramNum());
            //使用外部图片加载框架，使用方法与ImageView相关
    		ImageLoader.getInstance().displayImage(channel.getChannelImageVerticalUrl() , holder.deleteView, displayOptions, null);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_down_delete:
            	{
            		// The position was stored at bind time; if the list has changed since, getItem
            		// may return another channel or null, and that value is what reaches the
            		// presenter.
            		Integer pos = (Integer)v.getTag();
	            	if(presenter!=null){
	            		ChannelBean channel = (ChannelBean)getItem(pos);
	            		presenter.delChannelData(channel);
	            	}
            	}
                break;
            case R.id.radio_down_item:
            	{
            		Integer pos = (Integer)v.getTag();
            		if(presenter!=null){
                		ChannelBean channel = (ChannelBean)getItem(pos);
                		presenter.goToChannelDetail(channel);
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
            case R.id.radio_down_item:
            	{
            		Integer pos = (Integer)v.getTag();
            		if(presenter!=null){
                		ChannelBean channel = (ChannelBean)getItem(pos);
                		presenter.showDeleteDialog(channel);
                	}
            	}
                break;
            default:
                break;
        }
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }

}
