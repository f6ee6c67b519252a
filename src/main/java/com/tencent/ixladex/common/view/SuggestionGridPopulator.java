/*
 * Fills one suggestion grid cell. A recycled view is reused; otherwise a new cell is inflated and
 * given a click listener. Either way the cell shows the item's name and carries the item as its
 * tag.
 */
package com.tencent.ixladex.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;

/**
 * 实现网格中，填充搜索关键字的匹配项结果列表。
 */
class SuggestionGridPopulator implements Populator {
    final SuggestionGridView gridView;

    /**
     * 初始化填充器。
     * @param gridView 网格视图。
     */
    SuggestionGridPopulator(SuggestionGridView gridView) {
        this.gridView = gridView;
    }

    /**
     * @see com.tencent.ixladex.common.view.Populator#populate(int, View, ViewGroup, Object)
     */
    @Override
    public View populate(int position, View convertView, ViewGroup parent, Object item) {
        View view = convertView;
        if ( view == null ) {
            view = gridView.inflateLayout(R.layout.suggestion_grid_item);
            // The listener is attached only when a cell is inflated. Recycled cells keep their
            // listener and read the current item from the tag set below.
            view.setOnClickListener(new SuggestionItemClickListener2(this));
        }
        view.setTag(item);
        SuggestionGridView.ListItem listItem = (SuggestionGridView.ListItem) item;
        // The inflated layout's root must be a TextView, or this cast throws.
        TextView textView = (TextView) view;
        textView.setText(listItem.name);
        return view;
    }
}
