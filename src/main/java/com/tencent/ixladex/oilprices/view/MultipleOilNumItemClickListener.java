/*
 * Toggles an oil-number row in the popup, allowing at most two choices. Tapping a chosen row sets
 * the popup's dismissed flag so the adapter resets row styling. A third choice turns the title
 * into a red warning instead of being added. The select listener always receives the tapped
 * position.
 */
package com.tencent.ixladex.oilprices.view;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.R;

class MultipleOilNumItemClickListener implements AdapterView.OnItemClickListener{
	final MultipleOilNumPop pop;
	
	MultipleOilNumItemClickListener(MultipleOilNumPop pop){
		this.pop = pop;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		boolean isExist=false;
		for (int i = 0; i < pop.selectedIndices.size(); i++) {
			if (position==pop.selectedIndices.get(i)) {
				// The last remaining choice is never removed. remove(i) deletes by list index, not
				// by the position value.
				if (pop.selectedIndices.size()>1) {
				    pop.selectedIndices.remove(i);
				}
				pop.dismissed=true;
				pop.adapter.notifyDataSetInvalidated();
				isExist=true;
				break;
			}
		}
		if (!isExist) {
			if (pop.selectedIndices.size()>=2) {
				pop.titleView.setText(pop.context.getString(R.string.policy_drive_only_two_oil_num_can_choose_try_again));
				pop.titleView.setTextColor(Color.parseColor("#e8000b"));
			}
			else {
				pop.adapter.addSelected(position);
				pop.adapter.notifyDataSetInvalidated();
			}
		}
		if (pop.selectListener!=null) {
			pop.selectListener.onClick(position);
		}
	}
}
