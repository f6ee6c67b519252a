/*
 * Holds the title text and icon of one oil-number row while OilNumAdapter fills it in.
 */
package com.tencent.ixladex.oilprices.view;

import android.widget.ImageView;
import android.widget.TextView;

 class ViewHolder{
		final OilNumAdapter adapter;
		
		ViewHolder(OilNumAdapter adapter){
			this.adapter = adapter;
		}
		
		TextView title;
		ImageView icon;
	}
