/*
 * Backs an alphabetised list of places whose rows show a letter header only on the first row of
 * each initial. getSectionForPosition maps a row to the character code of its first letter, and
 * getPositionForSection finds the first row with that code. getView compares that row with the
 * current position to decide whether to show the header. A marker icon shows either the row picked
 * through setSelectItem or, until a row is picked, the row whose name equals the current name.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;

import java.util.List;

public class LocSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<PeccancyLocInfo> list = null;
    private Context context;
    private String currentName;
    private boolean highlightCurrent = true;
    /**
     * -1 matches no row, so no row counts as selected until setSelectItem is called.
     */
    private int selectedPosition = -1;
    
    public LocSortAdapter(Context context, List<PeccancyLocInfo> list, String currentName) {
        this.context = context;
        this.list = list;
        this.currentName = currentName;
        // A null current name becomes empty so that the equals call in getView needs no null
        // check.
        if (currentName == null) {
        	this.currentName = "";
        }
    }
    
    public void updateListView(List<PeccancyLocInfo> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Picking a row turns off the current-name highlight for good. This does not redraw by itself;
     * rows change on their next getView.
     */
    public void setSelectItem(int position) {
    	highlightCurrent = false;
    	selectedPosition = position;
    }
    
    public View getView(int position, View view, ViewGroup parent) {
    	PeccancyLocInfo mContent = list.get(position);
    	ItemViewHolder holder = null;
        // A recycled row is reused only when it is a RelativeLayout. Otherwise a new row is
        // inflated and its holder is stored in the tag for later reuse.
        if (view == null || !(view instanceof RelativeLayout)) {
        	holder = new ItemViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_peccancy_select_list_item, null);
            holder.timeText = (TextView) view.findViewById(R.id.element_title);
            holder.locationText = (TextView) view.findViewById(R.id.element_subtitle);
            holder.unreadIcon = (ImageView) view.findViewById(R.id.unread_icon);
            holder.rootView = view.findViewById(R.id.title_layout);
            view.setTag(holder);
        } else {
			holder = (ItemViewHolder) view.getTag();
		}
         // Example: with first letters B, B, C, row 0 maps to section 66 and
         // getPositionForSection(66) returns 0, so it shows the B header. Row 1 also maps to 66
         // but 0 ≠ 1, so its header is hidden.
         int section = getSectionForPosition(position);  
         if(position == getPositionForSection(section)){  
        	 holder.timeText.setVisibility(View.VISIBLE);  
        	 holder.rootView.setVisibility(View.VISIBLE);
        	 holder.timeText.setText(mContent.getFirstLetter());  
        	 holder.locationText.setTextColor(Color.parseColor("#007bf9"));
         }else{  
        	 holder.rootView.setVisibility(View.GONE);
        	 holder.timeText.setVisibility(View.GONE);  
        	 holder.locationText.setTextColor(Color.parseColor("#E6000000"));
         }  
        holder.locationText.setText(mContent.getNewName());  
        // The selected row shows the icon and blue text, overriding the colour set for headers
        // above.
        if (position == selectedPosition) {
        	holder.unreadIcon.setVisibility(View.VISIBLE);
        	holder.locationText.setTextColor(Color.parseColor("#007bf9"));
        } else {
        	holder.unreadIcon.setVisibility(View.GONE);
        	
        }
        // Checked last, so while highlightCurrent is on, a name match shows the icon and resets
        // the text to the dark colour, even on a header row.
        if (currentName.equals(mContent.getNewName().trim()) && highlightCurrent ) {
        	holder.unreadIcon.setVisibility(View.VISIBLE);
        	holder.locationText.setTextColor(Color.parseColor("#E6000000"));
		}
        
        return view;

    }
    
    public int getSectionForPosition(int position) {
        // Each entry's first letter must be non-empty or charAt throws. The letter is used as
        // stored, while getPositionForSection upper-cases it before comparing.
        return list.get(position).getFirstLetter().charAt(0);  
    }

	public int getPositionForSection(int section) {  
        for (int i = 0; i < getCount(); i++) {  
            String sortStr = list.get(i).getFirstLetter().toUpperCase();  
            char firstChar = sortStr.charAt(0);  
            if (firstChar == section) {  
                return i;  
           }  
        }  
        // -1 when no row starts with that character.
        return -1;   
    }
    
    @Override
    public Object[] getSections() {
        // No section objects are supplied; getView uses only the two position mappings.
        return null;
    }
}
