package com.tencent.ixladex.oilprices.view;

/**
 * Callback the owner passes to show, run with no arguments.
 */
public interface MultipleOilNumPop$BackListener{
		public void onClick();
	}
