/*
 * Receives push-service callbacks for registration, tags, notifications and text messages. Each
 * result handler builds a status text from the error code, where 0 means success, and logs it.
 * Text messages are the only ones acted on: they are passed to XgPushHelper for routing. A
 * notification click also parses its custom content as JSON and logs the "key" value when one is
 * present.
 */
package com.tencent.ixladex.eventbus;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.ixladex.sns.model.xg.XgPushHelper;
import com.tencent.ixladex.sns.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送接收器，文本消息交给XgPushHelper分发.
 *
 */
public class CustomPushReceiver extends XGPushBaseReceiver
{
	public static final String LogTag = "TPushReceiver";


	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		String text;
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {

		String text = "通知被打开 :" + message;



		// Absent or empty custom content is skipped. Malformed JSON only prints a stack trace, so
		// the click is still logged below.
		String cuString = message.getCustomContent();
		if (cuString != null && cuString.length() != 0) {
			try {
				JSONObject obj = new JSONObject(cuString);
				// isNull is true both for a missing key and for an explicit JSON null, so
				// getString is reached only when a real value exists.
				if(!obj.isNull("key")){
					String value = obj.getString("key");
					Log.d(LogTag, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		Log.d(LogTag, text);
		
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult result) {
		String text = "已展示通知 :" + result;


		Log.d(LogTag, text);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {
		String text;
		if (errorCode == 0) {
			text = result + "注册成功";
			// 在这里拿token
			result.getToken();
		} else {
			text = result + "注册失败，错误码：" + errorCode;
		}
		Log.d(LogTag, text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		String text;
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();

		// Routing happens before logging, so an exception thrown while routing skips the log line.
		XgPushHelper.routePushMessage(context, message);
		Log.d(LogTag, text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		String text;
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);
	}

}
