/*
 * Receives the result of a remote request for driving-section data. It parses the
 * query-string-like reply into a DrivingSectionsInfo, stores it on the summary activity and has
 * the activity build its web view. A failed state or an empty body shows the activity's confirm
 * dialog instead. The untyped onPreExecute and onPostExecute cast their payload to String before
 * forwarding, so the command must deliver a String or a ClassCastException follows.
 */
package com.tencent.ixladex.sns.activity;

import android.text.TextUtils;

import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.net.URLDecoder;

class DrivingSectionsCallback extends TafRemoteCommand.TafRemoteCommandCallback
{
	
  final NavSummaryOtherActivity activity;

  DrivingSectionsCallback(NavSummaryOtherActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onPostExecute(String state, Object obj) {
	 onPostExecuteResult(state, (String)obj);
  }

  public void onPreExecute(String state, Object obj) {
	  onPreExecuteResult(state, (String)obj);
  }
  
  /**
   * No work happens before the request runs.
   */
  public void onPreExecuteResult(String state, String obj) {  
  }
  
  public void onPostExecuteResult(String state, String myObj) {
    // An empty body on success, or any other state, shows the confirm dialog. The progress dialog
    // is dismissed in every case.
    if (state.equals("SERVER_SUCCESS")) {
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
        this.activity.progressDialog.dismiss();
      if (TextUtils.isEmpty(myObj))
    	this.activity.showConfirmDialog();
      else {
        // drivingInfo is assigned before initWebView runs, so the view is built after the parsed
        // data is on the activity.
        this.activity.drivingInfo = parseDrivingSections(myObj);
        this.activity.initWebView();
      }
    }
    else {
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
        this.activity.progressDialog.dismiss();
      this.activity.showConfirmDialog();
    }
  }

	/**
	 * Splits the body on '&' into pairs and each pair on '=' into key and value. For example,
	 * 'pp=80&overSpeedNum=3&info' sets the fuel score to "80", the speeding count to 3 and the
	 * hint to an empty string. Unknown keys are ignored.
	 */
	private DrivingSectionsInfo parseDrivingSections(String myObj) {
		DrivingSectionsInfo sectionsInfo = new DrivingSectionsInfo();
		String[] params = myObj.split("&");
		for (String param : params) {
			String[] keyValue = param.split("=");
			// Both 'info' and 'info=' split into a single element, because String.split drops
			// trailing empty strings, so both become a pair with an empty value.
			if (keyValue.length == 1) keyValue = new String[] { keyValue[0], "" };
			// A value that itself contains '=' splits into three or more parts, and the whole pair
			// is skipped.
			if (keyValue.length != 2) {
				continue;
			}
			// Each pair is handled in its own try, so a bad number or a malformed percent-escape
			// loses only that field and parsing goes on with the next pair.
			try {
				if (keyValue[0].equals("totalScore")) {
					sectionsInfo.setTotalScore(keyValue[1]);
				} else if (keyValue[0].equals("level")) {
					// Only level, binfo, shareTitle and coverInfo are URL-decoded as UTF-8. All
					// other values are stored exactly as received.
					sectionsInfo.setDrivingLevel(URLDecoder.decode(keyValue[1], "UTF-8"));
				} else if (keyValue[0].equals("totalScore")) {
					sectionsInfo.setTotalScore(keyValue[1]);
				} else if (keyValue[0].equals("pp")) {
					sectionsInfo.setFuel_consumption_score(keyValue[1]);
				} else if (keyValue[0].equals("ps")) {
					sectionsInfo.setSafe_score(keyValue[1]);
				} else if (keyValue[0].equals("info")) {
					sectionsInfo.setDriving_hint(keyValue[1]);
				} else if (keyValue[0].equals("overSpeedNum")) {
					// Count fields go through Integer.parseInt, so an empty or non-numeric value
					// throws and leaves that count at the value DrivingSectionsInfo starts with.
					sectionsInfo.setSpeeding_count(Integer.parseInt(keyValue[1]));
				} else if (keyValue[0].equals("overPaNum")) {
					sectionsInfo.setAccelerat_count(Integer.parseInt(keyValue[1]));
				} else if (keyValue[0].equals("overPbNum")) {
					sectionsInfo.setBrake_count(Integer.parseInt(keyValue[1]));
				} else if (keyValue[0].equals("overTurnNum")) {
					sectionsInfo.setTurning_nouns_count(Integer.parseInt(keyValue[1]));
				} else if (keyValue[0].equals("totalDistance")) {
					sectionsInfo.setDriving_distance(keyValue[1]);
				} else if (keyValue[0].equals("averageSpeed")) {
					sectionsInfo.setAverage_speed(keyValue[1]);
				} else if (keyValue[0].equals("maxSpeed")) {
					sectionsInfo.setMaxSpeed(keyValue[1]);
				} else if (keyValue[0].equals("totalTime")) {
					sectionsInfo.setDriving_time(keyValue[1]);
				} else if (keyValue[0].equals("n")) {
					sectionsInfo.setStarLevel(keyValue[1]);
				} else if (keyValue[0].equals("binfo")) {
					sectionsInfo.setHint_bottom(URLDecoder.decode(keyValue[1], "UTF-8"));
				} else if (keyValue[0].equals("shareTitle")) {
					sectionsInfo.setShare_title(URLDecoder.decode(keyValue[1], "UTF-8"));
				} else if (keyValue[0].equals("coverTotal")) {
					sectionsInfo.setCoverTotal(keyValue[1]);
				} else if (keyValue[0].equals("coverNum")) {
					sectionsInfo.setCoverNum(keyValue[1]);
				} else if (keyValue[0].equals("coverStr")) {
					sectionsInfo.setCoverStr(keyValue[1]);
				} else if (keyValue[0].equals("coverInfo")) {
					sectionsInfo.setCoverInfo(URLDecoder.decode(keyValue[1], "UTF-8"));
				} else if (keyValue[0].equals("tempType")) {
					sectionsInfo.setTemplateName(keyValue[1]);
				} else if (keyValue[0].equals("totalScore")) {
					sectionsInfo.setTotalScore(keyValue[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sectionsInfo;
	}
}
