/*
 * Lists the downloaded programs of one channel, each row a SlideLayout whose right-hand menu is
 * open when the ProgramBean's state is 2 and closed otherwise. Every row shows the program name,
 * its size formatted by Formatter.formatFileSize, and the same channel image. Clickable views
 * carry their row position as tag, and the adapter routes them to the RadioDownDetailPresenter: a
 * tap on the content plays the program, a long press shows the delete dialog, and the delete view
 * deletes it.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.text.format.Formatter;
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
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioDownDetailPresenter;

import java.util.List;

public class RadioDownDetailAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener{

	private Context context;
	private LayoutInflater inflater;

	private List<ProgramBean> programs;
	private ChannelBean channel;
	private RadioDownDetailPresenter presenter;

    private DisplayImageOptions displayOptions;

    public RadioDownDetailAdapter(Context context, List<ProgramBean> programs, RadioDownDetailPresenter presenter, ChannelBean channel){
    	this.context = context;
    	this.inflater = LayoutInflater.from(this.context);
		this.programs = programs;
		this.presenter = presenter;
		this.channel = channel;
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.channel_default_big)
				.resetViewBeforeLoading(false)
				.showImageOnFail(R.drawable.channel_default_big)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
    }


        /**************************************************_I_DOWNDETAIL_VIEW START*********************************************************/
		@Override
		public int getCount() {
			// Unlike the other adapters there is no null check, so the programs list must not be
			// null.
			return programs.size();
		}

		@Override
		public Object getItem(int position) {
			return position < programs.size() ? programs.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RadioDownDetailViewHolder holder = null;
			if(convertView == null){
				holder = new RadioDownDetailViewHolder(this);
				//加载布局item
				convertView = inflater.inflate(R.layout.radio_down_detail_item, null);
				holder.nameView = (TextView)convertView.findViewById(R.id.radio_item_title);
				holder.timeView = (TextView)convertView.findViewById(R.id.radio_down_desc);
				holder.iconView = (ImageView)convertView.findViewById(R.id.radio_down_channel_icon);
				holder.deleteView = convertView.findViewById(R.id.radio_down_delete);
				// The menu is opened and closed on this view, found by id, while setView below
				// receives the row's root cast to SlideLayout.
				holder.slideLayout = (SlideLayout)convertView.findViewById(R.id.radio_down_detail_root);
				holder.contentView = convertView.findViewById(R.id.radio_down_detail_content);
				convertView.setTag(holder);
			}else{
				holder = (RadioDownDetailViewHolder)convertView.getTag();
			}

			ProgramBean program = ((ProgramBean)getItem(position));
			holder.program = program;
	        if(program!=null){
	            program.setView((SlideLayout)convertView, this);
	        }

			// Any state other than 2, or a missing program, closes the menu, so recycled rows do
			// not keep another program's open menu.
			if(program == null || program.state != 2){
				holder.slideLayout.closeRightMenu(false);
			} else {
				holder.slideLayout.openRightMenu(false);
			}

			if(program != null) {
				holder.deleteView.setOnClickListener(this);
				holder.deleteView.setTag(position);
				holder.contentView.setOnClickListener(this);
				holder.contentView.setOnLongClickListener(this);
				holder.contentView.setTag(position);

				holder.nameView.setText(program.getProgramName());
				// Shows the byte count as a readable size with units, unlike the truncated
				// whole-megabyte figure in the menu adapter.
				holder.timeView.setText(Formatter.formatFileSize(context, program.getProgramSize()));
				// Without a channel no image load is started and the icon keeps whatever it showed
				// before.
				if(this.channel != null){
					//使用外部图片加载框架，使用方法与ImageView相关
					ImageLoader.getInstance().displayImage(this.channel.getChannelImageVerticalUrl() , holder.iconView, displayOptions, null);
				}
			}

			return convertView;
		}

	    /**************************************************_I_DOWNDETAIL_VIEW END*********************************************************/

		@Override
		public void onClick(View v) {
	        switch (v.getId()) {
	            case R.id.radio_down_delete:
	            	{
	            		// The position comes from the tag set at bind time and is resolved again
	            		// here; getItem returns null past the end of the list.
	            		Integer pos = (Integer)v.getTag();
		            	if(presenter!=null){
		            		ProgramBean program = (ProgramBean)getItem(pos);
		            		presenter.delProgramData(program);
		            	}
	            	}
	                break;
	            case R.id.radio_down_detail_content:
	            	{
	            		Integer pos = (Integer)v.getTag();
	            		if(presenter!=null){
	                		ProgramBean program = (ProgramBean)getItem(pos);
	                		presenter.gotoPlay(program);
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
	            case R.id.radio_down_detail_content:
	            	{
	            		Integer pos = (Integer)v.getTag();
	            		if(presenter!=null){
	                		ProgramBean program = (ProgramBean)getItem(pos);
	                		//长按,删除数据
	                		presenter.showDeleteDialog(program);
	                	}
	            	}
	                break;
	            default:
	                break;
	        }
	        // Returning true consumes the long press, so the tap handler is not also run.
	        return true;
		}
}
