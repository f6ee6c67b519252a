package com.tencent.ixladex.common.view;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TencentWebChromeClient extends WebChromeClient {
	final TencentWebView webView;

	TencentWebChromeClient(TencentWebView parent) {
		webView = parent;
	}

	/**
	 * Returning true marks every console message as handled by the client.
	 */
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return true;
	}

	/**
	 * Tell the client to display a javascript alert dialog. If the client returns true, WebView will assume that the
	 * client will handle the dialog. If the client returns false, it will continue execution.
	 * 
	 * @param view The WebView that initiated the callback.
	 * @param url The url of the page requesting the dialog.
	 * @param message Message to be displayed in the window.
	 * @param result A JsResult to confirm that the user hit enter.
	 * @return boolean Whether the client will handle the alert dialog.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Confirms at once without showing a dialog, so the page's script continues immediately.
		result.confirm();
		return true;
	}

	/**
	 * Tell the client to display a confirm dialog to the user. 确认对话框在用户选择后发送消息给调用者
	 * 
	 * @param view The WebView that initiated the callback.
	 * @param url The url of the page requesting the dialog.
	 * @param message Message to be displayed in the window.
	 * @param result A JsResult used to send the user's response to javascript.
	 * @return boolean Whether the client will handle the confirm dialog.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		// Every confirm() resolves as if the user accepted; no dialog is ever shown.
		result.confirm();
		return true;
	}

	/**
	 * JS Prompt Dialogs. To render a JavaScript prompt dialog (as used in {prompt()}), if this
	 * client returns true, then the caller should also return true, and WebCore will take no further action. If
	 * this client returns false, it will continue execution, with the caller showing the dialog.
	 * 
	 * @param view The WebView that initiated the callback.
	 * @param url The url of the page requesting the dialog.
	 * @param message Message to be displayed in the window.
	 * @param defaultValue The default value displayed in the prompt dialog.
	 * @param result A JsPromptResult used to send the user's reponse to
	 *            javascript.
	 * @return boolean Whether the client will handle the confirm dialog.
	 */
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// The prompt text goes to eventListener, and the script's prompt() call always gets
		// javaScriptName back, whatever defaultValue was.
		if (webView.eventListener != null) {
			webView.eventListener.onJsPrompt(message);
		}
		result.confirm(webView.javaScriptName);
		return true;
	}
}
