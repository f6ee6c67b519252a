/*
 * Custom view that draws a car image, chosen by the tyre type of the stored vehicle, over a flat
 * background, with a tiled road strip whose bottom edge sits at y = progress. Bitmaps and
 * positions are computed once, on the first size change, from the view's width and height. A
 * CarProgressThread started in the constructor is steered through its running, notified and
 * stopped flags, under its own monitor, by start, onResume, onPause and onDestroy. When clicks are
 * enabled, a release over the car is reported to CarProgressBarClick.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.provider.OBDCarProviderConfigs;
import com.tencent.obd.provider.util.ObjectCursor;

/**
 * 车进度条页面。
 * 
 */
public class CarProgressBar extends View {

	public interface CarProgressBarListener {
		void onProgressSafeScan(int level);
		void onFinishSafeScan();
	}

	public interface CarProgressBarClick {
		void onCarProgressBarClick();
	}

	/** 上下文环境对象 */
	private Context context;
	/** 车图片对象 */
	private Bitmap carImage;
	/** 车的左上角坐标 */
	int carY;
	
	/** 路图片对象 */
	private Bitmap roadBitmap;
	/** 过度背景 */
	private Bitmap bgBitmap;
	/** 路的高度 */
	private int roadHeight;
	private int carX;
	/** 车大小的矩形 */
	private Rect carRect;

	/** 过渡时间（毫秒） */
	int duration;
	/** 进度所到的坐标 */
	float progress;
	float limitY;
	
	boolean showRoad;
	
	private Paint paint;
	private CarProgressThread thread;
	private boolean sized = false;
	
    /** 是否mousedown */
    private boolean pressed = false; 
    
    /** 是否能点击 **/
    private boolean clickEnabled = false;
	
    CarProgressBarListener listener; 
    private CarProgressBarClick clickListener;
	
	public void setCarProgressBarListener(CarProgressBarListener listner) {
		this.listener = listner;
	}

	/**
	 * 构造函数
	 * @param context	上下文环境
	 */
	public CarProgressBar(Context context) {
		this(context, null);
		this.context = context;
		
	}
	
	/**
	 * 构造函数，读取布局文件属性
	 * @param context	上下文环境
	 * @param attrs		属性集合
	 */
	public CarProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		
	}
		
	/**
	 * 构造函数
	 * @param context
	 * @param attrs		属性集合
	 * @param defStyle	Style
	 */
	public CarProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		duration = 3000;
		carY = 0;
		roadHeight = 0;
		progress = 0f;
		limitY = 0f;
		safeLevel = -1;
		showRoad = true;
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		
		// The worker starts before the view has a size; this class changes its running, notified
		// and stopped fields only while holding its monitor.
		thread = new CarProgressThread(this);
		thread.setName("CarProgressBarThread");
		thread.start();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Layout is computed only for the first size; later resizes keep the original bitmaps and
		// positions.
		if(sized) {
		} else {
			this.computeLayout(w, h);
		}
		sized = true;
	}
	
	/**
	 * 计算各个页面元素，如绘制后内部的路径
	 * @param w  整体UI的宽度
	 * @param h  整体UI的高度
	 */
	private void computeLayout(int w, int h) {
		// In the layout editor nothing is loaded, so onDraw fills only the background.
		if(isInEditMode()) { return; }
		
		if(!sized) {
			// Example for h = 1000: carY = 170, roadHeight = 270, limitY = 730, and the car must
			// fit a box 1000 - 170 - 270 = 560 pixels high.
			carY = (int) (h * 0.17f);
			roadHeight = (int) (h * 0.27f);
			limitY = h - roadHeight;
			
			int temp = h - carY - roadHeight;
			
			// Any exception in the lookup below leaves nTyreType at -1, which selects the default
			// image.
			int nTyreType = -1;
			Cursor cursor = null;
			try{
				cursor = context.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, null, null, null, null);
				ObjectCursor<OBDBasicInfo> infoCursor = new ObjectCursor<OBDBasicInfo>(cursor, OBDBasicInfo.FACTORY);
				OBDBasicInfo basicInfo = null;
				if(infoCursor.moveToFirst()) {
					do { 
						basicInfo = infoCursor.getModel();
					}while(infoCursor.moveToNext());
				}

				OBDCarInfoProviderHelper providerHelper = new OBDCarInfoProviderHelper();
				Serial mSerial = providerHelper.getSerial(context, basicInfo.mCarInfo.mSeriesId);
				if(mSerial != null) {
					nTyreType = mSerial.getTireType();
				}
			}catch(Exception e) {
				// 读取失败时使用默认车型
			}finally {
				if(cursor != null) {
					cursor.close();
				}
			}
			int resource;
			// Tyre types 2, 3 and 5 have their own images; -1 and every other value fall to the
			// default.
			switch(nTyreType) {
			case 2:
				resource = R.drawable.person_cars_carshoweffect_hatchback;
				break;
			case 3:
				resource = R.drawable.person_cars_carshoweffect_miniveh;
				break;
			case 5:
				resource = R.drawable.person_cars_carshoweffect_burndest;
				break;
			default:
				resource = R.drawable.person_cars_carshoweffect_midveh;
				break;
			}
			carImage = zoomImg(getResources(), resource, w, temp);
			// The strip is as wide as the view; tileImg ignores the height argument, so the strip
			// keeps the drawable's height.
			roadBitmap = tileImg(getResources(), R.drawable.person_cars_carshoweffect_road, w, (int) (h * 0.37f));
			carRect = new Rect(0, 0, carImage.getWidth(), carImage.getHeight());

			// For example, w = 1080 and a car 600 wide give carX = 240.
			carX = (w - carRect.width()) / 2; // 车居中
		} 
	}

	/**
	 * 按长度平铺一个图片
	 * @param resources 资源
	 * @param drawable  图片
	 * @param w         平铺后的宽度
	 * @param h         高度（未使用）
	 */
	public static Bitmap tileImg(final Resources resources, final int drawable, final int w, final int h) {
		Bitmap img = BitmapFactory.decodeResource(resources, drawable);
		if(img == null) { return null; }
		
		// Ceiling division: w = 1080 with a tile 200 wide gives (1080 + 199) / 200 = 6 copies, the
		// last clipped at the bitmap edge.
		final int repeat = (w + img.getWidth() - 1) / img.getWidth();
		final Bitmap out = Bitmap.createBitmap(w, img.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas c = new Canvas(out);
		for(int idx = 0; idx < repeat; idx++) {
			c.drawBitmap(img, (float)img.getWidth() * idx, 0f, null);
		}
		
		img.recycle();
		return out;
	}
	
	/**
	 * 
	 * 缩放图片
	 *说明:		      
	 *@param resources 资源
	 *@param drawable  图片
	 *@param w         缩放后的宽度
	 *@param h         缩放后的高度
	 */
	public static Bitmap zoomImg(final Resources resources, final int drawable, final int w, final int h) {
		// 获得图片的宽高  
		Bitmap bm = BitmapFactory.decodeResource(resources, drawable);
		if(bm == null) { return null; }

		int width = bm.getWidth();  
		int height = bm.getHeight();  
		// 计算缩放比例  
		float scaleWidth = ((float)w) / width;  
		float scaleHeight = ((float)h) / height;  
		// The smaller factor keeps the aspect ratio and fits both bounds: 400x200 into 1080x300
		// scales by min(2.7, 1.5) = 1.5, giving 600x300.
		float scale = Math.min(scaleWidth, scaleHeight);
		
		// 取得想要缩放的matrix参数  
		Matrix matrix = new Matrix();  
		matrix.postScale(scale, scale);
		
		// 得到新的图片   
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		bm.recycle();
		return newbm;
	}
	
	
	/**
	 * 开始车线动画
	 */
	public void start() {
		// Resets the run to its starting state and recomputes carY from the current height, then
		// resumes the worker.
		progress = 0f;
		safeLevel = -1;
		showRoad = true;
		carY = (int) (getHeight() * 0.17f);
		onResume();
	}
	
	/**
	 * 继续车线动画
	 */
	public void onResume() {
		synchronized(thread) {
			thread.running = true;
			thread.notifyAll();
		}
	}
	
	/**
	 * 暂停车线动画
	 */
	public void onPause() {
		synchronized(thread) {
			thread.running = false;  
			thread.notify();
		}
	}
	
	/**
	 * 停止车线动画
	 */
	public void onDestroy() {
		synchronized(thread) {
			thread.running = false;
			thread.notify();

			// wait() releases the monitor, so this loop ends only after another thread clears
			// notified and notifies; only then is stopped set and signalled.
			while(thread.notified){// 主线程必须等待thread 线程真正阻塞之后
				try {
					thread.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			thread.stopped = true;
			thread.notify();
		}
		
		if(carImage != null) {
			carImage.recycle();
			carImage = null;
		}
		
		if(bgBitmap != null) {
			bgBitmap.recycle();
			bgBitmap = null;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.parseColor("#f0f0f0"));

		// 画图一
		if(carImage != null && roadBitmap != null) {
			canvas.save();
			canvas.translate(carX, carY); // 上面高度的偏离量
			// carRect starts at the origin, so after the translate it serves as both source and
			// destination, drawing the car unscaled at (carX, carY).
			canvas.drawBitmap(carImage, carRect, carRect, null);
			canvas.restore();

			// 画线
			if(showRoad) {
				canvas.save();
				// With progress at 0 after start, the road lies entirely above the view.
				canvas.drawBitmap(roadBitmap, 0, progress - roadBitmap.getHeight(), null);
				canvas.restore();
			}
		}
	}
	

       @Override
       public boolean onTouchEvent(MotionEvent event) {   
    	   
           int action = event.getActionMasked();  
           float x = event.getX();   
           float y = event.getY();   
             
           switch (action) {   
           case MotionEvent.ACTION_DOWN:  
               pressed = true;   
               break;   
           case MotionEvent.ACTION_MOVE:   
               break;   
           case MotionEvent.ACTION_UP:   
           case MotionEvent.ACTION_CANCEL: 
               // Cancel is handled like release, and a press that began anywhere counts if it ends
               // inside the car's on-screen bounds.
               Rect carRect = new Rect(carX, carY, carX + carImage.getWidth(), carY + carImage.getHeight());   
               if (carRect.contains((int) x, (int) y)) { 
                   if (pressed ) { 
                	   if(clickListener != null) clickListener.onCarProgressBarClick();
                   }   
               }   
               pressed = false;   
           }  
           
           
           // Returning false while clicks are disabled declines ACTION_DOWN, so the rest of the
           // gesture, and with it the click callback, never reaches this view.
           return clickEnabled;    
       }  
       
    public void setEnableClick(boolean click) {
        clickEnabled = click;
    }
    
       public void setCarProgressBarClick(CarProgressBarClick l) {
        clickListener = l;
    } 

	
	/** 当前显示的安全结果 */
	int safeLevel;
}
