/*
 * Steps the window's three price digits (yuan, jiao and fen) up or down by one per click. The
 * clicked view is matched by identity against the six spin views, and a click on any other view
 * changes nothing.
 */
package com.tencent.obd.view;

import android.view.View;

class ListWindowSpinClickListener implements View.OnClickListener {
	final ListWindow window;
	ListWindowSpinClickListener(ListWindow window) {
		this.window = window;
	}
	
	@Override
	public void onClick(View view) {
		if(view == window.yuanUpView) {
			// Each digit is parsed from its view's trimmed text, so that text must hold an integer
			// or parseInt throws.
			int yuan = Integer.parseInt(window.priceYuanView.getText().toString().trim());
			yuan += 1;
			// Yuan is kept within 4 to 9, while jiao and fen are kept within 0 to 9.
			if(yuan > 9) {
				yuan = 9;
			}
			
			window.priceYuanView.setText(String.valueOf(yuan));
		} else if(view == window.jiaoUpView) {
			int jiao = Integer.parseInt(window.priceJiaoView.getText().toString().trim());
			jiao += 1;
			if(jiao > 9) {
				jiao = 9;
			}
			
			window.priceJiaoView.setText(String.valueOf(jiao));
		} else if(view == window.fenUpView) {
			int fen = Integer.parseInt(window.priceFenView.getText().toString().trim());
			fen += 1;
			if(fen > 9) {
				fen = 9;
			}
			
			window.priceFenView.setText(String.valueOf(fen));
		} else if(view == window.yuanDownView) {
			int yuan = Integer.parseInt(window.priceYuanView.getText().toString().trim());
			yuan -= 1;
			// For example, yuan 4 minus one gives 3, which is raised back to 4.
			if(yuan < 4) {
				yuan = 4;
			}
			
			window.priceYuanView.setText(String.valueOf(yuan));
		} else if(view == window.jiaoDownView) {
			int jiao = Integer.parseInt(window.priceJiaoView.getText().toString().trim());
			jiao -= 1;
			if(jiao < 0) {
				jiao = 0;
			}
			
			window.priceJiaoView.setText(String.valueOf(jiao));
		} else if(view == window.fenDownView) {
			int fen = Integer.parseInt(window.priceFenView.getText().toString().trim());
			fen -= 1;
			if(fen < 0) {
				fen = 0;
			}
			
			window.priceFenView.setText(String.valueOf(fen));
		}
	}
}
