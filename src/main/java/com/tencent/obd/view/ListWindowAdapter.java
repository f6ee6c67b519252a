/*
 * Adapter that shows the window's string list as rows and marks rows as selected with a highlight
 * color and a visible icon. A row is marked when it is at selectedIndex, or when the window is
 * dismissable and the row's trimmed text equals the window's oilType.
 */
package com.tencent.obd.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

class ListWindowAdapter extends BaseAdapter {

    final ListWindow window;
    int selectedIndex;

    ListWindowAdapter(ListWindow listwindow) {
        window = listwindow;
        // -1 means no row has been picked, so no index matches it in getView.
        selectedIndex = -1;
    }

    public int getCount() {
        return window.dataList.size();
    }

    public Object getItem(int i) {
        return window.dataList.get(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ItemViewHolder itemholder;
        // A recycled row carries its holder as the tag; any other view is replaced by a freshly
        // inflated row.
        if(view != null && (view instanceof RelativeLayout))
        {
            itemholder = (ItemViewHolder)view.getTag();
        } else
        {
        	view = View.inflate(window.context, R.layout.list_window_item, null);
            itemholder = new ItemViewHolder(this); 
            itemholder.title = (TextView)view.findViewById(R.id.item_title);
            itemholder.icon = (ImageView)view.findViewById(R.id.item_selectedImageView);
            itemholder.divider = view.findViewById(R.id.item_divider);
            view.setTag(itemholder);
        }
        itemholder.title.setText(((String)window.dataList.get(i)).toString());
        if(i == selectedIndex)
        {
            itemholder.title.setTextColor(Color.parseColor("#007bf9"));
            itemholder.icon.setVisibility(View.VISIBLE);
        } else
        {
            itemholder.title.setTextColor(Color.parseColor("#49526f"));
            itemholder.icon.setVisibility(View.GONE);
        }
        // This check runs after the index check, so an oilType match overrides the colors of a row
        // that is not selected.
        if(window.oilType.equals(((String)window.dataList.get(i)).toString().trim()) && window.dismissable)
        {
            itemholder.title.setTextColor(Color.parseColor("#007bf9"));
            itemholder.icon.setVisibility(View.VISIBLE);
        }
        // Only the last row hides its divider; with three items, row 2 hides it.
        if(i == getCount() - 1)
            itemholder.divider.setVisibility(View.GONE);
        else
            itemholder.divider.setVisibility(View.VISIBLE);
        return view;
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }
}
