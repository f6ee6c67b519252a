/*
 * Fills a list of car brands grouped by the first character of each brand's first letter. The
 * constructor appends an extra "其他" brand to the caller's list. For each row, getView shows a
 * group header on the first row of each group, hides the separator row at the end of each group,
 * and marks the selected brand. It also loads the brand logo from the assets. Group codes come
 * from getSectionForPosition and getPositionForSection. A brand is marked by matching the current
 * brand name until setSelectItem is called; after that only the chosen position is marked.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.obd.core.data.Brand;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 汽车品牌列表填充
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer{
	private List<Brand> brands = null;
	private Context context;
	private String currentBrandName;
	/**
	 * Stays true until setSelectItem is called; after that only selectedPosition decides the check
	 * mark.
	 */
	private boolean autoSelect = true;
	/**
	 * Holds a logo stream only during one getView call, which closes it before returning.
	 */
	private InputStream logoStream = null;
	private int selectedPosition = -1;	
	
	public SortAdapter(Context context, List<Brand> data,String brandName) {
		//添加其他的项
		Brand othBrand=new Brand();
		othBrand.setId(0L);
		othBrand.setName("其他");
		othBrand.setFirstLatter("其他");
		othBrand.setLogoname("default");
		// This adds to the caller's list, so that list must accept add; the new entry is last, and
		// its first character forms its own group.
		data.add(othBrand);
		
		
		this.context = context;
		this.brands = data;
		this.currentBrandName = brandName;
		
		if(currentBrandName == null){
			currentBrandName = "";
		}
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<Brand> list){
		// The new list is used as given, without the extra "其他" entry.
		brands = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.brands.size();
	}

	public Object getItem(int position) {
		return brands.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 设置选中的item
	 * @param position
	 */
	public void setSelectItem(int position){
		autoSelect = false;
		selectedPosition = position;
	}
	

	public View getView(int position, View convertView, ViewGroup parent) {
		final Brand brand = this.brands.get(position);
		//logo的名字可能有问题，要处理成小写字母
		String logoName = "default";
		if(brand.getLogoname() != null && !"".equals(brand.getLogoname())){
			logoName = brand.getLogoname().toLowerCase().trim();
		}
		
		
		ViewHolder viewHolder = null;
		// A recycled view is reused only if it is a LinearLayout, and its tag is then expected to
		// be the ViewHolder set below.
		if ((convertView != null) && (convertView instanceof LinearLayout)){
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.brand_item, null);
			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.prefIcon));
			viewHolder.title = ((TextView) convertView.findViewById(R.id.prefTitle));
			viewHolder.summary = ((TextView) convertView.findViewById(R.id.prefSummary));
			viewHolder.badge = ((ImageView) convertView.findViewById(R.id.prefBadge));
			viewHolder.root = convertView.findViewById(R.id.prefLayout);
			//惯例，如title在哪里，divider就在那里
			viewHolder.divider = convertView.findViewById(R.id.prefDivider);
			viewHolder.indicator = convertView.findViewById(R.id.prefIndicator);
			convertView.setTag(viewHolder);
		}

		int section = getSectionForPosition(position);
		
		//分类的第一项显示分类标题
		if (position == getPositionForSection(section)) {
			viewHolder.divider.setVisibility(View.VISIBLE);
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.indicator.setVisibility(View.VISIBLE);
			viewHolder.title.setText(brand.getFirstLatter());
		} else {
			viewHolder.divider.setVisibility(View.GONE);
			viewHolder.title.setVisibility(View.GONE);
			viewHolder.indicator.setVisibility(View.GONE);
		}
		
		//最后一个及分类的末项不显示分隔符
		if(!(position < getCount()-1)){
			viewHolder.root.setVisibility(View.GONE);
		}else {
			// A row whose next row starts another group hides its separator row, and so does the
			// last row.
			if(getSectionForPosition(position+1) != section){
				viewHolder.root.setVisibility(View.GONE);
			}else {
				viewHolder.root.setVisibility(View.VISIBLE);
			}
		}

		viewHolder.summary.setText(this.brands.get(position).getName());
		
		//使用选中商品被选中的条件
		if(position == selectedPosition){
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.summary.setTextColor(Color.parseColor("#007bf9"));
		}else{
			viewHolder.badge.setVisibility(View.GONE);
			viewHolder.summary.setTextColor(Color.parseColor("#e6000000"));
		}
		
		//用当前的名字打勾
		if(currentBrandName.equals(brand.getName().trim()) && autoSelect){
			viewHolder.badge.setVisibility(View.VISIBLE);
			viewHolder.summary.setTextColor(Color.parseColor("#007bf9"));
		}
		
		try {
			// Looks for brandlogos/<logoName>.png; a missing file throws IOException and leads to
			// the default logo below.
			logoStream = context.getAssets().open("brandlogos/"+logoName+".png");
		} catch (IOException e) {
			logoStream = null;
		}
		//没有当前图标的时候，设置为默认图标
		if (logoStream == null) {
			try {
				logoStream = context.getAssets().open("brandlogos/default.png");
			} catch (IOException e) {
			}
		}
		viewHolder.icon.setImageBitmap(BitmapFactory.decodeStream(logoStream));
		closeInputStream();
		return convertView;
	}
	
	/**
	 * 控制所有ImageView用到的Input流
	 */
	public void closeInputStream(){
		if (logoStream != null) {
			try {
				logoStream.close();
			} catch (IOException e) {
			}
		}
		logoStream = null;
	}

	public Object[] getSections() {
		return null;
	}

	public int getSectionForPosition(int position) {
		// The group code is the character value of the first letter, so "B" gives 66.
		return brands.get(position).getFirstLatter().charAt(0);
	}

	public int getPositionForSection(int section) {
		// A linear scan that upper-cases each brand's first letter and returns the first index
		// that matches, or -1 if none matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((Brand) brands.get(i)).getFirstLatter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

}
