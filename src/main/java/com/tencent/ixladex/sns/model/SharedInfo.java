/*
 * Holds share text and links, and URL-decodes each of the five values as UTF-8 when it is
 * constructed.
 */
package com.tencent.ixladex.sns.model;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SharedInfo {

	public String title;
	public String content;
	public String weiboContent;
	public String url;
	public String iconUrl;

	public SharedInfo(String title, String content, String weiboContent,
			String url, String iconUrl) {
		super();
		this.title = urlDecode(title);
		this.content = urlDecode(content);
		this.weiboContent = urlDecode(weiboContent);
		this.url = urlDecode(url);
		this.iconUrl = urlDecode(iconUrl);
	}

	/**
	 * Null or empty input becomes an empty string, as does an encoding failure, so no field is
	 * null. Example: "a%20b" and "a+b" both become "a b".
	 */
	private String urlDecode(String src) {
		if (!TextUtils.isEmpty(src)) {
			try {
				return URLDecoder.decode(src, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	@Override
	public String toString() {
		return "SharedInfo [title=" + title + ", content=" + content
				+ ", weiboContent=" + weiboContent + ", url=" + url
				+ ", iconUrl=" + iconUrl + "]";
	}

}
