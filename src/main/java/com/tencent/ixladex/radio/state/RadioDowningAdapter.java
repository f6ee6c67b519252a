/*
 * Adapter for the in-progress download list, where each row shows a ProgramBean's name, channel
 * logo, size, speed or status text and a percentage bar. The adapter is also the click and
 * long-click listener for every row. It tags the content and delete views with the row position
 * and, on an event, looks the bean up again and forwards it to RadioDowningListPresenter through
 * clickDownload, delProgramData or showDeleteDialog. Each bean is handed the row view and this
 * adapter through setView, and the bean's state field decides whether the row's slide menu is
 * drawn open.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioDowningListPresenter;
import com.tencent.ixladex.sns.util.Utils;

import java.util.List;

public class RadioDowningAdapter extends BaseAdapter implements View.OnClickListener,View.OnLongClickListener{
	
	private LayoutInflater inflater;
	private List<ProgramBean> programs;
	private RadioDowningListPresenter presenter;
	private Context context;
	/**
	 * Logo options shared by every row: the default channel logo replaces empty URLs and failed
	 * loads, with memory and disk caching on.
	 */
	private DisplayImageOptions displayOptions ;
	
	public RadioDowningAdapter(Context context , List<ProgramBean> programs , RadioDowningListPresenter presenter ) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.programs = programs ;
		this.presenter = presenter;
		
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.radio_default_channel_logo)
		.resetViewBeforeLoading(false)
		.showImageOnFail(R.drawable.radio_default_channel_logo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
	}

	@Override
	public int getCount() {
		return programs.size();
	}

	@Override
	public Object getItem(int postion) {
		// Out-of-range positions return null instead of throwing. getView skips binding on null,
		// while the click handlers pass it straight to the presenter.
		return postion < programs.size() ? programs.get(postion) : null;
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View view, ViewGroup viewgroup) {
		RadioDowningAdapter.ViewHolder holder;
		if (view == null) {
			holder = new RadioDowningAdapter.ViewHolder(this);
			view = inflater.inflate(R.layout.radio_downing_item, null);
			holder.program_name = (TextView) view.findViewById(R.id.radio_down_program_name);
			holder.listen_status = (TextView) view.findViewById(R.id.tv_recent_listen_to_program);
			holder.program_size_ratio = (TextView) view.findViewById(R.id.radio_program_size_ratio);
			holder.item_down = (LinearLayout) view.findViewById(R.id.down_item_state);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
			holder.iv_operate = (ImageView) view.findViewById(R.id.radio_channel_icon);
			holder.delete_item = view.findViewById(R.id.delete_item);
			holder.slideLayout_item = (SlideLayout) view.findViewById(R.id.fav_slideLayout_item);
			holder.ll_content_view = view.findViewById(R.id.fl_down_content_view);
			view.setTag(holder);
		} else {
			holder = (RadioDowningAdapter.ViewHolder) view.getTag();
		}
		
		ProgramBean bean = (ProgramBean) getItem(postion);
		if(null != bean){
			
			holder.item_down.setTag(postion);
			holder.program = bean;
			// Only a row whose root view is a SlideLayout is attached to the bean; otherwise the
			// bean receives null along with this adapter.
			if (view instanceof SlideLayout) {
				bean.setView((SlideLayout)view, this);
			} else {
				bean.setView(null, this);
			}

			// Only state 2 opens the right menu and any other value closes it. Both run without
			// animation, so a recycled row snaps to its new bean's state.
			if (bean.state != 2) {
				holder.slideLayout_item.closeRightMenu(false);
			} else {
				holder.slideLayout_item.openRightMenu(false);
			}
			
			
			if(bean != null){
				ChannelBean tempChannel = presenter.getChannelById(bean.getChannelId());
				if (tempChannel != null) {
					// The logo is skipped when the presenter knows no channel for the bean's id;
					// since resetViewBeforeLoading is false, the recycled image stays.
					ImageLoader.getInstance().displayImage(tempChannel.getChannelImageVerticalUrl(), holder.iv_operate, displayOptions,null);

				}
				
				// Listeners and tags are refreshed on every bind because a recycled view still
				// carries the previous row's position.
				holder.delete_item.setOnClickListener(this);
				holder.delete_item.setTag(postion);
				holder.ll_content_view.setOnClickListener(this);
				holder.ll_content_view.setOnLongClickListener(this);
				holder.ll_content_view.setTag(postion);
				
				holder.program_name.setText(bean.getProgramName());
				holder.program_size_ratio.setText(Utils.FormatFileSize(bean.getProgramSize()));
				
				// 正在缓存
				if(bean.getDownLoadStatus() == ProgramBean.CACHE_DOING){
					// A positive speed shows bytes per second and a completed/total ratio. A speed
					// of 0 shows the plain downloading text and keeps the total-only size set
					// above.
					if (bean.getSpeed() > 0) {
						holder.listen_status.setText(Formatter.formatFileSize(context, bean.getSpeed())+"/s");
						// Completed bytes beyond the total are capped in the display, so 11 MB
						// done of 10 MB reads as total/total.
						if (bean.getCompletedDownSize() > bean.getProgramSize()) {
							holder.program_size_ratio.setText(Utils.FormatFileSize(bean.getProgramSize()) + "/" + Utils.FormatFileSize(bean.getProgramSize()));
						} else {
							holder.program_size_ratio.setText(Utils.FormatFileSize(bean.getCompletedDownSize()) + "/" + Utils.FormatFileSize(bean.getProgramSize()));
						}
					} else {
						holder.listen_status.setText("正在下载");
					}
					
					
				}else if(bean.getDownLoadStatus() == ProgramBean.CACHE_PAUSE){
					// Like the waiting and failure branches, this sets only text; a status
					// matching none of the four branches keeps the recycled row's earlier text.
					holder.listen_status.setText("暂停中");
					
				}else if(bean.getDownLoadStatus() == ProgramBean.CACHE_WAITING){
					holder.listen_status.setText("等待下载");
					
				}else if(bean.getDownLoadStatus() == ProgramBean.CACHE_ERROR){
					holder.listen_status.setText("下载失败");
					
				}
				// The 100L multiplier keeps the product in long arithmetic, and the division
				// truncates before rounding. For example, 3,000,000 of 7,000,000 bytes gives
				// 300,000,000 / 7,000,000 = 42. A zero size yields 0 instead of dividing by zero.
				int pro = bean.getProgramSize() == 0 ? 0 : Math.round(100L*bean.getCompletedDownSize()/bean.getProgramSize()) ;
				// Capped because completed size can exceed the program size.
				if(pro>100){
					pro = 100;
				}
				holder.progressBar.setProgress(pro);
				// Paused and failed rows get the first text color; every other status gets the
				// second.
				if(bean.getDownLoadStatus() == ProgramBean.CACHE_PAUSE || bean.getDownLoadStatus() == ProgramBean.CACHE_ERROR){
					holder.listen_status.setTextColor(Color.parseColor("#d62a2f"));
				}else{
					holder.listen_status.setTextColor(Color.parseColor("#B2000000"));
				}
			}
			
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_down_content_view:
			// The tag is the position set in getView; getItem returns null if the list has shrunk
			// since then.
			Integer pos3 = (Integer) v.getTag();
			if(presenter != null){
				ProgramBean mProgramBean = (ProgramBean) getItem(pos3);
				presenter.clickDownload(mProgramBean);
			}
			break;
		case R.id.delete_item:
			Integer pos0 = (Integer) v.getTag();
			if(presenter != null){
				ProgramBean mProgramBean = (ProgramBean) getItem(pos0);
				presenter.delProgramData(mProgramBean);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.fl_down_content_view:
			Integer position = (Integer) v.getTag();
			if (presenter != null) {
				ProgramBean mProgramBean = (ProgramBean) getItem(position);
				presenter.showDeleteDialog(mProgramBean);
			}
			break;

		default:
			break;
		}

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

    /**
     * Caches a row's child views in the row tag; program records the bean last bound to that row.
     */
    public static class ViewHolder{
    	final RadioDowningAdapter adapter;
    	public TextView program_name;
    	public TextView listen_status;
    	public TextView program_size_ratio;
    	public LinearLayout item_down;
    	public ProgressBar progressBar;
    	public ImageView iv_operate;
	
    	public ProgramBean program;
    	public  View delete_item;
    	public  SlideLayout slideLayout_item;
    	public View ll_content_view;

    	public ViewHolder(RadioDowningAdapter adapter2) {
    		adapter = adapter2;
    	}
    }
}
