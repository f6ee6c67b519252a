/*
 * List adapter over DrivingSectionsInfo records for the driving score list. getView reuses or
 * inflates a row and keeps its six TextViews in a DrivingSectionsViewHolder stored as the view
 * tag. It then normalises and shortens the start and end names, fills the row, and attaches a
 * DrivingSectionsClickListener for that record. The click listener reads drivingWeek,
 * mWeekPageIndex and the intent key constants to build the next screen's intent.
 */
package com.tencent.ixladex.sns.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.db.DrivingWeek;

import java.util.List;

/**
 * 结论页adapter
 */
public class DrivingSectionsAdapter extends BaseAdapter {

	// 结论页有效数据
	private List<DrivingSectionsInfo> sections;
	Context context;

	public DrivingSectionsAdapter(Context context, List<DrivingSectionsInfo> sections, DrivingWeek drivingWeek) {
		this.context = context;
		this.sections = sections;
		this.drivingWeek = drivingWeek;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return sections.get(position).getSections_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrivingSectionsInfo sectionInfo = sections.get(position);

		DrivingSectionsViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (DrivingSectionsViewHolder) convertView.getTag();
			// Recycled rows carry their holder in the tag; clearViewHolder blanks all six texts
			// before the new values are set.
			clearViewHolder(viewHolder);
		} else {
			convertView = View.inflate(context, R.layout.driving_sections_else_layout, null);
			viewHolder = new DrivingSectionsViewHolder();
			viewHolder.startView = (TextView) convertView.findViewById(R.id.tv_conclusion_start);
			viewHolder.endView = (TextView) convertView.findViewById(R.id.tv_conclusion_end);
			viewHolder.scoreView = (TextView) convertView.findViewById(R.id.tv_conclusion_score);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_conclusion_list_date);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_conclusion_list_distance);
			viewHolder.levelView = (TextView) convertView.findViewById(R.id.tv_conclusion_level);
			convertView.setTag(viewHolder);
		}

		// A start name that is blank, or that equals the unknown text after trimming (ignoring
		// case), gets a placeholder; a blank end name gets one too. These setters change the
		// list's own records, so the placeholder and the truncation below persist across later
		// binds.
		if (TextUtils.isEmpty(sectionInfo.getStart()) || sectionInfo.getStart().trim().equalsIgnoreCase(context.getString(R.string.text_unknow))) {
			sectionInfo.setStart(context.getString(R.string.startIsNull)); // start
		}
		if (TextUtils.isEmpty(sectionInfo.getEnd())) {
			sectionInfo.setEnd(context.getString(R.string.endIsNull)); // end
		}

		// 起点终点名称总长度>=14时，超过7个字的名称截断为6个字加..
		if (sectionInfo.getStart().length() + sectionInfo.getEnd().length() >= 14) {
			if (sectionInfo.getStart().length() > 7) {
				sectionInfo.setStart(sectionInfo.getStart().substring(0, 6) + "..");
			}
			if (sectionInfo.getEnd().length() > 7) {
				sectionInfo.setEnd(sectionInfo.getEnd().substring(0, 6) + "..");
			}
		}

		viewHolder.startView.setText(sectionInfo.getStart());
		viewHolder.endView.setText(sectionInfo.getEnd());
		viewHolder.scoreView.setText(sectionInfo.getTotalScore());
		viewHolder.dateView.setText(sectionInfo.getDateFormatEnd_time());
		viewHolder.distanceView.setText(sectionInfo.getDriving_distance() + " km");
		viewHolder.levelView.setText(sectionInfo.getDrivingLevel());

		// A new listener is made on each bind so that it captures this position's record, not the
		// one a recycled view showed before.
		convertView.setOnClickListener(new DrivingSectionsClickListener(this, sectionInfo));
		return convertView;
	}

	private void clearViewHolder(DrivingSectionsViewHolder viewHolder) {
		viewHolder.startView.setText("");
		viewHolder.endView.setText("");
		viewHolder.scoreView.setText("");
		viewHolder.dateView.setText("");
		viewHolder.distanceView.setText("");
		viewHolder.levelView.setText("");
	}

	// 类名
	public static final String INFONAME = "DrivingSectionsInfo";
	// 是否显示删除
	public static String ISSHOWDEL_INTENT = "isshowdel";

	public static String WEEK_PAGE = "WEEK_PAGE";

	public static String DRIVING_WEEK = "driving_Week";

	/**
	 * Passed by the click listener under WEEK_PAGE; this class never assigns it.
	 */
	public int mWeekPageIndex;

	DrivingWeek drivingWeek;

}
