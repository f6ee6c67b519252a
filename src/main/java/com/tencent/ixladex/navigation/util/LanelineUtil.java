/*
 * Builds navigation bitmaps and picks drawable ids: lane-line strips, text labels,
 * subscribed-point and fuel price markers, scaled copies, and icons for speed limits and camera
 * types. Most bitmap builders inflate a layout or create views with the context from
 * MapApplication, fill them in, and pass the root to convertViewToBitmap. That method measures,
 * lays out and renders the view. The icon lookups map a value to a drawable id and return -1 when
 * the value has none. Every method is static and keeps no state between calls.
 */
package com.tencent.ixladex.navigation.util;

import com.tencent.ixladex.R;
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

public class LanelineUtil {

	/**
	 * Holds the 21 no_mk speed icons in order at indices 0 to 20; getRouteLimitSpeedIcon_no_mk
	 * returns the same ids one by one.
	 */
	private static final int[] LIMIT_SPEED_ICONS_NO_MK = {R.drawable.laneline_limit_speed_icons_no_mk_0, R.drawable.laneline_limit_speed_icons_no_mk_1, R.drawable.laneline_limit_speed_icons_no_mk_2, R.drawable.laneline_limit_speed_icons_no_mk_3,
			R.drawable.laneline_limit_speed_icons_no_mk_4, R.drawable.laneline_limit_speed_icons_no_mk_5, R.drawable.laneline_limit_speed_icons_no_mk_6, R.drawable.laneline_limit_speed_icons_no_mk_7, R.drawable.laneline_limit_speed_icons_no_mk_8, R.drawable.laneline_limit_speed_icons_no_mk_9, R.drawable.laneline_limit_speed_icons_no_mk_10, R.drawable.laneline_limit_speed_icons_no_mk_11,
			R.drawable.laneline_limit_speed_icons_no_mk_12, R.drawable.laneline_limit_speed_icons_no_mk_13, R.drawable.laneline_limit_speed_icons_no_mk_14, R.drawable.laneline_limit_speed_icons_no_mk_15, R.drawable.laneline_limit_speed_icons_no_mk_16, R.drawable.laneline_limit_speed_icons_no_mk_17, R.drawable.laneline_limit_speed_icons_no_mk_18, R.drawable.laneline_limit_speed_icons_no_mk_19,
			R.drawable.laneline_limit_speed_icons_no_mk_20};

	// 通过车道线类型，判断使用的图片
	public static Bitmap getBitmapByCateg(int turnType, int categ, int arrowType) {
		Context context = MapApplication.getContext();
		Bitmap bmp = null;
		  // Only categories 2, 3 and 4 have a bitmap, and each call decodes the resource anew; any
		  // other categ returns null.
		  switch (categ) {
		  case 2:
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.laneline_bmp_2_bitmap);
			break;
		  case 3:
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.laneline_bmp_3_bitmap);
			break;
		  case 4:
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.laneline_bmp_4_bitmap);
			break;
		default:
			break;
	}
		return bmp;
	}

	// 获取车道线的Bitmap
	public static Bitmap getLaneBitmap(char[] releationArr,boolean[] isvalidArr) {
		Bitmap bitmap = null;
		// Returns null, not an empty bitmap, when getLanView rejects the arrays because they are
		// null or differ in length.
		View view=getLanView(releationArr, isvalidArr);
		if(view==null){
			return null;
		}
		bitmap = convertViewToBitmap(view);
		return bitmap;
	}

	// 文字转成Bitmap
	public static Bitmap getTextBitmap(Context context, String text) {
		// Inflates with a null parent, so the layout's own root params are not applied;
		// convertViewToBitmap then sizes the view to the text it holds.
		View mRootView = LayoutInflater.from(context).inflate(R.layout.laneline_m_root_view_layout_4, null);
		TextView textView = (TextView) mRootView.findViewById(R.id.textView);
		textView.setText(text);
		return convertViewToBitmap(mRootView);
	}

	// 自定义View转成Bitmap
	public static Bitmap convertViewToBitmap(View view) {
		// Dropping any earlier drawing cache makes buildDrawingCache render the view as it is now,
		// not a previous layout.
		view.destroyDrawingCache();
		// UNSPECIFIED in both directions lets the view take whatever size its content asks for,
		// and layout then places it at the origin at exactly that size.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	// 动态获取车道线的View
	public static View getLanView(char[] releationArr,boolean[] isvalidArr) {
		// Each lane needs a matching validity flag, so null arrays or a length mismatch yield
		// null; two empty arrays give a root with no lane views.
		if(releationArr==null||isvalidArr==null||releationArr.length!=isvalidArr.length){
			return null;
		}
		Context context = MapApplication.getContext();
		View mRootView = LayoutInflater.from(context).inflate(
				R.layout.laneline_m_root_view_layout_3, null);
		LinearLayout mlanLinearLayout = (LinearLayout) mRootView
				.findViewById(R.id.linear);
		int arrayCount=releationArr.length;
		// 车道图片Layout
		LinearLayout.LayoutParams imgeLayoutParams = new LinearLayout.LayoutParams(
				dpToPx(context, 20), dpToPx(context, 30));
		// The strip is wrap-content wide and fixed at 30 dp high, matching the lane images.
		mlanLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				dpToPx(context, 30)));
		// Every lane image is 20 by 30 dp and centred; at density 2 that is 40 by 60 px.
		imgeLayoutParams.gravity = Gravity.CENTER;
		// 车道之间分隔线的Layout
		LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
				dpToPx(context, 2), LinearLayout.LayoutParams.MATCH_PARENT);
		// For n lanes the strip holds n images and n-1 dividers, e.g. three lanes give image,
		// divider, image, divider, image.
		for (char i = 0; i < arrayCount; i++) {
			View imageView = getLaneImageView(context, releationArr[i], isvalidArr[i]);
			mlanLinearLayout.addView(imageView, imgeLayoutParams);
			// 最后一个车道之后不加分隔线
			if (i != arrayCount - 1) {
				// Each divider is a new ImageView with the mirror background, 2 dp wide and as
				// tall as the strip.
				ImageView imageMirror = new ImageView(context);
				imageMirror.setBackgroundResource(R.drawable.laneline_image_mirror_bg);
				mlanLinearLayout.addView(imageMirror, lineLayoutParams);
			}
		}
		return mRootView;
	}
	
	private static View getLaneImageView(Context context,char laneCategory,boolean isValid){
		ImageView imageView=new ImageView(context);
		// Maps the lane code to a pair of drawables. Codes that share a case share an icon, and a
		// true isValid picks the _2 variant.
		switch (laneCategory) {
		case '0':
		case 'G':
		case 'R':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_0_g_r_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_0_g_r_icon);
			}
			break;
		case '1':
		case 'H':
		case 'Z':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_1_h_z_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_1_h_z_icon);
			}
			break;
		case '2':
		case 'J':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_2_j_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_2_j_icon);
			}
			break;
		case '3':
		case 'O':
		case 'S':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_3_o_s_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_3_o_s_icon);
			}
			break;
		case '4':
		case 'U':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_4_u_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_4_u_icon);
			}
			break;
		case '5':
		case 'I':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_5_i_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_5_i_icon);
			}
			break;
		case '6':
		case 'L':
		case 'W':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_6_l_w_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_6_l_w_icon);
			}
			break;
		case '7':
		case 'N':
		case 'Y':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_7_n_y_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_7_n_y_icon);
			}
			break;
		case '8':
		case 'T':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_8_t_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_8_t_icon);
			}
			break;
		case '9':
		case 'K':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_9_k_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_9_k_icon);
			}
			break;
		case 'A':
		case 'V':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_a_v_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_a_v_icon);
			}
			break;
		case 'B':
		case 'M':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_b_m_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_b_m_icon);
			}
			break;
		case 'C':
		case 'X':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_c_x_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_c_x_icon);
			}
			break;
		case 'E':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_e_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_e_icon);
			}
			break;
		case 'F':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_f_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_f_icon);
			}
			break;
		case 'P':
			if (isValid) {
				imageView.setImageResource(R.drawable.laneline_image_view_p_icon_2);
			} else {
				imageView.setImageResource(R.drawable.laneline_image_view_p_icon);
			}
			break;
		// An unknown code still yields a view, made invisible, so it keeps its slot in the strip
		// and the lanes after it do not shift.
		default:
			imageView.setImageResource(R.drawable.laneline_image_view_8_t_icon);
			imageView.setVisibility(View.INVISIBLE);
			break;
		}
		return imageView;
	}
	
	// dp转px
	private static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to nearest: 2 dp at density 1.5 gives 3.5, cast to
		// 3, and 20 dp gives 30.5, cast to 30.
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
		// The scales are float ratios of target size to source size; a 100 by 50 bitmap zoomed to
		// 200 by 25 gets 2.0 across and 0.5 down.
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		// The matrix scales the whole source region, and the final true turns on filtering while
		// it does so.
		return newBmp;
	}

	/**
	 * Returns the marked speed-limit icon for 10 to 100 in steps of 5, plus 110 and 120; any other
	 * speed, such as 105 or 0, gives -1.
	 */
	public static int getRouteLimitSpeedIcon(int speed) {
		int resid = -1;
		switch (speed) {
		case 10:
			resid = R.drawable.laneline_resid_10_icon;
			break;
		case 15:
			resid = R.drawable.laneline_resid_15_icon;
			break;
		case 20:
			resid = R.drawable.laneline_resid_20_icon;
			break;
		case 25:
			resid = R.drawable.laneline_resid_25_icon;
			break;
		case 30:
			resid = R.drawable.laneline_resid_30_icon;
			break;
		case 35:
			resid = R.drawable.laneline_resid_35_icon;
			break;
		case 40:
			resid = R.drawable.laneline_resid_40_icon;
			break;
		case 45:
			resid = R.drawable.laneline_resid_45_icon;
			break;
		case 50:
			resid = R.drawable.laneline_resid_50_icon;
			break;
		case 55:
			resid = R.drawable.laneline_resid_55_icon;
			break;
		case 60:
			resid = R.drawable.laneline_resid_60_icon;
			break;
		case 65:
			resid = R.drawable.laneline_resid_65_icon;
			break;
		case 70:
			resid = R.drawable.laneline_resid_70_icon;
			break;
		case 75:
			resid = R.drawable.laneline_resid_75_icon;
			break;
		case 80:
			resid = R.drawable.laneline_resid_80_icon;
			break;
		case 85:
			resid = R.drawable.laneline_resid_85_icon;
			break;
		case 90:
			resid = R.drawable.laneline_resid_90_icon;
			break;
		case 95:
			resid = R.drawable.laneline_resid_95_icon;
			break;
		case 100:
			resid = R.drawable.laneline_resid_100_icon;
			break;
		case 110:
			resid = R.drawable.laneline_resid_110_icon;
			break;
		case 120:
			resid = R.drawable.laneline_resid_120_icon;
			break;
		default:
			break;
		}
		return resid;
	}
	
	/**
	 * Takes the same speeds as getRouteLimitSpeedIcon and maps them to the no_mk icons. 10 gives
	 * index 0 and each step of 5 adds one, so 100 gives 18; then 110 gives 19 and 120 gives 20.
	 * Other speeds give -1.
	 */
	public static int getRouteLimitSpeedIcon_no_mk(int speed) {
		int resid = -1;
		switch (speed) {
		case 10:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_0;
			break;
		case 15:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_1;
			break;
		case 20:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_2;
			break;
		case 25:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_3;
			break;
		case 30:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_4;
			break;
		case 35:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_5;
			break;
		case 40:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_6;
			break;
		case 45:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_7;
			break;
		case 50:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_8;
			break;
		case 55:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_9;
			break;
		case 60:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_10;
			break;
		case 65:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_11;
			break;
		case 70:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_12;
			break;
		case 75:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_13;
			break;
		case 80:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_14;
			break;
		case 85:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_15;
			break;
		case 90:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_16;
			break;
		case 95:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_17;
			break;
		case 100:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_18;
			break;
		case 110:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_19;
			break;
		case 120:
			resid = R.drawable.laneline_limit_speed_icons_no_mk_20;
			break;
		default:
			break;
		}
		return resid;
	}


	/**
	 * Types 0 and 2 share one icon, and 1, 5, 6, 7 and 8 each have their own; every other type,
	 * such as 3 or 4, gives -1.
	 */
	public static int getCameraTypeIcon(int type) {
		int ret = -1;
		switch (type) {
		case 0:
		case 2:
			ret = R.drawable.laneline_0_2_icon;
			break;
		case 1:
			ret = R.drawable.laneline_1_icon;
			break;
		case 5:
			ret = R.drawable.laneline_5_icon;
			break;
		case 6:
			ret = R.drawable.laneline_6_icon;
			break;
		case 7:
			ret = R.drawable.laneline_7_icon;
			break;
		case 8:
			ret = R.drawable.laneline_8_icon;
			break;
		default:
			break;

		}
		return ret;
	}
	
	
	public static Bitmap getSubscribePointMark(String name){
		// Inflates a new marker view on each call, puts the name in its adr_txt view and renders
		// it.
		View mRootView = LayoutInflater.from(MapApplication.getContext()).inflate(
				R.layout.laneline_m_root_view_layout_2, null);
		TextView nameTextView =(TextView)mRootView.findViewById(R.id.adr_txt);
		nameTextView.setText(name);
		return convertViewToBitmap(mRootView);
	}
	
	/**
	 * oil must not be null because its fields are read unconditionally. gas may be null, and then
	 * the second price row keeps the visibility the layout gives it.
	 */
	public static Bitmap getGasOilMark(Pair<String,String> oil,Pair<String,String> gas,boolean showArrow){
		View mRootView = LayoutInflater.from(MapApplication.getContext()).inflate(
				R.layout.laneline_m_root_view_layout, null);
		TextView priceTextView1 =(TextView)mRootView.findViewById(R.id.gas);
		// In each Pair, first goes to the plain text view and second to the price view with a ¥
		// prefix, e.g. second 7.5 shows as ¥7.5.
		priceTextView1.setText(oil.first);
		TextView nameTextView1 =(TextView)mRootView.findViewById(R.id.price);
		nameTextView1.setText("¥"+oil.second);
		if(gas!=null){
			LinearLayout option_2_layout=(LinearLayout)mRootView.findViewById(R.id.second_gas);
			option_2_layout.setVisibility(View.VISIBLE);
			TextView priceTextView2 =(TextView)mRootView.findViewById(R.id.gas2);
			priceTextView2.setText(gas.first);
			TextView nameTextView2 =(TextView)mRootView.findViewById(R.id.price2);
			nameTextView2.setText("¥"+gas.second);
		}
		// showArrow only ever makes the bottom layout visible; false leaves it as the layout
		// defines it.
		if(showArrow){
			LinearLayout arrowLayout=(LinearLayout)mRootView.findViewById(R.id.bottomh);
			arrowLayout.setVisibility(View.VISIBLE);
		}
		return convertViewToBitmap(mRootView);
	}
	
	
	}
