/*
 * Shows CategoryBean items in a grid, each cell loading its picture through Universal Image
 * Loader, with a default drawable for empty or failed URLs and caching in memory and on disk. Each
 * cell's container carries its CategoryBean as its tag, and the adapter itself is the container's
 * click listener. A tap tells the ICategoryHostState to go to that category and hide the category
 * view, then logs a statistics event chosen by the host's class name. add skips items already
 * present and changes the caller's list in place.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioCategoryAdapter extends BaseAdapter implements android.view.View.OnClickListener{

	private Context context;
	private LayoutInflater inflater;
    private List<CategoryBean> categories;
    private ICategoryHostState hostState;

    private DisplayImageOptions displayOptions;

    public RadioCategoryAdapter(Context context, List<CategoryBean> categories, ICategoryHostState hostState){
    	this.context = context;
    	this.hostState = hostState;
    	this.inflater = LayoutInflater.from(this.context);
        this.categories = categories;
		// With resetViewBeforeLoading(false), a recycled cell keeps its old picture until the new
		// one arrives.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.category_default)
		.resetViewBeforeLoading(false)
		.showImageOnFail(R.drawable.category_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
    }

        /**************************************************_I_CATEGORY_VIEW START*********************************************************/

		@Override
		public int getCount() {
			return categories != null ? categories.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	    public void add(CategoryBean category){
	    	if(categories != null && !categories.contains(category)){
	    		categories.add(category);
			}
	    }

		public void add(List<CategoryBean> datas){
			if(datas != null && datas.size() > 0) {
				for(CategoryBean category : datas){
					add(category);
				}
			}
		}

	    public void clear(){
	    	this.categories.clear();
	    }

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			RadioCategoryHolder holder = null;
			if(convertView == null){
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.radio_category_item, null);
				holder = new RadioCategoryHolder(this);
				holder.iconView = (ImageView)convertView.findViewById(R.id.radio_category_image);
				holder.titleView = (TextView)convertView.findViewById(R.id.radio_category_title);
				holder.container = (LinearLayout)convertView.findViewById(R.id.radio_category_container);
				holder.container.setClickable(true);
				// The listener is attached once per inflated cell; only the container's tag
				// changes from row to row, and onClick reads the category from it.
				holder.container.setOnClickListener(this);
				convertView.setTag(holder);
			}else{
				holder = (RadioCategoryHolder)convertView.getTag();
			}

			if(categories != null && categories.get(position) != null){
				CategoryBean category = categories.get(position);
				if(category!=null){
					// The tag is set again on every bind, so a recycled container reports the
					// category it now shows, not the one it was created for.
					holder.container.setTag(category);
				}
				if(category != null && category.getCategoryName() != null){
					holder.titleView.setText(category.getCategoryName());
				}
				// With an empty or null URL no load is started and the icon is left as it was.
				if(category.getPicUrl() != null && !"".equals(category.getPicUrl())){
					//使用外部图片加载框架，使用方法与ImageView相关
					ImageLoader.getInstance().displayImage(category.getPicUrl() , holder.iconView, displayOptions, null);
				}
			}
			return convertView;
		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.radio_category_container:
				// Any exception thrown while handling the tap, such as a ClassCastException from
				// an unexpected tag, is caught and ignored.
				try{
					CategoryBean category = (CategoryBean)v.getTag();
					if(hostState != null && category != null){
						// Navigation happens first, then the category view is hidden.
						hostState.goToCategoryState(category.getCategoryId());
						hostState.setCategoryGone();
					}

					if(hostState != null && hostState.getHostClass() != null && category != null && categories != null){
						Map<String, String> attributes = new HashMap<String, String>();
						// lastIndexOf uses equals; if the category is no longer in the list the
						// logged position is "-1".
						attributes.put("position", "" + (categories.lastIndexOf(category)));
						// Only these three host class names produce an event; any other host logs
						// nothing.
						if(hostState.getHostClass().equals("MapStateRadioRecommand")){
							StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_CATEGORY_ITEM_CLICK, attributes);
						}else if(hostState.getHostClass().equals("MapStateRadioFavorite")){
							StatServiceUtil.trackEvent(StatisticsKey.RADIO_FOVARITE_CATEGORY_ITEM_CLICK, attributes);
						}else if(hostState.getHostClass().equals("MapStateRadioDown")){
							StatServiceUtil.trackEvent(StatisticsKey.RADIO_DOWNLOAD_CATEGORY_ITEM_CLICK, attributes);
						}
					}
				}catch(Exception e){
				}
				break;
			}
		}


	    /**************************************************_I_CATEGORY_VIEW END*********************************************************/
}
