/*
 * Keeps a route as a polyline plus colour runs and turns it into drawable curve meshes.
 * mFatPointsCache holds the points, and mFatColorsCache holds a flat list of (colour, first point
 * index, last point index) triples. filterAdjacentRepeatPoint cleans both lists, then
 * thinRoutePoints or mtCullSegmentsByScreenRect rebuilds the mesh list from them, and draw renders
 * that list. The meshes vector is the lock shared by drawing, rebuilding and release; Vector's own
 * methods lock the same instance, so adding a mesh also waits for a running draw. Width, texture
 * config and render style are copied into each mesh when it is built.
 */
package com.tencent.ixladex.gl;

import android.graphics.PointF;
import android.graphics.RectF;

import com.tencent.ixladex.gl.model.GLCurveTriMesh;
import com.tencent.ixladex.gl.model.GLCurveTriMeshModeler;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.FileStorageUtil;
import com.tencent.ixladex.util.ThinningUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class GLCurveTriMeshController {

	/**
	 * Line width passed to every mesh this controller builds.
	 */
	public float mWidth = 0;
	public Vector<PointF> mFatPointsCache = new Vector<PointF>();
	/**
	 * Flat triples (colour, start, end), where start and end are inclusive indices into
	 * mFatPointsCache; filterAdjacentRepeatPoint produces runs whose end equals the next run's
	 * start.
	 */
	public Vector<Integer> mFatColorsCache = new Vector<Integer>();

	private Vector<PointF> meshPoints = new Vector<PointF>();
	/**
	 * Same triple layout as mFatColorsCache, but indexing meshPoints.
	 */
	private Vector<Integer> meshIndices = new Vector<Integer>();
	private Vector<GLCurveTriMesh> meshes = new Vector<GLCurveTriMesh>();

	private GLCurveTriMeshModeler.TextureConfig textureConfig;

	private boolean renderStyle = false;

	private boolean crossCityFlag = false;
	private boolean thinSpecializationFlag = false;

	private boolean debugLog = false;

	/**
	 * Returns whether screen-rect culling applies at this zoom. crossCityFlag is checked before
	 * thinSpecializationFlag, so with both set the threshold is 10. Example: zoom 15 culls
	 * normally, since it is above 12, but not with thinSpecializationFlag, whose limit is 17.
	 */
	public boolean isCullRouteWithScreenRect(int zoom){
		boolean zoomEnable = true;
		if (crossCityFlag){
            if (zoom<=10){//缩放等级不大于10时不裁剪
                zoomEnable =  false;
            }
        } else if (thinSpecializationFlag){
            if(zoom <= 17) {//缩放等级不大于17时不裁剪
				zoomEnable = false;
			}
        } else {
            if (zoom <= 12){//缩放等级不大于12时不裁剪
                zoomEnable =  false;
            }
        }
		return zoomEnable;
	}

	/**
	 * 跨城路线标记
	 * @param crossCityFlag
	 */
	public void setCrossCityFlag(boolean crossCityFlag) {
		this.crossCityFlag = crossCityFlag;
	}
	/**
	 * 是否使用特殊的裁剪缩放等级阈值
	 * @param thinSepicalizationFlag
	 */
	public void setThinSepicalizationFlag(boolean thinSepicalizationFlag) {
		this.thinSpecializationFlag = thinSepicalizationFlag;
	}

	public void resetCache(){
		this.mFatPointsCache.clear();
		this.mFatColorsCache.clear();

		this.meshPoints.clear();
		this.meshIndices.clear();

		releaseMeshes();
	}

	private void releaseMeshes(){
		// Same monitor as draw, so a mesh is not released while draw is iterating the list.
		synchronized (this.meshes){
			for (GLCurveTriMesh mesh : this.meshes){
				mesh.release();
			}
			this.meshes.clear();
		}	
	}

	public boolean isRenderCacheEmpty(){
		return (this.meshes.size() == 0);
	}

	public void draw(GL10 gl, int zoom){
		synchronized (this.meshes){
			for (GLCurveTriMesh mesh : this.meshes){
				mesh.draw(gl, zoom);
			}
		}
	}

	public void setTextureConfig (GLCurveTriMeshModeler.TextureConfig config){
		this.textureConfig = config;
	}

	/**
	 * Copies into the existing vector instead of replacing it, so references to mFatColorsCache
	 * stay valid.
	 */
	public void setFatColorsCache(ArrayList<Integer> fatColorsCache) {
		this.mFatColorsCache.clear();
		this.mFatColorsCache.addAll(fatColorsCache);
	}

	public void constructColorfulTriMesh(double scale){
		synchronized (this.meshes){
			for (GLCurveTriMesh mesh : this.meshes){
				mesh.reconstruction(scale);
			}
		}
	}

	public boolean getRenderStyle() {
		return renderStyle;
	}

	public void setRenderStyle(boolean renderStyle) {
		this.renderStyle = renderStyle;
	}

	/**
	 * start and end are inclusive run numbers (triple positions, not point indices). Every colour
	 * code of 4 or more is first lowered by 4, then each selected run that exists gets +4.
	 * Example: codes [5, 2] with start=end=1 become [1, 6].
	 */
	public void doActiveRouteSegment(int start, int end){
		int color = 0;

		// 暗颜色
		for(int i=0; i<this.mFatColorsCache.size(); i+=3){
			color = this.mFatColorsCache.get(i);
			if(color >= 4){
				this.mFatColorsCache.set(i, (color-4));
			}
		}

		// 亮颜色 - 选中的路段
		for(int i=start; i<=end; i++){
			// Runs past the end of the list are skipped rather than throwing.
			if((i*3) < mFatColorsCache.size()){
				color = this.mFatColorsCache.get(i*3);
				this.mFatColorsCache.set(i*3, (color+4));
			}
		}
	}

	/**
	 * Rebuilds a single mesh from scratch by thinning each colour run on its own, so
	 * simplification stays within a run.
	 */
	public void thinRoutePoints(double epsilon){

		this.meshPoints.clear();
		this.meshIndices.clear();
		releaseMeshes();

		long routeThinStartTime = System.currentTimeMillis();
		int lastEnd = 0;		

		// 按颜色分段抽稀，相邻段共用端点
		for (int i = 0; i < mFatColorsCache.size(); i += 3) {
			int color = mFatColorsCache.get(i);
			int start = mFatColorsCache.get(i + 1);
			int end = mFatColorsCache.get(i + 2);

			// subList's end is exclusive, so end + 1 keeps the run's last point.
			List<PointF> segmentOriginal = new ArrayList<PointF>(mFatPointsCache.subList(start, end + 1));
			List<PointF> segmentThinned = ThinningUtil.douglasPeucker(segmentOriginal, epsilon);

			meshIndices.add(color);
			meshIndices.add(lastEnd);

			// After the first run, the thinned run's first point is dropped and its triple starts
			// at the previous end, so the shared boundary appears once. Example: runs thinned to 5
			// and 3 points give triples (c,0,4) and (c2,4,6) over 7 points. If the first run thins
			// to one point, lastEnd stays 0 and the next run keeps its first point.
			if (lastEnd > 0) {
				segmentThinned.remove(0);
			}
			meshPoints.addAll(segmentThinned);

			meshIndices.add(meshPoints.size() - 1);
			lastEnd = meshPoints.size() - 1;
		}

		if(debugLog){
			long routeThinEndTime = System.currentTimeMillis();
			String message = "抽稀耗时:"+(routeThinEndTime-routeThinStartTime)+"ms\n";
			message += "tolerance = "+epsilon+"\n";
			message += "before thinning size = "+mFatPointsCache.size()+"\n";
			message += "after thinning size = "+meshPoints.size()+"\n";
			message += "thinning rate = "+ (meshPoints.size()*1.0f/mFatPointsCache.size())+"\n";
			Log.i(GLCurveTriMesh.TAG, message);
		}
		
		// Replaces the meshes released at the start of this method.
		GLCurveTriMesh mainCurve = new GLCurveTriMesh(meshPoints, mWidth, meshIndices);
		if (this.textureConfig != null){
			mainCurve.setTextureConfig(this.textureConfig);
		}
		mainCurve.setRenderStyle(this.renderStyle);
		this.meshes.add(mainCurve);
	}
	
	/**
	 * Removes consecutive points closer than 0.001 on both axes and rewrites the colour triples
	 * for the shorter list. Colours are first collected per surviving edge, then equal
	 * neighbouring edge colours merge into runs, where edge k joins points k and k+1. Example:
	 * points P0,P1,P1,P3 with runs (a,0,2),(b,2,3) give points P0,P1,P3 and runs (a,0,1),(b,1,2).
	 */
	public void filterAdjacentRepeatPoint(){
		// Nothing changes when either cache is empty.
		if(this.mFatPointsCache.size() == 0 || this.mFatColorsCache.size() == 0){
			return;
		}
		Vector<PointF> filteredPointsCache = new Vector<PointF>();
		Vector<Integer> filteredColorsCache = new Vector<Integer>();
		
		for(int i=0; i<this.mFatPointsCache.size(); i++){
			PointF point = this.mFatPointsCache.get(i);
			if(filteredPointsCache.size()==0 ){
				filteredPointsCache.add(point);
			} else {
				PointF lastPoint = filteredPointsCache.get(filteredPointsCache.size()-1);
				if(!isSamePoint(point, lastPoint)){
					filteredPointsCache.add(point);
				}	
			}
		}
		
		int color = 0;
		int start = 0;
		int end = 0;
		
		for(int i=0; i<this.mFatColorsCache.size()/3; i++){
			color = this.mFatColorsCache.get(i * 3);
			start = this.mFatColorsCache.get(i * 3 + 1);
			end = this.mFatColorsCache.get(i * 3 + 2);
			for(int j=start; j<end; j++){
				PointF pre = this.mFatPointsCache.get(j);
				PointF next = this.mFatPointsCache.get(j + 1);
				
				if(!isSamePoint(pre, next)){
					filteredColorsCache.add(color);
				}
			}
		}
	
		this.mFatColorsCache.clear();
		int s = 0;
		int e = 0;
		while(s < filteredColorsCache.size()){
			color = filteredColorsCache.get(s);
			e = s+1;
			while(e<filteredColorsCache.size()){
				if(color == filteredColorsCache.get(e)){
					e++;
				} else {
					break;
				}
			}
			this.mFatColorsCache.add(color);
			this.mFatColorsCache.add(s);
			// e is one past the run's last edge, which makes it the index of the run's last point,
			// since edge e-1 ends at point e.
			this.mFatColorsCache.add(e);
			
			s = e;
		}
		this.mFatPointsCache.clear();
		// The field now points to a new vector; the old one was cleared first, so anyone still
		// holding it sees an empty list.
		this.mFatPointsCache = filteredPointsCache;
	}
	
	private boolean isSamePoint(PointF p, PointF q){
		// Tolerance is absolute, in the points' own coordinate units.
		if(Math.abs(p.x - q.x) < 0.001f && Math.abs(p.y - q.y) < 0.001f){
			return true;
		}
		return false;
	}
	/**
	 * 根据屏幕显示范围信息，裁剪掉不在屏幕裂点之间的路段带来的影响
	 * @param screenRect
	 */
	public void mtCullSegmentsByScreenRect(RectF screenRect){
		Vector<PointF> thinPoints = this.mFatPointsCache;
		Vector<Integer> colorSegments = this.mFatColorsCache;

		if (debugLog){
			Log.i(GLCurveTriMesh.TAG, "+++++++++++++++++++++++");
			Log.i(GLCurveTriMesh.TAG, "thinPointSize = "+ thinPoints.size()+" colorSize = "+ colorSegments.size());
		}

		this.releaseMeshes();

		if (thinPoints.size() == 0 || colorSegments.size() == 0){
			return;
		}

		int prevRight = -1;
		int newStart = 0;

		ArrayList<PointF> fatPointCacheAfterCull = new ArrayList<PointF>();
		ArrayList<Integer> fatColorCacheAfterCull = new ArrayList<Integer>();

		for (int i = 0; i < colorSegments.size(); i+=3){
			int color = colorSegments.get(i);
			int left  = colorSegments.get(i+1);
			int right = colorSegments.get(i+2);

			// 求每一段颜色对应的线段，与屏幕相交的部分
			int newLeft = -1;
			int newRight = right;
			// An edge counts as visible when its bounding box meets the screen rect. newLeft is
			// the first visible edge and newRight the end point of the last one; hidden edges
			// between them are kept.
			for (int j = left; j < right; j++){
				if (segmentIntersectsRect(thinPoints.get(j), thinPoints.get(j+1), screenRect)){
					newLeft = (-1 == newLeft) ?  j: newLeft;
					newRight = j+1;
				}
			}

			// Runs with no visible edge are dropped.
			if (-1 == newLeft){
				if (debugLog){	
					Log.i(GLCurveTriMesh.TAG, "no intersect : left="+left+" right="+right);
				}
				continue;
			}

			newLeft = Math.max(newLeft, left);
			newRight = Math.min(newRight, right);

			if (debugLog){
				String msg = "intersect : left="+left+" right="+right
						+" newLeft="+newLeft+" newRight="+newRight;
				Log.i(GLCurveTriMesh.TAG, msg);
			}
			
			// If this run continues exactly where the last kept run ended, its first point is
			// already in the list, so it is skipped and the triple starts at newStart. Otherwise
			// the gap ends the current mesh, which is flushed if it has at least two points, and
			// indices restart at 0. Example: runs (c1,0,5),(c2,5,9) with visible edges 3–4 and 5–6
			// yield points P3..P7 and triples (c1,0,2),(c2,2,4) in one mesh.
			if (newLeft == prevRight){
				newLeft++;
			} else if (fatPointCacheAfterCull.size() >= 2){	
				GLCurveTriMesh mainCurve = new GLCurveTriMesh(fatPointCacheAfterCull, mWidth, fatColorCacheAfterCull);
				if(this.textureConfig!=null){
					mainCurve.setTextureConfig(this.textureConfig);
				}
				mainCurve.setRenderStyle(this.renderStyle);
				this.meshes.add(mainCurve);
				fatPointCacheAfterCull.clear();
				fatColorCacheAfterCull.clear();
				newStart = 0;
			}
			
			List<PointF> tmp = thinPoints.subList(newLeft, newRight+1);
			fatColorCacheAfterCull.add(color); 
			fatColorCacheAfterCull.add(newStart); 
			
			fatPointCacheAfterCull.addAll(tmp);
			fatColorCacheAfterCull.add(fatPointCacheAfterCull.size()-1); 
			newStart = fatPointCacheAfterCull.size()-1;
			prevRight = newRight;
		}

		// Flushes the last contiguous stretch; a stretch of fewer than two points yields no mesh.
		if (fatPointCacheAfterCull.size() >= 2){	
			GLCurveTriMesh mainCurve = new GLCurveTriMesh(fatPointCacheAfterCull, mWidth, fatColorCacheAfterCull);
			if(this.textureConfig!=null){
				mainCurve.setTextureConfig(this.textureConfig);
			}
			mainCurve.setRenderStyle(this.renderStyle);
			this.meshes.add(mainCurve);
			
			fatPointCacheAfterCull.clear();
			fatColorCacheAfterCull.clear();
		}
		if(debugLog){
			Log.i(GLCurveTriMesh.TAG, "-----------------------");
		}
	}

	/**
	 * 根据屏幕显示范围信息，裁剪掉不在屏幕裂点之间的路段带来的影响
	 * @param screenRect
	 */
	public void cullSegmentsByScreenRect(RectF screenRect){
		this.meshPoints.clear();
		this.meshIndices.clear();

		Vector<PointF> thinPoints = this.mFatPointsCache;
		Vector<Integer> colorSegments = this.mFatColorsCache;

		if (debugLog){
			Log.i(GLCurveTriMesh.TAG, "+++++++++++++++++++++++");
			Log.i(GLCurveTriMesh.TAG, "thinPointSize = "+ thinPoints.size()+" colorSize = "+ colorSegments.size());
		}

		int prevRight = -1;
		int newStart = 0;

		for (int i = 0; i < colorSegments.size(); i+=3){
			int color = colorSegments.get(i);

			int left  = colorSegments.get(i+1);
			int right = colorSegments.get(i+2);

			// 求每一段颜色对应的线段，与屏幕相交的部分
			int newLeft = -1;
			int newRight = right;
			for (int j = left; j < right; j++){
				if (segmentIntersectsRect(thinPoints.get(j), thinPoints.get(j + 1), screenRect)){
					newLeft = (-1 == newLeft) ?  j : newLeft;
					newRight = j+1;
				}
			}

			if (-1 == newLeft){
				if (debugLog){
					Log.i(GLCurveTriMesh.TAG, "no intersect : left="+left+" right="+right);
				}
				continue;
			}

			newLeft = Math.max(newLeft, left);
			newRight = Math.min(newRight, right);

			if (debugLog){
				String msg = "intersect : left="+left+" right="+right
						+" newLeft="+newLeft+" newRight="+newRight;
				Log.i(GLCurveTriMesh.TAG, msg);
			}

			if (newLeft == prevRight){
				newLeft++;
			}

			List<PointF> tmp = thinPoints.subList(newLeft, newRight + 1);
			meshIndices.add(color);
			meshIndices.add(newStart);

			meshPoints.addAll(tmp);
			meshIndices.add(meshPoints.size() - 1);
			newStart = meshPoints.size() - 1;
			prevRight = newRight;
		}

		if(debugLog){
			Log.i(GLCurveTriMesh.TAG, "-----------------------");
		}
	}

	/**
	 * Hit test against each edge's bounding box grown by radius, not the true distance to the
	 * line. Example: edge (0,0)-(10,0) with radius 2 covers x -2..12 and y -2..2, so (11,1) hits.
	 * Fewer than two points always return false.
	 */
	public boolean isPointInColorCurve(float screenX, float screenY, float radius){
		for (int i=0; i<(this.mFatPointsCache.size()-1); i++){
			PointF p, q;
			p = this.mFatPointsCache.get(i);
			q = this.mFatPointsCache.get(i+1);
			float left = Math.min(p.x, q.x) - radius;
			float right = Math.max(p.x, q.x) + radius;
			float top = Math.min(p.y, q.y) - radius;
			float bottom = Math.max(p.y, q.y) + radius;

			if (screenX >= left && screenX <= right && 
					screenY >= top && screenY <= bottom){
				return true;
			}
		}
		return false;
	}

	/**
	 * Bounding-box test only, so a diagonal edge can pass even when the line itself misses the
	 * rect.
	 */
	private boolean segmentIntersectsRect(PointF p, PointF q, RectF rect){
		float left = Math.min(p.x, q.x);
		float right = Math.max(p.x, q.x);
		float top = Math.min(p.y, q.y);
		float bottom = Math.max(p.y, q.y);

		return rect.intersects(left, top, right, bottom);
	}

	/**
	 * Does nothing when debug is true. Otherwise it writes all points as "x,y, " on one line and
	 * all triples on the next. The text is built on the calling thread, so CacheDumpTask receives
	 * a fixed string rather than the live vectors.
	 */
	public void dumpToFile(boolean debug) {
		if (debug) return;

		String msg = "";
		{
			Vector<PointF> thinPoints = this.mFatPointsCache;
			for (int i = 0; i < thinPoints.size(); i++) {
				msg += thinPoints.get(i).x + "," + thinPoints.get(i).y + ", ";
			}
			msg += "\n";
		}

		{
			Vector<Integer> colorSegments = this.mFatColorsCache;
			for (int i = 0; i < colorSegments.size(); i+=3){
				msg += colorSegments.get(i+0) + "," + colorSegments.get(i+1) + "," + colorSegments.get(i+2) + ", ";
			}
			msg += "\n";
		}

		final String finaleMsg = msg;

		new Thread(new CacheDumpTask(this, finaleMsg)).start();
	}

	/**
	 * Overwrites fileName in the directory returned by FileStorageUtil; any exception is printed
	 * and swallowed.
	 */
	public static void log2File(String fileName, String content) {
		try
		{

			File sdFile = FileStorageUtil.getSDCardFileDir("/SOSOMap/");

			File file = new File(sdFile, fileName);

			file.createNewFile();
			// 覆盖写入
			FileWriter fileWriter = new FileWriter(file, false);
			BufferedWriter bufferFileWriter = new BufferedWriter(fileWriter);

			bufferFileWriter.write(content);
			bufferFileWriter.flush();

			bufferFileWriter.close();
			fileWriter.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
