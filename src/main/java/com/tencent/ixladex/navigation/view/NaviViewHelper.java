/*
 * Static helpers for the navigation screens. Two lookups map a direction code to a blue or a white
 * drawable resource id. setSegmentDistance formats a distance in metres into a number and a unit
 * and writes them to one or two pairs of text views. The two lookups accept the same codes and map
 * each code to the same icon suffix, so they must be changed together. No state is kept; each
 * method works only on its arguments.
 */
package com.tencent.ixladex.navigation.view;

import android.content.Context;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.text.DecimalFormat;

public class NaviViewHelper {
	
	/**
	 * Codes fall in sparse bands: 1-8, 10-15, 20-25, 30-31, 40-41, 51-62, 71-77 and 81-82. Codes
	 * 60-62 share icon_37 and 71-77 share icon_33. Drawable suffixes do not follow the code order,
	 * so code 2 maps to icon_8. Any other code, such as 0, 9 or 50, returns 0 rather than a
	 * drawable id.
	 */
	public static int getDirectBlueImageRsid(int rsid) {
		switch (rsid) {
		case 1:
			return R.drawable.navi_view_direct_blue_image_rsid_icon;
		case 2:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_8;
		case 3:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_15;
		case 4:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_18;
		case 5:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_21;
		case 6:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_31;
		case 7:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_32;
		case 8:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_36;
		case 10:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_2;
		case 11:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_3;
		case 12:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_4;
		case 13:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_5;
		case 14:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_6;
		case 15:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_7;
		case 20:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_9;
		case 21:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_10;
		case 22:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_11;
		case 23:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_12;
		case 24:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_13;
		case 25:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_14;
		case 30:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_16;
		case 31:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_17;
		case 40:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_19;
		case 41:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_20;
		case 51:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_22;
		case 52:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_23;
		case 53:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_24;
		case 54:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_25;
		case 55:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_26;
		case 56:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_27;
		case 57:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_28;
		case 58:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_29;
		case 59:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_30;
		case 60:
		case 61:
		case 62:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_37;
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_33;
		case 81:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_34;
		case 82:
			return R.drawable.navi_view_direct_blue_image_rsid_icon_35;
		default:
			break;
		}
		// Reached only by codes not listed above.
		return 0;
	}

	/**
	 * Uses the same codes and suffixes as getDirectBlueImageRsid, pointing at the white drawables.
	 */
	public static int getDirectWhiteImageRsid(int rsid) {
	switch (rsid) {
		case 1:
			return R.drawable.navi_view_direct_white_image_rsid_icon;
		case 2:
			return R.drawable.navi_view_direct_white_image_rsid_icon_8;
		case 3:
			return R.drawable.navi_view_direct_white_image_rsid_icon_15;
		case 4:
			return R.drawable.navi_view_direct_white_image_rsid_icon_18;
		case 5:
			return R.drawable.navi_view_direct_white_image_rsid_icon_21;
		case 6:
			return R.drawable.navi_view_direct_white_image_rsid_icon_31;
		case 7:
			return R.drawable.navi_view_direct_white_image_rsid_icon_32;
		case 8:
			return R.drawable.navi_view_direct_white_image_rsid_icon_36;
		case 10:
			return R.drawable.navi_view_direct_white_image_rsid_icon_2;
		case 11:
			return R.drawable.navi_view_direct_white_image_rsid_icon_3;
		case 12:
			return R.drawable.navi_view_direct_white_image_rsid_icon_4;
		case 13:
			return R.drawable.navi_view_direct_white_image_rsid_icon_5;
		case 14:
			return R.drawable.navi_view_direct_white_image_rsid_icon_6;
		case 15:
			return R.drawable.navi_view_direct_white_image_rsid_icon_7;
		case 20:
			return R.drawable.navi_view_direct_white_image_rsid_icon_9;
		case 21:
			return R.drawable.navi_view_direct_white_image_rsid_icon_10;
		case 22:
			return R.drawable.navi_view_direct_white_image_rsid_icon_11;
		case 23:
			return R.drawable.navi_view_direct_white_image_rsid_icon_12;
		case 24:
			return R.drawable.navi_view_direct_white_image_rsid_icon_13;
		case 25:
			return R.drawable.navi_view_direct_white_image_rsid_icon_14;
		case 30:
			return R.drawable.navi_view_direct_white_image_rsid_icon_16;
		case 31:
			return R.drawable.navi_view_direct_white_image_rsid_icon_17;
		case 40:
			return R.drawable.navi_view_direct_white_image_rsid_icon_19;
		case 41:
			return R.drawable.navi_view_direct_white_image_rsid_icon_20;
		case 51:
			return R.drawable.navi_view_direct_white_image_rsid_icon_22;
		case 52:
			return R.drawable.navi_view_direct_white_image_rsid_icon_23;
		case 53:
			return R.drawable.navi_view_direct_white_image_rsid_icon_24;
		case 54:
			return R.drawable.navi_view_direct_white_image_rsid_icon_25;
		case 55:
			return R.drawable.navi_view_direct_white_image_rsid_icon_26;
		case 56:
			return R.drawable.navi_view_direct_white_image_rsid_icon_27;
		case 57:
			return R.drawable.navi_view_direct_white_image_rsid_icon_28;
		case 58:
			return R.drawable.navi_view_direct_white_image_rsid_icon_29;
		case 59:
			return R.drawable.navi_view_direct_white_image_rsid_icon_30;
		case 60:
		case 61:
		case 62:
			return R.drawable.navi_view_direct_white_image_rsid_icon_37;
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
			return R.drawable.navi_view_direct_white_image_rsid_icon_33;
		case 81:
			return R.drawable.navi_view_direct_white_image_rsid_icon_34;
		case 82:
			return R.drawable.navi_view_direct_white_image_rsid_icon_35;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * A distance of zero or below leaves all four views unchanged. At 1000 m or more the value is
	 * shown in km with at most one decimal: 1500 becomes 1.5, and 1999 rounds to 2.0, which the .0
	 * stripping turns into 2. Distances from 21 to 999 show as whole metres with unit m, and 20 or
	 * less shows the nav_msg_now text with an empty unit.
	 */
	public static void setSegmentDistance(Context context, int distance, TextView tvDistance,
			TextView tvDistanceLand, TextView tvDistanceUnit, TextView tvDistanceUnitLand) {
		if(distance > 0){
			String strDistance = "";
			String strDistanceUnit = "";
			// The pattern always prints one decimal, so whole kilometres need the stripping below.
			DecimalFormat myformat = new DecimalFormat("###.0");
			if (distance >= 1000) {
				// Dividing by 1000.0 keeps the fraction; integer division would show 1500 as 1.
				double temp = distance/1000.0;
				strDistance = myformat.format(temp);
				// replace removes every .0, so 10000, formatted as 10.0, becomes 10.
				int dotIndex = strDistance.indexOf(".0");
				if(dotIndex > 0)
					strDistance = strDistance.replace(".0", "");
				strDistanceUnit = "km";
				
			} else if (distance <= 20) {
				strDistance = context.getString(R.string.nav_msg_now);
				strDistanceUnit = "";
			} else {
				// Metres print as the plain integer, so 350 gives 350 with unit m.
				strDistance = String.valueOf(distance);
				strDistanceUnit = "m";
			}
			// Falls back to the now text if formatting produced nothing visible.
			if(strDistance == null || strDistance.trim().length() == 0){
				strDistance = context.getString(R.string.nav_msg_now);
				strDistanceUnit = "";
			}
			// tvDistance and tvDistanceUnit are required; the landscape pair is optional and
			// skipped when null.
			tvDistance.setText(strDistance);
			tvDistanceUnit.setText(strDistanceUnit);
			if(tvDistanceLand != null) {
				tvDistanceLand.setText(strDistance);
			}
			if(tvDistanceUnitLand != null) {
				tvDistanceUnitLand.setText(strDistanceUnit);
			}
		}	
	}
	
	public static void setSegmentDistance(Context context, int distance, TextView tvDistance, TextView tvDistanceUnit) {
		// Single-pair form: passes null for the landscape views, so only these two are written.
		setSegmentDistance(context, distance, tvDistance, null, tvDistanceUnit, null);
	}

}
