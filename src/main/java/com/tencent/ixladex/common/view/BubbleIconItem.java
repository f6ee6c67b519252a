/*
 * A GLIconItem that also carries a public integer index, starting at 0.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.gl.GLIconItem;

class BubbleIconItem extends GLIconItem {
	
	public int index = 0;
	
}
