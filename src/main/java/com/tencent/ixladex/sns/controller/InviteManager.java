/*
 * Sends invite-code requests to the verify endpoint as GET requests without decompression:
 * applyCode asks for a code using phone and IMEI, and verifyCode checks a code the user entered.
 * Each call replaces the stored command and listener, so cancelInvite reaches only the latest
 * request. The apply and verify callbacks are each given this manager, whose listener field holds
 * the most recent listener.
 */
package com.tencent.ixladex.sns.controller;

import android.text.TextUtils;

import com.tencent.ixladex.sns.model.InviteBean;
import com.tencent.ixladex.sns.model.common.HttpJsonRemoteCommand;
import com.tencent.ixladex.sns.model.common.HttpJsonRemoteCommand.SendType;

/**
 * 邀请码管理类
 */
public class InviteManager {
	/**
	 * Only the latest request is kept, so an earlier one can no longer be cancelled once it is
	 * replaced.
	 */
	private HttpJsonRemoteCommand command;
	InviteListener listener;

	/**
	 * 申请邀请码
	 */
	public void applyCode(InviteBean invitBean, InviteListener listener) {
		this.listener = listener;
		command = new HttpJsonRemoteCommand("http://mobile0.map.example/verify");
		// qt selects the action, invit here and verify in verifyCode, while s is 0 in both.
		addParameter(command, "qt", "invit");
		addParameter(command, "s", "0");
		addParameter(command, "phone", invitBean.getPhoneNum());
		addParameter(command, "imei", invitBean.getIMEINum());
		command.setCallback(new InviteApplyCallback(this));
		command.setSendType(SendType.GET);
		command.setNeedDecompress(false);
		command.execute();
	}

	/**
	 * 验证邀请码
	 */
	public void verifyCode(InviteBean invitBean, InviteListener listener) {
		this.listener = listener;
		command = new HttpJsonRemoteCommand("http://mobile0.map.example/verify");
		addParameter(command, "qt", "verify");
		addParameter(command, "s", "0");
		addParameter(command, "vcode", invitBean.getVerifyCode());
		command.setCallback(new InviteVerifyCallback(this));
		command.setSendType(SendType.GET);
		command.setNeedDecompress(false);
		command.execute();
	}

	/**
	 * 取消邀请请求
	 */
	public void cancelInvite() {
		if (command != null) {
			command.cancel();
		}
	}

	private void addParameter(HttpJsonRemoteCommand command, String key,
			String value) {
		// Null or empty keys and values are sent as empty strings rather than being skipped.
		command.addParameter(TextUtils.isEmpty(key) ? "" : key,
				TextUtils.isEmpty(value) ? "" : value);
	}

	public static interface InviteListener {
		void OnApplyCode(int resultCode);

		void OnVerifyCode(int resultCode);
	}
}
