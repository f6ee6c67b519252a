/*
 * Builds an inline price picker with separate yuan, jiao and fen digits, each stepped by its own
 * up and down buttons, and writes the chosen price into a caller's TextView. createDialogView must
 * run first: it inflates the layout, sends every button to this single onClick and fills the
 * digits from an optional map. onClick then finds the action by comparing the clicked view with
 * the stored buttons. Confirm and cancel both empty and hide the container passed in.
 */
package com.tencent.ixladex.oilprices.util;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;

import java.util.HashMap;

public class OilPricePicker implements OnClickListener {

	private LinearLayout container;
	private View dialogView;
	private MapActivity activity;
	private TextView yuanText;// 元 center
	private TextView jiaoText;// 角 center
	private TextView fenText; // 分 center
	private TextView priceView;
	
	private ImageView yuanUpButton; // 元 up
	private ImageView jiaoUpButton;// 角 up
	private ImageView fenUpButton;// 分 up
	
	private ImageView yuanDownButton; // 元 down
	private ImageView jiaoDownButton;// 角 down
	private ImageView fenDownButton;// 分 down
	
	private TextView cancelButton;// 取消
	private TextView confirmButton;// 确定

	/**
	 * Returns the view without attaching it anywhere. The container is only stored here; confirm
	 * or cancel later clears and hides it.
	 */
	public View createDialogView(MapActivity activity,
			LinearLayout container, TextView priceView,HashMap<String, String> unitPrice) {
		this.priceView = priceView;
		this.container = container;
		this.activity = activity;
		// 初始化dialog view界面
		dialogView = View.inflate(activity, R.layout.oil_price_picker, null);
		
		cancelButton = ((TextView) dialogView.findViewById(R.id.oil_detail_volume_dialog_cancel));		
		cancelButton.setOnClickListener(this);
		
		confirmButton = ((TextView) dialogView.findViewById(R.id.oil_detail_volume_dialog_confirm));
		confirmButton.setOnClickListener(this);
		
		yuanUpButton = ((ImageView) dialogView.findViewById(R.id.oil_price_yuan_up));
		jiaoUpButton = ((ImageView) dialogView.findViewById(R.id.oil_price_jiao_up));
		fenUpButton = ((ImageView) dialogView.findViewById(R.id.oil_price_fen_up));
				
		yuanDownButton = ((ImageView) dialogView.findViewById(R.id.oil_price_yuan_down));
		jiaoDownButton = ((ImageView) dialogView.findViewById(R.id.oil_price_jiao_down));
		fenDownButton = ((ImageView) dialogView.findViewById(R.id.oil_price_fen_down));
		

		yuanText = ((TextView) dialogView.findViewById(R.id.oil_price_yuan));
		jiaoText = ((TextView) dialogView.findViewById(R.id.oil_price_jiao));
		fenText = ((TextView) dialogView.findViewById(R.id.oil_price_fen));
		
		
		//初始化上下button的Listener.
		yuanUpButton.setOnClickListener(this);
		jiaoUpButton.setOnClickListener(this);
		fenUpButton.setOnClickListener(this);
		
		yuanDownButton.setOnClickListener(this);
		jiaoDownButton.setOnClickListener(this);
		fenDownButton.setOnClickListener(this);
		// The keys are "yuan", "jiao" and "fen". A null map or a missing key leaves that digit as
		// the layout shows it.
		if(unitPrice != null) {
			if(unitPrice.get("yuan") != null) {
			    yuanText.setText(unitPrice.get("yuan"));
			}
			if(unitPrice.get("jiao") != null) {
			    jiaoText.setText(unitPrice.get("jiao"));
			}
			if(unitPrice.get("fen") != null) {
			     fenText.setText(unitPrice.get("fen"));
			}
		}
		
		return dialogView;

	}

	@Override
	public void onClick(View v) {
		int yuan = 9;
		int jiao = 9;
		int fen = 9;
		// Each step parses the digit's current text, so the text must hold an integer or parseInt
		// throws NumberFormatException.
		if(v == yuanUpButton) {
			yuan = Integer.parseInt(yuanText.getText().toString().trim());
			yuan = yuan + 1;
			// Up buttons stop at 9: yuan 9 stays 9, and jiao 3 becomes 4.
			yuan = yuan <= 9 ? yuan : 9;
			yuanText.setText(String.valueOf(yuan));
			
		}else if(v == jiaoUpButton) {
			jiao = Integer.parseInt(jiaoText.getText().toString().trim());
			jiao = jiao + 1;
			jiao = jiao <= 9 ? jiao : 9;
			jiaoText.setText(String.valueOf(jiao));
			
		}else if(v == fenUpButton) {
			fen = Integer.parseInt(fenText.getText().toString().trim());
			fen = fen + 1;
			fen = fen <= 9 ? fen : 9;
			fenText.setText(String.valueOf(fen));
			
		}else if(v == yuanDownButton){
			yuan = Integer.parseInt(yuanText.getText().toString().trim());
			yuan = yuan - 1;
			// Yuan never goes below 4 (4 stays 4), while jiao and fen stop at 0.
			yuan = yuan >= 4 ? yuan : 4;
			yuanText.setText(String.valueOf(yuan));
			
		}else if(v == jiaoDownButton){
			jiao = Integer.parseInt(jiaoText.getText().toString().trim());
			jiao = jiao - 1;
			jiao = jiao >= 0 ? jiao : 0;
			jiaoText.setText(String.valueOf(jiao));
			
		}else if(v == fenDownButton) {
			fen = Integer.parseInt(fenText.getText().toString().trim());
			fen = fen - 1;
			fen = fen >= 0 ? fen : 0;
			fenText.setText(String.valueOf(fen));
					
		}else if(v == confirmButton){
			// Joins the digits as yuan.jiaofen, so yuan 7, jiao 2 and fen 5 give "7.25".
			String price = yuanText.getText().toString().trim() + "."+jiaoText.getText().toString().trim()+fenText.getText().toString().trim();
			priceView.setText(price);
			priceView.clearFocus();
			container.removeAllViews();
			container.setVisibility(View.GONE);
			
		}else if(v == cancelButton) {
			// Cancel hides the picker and leaves priceView's text unchanged.
			container.removeAllViews();							
			priceView.clearFocus();
			container.setVisibility(View.GONE);			
		}
	}

}
