package com.tencent.ixladex.sns.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

/**
 * Reads the window's items list on every call, so count and text follow that list rather than a
 * copy.
 */
class ShowLoginWindow$myAdapter extends BaseAdapter
{

    public int getCount()
    {
        return window.items.size();
    }

    public Object getItem(int position)
    {
        return window.items.get(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the row ID, so IDs shift if the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShowLoginWindow$myAdapter$ViewHolder holder;
        // Only LinearLayout convert views are reused. They must carry a holder tag, and any other
        // view gets a fresh row.
        if(convertView != null && (convertView instanceof LinearLayout))
        {
            holder = (ShowLoginWindow$myAdapter$ViewHolder)convertView.getTag();
        } else
        {
            convertView = View.inflate(window.getContext(), R.layout.common_list_item_2, null);
            holder = new ShowLoginWindow$myAdapter$ViewHolder(this);
            holder.text = (TextView)convertView.findViewById(R.id.common_text);
            holder.image = (ImageView)convertView.findViewById(R.id.common_image);
            // Each inflated row appends its image, so imageViews grows with inflations, not with
            // items. Recycled rows add nothing.
            window.imageViews.add((ImageView)convertView.findViewById(R.id.common_image));
            convertView.setTag(holder);
        }
        // Each item is used as a string resource ID. A value with no matching string throws
        // Resources.NotFoundException.
        holder.text.setText(window.getResources().getString(((Integer)window.items.get(position)).intValue()));
        return convertView;
    }

    final ShowLoginWindow window;

    ShowLoginWindow$myAdapter(ShowLoginWindow window)
    {
        this.window = window;
    }
}
