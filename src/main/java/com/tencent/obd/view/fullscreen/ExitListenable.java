/*
 * Contract for views whose exit control reports clicks to a caller-supplied listener.
 */
package com.tencent.obd.view.fullscreen;

import android.view.View;

interface ExitListenable {
	void setOnExitListener(View.OnClickListener l);
}
