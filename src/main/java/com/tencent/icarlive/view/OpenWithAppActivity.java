/*
 * Forwards an incoming link to MapActivity and finishes. Only links OpenWithAppUtil accepts start
 * the map, only locate links carry the URI, and exceptions are swallowed so finish still runs.
 */
package com.tencent.icarlive.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.icarlive.util.OpenWithAppUtil;
import com.tencent.ixladex.MapActivity;
import com.tencent.obd.view.BaseActivity;

public class OpenWithAppActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Intent intent = new Intent(this, MapActivity.class);
			Uri topicUrl = this.getIntent().getData();
			if(OpenWithAppUtil.isLubaoUrl(topicUrl))
			{
				if(OpenWithAppUtil.isLubaoLocateUrl(topicUrl))
				{
					intent.setData(topicUrl);
				}
				// Clear-top with single-top reuses a running MapActivity instead of stacking a new
				// one.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		} catch (Exception e) {
		}
		finish();
	}
}
