/*
 * Turns Android gesture callbacks into map actions through the MapTouchEventHandler's controller.
 * Scrolls and flings are first offered to the map view through notifyScrollOrFling and are handled
 * here only if it returns false: scrolls become immediate pixel moves, and flings become a
 * FlingAction queued on the control thread. A double tap followed by a drag scales the map, and a
 * double tap without a drag calls animateZoom. State shared with the handler (startPoint,
 * endPoint, scaleDelta, moving, pendingFlag) links onDoubleTap, onDoubleTapEvent and onLongPress.
 */
package com.tencent.ixladex.core;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.ixladex.gl.GLRenderUtil;

class MapGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final MapTouchEventHandler handler;
	boolean flinging;
	private PointF pendingOffset = new PointF();
	
	MapGestureListener(MapTouchEventHandler touchEventHandler)
	{
		this.handler = touchEventHandler;
	}

	public boolean onDown(MotionEvent e) {
		// A touch during a running fling clears the control thread's queued actions before the map
		// view sees the event.
		if(flinging)
		{
			handler.controller.controlThread.clearActions();
		}
		handler.controller.mapView.onDown(e);    	
    	return super.onDown(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		return handler.controller.mapView.onTap(x,y);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// While a fling is running, further flings are consumed without starting another.
		if(flinging)
		{
			return true;
		}
		if(handler.controller.mapView.notifyScrollOrFling(e1,e2,velocityX,velocityY))
		{
			return true;
		}
		PointF v = new PointF();
		// Raw velocity is divided by 64 before clamping; e.g. 640 and 64 give 10 and 1, y is under
		// the minimum of 5, so the fling moves along x only.
		clampVelocity(velocityX/64.0f,velocityY/64.0f,v,5.0f,2.0f);
		if(v.x != 0 || v.y != 0)
		{
			long fxStartTime = System.currentTimeMillis();
			this.flinging = true;
			handler.controller.controlThread.clearActions();
			// The {0,0} params are overwritten each frame by FlingAction with the current
			// velocity.
			Action fxAction = new FlingAction(this,3,new double[]{0,0},fxStartTime,v);
			fxAction.shouldUpdateMap = true;
			handler.controller.controlThread.addAction(fxAction);
			handler.controller.controlThread.requestRender();
			return true;
		}
		// Both components clamped to zero means no fling starts and the event is not consumed.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(handler.controller.mapView.notifyScrollOrFling(e1,e2,distanceX,distanceY))
		{
			return true;
		}
		PointF v = new PointF();
		// Scroll distances use a minimum of 1 and a ratio of 10; e.g. (12, 1) keeps x but drops y
		// because 12/1 exceeds 10.
		clampVelocity(distanceX,distanceY,v,1.0f,10.0f);
		// Negated because GestureDetector reports scroll distance as the previous position minus
		// the current one.
		handler.controller.postMoveByPixel(-v.x,-v.y);
		return true;
	}

	/**
	 * Writes a filtered velocity into v. Components whose magnitude is below minValue become 0. If
	 * one raw input exceeds the other by more than maxRatio, the smaller is zeroed, locking motion
	 * to one axis. The ratio test uses the unclamped inputs, and the else-if lets it zero at most
	 * one axis.
	 */
	private void clampVelocity(float vx, float vy,PointF v,float minValue,float maxRatio) {
		v.x = vx;
		v.y = vy;
		if(Math.abs(vx) < minValue)
		{
			v.x = 0;
		}
		if(Math.abs(vy) < minValue)
		{
			v.y = 0;
		}
		if(vy != 0 && Math.abs(vx/vy) > maxRatio)
		{
			v.y = 0;
		}
		else if(vx != 0 && Math.abs(vy/vx) > maxRatio)
		{
			v.x = 0;
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// pendingFlag suppresses long press during the double-tap sequence until onDoubleTapEvent
		// clears it on ACTION_UP.
		handler.pendingFlag = true;
		return false;
	}

	/**
	 * Queues 16 actions of type 101 that share one focus point, followed by ACTION_ROUND_SCALE.
	 * This happens only when both the controller and the map view allow zooming in.
	 */
	private void animateZoom(float focusX, float focusY) {
		if(handler.controller.canZoomIn() && handler.controller.mapView.canZoomIn())
		{
			handler.controller.controlThread.clearActions();
			// A tap near the screen centre snaps the focus to the exact centre.
			if (handler.isPointNearCenter(focusX, focusY)) {
				focusX = GLRenderUtil.SCREEN_WIDTH2;
				focusY = GLRenderUtil.SCREEN_HEIGHT2;
			}
			final int frame_count = 16;
			long duration = frame_count * 20L;
			int index = frame_count;
			double target = 2;

			double[][] dataMatrix = new double[index][];
			double sum = target;
			// Frames are filled from the back: dataMatrix[16-i] holds the previous eased value
			// divided by the current one, and dataMatrix[0] holds the last eased value. The 16
			// factors therefore multiply to exactly target = 2, provided no eased value is zero.
			for (int i = 1; i < frame_count; i++) {
				double frame_value = GLRenderUtil.easeOutQuartic(target, 1.0, duration, i * 20L);
				dataMatrix[index-i] = new double[] {sum / frame_value, focusX, focusY, focusX, focusY };
				sum = frame_value;
			}
			dataMatrix[0] = new double[] {sum, focusX, focusY, focusX, focusY };
			for (int i = 0; i < frame_count; i++) {
				Action action = new Action(101, dataMatrix[i]);
				handler.controller.controlThread.addAction(action);
			}
			handler.controller.controlThread.addAction(Action.ACTION_ROUND_SCALE);
			handler.controller.controlThread.requestRender();
		}
	}

	public void onLongPress(MotionEvent e) {
		// Long press is reported with 1 and the event only when touch and long press are enabled
		// and no double tap is pending.
		if (handler.touchEnabled) {
			if (!handler.pendingFlag && handler.longPressEnable) {
				handler.controller.mapView.specialEventObservable.onResult(1, e);
			}
		}

	}

	/**
	 * DOWN records startPoint, resets the drag state and disables long press. MOVE scales the map
	 * by the change in distance from startPoint. UP runs animateZoom if no scaling happened. The
	 * method always returns true.
	 */
	public boolean onDoubleTapEvent(MotionEvent e) {		
		float curX = e.getX();
		float curY = e.getY();
		switch(e.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_MOVE:
			// The first MOVE only records the baseline point and distance; later ones act only
			// after moving more than 5 px on either axis.
			if(handler.endPoint.x != 0 && handler.scaleDelta != 0)
			{
				float distance = curX - handler.endPoint.x;
				float distance1 = curY - handler.endPoint.y;
				if(Math.abs(distance) > 5 || Math.abs(distance1) > 5)
				{
					// The scale is the ratio of the old and new distances from startPoint. Moving
					// up gives larger/smaller; moving down gives smaller/larger. E.g.
					// scaleDelta=100, new distance 120, moving down gives 100/120 ≈ 0.83; moving
					// up gives 1.2.
					double max = handler.distanceToPoint(handler.startPoint, curX, curY);
					double min = Math.max(handler.scaleDelta, max);
					double max1 = Math.min(handler.scaleDelta, max);
					if(curY > handler.endPoint.y)
					{
						min = Math.min(handler.scaleDelta, max);
						max1 = Math.max(handler.scaleDelta, max);
					}
					double max2 = min/max1;
					handler.scaleDelta = max;
					handler.controller.postScale(max2);
					handler.endPoint.set(curX,curY);//更新最新移动点
					handler.moving = true;
				}								
			}
			else
			{
				handler.endPoint.set(curX,curY);//保存第一次移动点
				handler.scaleDelta = handler.distanceToPoint(handler.startPoint, curX, curY);
			}
			handler.gestureDetector.setIsLongpressEnabled(true);
			break;
		case MotionEvent.ACTION_UP:
			pendingOffset.set(0,0);
			// A double tap that never scaled becomes an animated zoom at the lift point.
			if(!handler.moving)
			{
				animateZoom(curX,curY);
			}
			handler.pendingFlag = false;
			handler.gestureDetector.setIsLongpressEnabled(true);
			break;
		case MotionEvent.ACTION_DOWN:
			handler.startPoint.set(e.getX(),e.getY());
			handler.endPoint.set(0,0);
			handler.scaleDelta = 0;
			handler.moving = false;
			handler.gestureDetector.setIsLongpressEnabled(false);
			break;
		}
		return true;
	}
}
