/*
 * Response bytes plus a charset that defaults to GBK; toString decodes them and returns an empty
 * string if decoding throws.
 */
package com.tencent.ixladex.net;

public class NetResponse {
	/**服务器返回的数据以字节的形式传输*/
	public byte[] data;

	/**字符编码，默认使用中文GBK编码*/
	public String charset = "GBK";

	@Override
	public String toString() {
		String str="";
		try {
			str = new String(data,charset);
		} catch (Exception e) {
		}
		return str;
	}
}
