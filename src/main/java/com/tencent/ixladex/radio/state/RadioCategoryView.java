/*
 * Builds the category screen from the radio_category_list layout, showing a grid of categories
 * when the list given to the constructor is non-empty and an empty-state layout otherwise. The
 * list and host are stored at construction and only read when createRadioCategoryView runs. The
 * grid's adapter wraps that same list, so later changes reach the grid only through that adapter,
 * which is created only when the list was non-empty at that time.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.CategoryBean;

import java.util.List;

public class RadioCategoryView{

	private LinearLayout parentLayout;
    private RelativeLayout rootLayout;
    private LinearLayout listLayout;
	private LinearLayout emptyLayout;
	private GridView gridView;

    private List<CategoryBean> categories;
    private RadioCategoryAdapter adapter;

    private ICategoryHostState hostState;

    public RadioCategoryView(List<CategoryBean> categories, ICategoryHostState hostState){

    	this.categories = categories;
    	this.hostState = hostState;
    }

    public View createRadioCategoryView(Context context, LinearLayout parent){
    	this.parentLayout = parent;
    	// Inflated with no root, so the caller must attach the returned view itself.
    	rootLayout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.radio_category_list, null);
        listLayout = (LinearLayout)rootLayout.findViewById(R.id.radio_layout_category_list);
    	emptyLayout = (LinearLayout)rootLayout.findViewById(R.id.radio_layout_category_empty);
    	gridView = (GridView)rootLayout.findViewById(R.id.radio_layout_category_gridview);

    	// A null list and an empty list both take the empty branch, and then no adapter is
    	// created.
    	if(categories != null && categories.size() > 0){
    		listLayout.setVisibility(View.VISIBLE);
        	emptyLayout.setVisibility(View.GONE);
        	adapter = new RadioCategoryAdapter(context, categories, hostState);
        	gridView.setAdapter(adapter);
        	adapter.notifyDataSetChanged();
    	}else{
    		listLayout.setVisibility(View.GONE);
        	emptyLayout.setVisibility(View.VISIBLE);
    	}
    	return rootLayout;
    }

}
