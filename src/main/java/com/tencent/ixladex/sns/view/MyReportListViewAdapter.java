/*
 * Binds a list of `all_report_t` records to list rows and inflates a separate row layout for each
 * report kind. Type 0 is an event report whose type, description, time, gift and help values fill
 * the row. Type 1 is a gas report filled from its station name, a comment line built by
 * `getShedContent`, like/unlike counts and post time. The constructor stores the context and the
 * list and sets the shared inflater that `getView` relies on.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.util.MyTimeUti;

import java.util.ArrayList;

import ixladex.all_report_t;
import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpc_my_gas_report_t;
import ixladex.gpc_report_basic_t;
import ixladex.report_info_t;

public class MyReportListViewAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Static and reassigned by every constructor call, so all instances share the inflater from
	 * the most recently built adapter's context.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Read directly by `getCount` and `getView`, so it must be non-null before the adapter is
	 * attached to a list.
	 */
	private ArrayList<all_report_t> reportInfoList;

	public ArrayList<all_report_t> getReportInfoList() {
		return reportInfoList;
	}

	/**
	 * Only swaps the reference and makes no notify call itself, so the caller decides when the
	 * list redraws.
	 */
	public void setReportInfoList(ArrayList<all_report_t> reportInfoList) {
		this.reportInfoList = reportInfoList;
	}

	public MyReportListViewAdapter(Context context,ArrayList<all_report_t> reportInfoList){
		this.context = context;
		this.reportInfoList = reportInfoList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	@Override
	public int getCount() {
		return reportInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The report's type picks the layout: 0 builds an event-report row and 1 builds a
		// gas-report row.
		all_report_t all_report =this.reportInfoList.get(position);
		int reportType = all_report.getType();
		if (reportType == 0) {
			view = inflater.inflate(R.layout.personal_mine_reporter_item, null);
			TextView eventTypeTv = (TextView) view
					.findViewById(R.id.personal_myreporter_item_info_desc_tv);
			ImageView eventTypeIv = (ImageView) view
					.findViewById(R.id.personal_myreporter_icon_iv);
			TextView reportDescTv = (TextView) view
					.findViewById(R.id.personal_myreporter_event_desc_tv);
			TextView reportTimeTv = (TextView) view
					.findViewById(R.id.personal_myreporter_time_tv);
			TextView giftGvTv = (TextView) view
					.findViewById(R.id.personal_myreporter_gv_tv);
			TextView timeridingTimeTv = (TextView) view
					.findViewById(R.id.personal_myreporter_useful_count_tv);
			 
			report_info_t reportInfo = all_report.getEvent_report();

			// The event type drives both the group name text here and the colored icon set below,
			// through the `Incident` mappings.
			eventTypeTv.setText(Incident.incidentTypeToGroupName(reportInfo
					.getEvent_type()));
			reportDescTv.setText(reportInfo.getDesc());
			reportTimeTv.setText(MyTimeUti.getTimeShowStr(reportInfo
					.getReport_time()));
			// Concatenating with "" turns the count into a string, so `setText(CharSequence)` runs
			// instead of `setText(int)`, which would treat the number as a resource id.
			giftGvTv.setText(reportInfo.getGift()+"");
			timeridingTimeTv.setText(reportInfo.getHelp()+"");
			eventTypeIv.setImageResource(Incident.incidentTypeToColorIconResource(reportInfo
					.getEvent_type()));

		} else if (reportType == 1) {
			view = inflater.inflate(R.layout.personal_mine_gas_reporter_item,
					null);
			TextView shellTv = (TextView) view
					.findViewById(R.id.personal_myreporter_petrol_desc_tv);
			TextView shedContentTv = (TextView) view
					.findViewById(R.id.personal_myreporter_petrol_content_tv);
			TextView deleteTv = (TextView) view
					.findViewById(R.id.personal_myreporter_petrol_shell_delete);
			TextView useCountTv = (TextView) view
					.findViewById(R.id.personal_myreporter_petrol_useful_count_tv);
			TextView timeTv = (TextView) view
					.findViewById(R.id.personal_myreporter_time_tv);
			
			// The gas report may be null; its station and report parts then stay null, and the
			// blocks below leave the inflated row untouched.
			gpc_my_gas_report_t  myReport=  all_report.getGas_price_report();
			gpc_gas_station_basic_t gas_station = null;
			gpc_report_basic_t gas_report = null;
			if(myReport!=null){
				gas_station = myReport.getGas_station();
				gas_report = myReport.getReport();
			}
			
			if (gas_station != null) {
				// The station name is shown only when it is non-null and non-empty; otherwise its
				// view is removed from the layout.
				if (gas_station.getStation_name()!=null&&!"".equals(gas_station.getStation_name())) {
					shellTv.setVisibility(View.VISIBLE);
					shellTv.setText(gas_station.getStation_name());
				} else {
					shellTv.setVisibility(View.GONE);
				}
			}
			if (gas_report != null) {
				// The comment line is built only when the report text exists, and it is hidden
				// when `getShedContent` returns an empty string.
				if ( gas_report.getReport()!=null) {
					String shedContent =getShedContent(gas_report);
					if(shedContent!=null&&!"".equals(shedContent)){
						shedContentTv.setVisibility(View.VISIBLE);
						shedContentTv.setText(shedContent);
					}else{
						shedContentTv.setVisibility(View.GONE);
					}
				}
				// The like count goes into the view with the delete id, and the unlike count into
				// the useful-count view.
				deleteTv.setText(gas_report.getLike() + "");
				useCountTv.setText(gas_report.getUnlike() + "");
				timeTv.setText(MyTimeUti.getTimeShowStr(gas_report.getPost_time()));
			}
		}
		return view;
	}
	
	/**
	 * Builds the comment as the label "我的评论：", then one clause per price entry with a non-null
	 * name and a price of at least 0, then the report text. Example: one entry named A at 7 with
	 * report text "ok" gives "我的评论：这里的A油是7元。ok". A null report yields "".
	 */
	private String getShedContent(gpc_report_basic_t   report){
		String shedContent ="";
		if(report==null){
			return shedContent;
		}
		StringBuilder adbuilder=new StringBuilder();
		adbuilder.append("我的评论：");
		int priceLength=0;
		ArrayList<gpc_gas_price_t>  prices = report.getPrices();
		if(prices!=null&&prices.size()>0){
			priceLength = prices.size();
		
		for(int i=0;i<prices.size();i++){
			gpc_gas_price_t price =prices.get(i);
			if(price!=null&&price.getGas_name()!=null
					&& price.getGas_price()>=0){
				adbuilder.append("这里的").append(price.getGas_name()).
				append("油是").append(price.getGas_price()).append("元");
				// Clauses are joined with "，" and the clause at the last list index ends with "。".
				if(i<priceLength-1){
					adbuilder.append("，");
				}else if(i==priceLength-1){
					adbuilder.append("。");
				}
			}
		}
		}
		adbuilder.append(report.getReport());
		
		// The result equals the bare label only when no price clause was added and the report text
		// is empty; in that case "" is returned, so the caller hides the view.
		if(("我的评论：").equals(adbuilder.toString())){
			shedContent="";
		}else{
			shedContent=adbuilder.toString();
		}
		
		return shedContent;
	}
}
