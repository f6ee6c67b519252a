/*
 * Builds a ThanksFromOthersModel, hands it to a ThanksFromOthersController along with the
 * activity, and shows the view the controller supplies.
 */
package com.tencent.ixladex.sns.activity;

import android.os.Bundle;

import com.tencent.ixladex.sns.controller.ThanksFromOthersController;
import com.tencent.ixladex.sns.model.ThanksFromOthersModel;
import com.tencent.ixladex.sns.util.Log;

public class ThanksFromOthersActivity extends SnsBaseActivity {
	private static final String TAG = ThanksFromOthersActivity.class
			.getSimpleName();

	private ThanksFromOthersModel model;
	private ThanksFromOthersController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "call onCreate");
		model = new ThanksFromOthersModel();
		// The controller must exist before setContentView because it supplies the view.
		controller = new ThanksFromOthersController(this, model);
		setContentView(controller.getView());
	}

}
