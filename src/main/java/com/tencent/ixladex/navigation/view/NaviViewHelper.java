package com.tencent.ixladex.navigation.view;

import android.content.Context;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.text.DecimalFormat;

public class NaviViewHelper {
	
	/**
	 * Maps a direction code to the blue drawable. Codes 60–62 share one image, and so do 71–77.
	 * Any code not listed returns 0, which is not a usable resource id, so callers must check for
	 * it.
	 */
	public static int getDirectBlueImageRsid(int rsid) {
		switch (rsid) {
		case 1:
			return 2130838429;
		case 2:
			return 2130838436;
		case 3:
			return 2130838443;
		case 4:
			return 2130838446;
		case 5:
			return 2130838449;
		case 6:
			return 2130838459;
		case 7:
			return 2130838460;
		case 8:
			return 2130838464;
		case 10:
			return 2130838430;
		case 11:
			return 2130838431;
		case 12:
			return 2130838432;
		case 13:
			return 2130838433;
		case 14:
			return 2130838434;
		case 15:
			return 2130838435;
		case 20:
			return 2130838437;
		case 21:
			return 2130838438;
		case 22:
			return 2130838439;
		case 23:
			return 2130838440;
		case 24:
			return 2130838441;
		case 25:
			return 2130838442;
		case 30:
			return 2130838444;
		case 31:
			return 2130838445;
		case 40:
			return 2130838447;
		case 41:
			return 2130838448;
		case 51:
			return 2130838450;
		case 52:
			return 2130838451;
		case 53:
			return 2130838452;
		case 54:
			return 2130838453;
		case 55:
			return 2130838454;
		case 56:
			return 2130838455;
		case 57:
			return 2130838456;
		case 58:
			return 2130838457;
		case 59:
			return 2130838458;
		case 60:
		case 61:
		case 62:
			return 2130838465;
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
			return 2130838461;
		case 81:
			return 2130838462;
		case 82:
			return 2130838463;
		default:
			break;
		}
		return 0;
	}

	/**
	 * White counterpart of getDirectBlueImageRsid, covering the same codes and groupings. Keep the
	 * two tables in step when adding a code.
	 */
	public static int getDirectWhiteImageRsid(int rsid) {
	switch (rsid) {
		case 1:
			return 2130838466;
		case 2:
			return 2130838473;
		case 3:
			return 2130838480;
		case 4:
			return 2130838483;
		case 5:
			return 2130838486;
		case 6:
			return 2130838496;
		case 7:
			return 2130838497;
		case 8:
			return 2130838501;
		case 10:
			return 2130838467;
		case 11:
			return 2130838468;
		case 12:
			return 2130838469;
		case 13:
			return 2130838470;
		case 14:
			return 2130838471;
		case 15:
			return 2130838472;
		case 20:
			return 2130838474;
		case 21:
			return 2130838475;
		case 22:
			return 2130838476;
		case 23:
			return 2130838477;
		case 24:
			return 2130838478;
		case 25:
			return 2130838479;
		case 30:
			return 2130838481;
		case 31:
			return 2130838482;
		case 40:
			return 2130838484;
		case 41:
			return 2130838485;
		case 51:
			return 2130838487;
		case 52:
			return 2130838488;
		case 53:
			return 2130838489;
		case 54:
			return 2130838490;
		case 55:
			return 2130838491;
		case 56:
			return 2130838492;
		case 57:
			return 2130838493;
		case 58:
			return 2130838494;
		case 59:
			return 2130838495;
		case 60:
		case 61:
		case 62:
			return 2130838502;
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
			return 2130838498;
		case 81:
			return 2130838499;
		case 82:
			return 2130838500;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * Writes nothing when distance is 0 or negative, so the previous text stays. 20 m or less
	 * shows the "now" string with an empty unit, 21–999 shows whole metres, and 1000 or more shows
	 * kilometres.
	 */
	public static void setSegmentDistance(Context context, int distance, TextView tvDistance,
			TextView tvDistanceLand, TextView tvDistanceUnit, TextView tvDistanceUnitLand) {
		if(distance > 0){
			String strDistance = "";
			String strDistanceUnit = "";
			DecimalFormat myformat = new DecimalFormat("###.0");
			// The "###.0" pattern always yields one decimal, and a trailing ".0" is then dropped.
			// For example, 1500 gives "1.5", while 1000 and 10000 give "1" and "10".
			if (distance >= 1000) {
				double temp = distance/1000.0;
				strDistance = myformat.format(temp);
				int dotIndex = strDistance.indexOf(".0");
				if(dotIndex > 0)
					strDistance = strDistance.replace(".0", "");
				strDistanceUnit = "km";
				
			} else if (distance <= 20) {
				strDistance = context.getString(R.string.nav_msg_now);
				strDistanceUnit = "";
			} else {
				strDistance = String.valueOf(distance);
				strDistanceUnit = "m";
			}
			if(strDistance == null || strDistance.trim().length() == 0){
				strDistance = context.getString(R.string.nav_msg_now);
				strDistanceUnit = "";
			}
			tvDistance.setText(strDistance);
			tvDistanceUnit.setText(strDistanceUnit);
			// The landscape views are optional; the four-argument overload passes null for both.
			if(tvDistanceLand != null) {
				tvDistanceLand.setText(strDistance);
			}
			if(tvDistanceUnitLand != null) {
				tvDistanceUnitLand.setText(strDistanceUnit);
			}
		}	
	}
	
	public static void setSegmentDistance(Context context, int distance, TextView tvDistance, TextView tvDistanceUnit) {
		setSegmentDistance(context, distance, tvDistance, null, tvDistanceUnit, null);
	}

}
