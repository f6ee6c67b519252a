/*
 * Hosts the verification-code screen: it creates a VerifyCodeController, gives it the account and
 * code image from the launching intent's extras, and shows the controller's view.
 */
package com.tencent.ixladex.sns.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.ixladex.sns.controller.VerifyCodeController;

public class VerifyCodeActivity extends SnsBaseActivity {
    
    private static final String TAG = VerifyCodeActivity.class.getSimpleName();
    
    private VerifyCodeController controller = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new VerifyCodeController(this);
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // the next line would throw.
        Bundle bundle = getIntent().getExtras();
        String userAccount = bundle.getString("USER_ACCOUNT_KEY");
        Bitmap bitmap = (Bitmap) bundle.getParcelable("VERIFICATION_CODE_IMAGE_KEY");
        controller.setUserAccount(userAccount);
        controller.setVerificationCodeImage(bitmap);
        setContentView(controller.getView());
    }
    
    @Override
    protected void onResume() {
        controller.onResume();
        super.onResume();
    }
    
}
