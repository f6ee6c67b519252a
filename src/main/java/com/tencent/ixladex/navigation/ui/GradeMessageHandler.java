/*
 * Applies messages about the grade screen to a shared MapStateGrade. Codes 3, 4 and 7 update the
 * shared elecEyeResult, notify routeDataChangeListener when one is set, and then redraw the camera
 * views. Other codes update dog info, exit, show or clear eyes, or change the status text.
 * Unlisted codes are ignored.
 */
package com.tencent.ixladex.navigation.ui;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.elecdogjni.ElecEye;

class GradeMessageHandler extends Handler {

    GradeMessageHandler(MapStateGrade mapStateGrade) {
        this.grade = mapStateGrade;
    }
    
    final MapStateGrade grade;
    
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                grade.updateDogInfo();
                break;
            case 2:
                // 如果在界面，则退出界面到后台，如果在后台，则作用只用于清除runnable
                if (MapActivity.isGrading()) {
                    grade.exitInBackground();
                }
                // Runs whether or not grading is shown, so a pending initJniTask does not start
                // after this message.
                grade.handler.removeCallbacks(grade.initJniTask);
                break;
            case 3:
                // obj must be an ElecEye and arg1 its distance; a message with a null obj changes
                // nothing.
                if (msg.obj != null) {
                    ElecEye currentElecEye = (ElecEye)msg.obj;
                    grade.currentElecEye = currentElecEye;
                    int distance = msg.arg1;
                    grade.elecEyeResult.mElecEye = currentElecEye;
                    grade.elecEyeResult.mDistance = distance;
                    if (grade.routeDataChangeListener!=null) {
                        grade.routeDataChangeListener.onElecEyeDataChanged(grade.elecEyeResult);
                    }
                    grade.showCamera(currentElecEye, distance);
                }
                break;
            case 4:
                // Only the eye is cleared; mDistance keeps its last value in the result passed to
                // the listener.
                grade.elecEyeResult.mElecEye = null;
                if(grade.routeDataChangeListener!=null) {
                    grade.routeDataChangeListener.onElecEyeDataChanged(grade.elecEyeResult);
                }
                grade.hideCameraViews();
                break;
            
            case 7:
                // A distance-only update: arg1 replaces mDistance while the current eye stays.
                grade.elecEyeResult.mDistance = msg.arg1;
                if (grade.routeDataChangeListener!=null) {
                    grade.routeDataChangeListener.onElecEyeDataChanged(grade.elecEyeResult);
                }
                
                grade.updateSurplusDistance(msg.arg1);
                break;
            case 5:
                grade.showElecEyes(msg.obj);
                break;
            case 6:
                if (grade.noNavRouteOverlay != null)
                    grade.noNavRouteOverlay.removeElecDogs();
                break;
            case 8:
                int eventType = msg.arg1;
                // The event type is kept as pendingTitleState as well as being shown at once.
                grade.pendingTitleState = eventType;
                grade.updateStatusText(eventType);
                break;

            default:
                break;
        }
    }

}
