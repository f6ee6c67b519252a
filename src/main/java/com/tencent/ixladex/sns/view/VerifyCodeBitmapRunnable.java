/*
 * When run, puts the given bitmap into the code image view. VerifyCodeView posts it through
 * runOnUiThread.
 */
package com.tencent.ixladex.sns.view;

import android.graphics.Bitmap;

class VerifyCodeBitmapRunnable implements Runnable {
	final VerifyCodeView owner;
	
	final Bitmap bitmap;

	VerifyCodeBitmapRunnable(VerifyCodeView owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	public void run() {
		owner.codeImageView.setImageBitmap(bitmap);
	}
}
