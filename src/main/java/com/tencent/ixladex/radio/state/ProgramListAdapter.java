/*
 * List adapter that renders ProgramBean rows with name, duration, size in megabytes and cache
 * status. Rows reuse inflated views through a ChannelListViewHolder stored in the view tag.
 * addProgram and addPrograms append to the same list object passed to the constructor and skip
 * duplicates. Neither method notifies the view, so callers must call notifyDataSetChanged
 * afterwards to redraw.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.List;

class ProgramListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<ProgramBean> programs;

	public ProgramListAdapter(Context context, List<ProgramBean> programs) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.programs = programs;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return programs != null ? programs.size() : 0;
	}

	@Override
	public Object getItem(int postion) {
		return programs.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	/**
	 * Ignored when the list is null. Containment uses ProgramBean.equals, so a bean equal to one
	 * already present is not added again.
	 */
	public void addProgram(ProgramBean bean) {
		if (programs != null) {
			if (!programs.contains(bean))
				programs.add(bean);
		}
	}

	public void addPrograms(List<ProgramBean> items) {
		if (items != null) {
			for (ProgramBean bean : items) {
				addProgram(bean);
			}
		}
	}

	@Override
	public View getView(int postion, View view, ViewGroup viewgroup) {
		ChannelListViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.radio_programlist_item, null);
			holder = new ChannelListViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.radio_down_program_name);
			holder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
			holder.timeView = (TextView) view.findViewById(R.id.tv_play_time);
			holder.countView = (TextView) view.findViewById(R.id.tv_cached);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_listen_icon);
			holder.rootLayout = (RelativeLayout) view.findViewById(R.id.fl_item_root_view);
			view.setTag(holder);
		} else {
			holder = (ChannelListViewHolder) view.getTag();
		}

		// Rows whose bean is null are not rebound and keep whatever the recycled view showed
		// before.
		if (programs != null && programs.get(postion) != null) {
			// Only position 0 keeps rootLayout visible; every later row hides it.
			if (postion == 0) {
				holder.rootLayout.setVisibility(View.VISIBLE);
			} else {
				holder.rootLayout.setVisibility(View.GONE);
			}
			
			ProgramBean bean = programs.get(postion);
			// A null or empty name skips setText, leaving whatever text the view already held.
			if (bean.getProgramName() != null && !"".equals(bean.getProgramName())) {
				holder.titleView.setText(bean.getProgramName());
			}

			String curTime = formatDuration(bean.getProgramDuration());
			holder.subtitleView.setText(curTime);
			// Integer division truncates: 5,767,168 bytes / 1024 / 1024 = 5.5, shown as 5M, and
			// anything under 1,048,576 bytes shows 0M.
			holder.timeView.setText(bean.getProgramSize() / 1024L / 1024L + "M");

			// CACHE_COMPLETE shows the cached label and CACHE_NO shows the icon; every other
			// status shows the uncached label.
			if (bean.getDownLoadStatus() == ProgramBean.CACHE_COMPLETE) {
				holder.countView.setVisibility(View.VISIBLE);
				holder.iconView.setVisibility(View.GONE);
				holder.countView.setText(R.string.str_cached);
			} else if (bean.getDownLoadStatus() == ProgramBean.CACHE_NO) {
				holder.countView.setVisibility(View.GONE);
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setVisibility(View.VISIBLE);
				holder.iconView.setVisibility(View.GONE);
				holder.countView.setText(R.string.str_uncache);
			}
		}
		return view;
	}

	/**
	 * 时间格式转换
	 */
	private String formatDuration(int duration) {

		// Splits seconds into minutes and remainder, so 125 gives 时长2分5秒; seconds are not
		// zero-padded.
		return "时长" + duration / 60 + "分" + duration % 60 + "秒";
	}

}
