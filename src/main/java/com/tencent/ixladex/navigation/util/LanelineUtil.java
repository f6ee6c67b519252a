package com.tencent.ixladex.navigation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;

/**
 * Static helpers that turn layouts and drawable resources into bitmaps for lanes, markers, speed
 * limits and camera types; most use the application context.
 */
public class LanelineUtil {

	/**
	 * Same ids, in the same order, that getRouteLimitSpeedIcon_no_mk returns for 10, 15 … 95, then
	 * 100, 110 and 120.
	 */
	private static final int[] LIMIT_SPEED_ICONS_NO_MK = {2130838526, 2130838530, 2130838531, 2130838532,
			2130838533, 2130838534, 2130838535, 2130838536, 2130838537, 2130838538, 2130838539, 2130838540,
			2130838541, 2130838542, 2130838543, 2130838544, 2130838545, 2130838546, 2130838527, 2130838528,
			2130838529};

	// 通过车道线类型，判断使用的图片
	public static Bitmap getBitmapByCateg(int turnType, int categ, int arrowType) {
		Context context = MapApplication.getContext();
		Bitmap bmp = null;
		  // Only categ chooses the image: 2, 3 and 4 each pick one resource, and any other value
		  // returns null.
		  switch (categ) {
		  case 2:
			bmp = BitmapFactory.decodeResource(context.getResources(),
					2130838568);
			break;
		  case 3:
			bmp = BitmapFactory.decodeResource(context.getResources(),
					2130838504);
			break;
		  case 4:
			bmp = BitmapFactory.decodeResource(context.getResources(),
					2130838503);
			break;
		default:
			break;
	}
		return bmp;
	}

	// 获取车道线的Bitmap
	public static Bitmap getLaneBitmap(char[] releationArr,boolean[] isvalidArr) {
		Bitmap bitmap = null;
		View view=getLanView(releationArr, isvalidArr);
		// getLanView returns null when an array is null or the lengths differ, so this method then
		// returns null too.
		if(view==null){
			return null;
		}
		bitmap = convertViewToBitmap(view);
		return bitmap;
	}

	// 文字转成Bitmap
	public static Bitmap getTextBitmap(Context context, String text) {
		// Inflated without a parent, so the root's own layout params are not applied and the
		// bitmap takes the view's natural size.
		View mRootView = LayoutInflater.from(context).inflate(2130903466, null);
		TextView textView = (TextView) mRootView.findViewById(2131101595);
		textView.setText(text);
		return convertViewToBitmap(mRootView);
	}

	// 自定义View转成Bitmap
	public static Bitmap convertViewToBitmap(View view) {
		// Dropping the old cache first makes a reused view redraw instead of handing back its
		// previous image.
		view.destroyDrawingCache();
		// UNSPECIFIED on both axes lets the view measure to its content size with no outer limit.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		// The bitmap belongs to the view's drawing cache, and a later destroyDrawingCache on that
		// view recycles it. It can be null for a zero-sized view or one too large for the cache.
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	// 动态获取车道线的View
	public static View getLanView(char[] releationArr,boolean[] isvalidArr) {
		// Both arrays are read at the same index, so their lengths must match.
		if(releationArr==null||isvalidArr==null||releationArr.length!=isvalidArr.length){
			return null;
		}
		Context context = MapApplication.getContext();
		View mRootView = LayoutInflater.from(context).inflate(
				2130903438, null);
		LinearLayout mlanLinearLayout = (LinearLayout) mRootView
				.findViewById(2131101467);
		int arrayCount=releationArr.length;
		// 车道图片Layout
		LinearLayout.LayoutParams imgeLayoutParams = new LinearLayout.LayoutParams(
				dpToPx(context, 20), dpToPx(context, 30));
		// The row height is 30dp, the same as each lane image.
		mlanLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				dpToPx(context, 30)));
		imgeLayoutParams.gravity = Gravity.CENTER;
		// 车道之间分隔线的Layout
		LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
				dpToPx(context, 2), LinearLayout.LayoutParams.MATCH_PARENT);
		// Separators go only between lanes, so n lanes give n-1 separators. For example, 3 lanes
		// give image, line, image, line, image.
		for (char i = 0; i < arrayCount; i++) {
			View imageView = getLaneImageView(context, releationArr[i], isvalidArr[i]);
			mlanLinearLayout.addView(imageView, imgeLayoutParams);
			// 最后一个车道之后不加分隔线
			if (i != arrayCount - 1) {
				ImageView imageMirror = new ImageView(context);
				imageMirror.setBackgroundResource(2130838200);
				mlanLinearLayout.addView(imageMirror, lineLayoutParams);
			}
		}
		return mRootView;
	}
	
	/**
	 * Several codes share one image pair, and isValid chooses which image of the pair is shown.
	 */
	private static View getLaneImageView(Context context,char laneCategory,boolean isValid){
		ImageView imageView=new ImageView(context);
		switch (laneCategory) {
		case '0':
		case 'G':
		case 'R':
			if (isValid) {
				imageView.setImageResource(2130838202);
			} else {
				imageView.setImageResource(2130838201);
			}
			break;
		case '1':
		case 'H':
		case 'Z':
			if (isValid) {
				imageView.setImageResource(2130838216);
			} else {
				imageView.setImageResource(2130838215);
			}
			break;
		case '2':
		case 'J':
			if (isValid) {
				imageView.setImageResource(2130838204);
			} else {
				imageView.setImageResource(2130838203);
			}
			break;
		case '3':
		case 'O':
		case 'S':
			if (isValid) {
				imageView.setImageResource(2130838228);
			} else {
				imageView.setImageResource(2130838227);
			}
			break;
		case '4':
		case 'U':
			if (isValid) {
				imageView.setImageResource(2130838212);
			} else {
				imageView.setImageResource(2130838211);
			}
			break;
		case '5':
		case 'I':
			if (isValid) {
				imageView.setImageResource(2130838224);
			} else {
				imageView.setImageResource(2130838223);
			}
			break;
		case '6':
		case 'L':
		case 'W':
			if (isValid) {
				imageView.setImageResource(2130838220);
			} else {
				imageView.setImageResource(2130838219);
			}
			break;
		case '7':
		case 'N':
		case 'Y':
			if (isValid) {
				imageView.setImageResource(2130838208);
			} else {
				imageView.setImageResource(2130838207);
			}
			break;
		case '8':
		case 'T':
			if (isValid) {
				imageView.setImageResource(2130838232);
			} else {
				imageView.setImageResource(2130838231);
			}
			break;
		case '9':
		case 'K':
			if (isValid) {
				imageView.setImageResource(2130838210);
			} else {
				imageView.setImageResource(2130838209);
			}
			break;
		case 'A':
		case 'V':
			if (isValid) {
				imageView.setImageResource(2130838214);
			} else {
				imageView.setImageResource(2130838213);
			}
			break;
		case 'B':
		case 'M':
			if (isValid) {
				imageView.setImageResource(2130838218);
			} else {
				imageView.setImageResource(2130838217);
			}
			break;
		case 'C':
		case 'X':
			if (isValid) {
				imageView.setImageResource(2130838230);
			} else {
				imageView.setImageResource(2130838229);
			}
			break;
		case 'E':
			if (isValid) {
				imageView.setImageResource(2130838226);
			} else {
				imageView.setImageResource(2130838225);
			}
			break;
		case 'F':
			if (isValid) {
				imageView.setImageResource(2130838206);
			} else {
				imageView.setImageResource(2130838205);
			}
			break;
		case 'P':
			if (isValid) {
				imageView.setImageResource(2130838222);
			} else {
				imageView.setImageResource(2130838221);
			}
			break;
		default:
			// Unknown codes still add a view of the same size, made invisible, so the lanes after
			// it keep their positions.
			imageView.setImageResource(2130838231);
			imageView.setVisibility(View.INVISIBLE);
			break;
		}
		return imageView;
	}
	
	// dp转px
	private static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel. For example, 2dp at density 1.75 is 3.5, which
		// becomes 4, and 20dp at 1.5 is exactly 30.
		int px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
		return px;
	}

	// 图片缩放
	public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return newBmp;
	}

	/**
	 * Only 10–95 in steps of 5, plus 100, 110 and 120, have an icon. Any other speed returns -1,
	 * so check the result before using it as a resource id.
	 */
	public static int getRouteLimitSpeedIcon(int speed) {
		int resid = -1;
		switch (speed) {
		case 10:
			resid = 2130838505;
			break;
		case 15:
			resid = 2130838509;
			break;
		case 20:
			resid = 2130838510;
			break;
		case 25:
			resid = 2130838511;
			break;
		case 30:
			resid = 2130838512;
			break;
		case 35:
			resid = 2130838513;
			break;
		case 40:
			resid = 2130838514;
			break;
		case 45:
			resid = 2130838515;
			break;
		case 50:
			resid = 2130838516;
			break;
		case 55:
			resid = 2130838517;
			break;
		case 60:
			resid = 2130838518;
			break;
		case 65:
			resid = 2130838519;
			break;
		case 70:
			resid = 2130838520;
			break;
		case 75:
			resid = 2130838521;
			break;
		case 80:
			resid = 2130838522;
			break;
		case 85:
			resid = 2130838523;
			break;
		case 90:
			resid = 2130838524;
			break;
		case 95:
			resid = 2130838525;
			break;
		case 100:
			resid = 2130838506;
			break;
		case 110:
			resid = 2130838507;
			break;
		case 120:
			resid = 2130838508;
			break;
		default:
			break;
		}
		return resid;
	}
	
	/**
	 * Covers the same speeds as getRouteLimitSpeedIcon, with its own icon set, and returns -1 for
	 * any other speed.
	 */
	public static int getRouteLimitSpeedIcon_no_mk(int speed) {
		int resid = -1;
		switch (speed) {
		case 10:
			resid = 2130838526;
			break;
		case 15:
			resid = 2130838530;
			break;
		case 20:
			resid = 2130838531;
			break;
		case 25:
			resid = 2130838532;
			break;
		case 30:
			resid = 2130838533;
			break;
		case 35:
			resid = 2130838534;
			break;
		case 40:
			resid = 2130838535;
			break;
		case 45:
			resid = 2130838536;
			break;
		case 50:
			resid = 2130838537;
			break;
		case 55:
			resid = 2130838538;
			break;
		case 60:
			resid = 2130838539;
			break;
		case 65:
			resid = 2130838540;
			break;
		case 70:
			resid = 2130838541;
			break;
		case 75:
			resid = 2130838542;
			break;
		case 80:
			resid = 2130838543;
			break;
		case 85:
			resid = 2130838544;
			break;
		case 90:
			resid = 2130838545;
			break;
		case 95:
			resid = 2130838546;
			break;
		case 100:
			resid = 2130838527;
			break;
		case 110:
			resid = 2130838528;
			break;
		case 120:
			resid = 2130838529;
			break;
		default:
			break;
		}
		return resid;
	}


	/**
	 * Types 0 and 2 share one icon. Types 3, 4 and any unlisted type return -1.
	 */
	public static int getCameraTypeIcon(int type) {
		int ret = -1;
		switch (type) {
		case 0:
		case 2:
			ret = 2130837701;
			break;
		case 1:
			ret = 2130837707;
			break;
		case 5:
			ret = 2130837699;
			break;
		case 6:
			ret = 2130837710;
			break;
		case 7:
			ret = 2130837703;
			break;
		case 8:
			ret = 2130837705;
			break;
		default:
			break;

		}
		return ret;
	}
	
	
	public static Bitmap getSubscribePointMark(String name){
		View mRootView = LayoutInflater.from(MapApplication.getContext()).inflate(
				2130903420, null);
		TextView nameTextView =(TextView)mRootView.findViewById(2131101416);
		nameTextView.setText(name);
		return convertViewToBitmap(mRootView);
	}
	
	/**
	 * oil must not be null because it is read without a check. A non-null gas shows the second
	 * row, and "¥" is put before each second element.
	 */
	public static Bitmap getGasOilMark(Pair<String,String> oil,Pair<String,String> gas,boolean showArrow){
		View mRootView = LayoutInflater.from(MapApplication.getContext()).inflate(
				2130903149, null);
		TextView priceTextView1 =(TextView)mRootView.findViewById(2131100312);
		priceTextView1.setText(oil.first);
		TextView nameTextView1 =(TextView)mRootView.findViewById(2131100313);
		nameTextView1.setText("¥"+oil.second);
		if(gas!=null){
			LinearLayout option_2_layout=(LinearLayout)mRootView.findViewById(2131100314);
			option_2_layout.setVisibility(View.VISIBLE);
			TextView priceTextView2 =(TextView)mRootView.findViewById(2131100315);
			priceTextView2.setText(gas.first);
			TextView nameTextView2 =(TextView)mRootView.findViewById(2131100316);
			nameTextView2.setText("¥"+gas.second);
		}
		if(showArrow){
			LinearLayout arrowLayout=(LinearLayout)mRootView.findViewById(2131100317);
			arrowLayout.setVisibility(View.VISIBLE);
		}
		return convertViewToBitmap(mRootView);
	}
	
	
	}
