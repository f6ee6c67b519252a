/*
 * Keeps a polyline in GL units, its pixel width and its color ranges, and on reconstruction has
 * its modeler turn them into a textured triangle mesh stored in the inherited buffers that draw
 * renders. The texture config lives in the modeler and can be set or shared through it. release
 * clears the points, after which reconstruction returns at once.
 */
package com.tencent.ixladex.gl.model;

import android.graphics.PointF;

import com.tencent.ixladex.gl.GLRenderUtil;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GLCurveTriMesh extends GLRenderable {
	
	public static String TAG = "ColorCurve";
	
	private ArrayList<Integer> colorRanges = null;
	private float width = 0;  // unit: px
	private ArrayList<PointF> points = new ArrayList<PointF>();  // units: GL-axis
    
    private GLCurveTriMeshModeler modeler = new GLCurveTriMeshModeler();
    
	private boolean smoothStyle = true;

	/**
	 * @param points units: GL-axis
	 * @param widthByPx line width in px
	 * @param colorRanges triples of color index, begin index, end index
	 */
	public GLCurveTriMesh(List<PointF> points, float widthByPx, List<Integer> colorRanges) {
		width = widthByPx;
		updateData(points, colorRanges); 
	}
	
	public void setTextureConfig(float vBeg, float vOff, int defaultColorIndex, float[] highTable) {
		modeler.setTextureConfig(vBeg, vOff, defaultColorIndex, highTable);
	}
	
	/**
	 * pass the config to modeler, so GLCurveTriMesh and GLCurveTriMeshModeler can share the config.
	 * @param cfg
	 */
	public void setTextureConfig(GLCurveTriMeshModeler.TextureConfig cfg) {
		modeler.setTextureConfig(cfg);
	}
	
	/**
	 * 
	 * @param points units: GL-axis
	 */
	private void updateData(List<PointF> points, List<Integer> colorRanges) {
		if (this.colorRanges == null) {
			this.colorRanges = new ArrayList<Integer>();
		}
		this.colorRanges.clear();
		this.points.clear();
		
		this.colorRanges.addAll(colorRanges);
		this.points.addAll(points);
	}
	
	
	public void setRenderStyle(boolean smoothStyle) {
		this.smoothStyle = smoothStyle;
	}
	
	public void reconstruction(double latlngPerPxByGL) {
		// fewer than two points form no segment
		if (this.points.size() < 2) {
			return;
		}
		long start = System.currentTimeMillis();
		
		// Converts the pixel width with the scale, e.g. 10 px at 0.5 gives 20, which the modeler
		// takes as the full line width.
		double unitWidth = width / latlngPerPxByGL;

		ArrayList<PointF> vertices = new ArrayList<PointF>();
		ArrayList<PointF> texCoords = new ArrayList<PointF>();

		int quadCount;
		// Sized for the worst case: each interior point yields up to 5 quads and the last segment
		// 1, and the first quad takes 6 indices and each later one 18. For 3 points quadCount is 7
		// and the array holds 96, exactly 6 + 5 × 18.
		quadCount = (2+(this.points.size()-2)*5);
		final short[] indices = new short[(quadCount-1)*6+(quadCount-2)*2*6];

		final int indexSize;
		indexSize = modeler.buildSmoothRenderableModel(unitWidth, smoothStyle, this.points, colorRanges, vertices, texCoords, indices);
		// Otherwise the previous buffers stay in place.
		if (indexSize > 0) {
			setVertices(pointFList2FloatBuffer(vertices));
			setTextureCoordinates(pointFList2FloatBuffer(texCoords));
			setIndices(GLRenderUtil.makeShortBuffer(indices), indexSize);
		}
		
		// These PointF objects came from the modeler's shared pool and go back to it once the
		// buffers have been built from them.
		GLCurveTriMeshModeler.recyclePointFList(vertices);
		GLCurveTriMeshModeler.recyclePointFList(texCoords);

	}

	@Override
	public void release() {
		if (points != null) {
			points.clear();
		}
		super.release();
	}
	
    public void draw(GL10 gl, int texId)
    {
        super.render(gl, texId, 2, 4);
    }
	

}
