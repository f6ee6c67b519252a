package com.tencent.ixladex.sns.model.navconclusion;

/**
 * One camera passed on the drive. Its URLs are "" rather than null.
 */
public class LubaoPath$Camera {
	public int uid;
	public float limitSpeed;
	public float passBySpeed;
	public double longitude;
	public double latitude;
	public String frontURL;
	public String backURL;
}
