/*
 * Binds each station to a row that shows its name, address, opening time, straight-line distance
 * and first phone number, and shows an icon only on position 0. Row views are recycled, so the
 * detail and arrow click listeners read the row position from their view tags. showNavDialog opens
 * a confirm dialog whose positive button gets a NavigateToStationClickListener with the dialog and
 * the clicked view.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerDialog;
import com.tencent.ixladex.peccancy.data.LawStationLocInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.util.PeccantUtil;

import java.util.ArrayList;
import java.util.List;

public class TrafficDepartmentAdapter extends BaseAdapter {

    ArrayList<LawStationLocInfo> parkList;
    double lon = 0;
    double lat = 0;
    Context context;
    String time = null;
    ArrayList<PeccancyInfo> peccantList;
    int index;
    public TrafficDepartmentAdapter(Context context,
            List<LawStationLocInfo> parkList,double lon,double lat,
            ArrayList<PeccancyInfo> peccantList,
            int index) {

        this.context = context;
        // The cast requires an ArrayList; any other List type throws ClassCastException here.
        this.parkList = (ArrayList<LawStationLocInfo>) parkList;
        this.lon = lon;
        this.lat = lat;
        this.peccantList = peccantList;
        this.index = index;
    }

    @Override
    public int getCount() {
        return parkList.size();
    }

    @Override
    public LawStationLocInfo getItem(int position) {
        return parkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the position times ten, so position 3 has id 30.
        return position*10;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views and listeners are created once per new row; on reuse only the tags and texts
        // change, which is why the listeners must take the position from the tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.peccancy_traffic_park_item, null);
            DepartmentViewHolder holder = new DepartmentViewHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.dri_title);
            holder.plateText = (TextView) convertView.findViewById(R.id.dri_plate);
            holder.timeText = (TextView) convertView.findViewById(R.id.dri_time);
            holder.countText = (TextView) convertView.findViewById(R.id.dri_count);
            holder.statusText = (TextView) convertView.findViewById(R.id.dri_status);
            holder.imageView = (ImageView) convertView.findViewById(R.id.dri_image);
            holder.detailLayout = convertView.findViewById(R.id.dri_detail_view); 
            holder.arrowLayout = convertView.findViewById(R.id.dri_arrow_view);
            holder.detailLayout.setOnClickListener(new DepartmentDetailClickListener(this));
            holder.arrowLayout.setOnClickListener(new DepartmentDialClickListener(this));
            convertView.setTag(holder);
        }

        DepartmentViewHolder holder = (DepartmentViewHolder) convertView.getTag();
        holder.detailLayout.setTag(Integer.valueOf(position));
        holder.arrowLayout.setTag(Integer.valueOf(position));

        LawStationLocInfo peccant = getItem(position);
        // Overwrites the item's own phone field with its first number on every bind, so later
        // readers see the reduced value.
        peccant.setPhonenumber(PeccantUtil.getFirstPhoneNum(peccant.getPhonenumber()));
        holder.titleText.setText(peccant.getName());
        holder.plateText.setText(peccant.getAddress());
        // Holds the time of the row bound last, not of any particular station.
        time = peccant.getTime();
        holder.timeText.setText(time);
        double px = peccant.getX();
        double py = peccant.getY();
        // Euclidean distance in degrees times 100; for example, offsets of 0.03 in longitude and
        // 0.04 in latitude give sqrt(0.0025) = 0.05, shown as "5.00km".
        String farFrom = String.format("%.2f", Math.sqrt((lon - px)*(lon - px) + (lat - py)*(lat - py))*100.0);
        holder.countText.setText(farFrom+"km");
        holder.statusText.setText(peccant.getPhonenumber());//呈现电话
        // The icon marks the nearest station only if parkList arrives ordered nearest first.
        if(position == 0){//最近的一个
            holder.imageView.setVisibility(View.VISIBLE);
        }else{
            holder.imageView.setVisibility(View.GONE);
        }
        onItemBound(convertView);
        return convertView;
    }

    private void onItemBound(View item) {
    }
    final void showNavDialog(View view) {
        // NoticeDialog is built with this adapter and the context, and the positive button is
        // relabeled before it is shown.
        final CustomerDialog navDialog = new NoticeDialog(this, context);//创建导航提示框
        navDialog.setPositiveText("继续导航");

        navDialog.getPositiveButton().setOnClickListener(new NavigateToStationClickListener(this, navDialog, view));
        navDialog.show();
    }
}
