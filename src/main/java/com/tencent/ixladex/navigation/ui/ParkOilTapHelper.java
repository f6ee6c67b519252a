/*
 * Routes one tap to the park and oil-station overlays and reports whether either one took it. The
 * park overlay is tried first. Once it has handled the tap, the oil overlay is tried only when one
 * of its items is checked, so a single tap can still be handled by both.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

/**
 * 停车场、加油站点击事件Helper
 *
 */
public class ParkOilTapHelper extends MultiOverlayTapHelper
{

	private GLParkOverlay parkOverlay;
	private GLOilStationOverlay oilOverlay;
	
	public ParkOilTapHelper(GLParkOverlay parkOverlay, GLOilStationOverlay oilOverlay)
	{
		this.parkOverlay = parkOverlay;
		this.oilOverlay = oilOverlay;
	}
	
	@Override
	public boolean onTap(float xPix, float yPix) 
	{
		
		boolean response = false;
		
		if(parkOverlay != null && parkOverlay.isVisible() && parkOverlay.doTap(xPix, yPix))
		{
			StatServiceUtil.trackEvent(StatisticsKey.NAV_PARKS_MARKER_CLICK);
			response = true;
		}
		
		if(oilOverlay != null && oilOverlay.isVisible())
		{
			if(response)
			{
				if(oilOverlay.isItemChecked() && oilOverlay.doTap(xPix, yPix))
				{
					StatServiceUtil.trackEvent(StatisticsKey.NAV_GAS_STATION_MARKER_CLICK);
					response=true;
				}
			}else if(oilOverlay.doTap(xPix, yPix))
			{
				StatServiceUtil.trackEvent(StatisticsKey.NAV_GAS_STATION_MARKER_CLICK);
				response = true;
			}
		}
		
		return response;

	}

}
