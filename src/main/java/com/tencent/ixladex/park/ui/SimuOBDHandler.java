/*
 * Handler that drives SimuOBDData playback by calling dispatchNextLine for each MSG_NEXT_FRAME
 * message. It is bound to the looper of the thread that creates it, and every message also reaches
 * the base handleMessage.
 */
package com.tencent.ixladex.park.ui;

import android.os.Handler;
import android.os.Message;

class SimuOBDHandler extends Handler
{
	final SimuOBDData owner;
	public static final int MSG_NEXT_FRAME = 283912;

	SimuOBDHandler(SimuOBDData simuobddata)
	{
		super();
		owner = simuobddata;
	}

	public void handleMessage(Message message)
	{
		switch(message.what)
		{
		default:
			break;

		case MSG_NEXT_FRAME:
			owner.dispatchNextLine();
			break;
		}
		super.handleMessage(message);
	}
}
