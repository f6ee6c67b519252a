/*
 * Double-buffers label annotations loaded from native code. nativeLoad fills spareAnnos from
 * jni.nativeLoadText for the region in id. switchRenderAnnos then swaps the spare and render
 * arrays, so getAnnoForRender reads the new set. Only the swap of annoItems and the sizes is done
 * under annoLock.
 */
package com.tencent.ixladex.core.cache;

import com.tencent.map.gl.JNI;
import com.tencent.ixladex.gl.GLAnnoItem;

public class TextLoadCache
{
	public int state = CacheItemStateConstants.FREE;
	public byte[] rLock = new byte[0];
	public TextLoadId id = new TextLoadId();
	private String[] labels;
	/**
	 * Read as the label count after nativeLoadText.
	 */
	private int[] itemCounts = new int[]{0};
	/**
	 * Eight ints of layout per label, for up to 100 labels.
	 */
	private int[] layoutData = new int[8 * 100];
	
	public int scaleLevel = 0;
	public int anno2dSize = 0;
	public int anno3dSize = 0;
	private GLAnnoItem[] annoItems = new GLAnnoItem[100];
	private GLAnnoItem[] spareAnnos;
	public byte[] annoLock = new byte[0];
	private int next2dIndex = 0;
	private int next3dIndex = 0;
	
	public TextLoadCache()
	{
		spareAnnos = new GLAnnoItem[100];
		for (int i = 0; i < 100; ++i)
		{
			annoItems[i] = new GLAnnoItem();
			spareAnnos[i] = new GLAnnoItem();
		}		
	}
	
	public void reset()
	{
		synchronized (rLock)
		{
			state = CacheItemStateConstants.FREE;
		}
	}
	
	public GLAnnoItem getAnnoForRender(int index)
	{
		return annoItems[index];
	}
	
	public void switchRenderAnnos()
	{
		// The next indices hold the counts from the last nativeLoad. They become the render sizes,
		// while the previous sizes are stored back in the index fields.
		int actualAnno2dSize = next2dIndex;
		next2dIndex = anno2dSize;
		int actualAnno3dSize = next3dIndex;
		next3dIndex = anno3dSize;
		GLAnnoItem[] tmpAnnoItems = spareAnnos;
		spareAnnos = annoItems;
		
		synchronized (annoLock)
		{
			anno2dSize = actualAnno2dSize;
			anno3dSize = actualAnno3dSize;
			annoItems = tmpAnnoItems;
		}
		this.scaleLevel = id.scaleLevel;
	}
	
	public void nativeLoad(JNI jni)
	{
		labels = jni.nativeLoadText(id.mode, id.scaleLevel, id.mapMinX, id.mapMaxX, id.mapMinY, id.mapMaxY,
				id.devWidth, id.devHeight, id.rotateAngle, id.skewAngle, itemCounts, layoutData);
		next2dIndex = 0;
		next3dIndex = 0;
		// 3D labels fill slots downward from count-1, and 2D labels fill upward from 0. E.g. 5
		// labels with the 2nd and 4th in 3D give 2D slots 0,1,2 and 3D slots 4,3.
		int index3d = itemCounts[0] - 1;
		for (int i = 0; i < itemCounts[0]; ++i)
		{
			// A null label becomes an empty string.
			String text = labels[i] != null ? labels[i] : "";
			
			int idx = i * 8;
			int left = layoutData[idx++];
			int leftTitleLen = layoutData[idx++];
			int rightLen = layoutData[idx++];
			int rightTitleLen = layoutData[idx++];
			int priority = layoutData[idx++];
			int depth = layoutData[idx++];
			int bindPointIndex = layoutData[idx++];
			int flag = layoutData[idx++];
			
			// A label counts as 3D when any bit under mask 0xFF0000 of depth is set.
			boolean is3d = (depth & 0xFF0000) > 0;
			GLAnnoItem annoItem = null;
			if (is3d)
			{
				annoItem = spareAnnos[index3d - next3dIndex];
				next3dIndex++;
			}
			else
			{
				annoItem = spareAnnos[next2dIndex];
				next2dIndex++;
			}	
			annoItem.reset(text, left, leftTitleLen, rightLen, rightTitleLen, priority, depth, bindPointIndex, flag,
					id.isNav, id.rotateAngle, is3d);
		}
	}
}
