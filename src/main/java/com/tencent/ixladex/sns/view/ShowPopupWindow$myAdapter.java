package com.tencent.ixladex.sns.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

/**
 * Reads the owner's items and showRedDot on every call, so changes to that list show up on the
 * next redraw.
 */
class ShowPopupWindow$myAdapter extends BaseAdapter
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
        // The row ID is just the position, so it is not stable across list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShowPopupWindow$myAdapter$ViewHolder holder;
        // Reuses only LinearLayout convert views with a holder tag. Anything else is inflated
        // anew.
        if(convertView != null && (convertView instanceof LinearLayout))
        {
            holder = (ShowPopupWindow$myAdapter$ViewHolder)convertView.getTag();
        } else
        {
            convertView = View.inflate(window.getContext(), R.layout.common_list_item_2, null);
            holder = new ShowPopupWindow$myAdapter$ViewHolder(this);
            holder.text = (TextView)convertView.findViewById(R.id.common_text);
            holder.image = (ImageView)convertView.findViewById(R.id.common_image);
            // Adds the image once per inflation. A recycled row adds nothing, so the list size
            // tracks inflations.
            window.imageViews.add((ImageView)convertView.findViewById(R.id.common_image));
            // The red dot is applied only when position 0 is freshly inflated. A recycled view
            // shown at position 0 is not updated.
            if(window.showRedDot.booleanValue() && position == 0)
            {
                RedDotManager redDotManama = new RedDotManager();
                redDotManama.updateRedDot(holder.image, "IS_V1_1_RED_DOT_LEADER");
            }
            convertView.setTag(holder);
        }
        // Treats each item as a string resource ID. An unknown ID throws
        // Resources.NotFoundException.
        holder.text.setText(window.getResources().getString(((Integer)window.items.get(position)).intValue()));
        return convertView;
    }

    final ShowPopupWindow window;

    ShowPopupWindow$myAdapter(ShowPopupWindow window)
    {
        this.window = window;
    }

}
