package com.tencent.ixladex.sns.model.navconclusion;

/**
 * Candidate string values for the tag field of LubaoPath$Meta.
 */
public class LubaoPath$Meta$Tag {
	public static String ORIGINAL = "ORIGINAL";
	public static String EMAIL_SHARE = "EMAIL_SHARE";
	public static String HTML5_SHARE = "HTML5_SHARE";
}
