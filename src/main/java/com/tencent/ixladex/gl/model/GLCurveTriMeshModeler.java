/*
 * Turns a polyline into textured quads: each segment becomes four vertices offset by half the
 * width along its normal, and joints turning by more than about 45 degrees are replaced by five
 * shorter segments. Quads are chained through two copied vertices and four bridging triangles, so
 * the first quad writes 6 indices and each later one 18. Each quad's v coordinate comes from the
 * TextureConfig table entry for its segment's color, and every PointF comes from one static pool
 * shared by all instances.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.PointF;
import android.util.FloatMath;

import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

public class GLCurveTriMeshModeler { 
	public static GLLinesOverlay.GenericPointPool<PointF> sPointFPool = new PointFPool(GLCurveTriMeshModeler.sPOOL_MAX_LIMIT);
	public static final float sJOIN_ANGLE_THRESHOLD = -0.707f;
    public static float sFACTOR = 1f/2.0f;
    public static final int sPOOL_MAX_LIMIT = 400;
	
	public static final int sINVALID_INDEX = -1;

	/**
	 * May be replaced by a shared object via setTextureConfig(cfg), after which changes through
	 * either holder affect both.
	 */
	public GLCurveTriMeshModeler.TextureConfig mTextureCfg = null;
	
	public GLCurveTriMeshModeler() {
	    mTextureCfg = new GLCurveTriMeshModeler.TextureConfig();
    }
	
	public void resetTextureConfig() {
	    mTextureCfg.resetConfig();
	}
	
	public void setTextureConfig(float vBeg, float vOff, int defaultColorIndex, float[] highTable) {
	    // A null table leaves the whole config unchanged; otherwise the table size follows the
	    // array's length.
	    if (highTable != null) {
	        Log.i(GLCurveTriMesh.TAG, "setTextureConfig");
	        mTextureCfg.mTexVTableSize = highTable.length;
	        mTextureCfg.mTexVBeg = vBeg;
	        mTextureCfg.mTexVOff = vOff;
	        mTextureCfg.mDefaultColor = defaultColorIndex;
	        mTextureCfg.mTexVTable = highTable;
	        
	    }
	}
	
	/**
	 * 应用外部传入的texture config (由GLCurveTriMesh中的modeler调用)
	 * @param cfg
	 */
	public void setTextureConfig(GLCurveTriMeshModeler.TextureConfig cfg) {
	    mTextureCfg = cfg;
	}
	
    public static void recyclePointFList(ArrayList<PointF> pfl){
		for(PointF pf : pfl ) {
			sPointFPool.recycle(pf);
		}
	}
	
    private static PointF obtainPoint(GLLinesOverlay.GenericPointPool<PointF> pool, float x, float y) {
    	PointF point = pool.obtain();
    	point.set(x, y);
    	return point;
    }
	
	/**
	 * 
	 * @param latlngPerPxByGL
	 * @param smoothStyle
	 * @param pointsPx
	 * @param colorRanges
	 * @param vertices
	 * @param texCoords
	 * @param indices
	 * @return number of indices written, or -1 if an output is null
	 */
	public int buildSmoothRenderableModel( final double latlngPerPxByGL, final boolean smoothStyle, final ArrayList<PointF> pointsPx, 
			ArrayList<Integer> colorRanges, final ArrayList<PointF> vertices, final ArrayList<PointF> texCoords, final short[] indices) {
		if (vertices == null || texCoords == null || indices == null) {
			return -1;
		}
		vertices.clear();
		texCoords.clear();
        
		if (colorRanges == null ) {
		    colorRanges = new ArrayList<Integer>();
		}
		// The default range is added to the caller's list itself, so later calls with that list
		// find it non-empty; for 5 points it is [default color, 0, 4].
		if( (colorRanges.size() == 0) && ( pointsPx.size() >= 2 )  ) {//如果颜色没有设置，使用默认颜色
		    colorRanges.add(mTextureCfg.mDefaultColor);
		    colorRanges.add(0);  // begin index
			colorRanges.add(pointsPx.size() - 1);  // end index
		}
		
		int currentVertexIndex = 0;
		
		PointF startPt = obtainPoint(sPointFPool, 0, 0); 
		PointF endPt   = obtainPoint(sPointFPool, 0, 0); 
		PointF centerPt = obtainPoint(sPointFPool, 0, 0); 
		// Used only to trim rounded corners; with sFACTOR at 0.5 it equals the half width
		// appendQuad receives.
		float halfWidth  = (float)latlngPerPxByGL * sFACTOR; 
		ArrayList<PointF> curvePoints = new ArrayList<PointF>();

		float prevDistance = 0;
		centerPt.set(pointsPx.get(0));
		for (int index = 1; index < pointsPx.size(); index ++) {
			final int colorIndex;
			// Segment index - 1 runs from point index - 1 to point index; in non-smooth style
			// every segment takes the default color.
			colorIndex = smoothStyle ? findColor(colorRanges, index - 1) : mTextureCfg.mDefaultColor;
			
			if (index == pointsPx.size()-1) {
				// last segment
				currentVertexIndex = appendQuad(centerPt, pointsPx.get(index), (float)latlngPerPxByGL / 2.0f, colorIndex, 
						indices, currentVertexIndex, vertices, texCoords);
				break;
			}

			// bezier points
			PointF prevPt = pointsPx.get(index);
			PointF nextPt = pointsPx.get(index+1);
			
			// compute distance for smoothing
			prevDistance = (prevDistance == 0) ? distance(centerPt, prevPt) : prevDistance;
			final float nextDistance = distance(prevPt, nextPt);
			
			// For now startPt and endPt hold vectors from the joint prevPt back to the current
			// start and forward to the next point.
			startPt.x = centerPt.x - prevPt.x;
			startPt.y = centerPt.y - prevPt.y;
			endPt.x = nextPt.x - prevPt.x;
			endPt.y = nextPt.y - prevPt.y;
			curvePoints.clear();
			// smooth the joint unless the two segments turn too sharply
			if (prevDistance > 0 && nextDistance > 0 && (startPt.x * endPt.x + startPt.y * endPt.y) / (prevDistance * nextDistance) > sJOIN_ANGLE_THRESHOLD) {
                // The trim is half the width, capped at half the segment: with half width 10, a
                // 100-long segment gives ratio 0.1, 10 units back from the joint, and an 8-long
                // one is capped at 0.5, 4 units back.
                final float ratio = halfWidth/prevDistance > 0.5f ? 0.5f : halfWidth/prevDistance;
				startPt.x = prevPt.x + startPt.x * ratio;
				startPt.y = prevPt.y + startPt.y * ratio;
				
				final float ratioEnd = halfWidth/nextDistance > 0.5f ? 0.5f : halfWidth/nextDistance;
				endPt.x = prevPt.x + endPt.x * ratioEnd;
				endPt.y = prevPt.y + endPt.y * ratioEnd;
				
				curvePoints.add(centerPt);
				addBezierPoints(startPt, prevPt, endPt, curvePoints);
				// add a quad for each pair of points 
				for (int i = 0; i < curvePoints.size()-1; i ++) {
					currentVertexIndex = appendQuad(curvePoints.get(i), curvePoints.get(i+1), (float)latlngPerPxByGL / 2.0f, colorIndex, 
							indices, currentVertexIndex, vertices, texCoords);
				}
				// The next piece starts where the rounded corner ends, not at the joint itself.
				centerPt.set(endPt);
			} else {
				currentVertexIndex = appendQuad(centerPt, prevPt, (float)latlngPerPxByGL / 2.0f, colorIndex, 
						indices, currentVertexIndex, vertices, texCoords);
				
				centerPt.set(prevPt);
			}
			prevDistance = nextDistance;
		}
		

		// A count beyond the array length is reported as -1, which the mesh treats as no geometry.
		if (indices != null && currentVertexIndex > indices.length) {
			currentVertexIndex = -1;
		}
		
		return currentVertexIndex;
	}
	
	/**
	 * Begin is inclusive and end exclusive, and the first matching triple wins: with [3,0,2,
	 * 5,2,4], segment 2 gets color 5 and segment 4 falls back to the default.
	 */
	private int findColor(ArrayList<Integer> colorRanges, int index) {
		int size = colorRanges.size();
		// entries are triples of <color index, begin index, end index>
		for (int headerIndex = 0; headerIndex < size; headerIndex += 3) {
			if (index >= colorRanges.get(headerIndex + 1) 
					&& index < colorRanges.get(headerIndex + 2)) {
				return colorRanges.get(headerIndex);
			}
		}
		return mTextureCfg.mDefaultColor;
	}

	private float distance(PointF origin, PointF target) {
		return FloatMath.sqrt((target.x-origin.x)*(target.x-origin.x)+(target.y-origin.y)*(target.y-origin.y));
	}
	
	/**
	 * The middle point weights the corner 6/8; for start (0,1), corner (0,0) and end (1,0) the
	 * three added points are (0,0.5), (0.125,0.125) and (0.5,0).
	 */
	private void addBezierPoints(PointF startPt, PointF centerPt, PointF endPt, ArrayList<PointF> curvePoints) {
		 
		curvePoints.add(startPt);
		// intermediate points rounding the corner at centerPt
		curvePoints.add(obtainPoint(sPointFPool, (startPt.x+centerPt.x)/2, (startPt.y+centerPt.y)/2));
		curvePoints.add(obtainPoint(sPointFPool, (startPt.x+6*centerPt.x+endPt.x)/8, (startPt.y+6*centerPt.y+endPt.y)/8));
		curvePoints.add(obtainPoint(sPointFPool, (centerPt.x+endPt.x)/2, (centerPt.y+endPt.y)/2));
		
		curvePoints.add(endPt);
	}
	
	private int appendQuad(final PointF start, final PointF end, final float halfWidth, final int color, final short[] indices, 
			int currentVertexIndex,
			final ArrayList<PointF> vertices,       // out
			final ArrayList<PointF> texCoords) {    // out
	    
        // Colors past the table are clamped to its last entry, e.g. 9 with 8 entries gives 7; the
        // start edge uses texV0 and the end edge texV0 plus mTexVOff.
        final int colorIndex = Math.min(mTextureCfg.mTexVTableSize-1, color);
        final float texV0 = mTextureCfg.mTexVTable[colorIndex];
        final float texV1 = texV0 + mTextureCfg.mTexVOff;
		
		// A zero-length segment adds no vertices or indices.
		if (start.x == end.x && start.y == end.y) {
			return currentVertexIndex;
		}
		final PointF normal = computeNormal(start, end);
		
		// degenerate triangles
		final int vertexListSize = vertices.size();
		// After a first quad, the previous quad's last two vertices are copied with this quad's
		// texture row, so the new corners sit at vertexListSize + 2 to + 5.
		if (vertexListSize >= 4) {
			// second to last added point
			final PointF prev = vertices.get(vertexListSize-2);
			// last added point
			final PointF next = vertices.get(vertexListSize-1);
			vertices.add(obtainPoint(sPointFPool, prev.x, prev.y));
			texCoords.add(obtainPoint(sPointFPool, 0, texV0));
			vertices.add(obtainPoint(sPointFPool, next.x, next.y));
			texCoords.add(obtainPoint(sPointFPool, 1, texV0));
		}
		
		// Corners 1 and 3 take the minus-normal side and u = 0, corners 2 and 4 the plus side and
		// u = 1.
		final float t1x = start.x - normal.x * halfWidth;
		final float t1y = start.y - normal.y * halfWidth;
		// 1
		vertices.add(obtainPoint(sPointFPool, t1x, t1y));
		// normalized texture coordinates
		texCoords.add(obtainPoint(sPointFPool, 0, texV0));
		
		// 2
		final float t2x = start.x + normal.x * halfWidth;
		final float t2y = start.y + normal.y * halfWidth;
		vertices.add(obtainPoint(sPointFPool, t2x, t2y));
		// normalized texture coordinates
		texCoords.add(obtainPoint(sPointFPool, 1, texV0));
		
		// 3 
		final float t3x = end.x - normal.x * halfWidth;
		final float t3y = end.y - normal.y * halfWidth;
		vertices.add(obtainPoint(sPointFPool, t3x, t3y));
		// normalized texture coordinates
		texCoords.add(obtainPoint(sPointFPool, 0, texV1));

		// 4 
		final float t4x = end.x + normal.x * halfWidth;
		final float t4y = end.y + normal.y * halfWidth;
		vertices.add(obtainPoint(sPointFPool, t4x, t4y));
		// normalized texture coordinates
		texCoords.add(obtainPoint(sPointFPool, 1, texV1));
		
		// computeNormal took its result from the pool, so it goes back here.
		sPointFPool.recycle(normal);
		
		short index0 = (short)(0+vertexListSize);
		short index1 = (short)(1+vertexListSize);
		short index2 = (short)(2+vertexListSize);
		short index3 = (short)(3+vertexListSize);
		short index4, index5;
		if (currentVertexIndex == 0) {
			// t1, t2, t3
			indices[currentVertexIndex ++] = index2;
			indices[currentVertexIndex ++] = index0;
			indices[currentVertexIndex ++] = index1;
			
			// t2, t3, t4
			indices[currentVertexIndex ++] = index1;
			indices[currentVertexIndex ++] = index3;
			indices[currentVertexIndex ++] = index2;
		} else {
			// E.g. with 4 vertices before the call, 4 and 5 are the copies and 6 to 9 the new
			// corners; the first four triangles bridge the copies to the new start edge, each in
			// both windings, and the last two cover the quad.
			index4 = (short)(4+vertexListSize);
			index5 = (short)(5+vertexListSize);
			// triangles joining the previous segment
			indices[currentVertexIndex ++] = index2;
			indices[currentVertexIndex ++] = index0;
			indices[currentVertexIndex ++] = index1;
			
			indices[currentVertexIndex ++] = index2;
			indices[currentVertexIndex ++] = index1;
			indices[currentVertexIndex ++] = index0;

			indices[currentVertexIndex ++] = index1;
			indices[currentVertexIndex ++] = index0;
			indices[currentVertexIndex ++] = index3;

			indices[currentVertexIndex ++] = index1;
			indices[currentVertexIndex ++] = index3;
			indices[currentVertexIndex ++] = index0;
			
			// the two triangles of the new quad
			indices[currentVertexIndex ++] = index4;
			indices[currentVertexIndex ++] = index2;
			indices[currentVertexIndex ++] = index3;

			indices[currentVertexIndex ++] = index3;
			indices[currentVertexIndex ++] = index5;
			indices[currentVertexIndex ++] = index4;
		}
		return currentVertexIndex;
	}
	
	/**
	 * Rotates the segment direction by -90° and normalizes it: from (0,0) to (1,0) it gives
	 * (0,-1).
	 */
	private PointF computeNormal(PointF start, PointF end) {
		final float x = end.y - start.y;
		final float y = start.x - end.x;
		
		final float length = FloatMath.sqrt(x*x+y*y);
		if (0 == length) {
			Log.i(GLCurveTriMesh.TAG, "##ERROR##");
		}
		return obtainPoint(sPointFPool, x/length, y/length);
	}

    public static class TextureConfig {
        public static final int TEXTURE_NONE0 = 0;
        public static final int TEXTURE_PASSED = 1;
        public static final int TEXTURE_DEEP_RED = 2;
        public static final int TEXTURE_LIGHT_BLUE = 3;
        public static final int TEXTURE_GREEN = 4;
        public static final int TEXTURE_YELLOW = 5;
        public static final int TEXTURE_RED = 6;
        public static final int TEXTURE_DEEP_BLUE = 7;
    
        public int mDefaultColor = TEXTURE_DEEP_BLUE;    //默认颜色索引
        public float[] mTexVTable = null;  //根据通行状况和默认颜色加载的纹理u坐标
        public int mTexVTableSize = 0;   //纹理u坐标个数 
        public float mTexVOff = 0;   //所有纹理u坐标的偏移量
        public float mTexVBeg = 0.05f;   //第一个纹理的u坐标
    
        public TextureConfig() {
            resetColorfulConfig();
        }
    
        /**
         * 设置多彩线（条带）所用的纹理为彩色图
         */
        public void resetColorfulConfig() {
            mTexVTableSize = 8;
            mTexVBeg = 0.05f;
            mTexVOff = 0;
            mDefaultColor = TEXTURE_DEEP_BLUE;
            final float texVTable[] = new float[8];
            for(int i = 0; i < 8; i ++) {
                // Entries run backwards: index 0 gets 0.925 and index 7 gets 0.05.
                texVTable[i] = mTexVBeg + (7-i) * 0.125f;
            }
            mTexVTable = texVTable;
        }
    
        /**
         * 设置多彩线（条带）所用的纹理为单色图
         */
        public void resetConfig() {
            // With one entry every color clamps to index 0 and samples v = 0.5.
            mTexVTableSize = 1;
            mTexVBeg = 0f;
            mTexVOff = 0 * mTexVBeg;
            mDefaultColor = TEXTURE_NONE0;
            mTexVTable = new float[1];
            mTexVTable[0] = 0.5f;
        }
    }
}
