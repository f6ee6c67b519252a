/*
 * Row view for a common-places entry whose look changes by mode. The single and multi modes show
 * the entry's alias name and address with different icons, title colours and backgrounds, and the
 * handler mode shows a fixed label with an arrow. Child views are looked up once inflation
 * finishes, so changeMode and setArrowUp must only be called after that.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

public class CommonPlacesItemView extends RelativeLayout {

	/**
	 * Mirrors the arrow image last set by setArrowUp; starts as down.
	 */
	private boolean arrowUp = false;
	
	public static final int SINGLE_ITEM_MODE = 100;
	public static final int MULTI_ITEM_MODE = 101;
	public static final int ITEM_HANDLER_MODE = 102;
	
	private ImageView icon;
	private ImageView arrow;
	private TextView title;
	private TextView address;
	
	public CommonPlacesItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ImageView) findViewById(R.id.itemIcon);
		arrow = (ImageView) findViewById(R.id.itemArrow);
		title = (TextView) findViewById(R.id.itemTitle);
		address = (TextView) findViewById(R.id.itemContent);
	}

	/**
	 * 修改不同样式
	 * @param type
	 * @param info
	 */
	public void changeMode(int type, QRouteFastEntryInfo info) {
		// Codes other than the three mode constants leave the view unchanged.
		switch (type) {
		case SINGLE_ITEM_MODE:
			bindSingleItem(info);
			break;
		case MULTI_ITEM_MODE:
			bindMultiItem(info);
			break;
		case ITEM_HANDLER_MODE:
			bindHandlerItem();
			break;
		}
	}
	
	public void setArrowUp(boolean up){
		// The arrow is shown through the view's background, not its image.
		arrow.setBackgroundResource(up ?R.drawable.bus_item_place_arrow_up: R.drawable.bus_item_place_arrow_down);
		arrowUp = up;
	}
	
	public boolean isArrowUp(){
		return arrowUp;
	}
	
	/**
	 * 单对单样式
	 * @param info
	 */
	private void bindSingleItem(QRouteFastEntryInfo info){
		icon.setImageResource(R.drawable.btn_set_d);
		address.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setTextColor(getResources().getColor(R.color.qh_dark_grey));
		arrow.setVisibility(View.GONE);
		
		setBackgroundResource(R.drawable.qh_fastentry_single_item_bg);
		// Without info or its poi, both texts are cleared but the address stays visible; with a
		// poi but an empty address, the address line is hidden.
		if (info != null && info.poi != null) {
			title.setText(info.alias_name);
			if (!TextUtils.isEmpty(info.poi.addr))
			    address.setText(info.poi.addr);
			else
				address.setVisibility(View.GONE);
		} else {
			title.setText("");
			address.setText("");
		}
	}
	
	/**
	 * 单对多样式
	 */
	private void bindHandlerItem(){
		icon.setImageResource(R.drawable.btn_set_d);
		address.setVisibility(View.GONE);
		title.setVisibility(View.VISIBLE);
		arrow.setVisibility(View.VISIBLE);
		title.setText(getResources().getString(R.string.common_places_composite_handler));
		title.setTextColor(getResources().getColor(R.color.qh_dark_grey));

		setBackgroundResource(R.drawable.qh_fastentry_single_item_bg);
		// Resets the arrow to point down each time the handler mode is applied.
		setArrowUp(false);
	}
	
	/**
	 * 多对多样式
	 * @param info
	 */
	private void bindMultiItem(QRouteFastEntryInfo info){
		icon.setImageResource(R.drawable.btn_set_b);
		address.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setTextColor(getResources().getColor(R.color.lightblue));
		arrow.setVisibility(View.GONE);
		
		setBackgroundResource(R.drawable.qh_fastentry_item_bg);
		// Same fallback as bindSingleItem: empty texts when info or poi is null, and a hidden
		// address when the address is empty.
		if (info != null && info.poi != null) {
			title.setText(info.alias_name);
			if (!TextUtils.isEmpty(info.poi.addr))
			    address.setText(info.poi.addr);
			else
				address.setVisibility(View.GONE);
		} else {
			title.setText("");
			address.setText("");
		}
	}
	
}
