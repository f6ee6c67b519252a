package com.tencent.ixladex.sns.model.navconclusion;

/**
 * nickname and imageUrl stay "" unless the user is logged in with QQ.
 */
public class LubaoPath$User {
	public Long userId;
	public String nickname = "";
	public String imageUrl = "";
	public String platform = "android";
}
