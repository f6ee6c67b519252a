/*
 * Builds the popup's oil-number rows from its options list. It reads the shared selectedIndices to
 * mark chosen rows with darker text and a visible icon. While the popup's dismissed flag is set,
 * drawing any row also restores the popup title to its normal prompt and grey colour.
 */
package com.tencent.ixladex.oilprices.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

class OilNumAdapter extends BaseAdapter {
	final MultipleOilNumPop pop;
	
	OilNumAdapter(MultipleOilNumPop pop){
		this.pop = pop;
	}
	
		@Override
		public int getCount() {
			return pop.options.size();
		}
		@Override
		public Object getItem(int position) {
			return pop.options.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Adds with no checks of its own. The item click listener confirms the position is not
		 * already chosen and that fewer than two are chosen before calling this.
		 */
		public void addSelected(int index) {
			pop.selectedIndices.add(index);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, so convertView is never reused.
			convertView = View.inflate(pop.context, R.layout.mapview_filter_list_multiple_item,
					null);
			ViewHolder holder = new ViewHolder(this);
			holder.title = (TextView) convertView
					.findViewById(R.id.mutiple_oil_num_list_textview);
			holder.icon = (ImageView) convertView.
					findViewById(R.id.mutiple_oil_num_list_imageview);
			// This runs once per drawn row, so the title reset repeats for each visible row.
			if (pop.dismissed) {
				pop.titleView.setText(pop.context.getString(R.string.policy_drive_multiple_oil_num_can_choose));
				pop.titleView.setTextColor(Color.parseColor("#b3000000"));
				holder.title.setTextColor(Color.parseColor("#b3000000"));
				holder.icon.setVisibility(View.GONE);
			}
			for (int i = 0; i < pop.selectedIndices.size(); i++) {
				if (position==pop.selectedIndices.get(i)) {
					holder.title.setTextColor(Color.parseColor("#e6000000"));
					holder.icon.setVisibility(View.VISIBLE);
				}
			}
			holder.title.setText(pop.options.get(position).toString());
			return convertView;
		}
	}
