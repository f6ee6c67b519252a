package com.tencent.ixladex.sns.model.navconclusion;

/**
 * Document header. tag stays null, and is left out of the JSON, unless it is set.
 */
public class LubaoPath$Meta {
	public Integer version = 3;
	public String charset = "utf-8";
	public String tag;
}
