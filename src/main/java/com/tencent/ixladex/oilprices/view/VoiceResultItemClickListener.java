/*
 * Puts the voice candidate at the tapped position of the listener's results array into the search
 * title, then clears the search view's audioDialog reference.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.AdapterView;

class VoiceResultItemClickListener implements AdapterView.OnItemClickListener{
	final VoiceRecognizeListener listener;
	
	VoiceResultItemClickListener(VoiceRecognizeListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		listener.view.searchTitle.setText(listener.results[position]);
		listener.view.audioDialog = null;
	} 
}
