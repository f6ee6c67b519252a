/*
 * Maps the certificate error's primary code to a reason, then wraps it in an alert with a single
 * button.
 */
package com.tencent.ixladex.sns.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;

/**
 * Builds the dialog that tells the user a page's certificate could not be trusted.
 */
public class SslErrorDialogHelper {

	public static Dialog createSslErrorDialog(SslError error, Context context) {
		String reason;
		// Only the primary error is used, and any code not listed falls to the generic reason.
		switch (error.getPrimaryError()) {
		case SslError.SSL_EXPIRED:
			reason = "证书已过期";
			break;
		case SslError.SSL_IDMISMATCH:
			reason = "证书与网站域名不符";
			break;
		case SslError.SSL_NOTYETVALID:
			reason = "证书尚未生效";
			break;
		case SslError.SSL_UNTRUSTED:
			reason = "证书不受信任";
			break;
		default:
			reason = "证书无效";
			break;
		}
		// A null listener means pressing the button only dismisses the dialog.
		return new AlertDialog.Builder(context).setTitle("安全证书错误")
				.setMessage(reason + "，页面无法安全打开。").setPositiveButton("确定", null).create();
	}
}
