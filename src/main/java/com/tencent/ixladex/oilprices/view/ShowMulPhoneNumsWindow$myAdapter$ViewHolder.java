package com.tencent.ixladex.oilprices.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's views so recycled rows skip findViewById.
 */
public class ShowMulPhoneNumsWindow$myAdapter$ViewHolder {
			TextView title;
			ImageView icon;
		}
