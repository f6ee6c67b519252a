/*
 * Orders GLOverlay objects by ascending getDrawWeight through a raw Comparator, returning 0 for
 * equal weights. Arguments of any other type throw ClassCastException.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.gl.GLOverlay;

import java.util.Comparator;

class OverlayDrawWeightComparator implements Comparator
{   
	final MapView mapView;
	
	OverlayDrawWeightComparator(MapView mapView)
	{
		this.mapView = mapView;
	}
	
	@Override
	public int compare(Object o1, Object o2)
	{
		return compareDrawWeight((GLOverlay)o1,(GLOverlay)o2);
	}
	
	public int compareDrawWeight(GLOverlay overlay1,GLOverlay overlay2)
    {
    	return (overlay1.getDrawWeight() < overlay2.getDrawWeight() ? -1 : (overlay1.getDrawWeight() > overlay2.getDrawWeight() ? 1 : 0));            
    }	
}
