/*
 * Relays an incoming share-SDK request intent to the activity currently registered with
 * SinaShareHelper, then closes itself.
 */
package com.tencent.ixladex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ixladex.util.SinaShareHelper;

public class BlankForShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if(intent != null && "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(intent.getAction())) {
            Activity sharedActivity = SinaShareHelper.getInstance().getSharedActivity();
            if(sharedActivity != null) {
                // Retargets the same intent, extras intact, at the registered activity's class; if
                // none is registered the request is dropped.
                intent.setClass(MapApplication.getContext(), sharedActivity.getClass());
                startActivity(intent);
            }
        }
        // Finishes on every path, so this blank screen never stays on the stack.
        finish();
    }
}
