/*
 * Handles confirmation of deleting the conclusion screen's current section. It removes the record
 * from the database and shows a short success or failure toast. On success it opens the section
 * list and finishes the conclusion screen.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.sns.util.ToastHelper;

/**
 * NavConclusionActivity关于删除侠客行的事件监听器。
 *
 */
class DeleteSectionListener implements View.OnClickListener {

	final NavConclusionActivity activity;
	final Context context;
	final ConfirmDialog dialog;
	
	DeleteSectionListener(NavConclusionActivity activity, Context context, ConfirmDialog dialog) {
		this.activity = activity;
		this.context = context;
		this.dialog = dialog;
	}
	@Override
    public void onClick(View v) {
        // With no section loaded, nothing is deleted, no toast appears, and only the dialog
        // closes.
        if (activity.sectionsInfo != null) {
            boolean canDeled = activity.sectionsInfo.delFromDB();

            if (canDeled) {
                ToastHelper.showCustomToast(context, "删除成功", Toast.LENGTH_SHORT);
                dialog.dismiss();
                //删除成功，跳回到侠客行列表界面
                Intent intent = new Intent(activity, DrivingSectionsActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_back_from_left, R.anim.activity_slide_down_out);
                activity.finish();
            } else {
                ToastHelper.showCustomToast(context, "删除失败", Toast.LENGTH_SHORT);
            }

        }
        // Runs on every path, so the dialog also closes after a failed delete.
        dialog.dismiss();
    }

}
