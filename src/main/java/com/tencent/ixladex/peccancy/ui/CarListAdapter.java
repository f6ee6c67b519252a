/*
 * Binds a list of cars to list rows showing plate area, plate number, query city, last query
 * status, violation count and an unread marker. Rows are recycled through a view holder kept as
 * the row's tag. Each row's detail area gets an edit listener once, and its tag is set to the row
 * position on every bind.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.util.PeccantUtil;

import java.util.List;

public class CarListAdapter extends BaseAdapter {

  /**
   * 车辆信息的key
   */
  public static final String CAR_QUERY_INFO = "CarQueryInfo";

  // 车辆信息列表
  List<CarQueryInfo> carList;
  Context context;

  public CarListAdapter(Context context, List<CarQueryInfo> carList) {
    this.context = context;
    this.carList = carList;
  }

  @Override
  public int getCount() {
    return carList.size();
  }

  @Override
  public CarQueryInfo getItem(int i) {
    return carList.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Ids are ten times the position; for example, position 3 gives 30.
    return 10 * i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    View itemView = null;
    CarListViewHolder holder = null;
    // A new row is inflated only when no recycled view is offered. Its holder and detail listener
    // are created once and kept in the tag.
    if (convertView == null) {
      itemView = View.inflate(context, R.layout.carlist_item, null);
      holder = new CarListViewHolder(this);
      holder.imageView = (ImageView) itemView.findViewById(R.id.carlist_info_unread);
      holder.titleText = (TextView) itemView.findViewById(R.id.carlist_item_title);
      holder.plateText = (TextView) itemView.findViewById(R.id.carlist_item_plate_number);
      holder.timeText = (TextView) itemView.findViewById(R.id.carlist_item_city);
      holder.countText = (TextView) itemView.findViewById(R.id.carlist_item_peccantCount);
      holder.statusText = (TextView) itemView.findViewById(R.id.carlist_item_status);
      holder.detailLayout = itemView.findViewById(R.id.carlist_item_detail);
      holder.detailLayout.setOnClickListener(new EditCarClickListener(this));
      itemView.setTag(holder);
    } else {
      itemView = convertView;
      holder = (CarListViewHolder) itemView.getTag();
    }
    // Reset on every bind because a recycled row may now show a different position.
    holder.detailLayout.setTag(i);
    CarQueryInfo car = this.getItem(i);
    holder.titleText.setText(car.getPlateArea());
    holder.plateText.setText(car.getPlateNumber());
    holder.timeText.setText(car.getQueryCity());
    // A last query time of 0 marks a car that has never been queried.
    if (car.getLastQueryTime() == 0) {
      holder.statusText.setText("未查询");
    } else {
      holder.statusText.setText(PeccantUtil.getShowTime(car.getLastQueryTime()));
    }
    int count = car.getPeccantTimes();
    // Zero and negative counts both show the green no-violation text; positive counts show the
    // orange count.
    if (count <= 0) {
      holder.countText.setText("没有违章");
      holder.countText.setTextColor(context.getResources().getColor(R.color.color_00B07F));
    } else {
      holder.countText.setText("违章" + count + "次");
      holder.countText.setTextColor(context.getResources().getColor(R.color.color_nav_orange));
    }

    if (car.isHasUnread()) {
      holder.imageView.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the marker's space in the row layout.
      holder.imageView.setVisibility(View.INVISIBLE);
    }
    return itemView;
  }
}
