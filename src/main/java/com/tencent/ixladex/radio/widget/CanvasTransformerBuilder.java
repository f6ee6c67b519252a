/*
 * Builds SlidingMenu canvas transformers for zoom, rotate, translate or a composite. Each builder
 * method first makes sure a current transformer exists, starting from an identity one. It then
 * replaces that transformer with a new one built with this builder and returns it. As a result,
 * the field always holds the last transformer built.
 */
package com.tencent.ixladex.radio.widget;

import android.view.animation.Interpolator;

public class CanvasTransformerBuilder {
	/**
	 * Static, so every builder shares this one interpolator when a caller passes none.
	 */
	private static Interpolator defaultInterpolator= new LinearInterpolator2();
	SlidingMenu.CanvasTransformer transformer;
	private void initTransformer(){
		if(transformer == null){
			transformer = new IdentityCanvasTransformer(this);
		}
	}
	
	
	public SlidingMenu.CanvasTransformer zoom(int startLeftScale,int endLeftScale,int startRightScale,int endRightScale,int widthOffset, int rightWidth){
		return zoom(startLeftScale,endLeftScale,startRightScale,endRightScale,widthOffset,rightWidth,defaultInterpolator);
	}
	public SlidingMenu.CanvasTransformer zoom(int startLeftScale,int endLeftScale,int startRightScale,int endRightScale,int widthOffset, int rightWidth,Interpolator interpolator){
		// When the new transformer is built, the field still holds the previous transformer or the
		// identity placeholder.
		initTransformer();
		transformer=new ScaleCanvasTransformer(this,interpolator,startLeftScale,endLeftScale,startRightScale,endRightScale,widthOffset,rightWidth);
		return transformer;
	}
	
	
	public SlidingMenu.CanvasTransformer rotate(int startLeft,int endLeft,int startRight,int endRight){
		return rotate(startLeft,endLeft,startRight,endRight,defaultInterpolator);
	}
	public SlidingMenu.CanvasTransformer rotate(int startLeft,int endLeft,int startRight,int endRight,Interpolator interpolator){
		initTransformer();
		transformer=new RotateCanvasTransformer(this,interpolator,startLeft,endLeft,startRight,endRight);
		return transformer;
	}
	
	public SlidingMenu.CanvasTransformer translate(int startLeft,int endLeft,int startRight,int endRight){
		return translate(startLeft,endLeft,startRight,endRight,defaultInterpolator);
	}
	
	public SlidingMenu.CanvasTransformer translate(int startLeft,int endLeft,int startRight,int endRight,Interpolator interpolator){
		initTransformer();
		transformer=new TranslateCanvasTransformer(this,interpolator,startLeft,endLeft,startRight,endRight);
		return transformer;
	}
	
	public SlidingMenu.CanvasTransformer concatTransformer(SlidingMenu.CanvasTransformer transformer){
		initTransformer();
		// The argument is wrapped together with this builder, whose field at that moment holds the
		// transformer built so far.
		this.transformer=new CompositeCanvasTransformer(this, transformer);
		return this.transformer;
	}
}
