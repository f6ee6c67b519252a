/*
 * Shows the user's reports. The model is created first because the controller is built from it.
 * The controller's view is then used both as the screen content and as the area whose gestures go
 * to the gesture listener.
 */
package com.tencent.ixladex.sns.activity;

import android.os.Bundle;

import com.tencent.ixladex.sns.controller.AllMyReportsController;
import com.tencent.ixladex.sns.model.AllMyReportsModel;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.obd.view.BaseActivity;

public class AllMyReportsActivity extends SnsBaseActivity {
    private AllMyReportsModel model;
    private AllMyReportsController controller;
    private BaseActivity.GestureEvent gestureListener = new AllMyReportsGestureListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("AllMyReportsActivity", "call onCreate");
        this.model = new AllMyReportsModel();
        this.controller = new AllMyReportsController(this, this.model);
        this.setContentView(this.controller.getView());
        this.supportGestureDetector(true, this.controller.getView(), this.gestureListener);
    }
}
