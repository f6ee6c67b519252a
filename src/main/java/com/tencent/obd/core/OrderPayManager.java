package com.tencent.obd.core;

import android.net.Uri;

import com.tencent.obd.taf.PrePayOrderCommand;

/**
 * Buys through the car care page: a lubao://pay?orderNumber=... link submits the order
 * (submitOrder); a placed order opens WeChat pay, whose answer comes to listener.
 */
public class OrderPayManager {
	final AnimationEndListener listener = new AnimationEndListener(this);

	public void prePayOrder(Uri uri, String company) {
		String orderNumber = uri.getQueryParameter("orderNumber");
		PrePayOrderCommand command = new PrePayOrderCommand(orderNumber, company,
				(int) (System.currentTimeMillis() / 1000));
		command.setCallback(new PoiObserver(this));
		command.execute();
	}
}
