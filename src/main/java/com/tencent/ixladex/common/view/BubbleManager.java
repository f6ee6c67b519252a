/*
 * Keeps one map bubble at a time: a view held at index 0 of a container laid over the map, drawn
 * on the GL surface as an icon at a geographic point, and fed touches by hit-testing its screen
 * rectangle. Placing a bubble reserves a z index range and posts delayed layout and render tasks.
 * layoutBubble then sets the container's margins from the points' screen bounds and marks the
 * bubble shown. Touches are shifted into the view's coordinates and sent to the view or the child
 * hit, re-rendering at a z index chosen by which one took a down. setFactoryView must run before
 * any other call that uses the map view or container.
 */
package com.tencent.ixladex.common.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.navigation.ui.MapStateGrade;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BubbleManager {

	public static final String TAG = BubbleManager.class.getSimpleName();
	
	/**
	 * baseIndex is the first z index of the current bubble's range; nextIndex is where the next
	 * bubble's range starts and it only grows.
	 */
	private int baseIndex = 0;
	private int nextIndex = 0;
	
	/**
	 * Screen rectangle given to showBubble; moveCenterToBubble does nothing while all four sides
	 * are zero.
	 */
	private Rect bounds;
	
	MapView mapView;
	ViewGroup container;
	
	BubbleIconItem iconSource;
	
	View bubbleView;
	
	private GeoPoint point;
	
	/**
	 * Vertical shift of the bubble from its point, applied the same way in drawBubble and
	 * handleTouch.
	 */
	private int offset;
	
	/**
	 * showing is set once the bubble is placed, and shown once layoutBubble has positioned the
	 * container; removeBubble clears both.
	 */
	private boolean showing = false;
	boolean shown = false;
	private boolean touchDown = false;
	
	/**
	 * Monitor guarding iconSource, so drawBubble cannot see it cleared by removeBubble halfway
	 * through a frame.
	 */
	byte[] lock = new byte[0];
	
	/**
	 * Set false by showBubbleWithoutMoveCenter for one call only; placeBubble resets it to true.
	 */
	private boolean moveCenter = true;
	
	private boolean clickable = true;
	
	private Object user;
	
	/**
	 * Bounding box of points in GL screen coordinates, read by layoutBubble to place the
	 * container.
	 */
	private double minX = 0;
	private double maxX = 0;
	private double minY = 0;
	private double maxY = 0;
	
	private ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
	
	/**
	 * Set by showListBubble so that the next layoutBubble recomputes the bounds once.
	 */
	boolean boundsDirty = false;
	
	private boolean listMode = false;
	
	/**
	 * postLayout compares this against 20 and resets it to zero when it posts the render task.
	 */
	int retryCount = 0;

	private static BubbleManager instance;
	
	Handler handler;
	
	private boolean focused = false;
	
    private BubbleManager() {
    	// new Handler() binds to the Looper of the thread that first calls getInstance, so that
    	// thread needs a Looper, and every task posted here runs on it.
    	handler = new Handler();
    }
	
	public static BubbleManager getInstance(){
		// Created lazily on the first call and then held in a static field.
		if(instance==null){
			instance = new BubbleManager();
		}
		return instance;
	}
	
	public Handler getHandler(){
		return this.handler;
	}
	
	public boolean isBubbleShowing(){
		return this.shown || this.showing;
	}
	
	public void setFactoryView(MapView view,
			ViewGroup factoryView) {
		this.mapView = view;
		this.container = factoryView;
		// Each of the three map listeners is given this manager.
		this.mapView.controller.addSurfaceChangedListener(new BubbleSurfaceListener(this));
		this.mapView.controller.addRangeChangeListener(new BubbleMapRangeListener(this));
		this.mapView.controller.addCenterChangeListener(new BubbleMapCenterListener(this));
	}
	
	/**
	 * 显示气泡
	 * @param view		气泡
	 * @param poi		气泡的定位点
	 * @param offset	气泡相对于定位点的整体偏移量
	 * @param poiTitle	与气泡关联的用户对象
	 */
	public void showBubble(View view, GeoPoint poi, int offset, Object poiTitle){
		// The default bounds run from below the header to the bottom of the map view; the cast
		// requires the map view's context to be a MapActivity.
		showBubble(view, poi, offset, poiTitle, new Rect(0,((MapActivity)mapView.getContext()).getHeaderHeight(),mapView.getWidth(),mapView.getHeight()));
	}
	
	/**
	 * Shows the plain bubble at the point, with the title when one is given.
	 */
	public void showDefaultBubble(String title, GeoPoint poi) {
		View bubble = LayoutInflater.from(mapView.getContext()).inflate(R.layout.bubble, null);
		((TextView) bubble.findViewById(R.id.bubble_main_text)).setText(title);
		bubble.findViewById(R.id.bubble_more_panel).setVisibility(View.GONE);
		// Gravity.NO_GRAVITY is 0, so it serves here as a zero offset; the title also becomes the
		// user object.
		showBubble(bubble, poi, Gravity.NO_GRAVITY, title);
	}

	public void showBubbleWithoutMoveCenter(View view, GeoPoint poi, int offset, Object poiTitle) {
		moveCenter = false;
		showBubble(view, poi, offset, poiTitle);
	}
	
	public void showBubble(View view, GeoPoint poi, int offset, Object poiTitle, Rect bounds){
		
		placeBubble(view, poi, offset, bounds);
		// user is set after placeBubble, because placeBubble calls removeBubble, and removeBubble
		// clears user.
		user = poiTitle;
	}
	
	private void placeBubble(View view, GeoPoint poi, int offset, Rect bounds){
		
		// Clearing first keeps a single bubble: the old view is removed from index 0 before the
		// new one goes there.
		this.removeBubble();
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		container.addView(view,0,params);
		this.bubbleView = view;
		this.point = poi;
		this.offset = offset;
		this.bounds = bounds;
		
		// Must come after bubbleView is set, since the size of the range depends on its child
		// count.
		int zIndex = this.allocateZIndex();
		
		postLayout(zIndex);
		
		// Centering is posted to the map controller rather than run here.
		if(moveCenter){
			mapView.controller.postAction(new BubbleDelayedTask(this));
		}
		moveCenter = true;
		showing = true;
	}
	
	public void setOffset(int offset){
		this.offset = offset;
	}
	
	private void computeBounds(ArrayList<GeoPoint> points){
		// An empty list leaves the previous bounds unchanged.
		if(!points.isEmpty()){

			MapController controller = mapView.controller;
			DoublePoint pixel = new DoublePoint();
			
			DoublePoint glPoint = controller.pixel2GlScreen(controller.geoToPixel(points.get(0), pixel), pixel);
			
			// The first point seeds all four bounds, so a single point gives a box of zero size.
			minX = glPoint.x;
			maxX = glPoint.x;
			minY = glPoint.y;
			maxY = glPoint.y;
			
			for(int i=1;i<points.size();i++){

				glPoint = controller.pixel2GlScreen(controller.geoToPixel(points.get(i), pixel), pixel);
				if(glPoint.x<minX)
					minX = glPoint.x;
				if(glPoint.x>maxX)
					maxX = glPoint.x;
				if(glPoint.y<minY)
					minY = glPoint.y;
				if(glPoint.y>maxY)
					maxY = glPoint.y;
			}
		}
	}
	
	public void showListBubble(View view, ArrayList<GeoPoint> points, boolean listMode) {
		
		// The list is kept by reference; bubbleView and point are not set here.
		this.points = points;
		this.listMode = listMode;
		
		boundsDirty = true;
		
		this.removeBubble();
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		container.addView(view,0,params);
		
		bounds = new Rect(0,((MapActivity)mapView.getContext()).getHeaderHeight(),mapView.getWidth(),mapView.getHeight());
		
		MapActivity activity = MapActivity.getInstance();
		// After 100 ms one of three tasks runs, chosen by whether navigation is active, the grade
		// state is active, or neither.
		if(activity.getState() instanceof MapStateNavigation 
				&& MapActivity.isNavigating()
				&& activity.mNavState != null){
			
			handler.postDelayed(new BubbleUpdateTask(this), 100);
			
		}else if (activity.getState() instanceof MapStateGrade && activity.mGradeMapState != null) {
			handler.postDelayed(new BubbleRedrawTask(this), 100);
		}else{
			handler.postDelayed(new BubbleRelayoutTask(this), 100);
		}
	}
	
	public void drawBubble(GL10 gl){
		
		// Skips drawing until container, view, icon source and point are all set.
		if(this.isNotReady()) 
			return;
		
		// Any exception during drawing is caught and ignored, so that frame draws no bubble.
		try{
		
			synchronized(lock){
		
				GLIcon2D icon = iconSource.getGlIcon2D(gl, mapView, false);
			
				if(icon!=null){
	
					// Pushing and loading the identity makes the translations below work in plain
					// screen space, and the pop restores the map's matrix for later drawing.
					gl.glPushMatrix();
					gl.glLoadIdentity();
					
					MapController controller = mapView.controller;
					
					DoublePoint old = new DoublePoint();
					
					DoublePoint glPoint = controller.pixel2GlScreen(controller.geoToPixel(point, old), old);
					
					// glTranslatex takes 16.16 fixed-point values, so << 16 turns whole pixels
					// into fixed point; subtracting from SCREEN_HEIGHT measures y from the screen
					// bottom. Casting to int first drops the fractional part of the position.
					gl.glTranslatex((int)glPoint.x<<16, (int)(GLRenderUtil.SCREEN_HEIGHT - glPoint.y)<<16, 0);
					
					if(offset!=0)
						gl.glTranslatef(0,offset,0);
					
					//用于重叠时水平偏移
					gl.glTranslatef(iconSource.index, 0, 0);
					
					icon.draw(gl);
					gl.glPopMatrix();
					
				}
			}
			
		}catch(Exception e)
		{	
		}
	}
	
	public void removeBubble(){
		
		Log.d(TAG,"removeBubble");
		
		synchronized(lock){
			
			iconSource = null;
		}
		
		clickable = true;
		
		focused = false;
		
		bubbleView = null;
		
		point = null;
		
		offset = 0;
		
		user = null;
		
		// The bubble view is always child 0 of the container, as placeBubble and showListBubble
		// add it.
		if(container.getChildCount()>0){
			container.removeViewAt(0);
		}
		
		container.setVisibility(View.INVISIBLE);
		
		shown = false;
		
		showing  = false;
		
		// Zeroed margins undo the placement set by layoutBubble; the container's layout params
		// must be MarginLayoutParams or the cast throws.
		MarginLayoutParams params = (MarginLayoutParams)container.getLayoutParams();
		
		params.topMargin = 0;
		params.leftMargin = 0;
		
		container.requestLayout();
		
		// Requests a new GL frame so the drawn icon disappears too.
		mapView.controller.controlThread.requestRender();
	}
	
	public boolean onTouchEvent(MotionEvent e){
		
		focused = false;
		
		boolean result = false;
		
		// Once layoutBubble has marked the bubble shown, any touch removes it and returns false,
		// leaving the touch unconsumed; hit-testing runs only before that.
		if(shown){
			
			removeBubble();
		
		}else if(!this.isNotReady()){
		
			result = handleTouch(e);
		}
		
		return result;
	}
	
	public void setClickable(boolean clickable){
		this.clickable = clickable;
	}
	
	public boolean isClickable(){
		return this.clickable;
	}
	
	public Object getUser(){
		return this.user;
	}
	
	/**
	 * 重绘气泡
	 */
	public void refreshBubble(){
		// Posted, so the reload runs later on the handler's thread.
		handler.post(new BubbleLoadTask(this));
	}
	
	final void layoutBubble(){
		
		MarginLayoutParams params = (MarginLayoutParams)container.getLayoutParams();
		
		// In list mode the arrow size comes from the place icon scaled for the current map scale
		// level; otherwise the marker bitmap below replaces it.
		Bitmap bm = MarkerScaleHelper.getInstance()
				.getScaledMarkerIcon(mapView.getResources(), R.drawable.icon_place_bubble,
						mapView.controller.getScaleLevel());
		
		int offsetX = bm.getWidth();
		int offsetY = bm.getHeight();
    	
    	//使用单点上的气泡，其中定位点是气泡
		if(!listMode){
			
	        BitmapDrawable dr = (BitmapDrawable)mapView.getContext().getResources().getDrawable(R.drawable.map_marker_pop_mark);
	        bm = dr.getBitmap();
	        offsetX = bm.getWidth();
	        offsetY = bm.getHeight();
		}
		
		if(listMode){
			
			// List mode fixes the width to the maximum text width plus the padding on both sides.
			params.width = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.bubble_text_max_width)
					+ 2 * MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.bubble_padding_horizontal);
		}
		
    	if(boundsDirty){
    		computeBounds(points);
    		boundsDirty = false;
    	}
    	
        // Worked example, single mode: minX = maxX = 300, minY = 500, marker 40 by 60, container
        // 200 wide and 100 high. Then descent = 40, arrowLeft = 320, leftOffset = 280 and (x +
        // descent) / 2 = 120, so leftMargin = 200 plus the map's left width, and topMargin = 500 -
        // 60 - 100 = 340.
        double x = container.getWidth();
        double descent = maxX - minX + offsetX;
        double arrowLeft = maxX + offsetX;
        double leftOffset = minX;
        
    	if(!listMode){
    		// offsetX / 2 is integer division, so an odd marker width loses half a pixel.
    		arrowLeft = maxX + offsetX / 2;
    		leftOffset -= (offsetX / 2);
    	}
    	
    	int an12 = mapView.getContext().getResources().getDimensionPixelSize(R.dimen.bubble_text_an12);
    	
     	// Puts the container above the highest point by the arrow height plus its own height.
     	params.topMargin = (int)(minY - offsetY - container.getHeight());
    	// Adding 0.5 before the int cast rounds positive margins to the nearest pixel.
    	params.leftMargin = (int)((arrowLeft - (x + descent) / 2)    + 0.5)  + mapView.getLeftWidth();
    	params.rightMargin = (int)((GLRenderUtil.SCREEN_WIDTH - leftOffset - (x + descent) / 2)   + 0.5);
    	
        container.requestLayout();
		container.setVisibility(View.VISIBLE);
		
		shown = true;
	}
	
	void postLayout(int zIndex){
		
	    // Measuring with UNSPECIFIED specs and laying out at the measured size gives the container
	    // its natural size before the posted task reads it.
	    this.container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
	            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	    this.container.layout(0, 0, this.container.getMeasuredWidth(), this.container.getMeasuredHeight());
	    
		// A width of zero or less means the view has no size yet, so a counter task is posted
		// after 150 ms while retryCount is under 20; otherwise the count resets and the render
		// task is posted with this z index.
		if(container.getWidth()<=0 && this.retryCount<20)
			handler.postDelayed(new BubbleCounterTask(this, zIndex), 150);
		else{
			retryCount = 0;
			handler.postDelayed(new BubbleRenderTask(this, zIndex),150);
		}
	}
	
	public static Bitmap convertViewToBitmap(View view){
		
		Bitmap bitmap = null;
		
		if(view!=null){
				
		   // Returns null for a null view; otherwise the view is laid out at its natural size, and
		   // the bitmap returned is the view's own drawing cache.
		   view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	       view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		   view.buildDrawingCache(); 
		   bitmap = view.getDrawingCache(); 
		}
		
	    return bitmap;
	}
	
	final boolean moveCenterToBubble(){
		
		boolean result = false;
		
		// Needs a point and a bounds rectangle with at least one non-zero side.
		if(point!=null 
				&&  (bounds.left != 0 || bounds.right != 0 || bounds.top != 0 || bounds.bottom != 0) ){
				
			MapController controller = mapView.controller;
			
			DoublePoint pointC = new DoublePoint();
			
			DoublePoint glPoint = controller.pixel2GlScreen(controller.geoToPixel(controller.getCenter(), pointC), pointC);
			
			DoublePoint pointP = new DoublePoint();
			
			DoublePoint oldPoint = controller.pixel2GlScreen(controller.geoToPixel(point, pointP), pointP);
			
			// Animates only when the point is not already at the screen position of the center,
			// and returns whether it did.
			if(!oldPoint.equals(glPoint)){
		
				mapView.controller.animateToCenter(controller.pixelToGeo(controller.glScreen2Pixel(oldPoint, pointC), null));
				
				result = true;
			}
		}
		
		return result;
	}
	
	private boolean isNotReady(){
		
		boolean notReady = true;
		
		synchronized(lock){
			
			// Read under the lock because iconSource is cleared under it.
			notReady = container==null||bubbleView==null||iconSource==null||point==null;
		}
		
		return notReady;
	}
	
	private boolean handleTouch(MotionEvent e){
		
		boolean isTouchBubble = false;
		
		MapController controller = mapView.controller;
		
		DoublePoint old = new DoublePoint();
		
		DoublePoint glPoint = controller.pixel2GlScreen(controller.geoToPixel(point, old), old);
		
		// Screen origin of the bubble: centered on the point horizontally and above it by the
		// container height, then moved up by offset and right by the icon index to match
		// drawBubble. Example: point (400, 600), bubble 200 wide, container 120 high, offset 10
		// and index 0 give base (300, 470).
		DoublePoint base = new DoublePoint(glPoint.x - bubbleView.getWidth()/2,
				 glPoint.y - container.getHeight());
		
		base.y -= offset;
		base.x += iconSource.index;
		
		RectF validRect = new RectF((float)base.x + bubbleView.getLeft(), 
									(float)base.y + bubbleView.getTop(), 
									(float)base.x + bubbleView.getRight(), 
									(float)base.y + bubbleView.getBottom() 
									);
		
		if(validRect.contains(e.getX(),e.getY())){
			
			if(!clickable){
				
				//消费touch事件，防止事件穿透
				return true;
			}
			
			// A down inside the bubble arms touchDown and focus; later events are forwarded only
			// while touchDown is set.
			if(e.getAction()==MotionEvent.ACTION_DOWN){
				
				touchDown = true;
				focused = true;
			}
			
			boolean result = false;
			
			if(touchDown){
				
				if(e.getAction() == MotionEvent.ACTION_UP){
					
					touchDown = false;
				}
			
				// Moves and other actions are consumed without being forwarded, so the view sees
				// only down and up.
				if(e.getAction() != MotionEvent.ACTION_DOWN && e.getAction() != MotionEvent.ACTION_UP)
					return true;
				
				int unitParams = 0;
				// A copy shifted into the bubble's own coordinates, leaving the caller's event
				// untouched.
				MotionEvent evt = MotionEvent.obtain(e);
				
				evt.offsetLocation((float)-base.x, (float)-base.y);
				
				result = bubbleView.onTouchEvent(evt);
				
				// If the bubble view takes the event it is re-rendered; otherwise the shifted copy
				// goes to the child under the touch.
				if(result){
					
					unitParams = 1;
					
					// A down taken by the bubble view itself renders at baseIndex + 1 and an up at
					// baseIndex; its children use baseIndex + 2 onward.
					int zIndex = baseIndex; 
					
					if(e.getAction()==MotionEvent.ACTION_DOWN && unitParams!=0)
						zIndex = baseIndex + unitParams;
					
					postLayout(zIndex);
				}else
					result = this.dispatchToChildren(bubbleView, evt);
			}
			
			isTouchBubble = result;
		}else{
			
			// A touch outside the bubble drops any pressed state, and an up outside also ends the
			// press.
			releasePress();
			
			if(e.getAction() == MotionEvent.ACTION_UP){
				
				touchDown = false;
			}
		}
		
		return isTouchBubble;
	}
	
	private boolean dispatchToChildren(View parentView, MotionEvent e){
		
		boolean result = false;
		
		int unitParams = 0;
		
		if(parentView instanceof ViewGroup){
			
			ViewGroup subLayout = (ViewGroup)parentView;
			
			// Only the first child containing the point gets the event; child bounds are in the
			// parent's coordinates, which is what the shifted event uses.
			for(int i=0;i<subLayout.getChildCount();i++){
				
				View subView = subLayout.getChildAt(i);
				
				RectF validRect = new RectF(subView.getLeft(), 
						subView.getTop(), 
						subView.getRight(), 
						subView.getBottom()
						);
	
				if(validRect.contains(e.getX(),e.getY())){
					
					MotionEvent evt = MotionEvent.obtain(e);
					evt.offsetLocation(-subView.getLeft(), -subView.getTop());
					
					result = subView.onTouchEvent(evt);
					
					if(result){
						// Child i maps to baseIndex + i + 2, inside the range that allocateZIndex
						// reserves. Example: three children with baseIndex 10 use 12, 13 and 14.
						unitParams = i+2;
					}else if(this.dispatchToChildren(subView, evt)){
						// The nested call has laid the bubble out for its own child.
						evt.recycle();
						return true;
					}
					evt.recycle();
					break;
				}
			}
		}
		
		if(result){
			
			int zIndex = baseIndex;
			
			// Only a down raises the z index; an up re-renders at baseIndex.
			if(e.getAction()==MotionEvent.ACTION_DOWN && unitParams!=0)
				zIndex = baseIndex + unitParams;	
			
			postLayout(zIndex);
	
		}
		
		return result;
	}
	
	public boolean isFocused(){
		return this.focused;
	}
	
	private void releasePress(){
		
		// Runs only while focused, so a series of touches outside re-renders once.
		if(focused){
			
			focused = false;
			
			if(bubbleView!=null){
				bubbleView.setPressed(false);
				
				// Only direct children are unpressed; deeper descendants keep their state.
				if(bubbleView instanceof ViewGroup){
					ViewGroup pane =  (ViewGroup)bubbleView;
					
					for(int i = 0; i<pane.getChildCount(); i++){
						
						View childView = pane.getChildAt(i);
						childView.setPressed(false);
					}
				}
				
				postLayout(baseIndex);
			}
		}
	}
	
	final int allocateZIndex(){
		
		// Reserves 2 + child count indexes: baseIndex for the idle bubble, baseIndex + 1 for the
		// pressed bubble and one per child. Example: nextIndex 0 and a view with 3 children give
		// baseIndex 0 and nextIndex 5.
		baseIndex = nextIndex;
		
		if(bubbleView!=null && bubbleView instanceof ViewGroup){
			nextIndex += 2 + ((ViewGroup)bubbleView).getChildCount();
		}else{
			nextIndex += 2;
		}
		
		return baseIndex;
	}
}
