/*
 * Base layout for the auth pages; resume does nothing unless a subclass overrides it, as ApplyView
 * does.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class AuthNormalView extends RelativeLayout{

	public AuthNormalView(Context context) {
		super(context);
	}
	
	public void resume() {}

}
