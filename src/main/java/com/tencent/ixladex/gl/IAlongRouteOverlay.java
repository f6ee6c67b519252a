package com.tencent.ixladex.gl;

/**
 * An overlay of items along the navigated route, which shows an item's bubble when it is tapped
 * during navigation.
 */
public interface IAlongRouteOverlay {

	void showBubble(int index);
}
