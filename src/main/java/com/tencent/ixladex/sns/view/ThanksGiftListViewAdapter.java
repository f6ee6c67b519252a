/*
 * Supplies a ListView with gift rows that tie each gift to an event. Each row shows the sender's
 * sex with the gift name, the road name with 在 in front, and the event's group name from
 * Incident.incidentTypeToGroupName. It also shows the time from MyTimeUti and the gift icon from
 * GiftUtil. The list is held by reference, and setGiftInfoList only swaps it without redrawing.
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
import com.tencent.ixladex.sns.util.GiftUtil;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.ixladex.sns.util.MyTimeUti;

import java.util.ArrayList;

import ixladex.gift_info_t;

/**
 * gift列表的adapter
 *
 */
public class ThanksGiftListViewAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context context;
	
	//底层返回的gift info列表
	private ArrayList<gift_info_t> giftInfoList;
	
	private ImageLoader imageLoader;
	
	public ThanksGiftListViewAdapter(Context context, ArrayList<gift_info_t> giftInfoList) {  
		this.context = context;
		this.giftInfoList = giftInfoList;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	public ArrayList<gift_info_t> getGiftInfoList() {
		return giftInfoList;
	}

	/**
	 * 设置要显示的gift列表
	 */
	public void setGiftInfoList(ArrayList<gift_info_t> giftInfoList) {
		this.giftInfoList = giftInfoList;
	}
	
	@Override
	public int getCount() {
		return giftInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the gift_info_t.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;  
        // A recycled row is reused, and all five of its fields are set again below.
        if (convertView == null) {      
            view = inflater.inflate(R.layout.group_gift_item, null);  
        } else {  
            view = convertView;  
        }  
        ImageView giftIconView = (ImageView)view.findViewById(R.id.thumbnail);
        TextView toUserSexAndGift = (TextView)view.findViewById(R.id.user_name);
        TextView eventTypeView = (TextView)view.findViewById(R.id.incident_type_name);
        TextView eventRoadNameView = (TextView)view.findViewById(R.id.current_road_name);
        TextView timeView = (TextView) view.findViewById(R.id.time);
        
        gift_info_t info = giftInfoList.get(position);
        
        int giftId = info.getGift_type();
        String tempStr = "";
      
        // The user face is not read here, so every row names a sex: 0 gives 美女 and any other value
        // gives 帅哥. For example, sex 2 gives 帅哥送来 plus the gift name.
        if(info.getUser_sex()==0){
    		tempStr += "美女";
    	}else{
    		tempStr += "帅哥";
    	}
        tempStr += "送来"+GiftUtil.giftTypeToGiftName(giftId);
        toUserSexAndGift.setText(tempStr);
        
        // tempStr is reset before each field so the texts do not run together. A null road name
        // would show as 在null, because string concatenation turns null into "null".
        tempStr = "";
        tempStr += "在"+info.getEvent_roadname();
        eventRoadNameView.setText(tempStr);
        
        tempStr = "";
        tempStr += Incident.incidentTypeToGroupName(info.getEvent_type());
        eventTypeView.setText(tempStr);
        
        timeView.setText(MyTimeUti.getTimeShowStr(info.getReport_time()));
        giftIconView.setImageResource(GiftUtil.giftTypeToResourceId(giftId));
        
        return view;
	}

}
