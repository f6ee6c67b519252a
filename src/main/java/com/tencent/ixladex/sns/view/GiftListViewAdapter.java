/*
 * Supplies a ListView with gift rows built from a list of gift_info_t. Each row reads the sender's
 * face, sex, gift type and report time. It turns them into a label, an icon from GiftUtil and a
 * time string from MyTimeUti. The list is held by reference and can be swapped with
 * setGiftInfoList.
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
import com.tencent.ixladex.sns.util.GiftUtil;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.ixladex.sns.util.MyTimeUti;

import java.util.ArrayList;

import ixladex.gift_info_t;

/**
 * gift列表的adapter
 *
 */
public class GiftListViewAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private Context context;
	
	//底层返回的gift info列表
	private ArrayList<gift_info_t> giftInfoList;
	
	private ImageLoader imageLoader;
	
	public GiftListViewAdapter(Context context, ArrayList<gift_info_t> giftInfoList) {  
		this.context = context;
		// The list is kept as passed, so changes to it appear once the owner calls
		// notifyDataSetChanged.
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
		// Only swaps the reference; the list view redraws after notifyDataSetChanged.
		this.giftInfoList = giftInfoList;
	}
	
	@Override
	public int getCount() {
		return giftInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the gift_info_t at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;  
        // A recycled row is reused as it is, and every field below is set again, so no text from
        // the earlier row remains.
        if (convertView == null) {      
            view = inflater.inflate(R.layout.event_gift_item, null);  
        } else {  
            view = convertView;  
        }  
        TextView userName = (TextView)view.findViewById(R.id.user_name);
        ImageView giftImageView = (ImageView)view.findViewById(R.id.gift_item_image_view);
        TextView timeView = (TextView) view.findViewById(R.id.event_time);
        
        gift_info_t info = giftInfoList.get(position);
        String userFace = info.getUser_face();
        int giftId = info.getGift_type();
        String tempStr = "";
        
        // A non-empty face marks a known sender, labelled 美女 for sex 0 and 帅哥 for any other value;
        // a null or empty face gives 匿名. For example, a face string with sex 1 gives 帅哥送来 plus the
        // gift name.
        if(userFace!=null&&!userFace.isEmpty()){
        	if(info.getUser_sex()==0){
        		tempStr += "美女";
        	}else{
        		tempStr += "帅哥";
        	}
        }else{
        	tempStr += "匿名";
        }
        tempStr += "送来"+GiftUtil.giftTypeToGiftName(giftId);
        userName.setText(tempStr);
        giftImageView.setImageResource(GiftUtil.giftTypeToResourceId(giftId));
        timeView.setText(MyTimeUti.getTimeShowStr(info.getReport_time()));
        
        return view;
	}

}
