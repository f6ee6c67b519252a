/*
 * Copies the text tag of the tapped voice result row into the search state's search box, reaching
 * that state through the recognition listener that created this one.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;
import android.widget.AdapterView;

/**
 * 语音识别结果项被点击后的监听.
 */
class VoiceResultItemClickListener implements AdapterView.OnItemClickListener {
	
	final VoiceRecognizeListener	outer;

	
	VoiceResultItemClickListener(VoiceRecognizeListener outer){
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String text = (String) view.getTag();
		outer.outer.searchTitleView.setText(text);
	}
	
}
