/*
 * Adapter over a list of incident type ids. For each row, the icon background and name come from
 * Incident lookups, and the red-dot badge comes from ReportManager. The icon gets a
 * ReportIncidentClickListener that sends the tapped type back to the ReportView given in the
 * constructor.
 */
package com.tencent.ixladex.sns.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.ReportManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.view.ReportView;

import java.util.List;

/**
 * 举报Adapter.
 */
public class ReportViewAdapter extends BaseAdapter {

	ReportView reportView;

	public ReportViewAdapter(List<Integer> incidents, ReportView reportView) {
		this.incidentTypes = incidents;
		this.reportView = reportView;
	}

	@Override
	public int getCount() {
		return this.incidentTypes.size();
	}

	@Override
	public Integer getItem(int i) {
		return incidentTypes.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// No view holder is used, so the three child views are looked up again on every call. Each
		// of them, plus the click listener, is reset for the current type, so no state carries
		// over from a recycled row.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(MapApplication.getContext());
			view = inflater.inflate(R.layout.report_view_layout, null);
		}
		ImageView img = (ImageView) view.findViewById(R.id.report_item_pick);
		TextView txt = (TextView) view.findViewById(R.id.report_item_name);
		ImageView updateView = (ImageView) view.findViewById(R.id.report_item_update);

		// 设置
		Integer type = incidentTypes.get(i);
		img.setBackgroundResource(Incident.incidentTypeToBackgroundResource(type));
		String name = Incident.getDynamicIncidentTypeName(type);
		// A null or empty name sets empty text instead of leaving the previous row's name.
		if (TextUtils.isEmpty(name)) {
			txt.setText("");
		} else {
			txt.setText(name);
		}
		// INVISIBLE hides the badge but keeps its layout space, unlike GONE.
		if (ReportManager.getInstance(MapApplication.getContext()).showRedDotForEvent(type))
			updateView.setVisibility(View.VISIBLE);
		else
			updateView.setVisibility(View.INVISIBLE);

		// 监听
		img.setOnClickListener(new ReportIncidentClickListener(this, type));

		return view;
	}

	private List<Integer> incidentTypes;
}
