/*
 * Drives the popup that shows one map incident and carries out the user's actions on it.
 * showIncident fills the view from the incident, calls AddHelpManager.addHelp2 with its id and
 * then shows the popup. The bound incident is kept in a field that giveGift, setIncidentInvalid
 * and cancelIncident read, so each of these needs a prior showIncident. Each action starts a
 * remote command whose callback is given this controller; onCancelSuccess and onCancelFail handle
 * the outcomes of a cancel, and success also removes the incident's icon from the map overlays.
 */
package com.tencent.ixladex.sns.controller;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.sns.model.AddGiftCommand;
import com.tencent.ixladex.sns.model.AddGiftCommand.GiftType;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.CancelReportCommand;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.IncidentOverlayDataManager;
import com.tencent.ixladex.sns.model.SetIncidentInvalidCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.GpsSetting;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyTimeUti;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.view.IncidentOverylay;
import com.tencent.ixladex.sns.view.IncidentPopupView;
import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;

import nornefen.OnMapEvent;

public class IncidentPopupController {

	Context context;
	/**
	 * Set by bindIncident and null until the first showIncident.
	 */
	Incident incident;
	private IncidentPopupView popupView;
	
	public IncidentPopupController(Context context){
		this.context = context;
		// The view is built and hidden at once, so nothing shows until showIncident.
		this.popupView = new IncidentPopupView(context,this);
		popupView.createView();
		hidePopupView();
	}
	public void showPopupView(int anime_id) {
		popupView.show(anime_id);
	}

	public void hidePopupView() {
		popupView.hide();
	}
	public View getIncidentPopupView() {
		return popupView.getRoot();
	}
	
	public void showIncident(Incident incident,int anime_id){
		bindIncident(incident);
		
		addHelp(incident);
		
		showPopupView(anime_id);
	}
	private void bindIncident(Incident incident){
		popupView.setMyReport(UserAccountManager.getInstance().isMyReportIncident(incident.getUserId()));
		popupView.setMoodIncident(Incident.isMoodIncident(incident.getIncidentType()));
		popupView.setMoodHappy(Incident.isMoodHappy(incident.getIncidentType()));
		popupView.setIncidentIcon(incident.getIncidentType());
		popupView.setDescription(incident.getDescription());
		popupView.setDistanceDescription(incident.getX(), incident.getY(),
				incident.getIncidentId());
		popupView.setTime(MyTimeUti.getTimeShowStr(incident.getReportTime()));
		Log.d("IncidentPopupController","report time: "+incident.getReportTime());
		
		popupView.setTitle(incident.getIncidentType());
		popupView.setThanksBtn(incident.getIncidentId(),
				incident.getUserId());
		
		popupView.drawIncidentImage(incident.getIncidentType());
		// Stored only after every view setter has run, so if a setter throws, the previously bound
		// incident stays.
		this.incident = incident;
	}
	private void addHelp(Incident incident){
		AddHelpManager.addHelp2(incident.getIncidentId());
	}
	public void giveGift(GiftType type){
		// The callback is given this controller rather than the incident, so it works with
		// whichever incident is bound when the response arrives.
		AddGiftCommand thanksCmd = new AddGiftCommand(type, incident.getIncidentId());
		thanksCmd.setCallback(new ThanksIncidentCallback(this));
		thanksCmd.execute();
	}
	public void setIncidentInvalid(){
		// The location from LocationShareMgr is sent along with the incident id.
		LocationResult locationOnRouteOrLast = LocationShareMgr.getInstance()
				.getLocationOnRouteOrLast();
		SetIncidentInvalidCommand cmd = new SetIncidentInvalidCommand(
				incident.getIncidentId(), locationOnRouteOrLast);
		cmd.setCallback(new ClearIncidentCallback(this));
		cmd.execute();
	}
	public void cancelIncident(){
		// Without a network the user is asked to turn it on and no request is sent; the GPS check
		// runs only when the network is available.
		if (SystemUtil.hasNetworkConnection() == false) {
			SystemUtil.showOpenNetConfirmDlg(context);
			return;
		}
		if (GpsSetting.isGpsAvailable() == false) {
			GpsSetting.openGpsSetting(context);
			return;
		}
		CancelReportCommand cancelReportCommand = new CancelReportCommand(
				incident.getIncidentId());
		cancelReportCommand.setCallback(new IncidentCancelCallback(this));
		cancelReportCommand.execute();
		// The popup hides as soon as the request starts, without waiting for onCancelSuccess or
		// onCancelFail.
		hidePopupView();
	}
	public void onCancelSuccess(){
		// Mood incidents, happy or not, use cancel_cheerful_incident; all other types use
		// cancel_incident.
		if (Incident.isMoodIncident(incident.getIncidentType())) {
			if (Incident.isMoodHappy(incident.getIncidentType())) {
				ToastHelper
						.showCustomToast(
								context,
								context.getText(
										R.string.cancel_cheerful_incident).toString(),
								Toast.LENGTH_SHORT);
			} else {
				ToastHelper.showCustomToast(
						context,
						context.getText(R.string.cancel_cheerful_incident)
								.toString(), Toast.LENGTH_SHORT);
			}
		} else {
			ToastHelper.showCustomToast(
					context,
					context.getText(R.string.cancel_incident).toString(),
					Toast.LENGTH_SHORT);
		}

		// 删除指定图标
		int findIndex = -1;
		ArrayList<OnMapEvent> showEvents = EventDataManager.instance.showEvents;
		// Only the first event with a matching id is removed, and the dot overlay is repopulated
		// only when one was found and the map view, event overlay and dot overlay all exist.
		for (int i = 0; i < showEvents.size(); i++) {
			if (showEvents.get(i).getEventId() == incident.getIncidentId()) {
				findIndex = i;
				break;
			}
		}
		if (findIndex >= 0) {
			showEvents.remove(findIndex);
			MapActivity mapActivity = MapActivity.getInstance();
			MapView mapView = mapActivity.mapView;
			if (mapView != null) {
				GLEventOverlay overlay = (GLEventOverlay) mapView
						.getOverlay(GLEventOverlay.class.getName());
				if (overlay != null) {
					GLEventDotOverlay mDotOverlay = overlay.mDotOverlay;
					if (mDotOverlay != null) {
						mDotOverlay.populate();
					}
				}
			}
		}
		// Runs even when no icon matched: the incident is cleared from IncidentOverlayDataManager,
		// and the incident overlay, if present, gets onMapRangeChanged.
		IncidentOverlayDataManager.getInstance().clear(incident.getIncidentId());
		IncidentOverylay overlay = IncidentOverylay.getInstance(MapActivity
				.getInstance().mapView);
		if (overlay != null) {
			overlay.onMapRangeChanged();
		}
	}
	public void onCancelFail(){
		// The same fixed message is shown for every cancel failure.
		ToastHelper.showCustomToast(context,"网络忙，请稍后再试");
	}
	public boolean onBackKey(){
		// Hands the back key to the popup view and returns its answer.
		return popupView.onBackKey();
	}
}
