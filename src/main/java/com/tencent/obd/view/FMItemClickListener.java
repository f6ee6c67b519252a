/*
 * Applies a tapped preset from the FM list: it marks the row selected, saves the row's frequency,
 * then animates the seek bar to the matching progress.
 */
package com.tencent.obd.view;

import android.view.View;
import android.widget.AdapterView;

class FMItemClickListener implements AdapterView.OnItemClickListener {
	final FMFrequencyModifyDialog dialog;
	FMItemClickListener(FMFrequencyModifyDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		dialog.fmListAdapter.updateSelectState(position);
		
		// 根据当前位置获取要显示的频率值
		float fm = dialog.fmListAdapter.getItem(position).getFm();
		dialog.selectedFm = fm;
		
		// 保存当前频率
		dialog.saveFrequency(dialog.selectedFm);
		
		// 通知滚动条改变频率显示
		int progress = dialog.freqToProgress(fm);
		dialog.animateProgress(progress);
	}

}
