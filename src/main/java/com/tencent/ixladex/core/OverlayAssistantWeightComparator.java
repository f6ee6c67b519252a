/*
 * Orders GLOverlay objects by ascending getDrawAssistantWeight through a raw Comparator. compare
 * casts both arguments, so any other type throws ClassCastException. Equal weights give 0.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.gl.GLOverlay;

import java.util.Comparator;

class OverlayAssistantWeightComparator implements Comparator
{   
	final MapView mapView;
	
	OverlayAssistantWeightComparator(MapView mapView)
	{
		this.mapView = mapView;
	}
	
	@Override
	public int compare(Object o1, Object o2)
	{
		return compareAssistantWeight((GLOverlay)o1,(GLOverlay)o2);
	}
	
	public int compareAssistantWeight(GLOverlay overlay1,GLOverlay overlay2)
    {
    	return (overlay1.getDrawAssistantWeight() < overlay2.getDrawAssistantWeight() ? -1 : (overlay1.getDrawAssistantWeight() > overlay2.getDrawAssistantWeight() ? 1 : 0));            
    }	
}
