/*
 * Launch activity that decides how to reach the map. When the application is not running yet, it
 * runs AppInitTask and continues in enter through the onInited callback; otherwise it calls enter
 * at once. enter sends intents that carry data to openFromIntent and takes a first launch through
 * the EULA dialog and guide page. It then starts MapActivity with an extra naming the launch
 * source and finishes itself.
 */
package com.tencent.ixladex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.util.StringUtil;

public class WelcomeActivity extends MapApi implements View.OnClickListener,
		AppInitTaskListener, ConfirmDialog.IDialogListener {

	/**
	 * Static, so it lasts across instances in the same process; it is cleared only when the map is
	 * entered or a data intent is handled.
	 */
	public static boolean sIsFirstTimeEnter = true;
	private static final int WELCOME_DIALOG = 1;
	private static final int EULA_DIALOG = 2;
	private static final int DLG_SHOW_APP_EXIT = 3;
	private final static int LAUNCH_FROM_WELCOME = 2;
	private final static int LAUNCH_FROM_GUIDE = 1;
	private ConfirmDialog confirmDialog;

	// 进入地图的来源：欢迎界面或引导页
	private int launchSource = 0;
	/**
	 * Short-link launches show WELCOME_DIALOG instead of the welcome image; otherwise the welcome
	 * image appears only while initialization runs, and launchSource records that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String data = intent.getDataString();
		if (isShortLink(data)) {
			showDialog(WELCOME_DIALOG);
			if (!MapApplication.isAppRunning) {
				AppInitTask task = new AppInitTask((MapApplication) getApplication(),
						WelcomeActivity.this);
				task.execute();
			} else {
				enter();
			}
		} else {
			if (!MapApplication.isAppRunning) {
				ImageView welcomeView = new ImageView(this);
				welcomeView.setBackgroundResource(R.drawable.welcome_bg);
				setContentView(welcomeView);
				launchSource = LAUNCH_FROM_WELCOME;
				AppInitTask task = new AppInitTask((MapApplication) getApplication(),
						WelcomeActivity.this);
				task.execute();
			} else {
				enter();
			}
		}
	}

	/**
	 * Backing out also shuts the application down through MapApplication.exit.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MapApplication.exit();
	}

	public void enter() {
					Intent intent = getIntent();
					// While navigating, an incoming data intent is not handled; the exit dialog is
					// shown instead and the activity finishes when it is closed.
					if (intent != null && !StringUtil.isEmpty(intent.getDataString())) {
						if (MapActivity.isNavigating()) {
							showDialog(DLG_SHOW_APP_EXIT);
						} else {
							sIsFirstTimeEnter = false;
							openFromIntent();
						}
					} else if (sIsFirstTimeEnter) {
						if (!Eula.isAccepted()) {
							showDialog(EULA_DIALOG);
						} else {
							if (!Guide.hasShown()) {
								Guide guide = new Guide(WelcomeActivity.this);
								View guideView = guide.asView(null);
								if (guideView != null) {
									// Returning here leaves sIsFirstTimeEnter true, so a later
									// call to enter still takes the first-entry branch.
									launchSource = LAUNCH_FROM_GUIDE;
									setContentView(guideView);
									return;
								}
							}
							sIsFirstTimeEnter = false;
							gotoMapActivity(intent);
						}
					} else {
						// With no data and no first entry there is nothing to open, so the
						// activity just closes.
						finish();
						return;
					}
			}

	@Override
	public void onInited() {
		// Initialization can finish after the user has left, and this check keeps enter from
		// running on a closing activity.
		if (!isFinishing()) {
			enter();
		}
	}

	private void openFromIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			String data = intent.getDataString();
			if (data != null) {
				// 从最近任务列表启动时直接进入地图
				int flags = intent.getFlags();
				// A relaunch from the recent-tasks list carries the same data string again; this
				// branch skips apiProcess for it and goes to the map.
				if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0) {
					gotoMapActivity();
				} else {
					apiProcess(data);
				}
			} else {
				gotoMapActivity();
			}
		} else {
			gotoMapActivity();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case EULA_DIALOG:
			Eula eula = new Eula(this);
			return eula.buildEulaDialog();
		case DLG_SHOW_APP_EXIT:
			confirmDialog = new ConfirmDialog(this);
			// With the negative button hidden the dialog offers one choice, and both onSure and
			// onCancel dismiss it and finish.
			confirmDialog.getNegativeButton().setVisibility(View.GONE);
			confirmDialog.setTitle(R.string.app_name);

			confirmDialog.setMsg(R.string.dlg_msg_stop_nav);
			confirmDialog.setListener(this);

			return confirmDialog;
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	public void onSure() {
		if (isFinishing()) {
			return;
		}
		dismissDialog(DLG_SHOW_APP_EXIT);
		finish();
	}

	@Override
	public void onCancel() {
		if (isFinishing()) {
			return;
		}
		dismissDialog(DLG_SHOW_APP_EXIT);
		finish();
	}

	@Override
	public void gotoMapActivity(Intent launchParam) {
		// If the map is already running, the activity only finishes and does not start MapActivity
		// again.
		if (MapApplication.isMapRunning) {
			finish();
		} else {
			int fromType = -1;
			if (launchParam != null
					&& launchParam.hasExtra("extra_fastroute_shortcut")) {
				RouteSearchParams.getInstance().setFromType(RouteSearchParams.MY_LOCATION);
				fromType = 1;
			}

			Intent myIntent = MapActivity.getIntentToMe(fromType, this);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			// launchSource 0, set when the app was already running at creation, adds neither
			// extra.
			if (launchSource == LAUNCH_FROM_WELCOME) {
				myIntent.putExtra("EXTRA_LAUNCH_FROM_WELCOM", true);
			} else {
				if (launchSource == LAUNCH_FROM_GUIDE) {
					myIntent.putExtra("EXTRA_LAUNCH_FROM_GUIDE",
							true);
				}
			}
			startActivity(myIntent);
			finish();
			// Called after finish with zero animations, so no transition plays as this activity
			// closes.
			overridePendingTransition(0, 0);
		}
	}
}
