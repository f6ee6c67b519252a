package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.sns.util.StatServiceUtil;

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
		
		// The park overlay gets the tap first. Once it has handled the tap, the oil overlay only
		// takes it when an item is already checked. Each hit is tracked separately.
		if(parkOverlay != null && parkOverlay.isVisible() && parkOverlay.doTap(xPix, yPix))
		{
			StatServiceUtil.trackEvent(133);
			response = true;
		}
		
		if(oilOverlay != null && oilOverlay.isVisible())
		{
			if(response)
			{
				if(oilOverlay.isItemChecked() && oilOverlay.doTap(xPix, yPix))
				{
					StatServiceUtil.trackEvent(136);
					response=true;
				}
			}else if(oilOverlay.doTap(xPix, yPix))
			{
				StatServiceUtil.trackEvent(136);
				response = true;
			}
		}
		
		return response;

	}

}
