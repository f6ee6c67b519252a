/*
 * Binds a list of Trouble objects to fault-message rows. Each row shows the trouble's description
 * and a level icon. The level is read at the same position from the activity's newsItems list,
 * which LoadLastTroublesTask fills in the same order as the troubles, so both lists must stay
 * aligned by index.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.obd.core.data.Trouble;

import java.util.List;

class FaultMessageAdapter extends BaseAdapter {
    final ObdFaultMessageActivity activity;

    public FaultMessageAdapter(ObdFaultMessageActivity activity, List troubles) {
        this.activity = activity;
        this.troubles = troubles;
    }

    private List<Trouble> troubles;

    @Override
    public int getCount() {

        // Returns 0 for a null list as well as for an empty one.
        return (troubles != null && troubles.size() > 0) ? troubles.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return troubles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaultMessageViewHolder holder;
        // Reuses a recycled row only when it is a RelativeLayout. Otherwise a new row is inflated
        // and its holder is stored as the view's tag for later reuse.
        if ((convertView == null) || (!(convertView instanceof RelativeLayout))) {
            convertView = View.inflate(activity, R.layout.item_fault_message, null);
            holder = new FaultMessageViewHolder(this);
            holder.descText = ((TextView)convertView.findViewById(R.id.trouble_desc_text));
            holder.levelIcon = ((ImageView)convertView.findViewById(R.id.level_icon));
            convertView.setTag(holder);
        }
        else {
            holder = (FaultMessageViewHolder)convertView.getTag();
        }
        // Level strings map to icons as follows: "0" is serious, "1" is minor and "2" is normal.
        if("0".equals(activity.newsItems.get(position))) {
            holder.levelIcon.setImageResource(R.drawable.subcategory_trouble_serious_icon);
        }
        if("1".equals(activity.newsItems.get(position))) {
            holder.levelIcon.setImageResource(R.drawable.subcategory_trouble_minor_icon);
        }
        if("2".equals(activity.newsItems.get(position))) {
            holder.levelIcon.setImageResource(R.drawable.subcategory_trouble_normal_icon);
        }
        holder.descText.setText(((Trouble)troubles.get(position)).getDesc().toString());

        return convertView;
    }

}
