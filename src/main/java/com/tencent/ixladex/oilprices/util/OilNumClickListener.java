/*
 * Toggles one row on each tap and allows at most two picks. It flips the row's check and text
 * colour and updates the dialog's selectedCount and selectionMap. Confirm is greyed out and
 * disabled when the count drops to zero, and the tip text turns into a red warning when a third
 * pick is tried.
 */
package com.tencent.ixladex.oilprices.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

class OilNumClickListener implements OnItemClickListener {
	OilNumClickListener(OilPriceSettingDialog dialog,OilNumAdapter adapter, TextView confirmButton, TextView tipText) {
		this.dialog = dialog;
		this.adapter = adapter;
		this.confirmButton = confirmButton;
		this.tipText = tipText;
	}
	final OilPriceSettingDialog dialog;
	final OilNumAdapter adapter;
    final TextView confirmButton;
    final TextView tipText;
	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
			long id) {

		TextView oilNumText = (TextView) itemView
				.findViewById(R.id.oilprice_setting_dialog_list_item_num);
		ImageView iconCheck = (ImageView) itemView
				.findViewById(R.id.oilprice_setting_dialog_list_item_check);
		// Deselecting: going from 1 to 0 disables confirm, and any count below 2 restores the
		// normal summary tip.
		if (iconCheck.isSelected()) {
			iconCheck.setSelected(false);

			oilNumText.setTextColor(0xb2000000);
			dialog.selectedCount--;
			if (dialog.selectedCount == 0) {
				confirmButton.setTextColor(0xff8a93b1);
				confirmButton.setClickable(false);
			}

			dialog.selectionMap.put(adapter.getPrice(position), false);
			if (dialog.selectedCount < 2) {
				tipText.setText(R.string.oil_price_setting_dialog_summary);
				tipText.setTextColor(0xb2000000);
			}
           
		} else {
			// With two already chosen, the tap is refused. Only the warning tip changes, and the
			// row stays unchecked.
			if (dialog.selectedCount >= 2) {
					tipText.setText(R.string.oil_price_setting_dialog_summary_full);
					tipText.setTextColor(0xffe8000b);
				
			} else {
					
					iconCheck.setSelected(true);
					oilNumText.setTextColor(0xe6000000);

					dialog.selectedCount++;
		            dialog.selectionMap.put(adapter.getPrice(position), true);

		            if (dialog.selectedCount > 0) {
							confirmButton.setTextColor(0xff0079d7);
							confirmButton.setClickable(true);
					}
			}

		}
	}
}
