package com.tencent.ixladex.oilprices.view;

/**
 * Selection callback passed to show; receives one int value.
 */
public interface MultipleOilNumPop$ShowPopupWindowListener{
		public void onClick(int num);
	}
