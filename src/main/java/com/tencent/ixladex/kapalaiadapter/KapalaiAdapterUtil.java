/*
 * Groups device-specific helpers behind one shared instance: a great-circle distance, fixed sizing
 * for four text views, decoding a raw image resource, a camera open-and-release check, and
 * subscriber ID and network operator lookups that go to DualSimUtil.
 */
package com.tencent.ixladex.kapalaiadapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.sns.util.Log;

import java.io.InputStream;

public class KapalaiAdapterUtil
{
 /**
  * The JVM initializes this nested class on its first use, so the shared instance is built on the
  * first getKAUInstance call and class initialization makes that thread-safe.
  */
 protected static class RefHolder
 {
   private static final KapalaiAdapterUtil util = new KapalaiAdapterUtil();
 }

 public static KapalaiAdapterUtil getKAUInstance()
 {
   return RefHolder.util;
 }

 // haversine distance in kilometers
 public double geo_distance(double lat1, double lng1, double lat2, double lng2)
 {
   // Haversine on a sphere with radius 6378.137 km. For example, (0,0) to (0,1) gives a dLng of
   // 0.0174533 rad and a central angle of about 0.0174533, so the result is about 111.32 km. The
   // abs calls do not change the result because the half-angle sines are squared.
   double radLat1 = Math.toRadians(lat1);
   double radLng1 = Math.toRadians(lng1);
   double radLat2 = Math.toRadians(lat2);
   double radLng2 = Math.toRadians(lng2);

   double dLat = Math.abs(radLat1 - radLat2);
   double dLng = Math.abs(radLng1 - radLng2);
   double s = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2.0D), 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2.0D), 2.0D)));
   s *= 6378.137D;
   return s;
 }

 public void solveDrivingScoreMemberLowerWrong(TextView tv1, TextView tv2, TextView tv3, TextView tv4)
 {
   // The layout params of tv1 are logged, resized to 60 by 60 pixels and set on all four views.
   // They share this one params object, so a later change to it affects all four.
   ViewGroup.LayoutParams lp2 = tv1.getLayoutParams();
   Log.i("dev", lp2.width + " --   " + lp2.height);
   lp2.width = 60;
   lp2.height = 60;
   tv2.setLayoutParams(lp2);
   tv3.setLayoutParams(lp2);
   tv1.setLayoutParams(lp2);
   tv4.setLayoutParams(lp2);
 }

 public Bitmap solveGetRouteGrainWrong(MapView mMapView, int rawId)
 {
   InputStream is = mMapView.getResources().openRawResource(rawId);
   // BitmapFactory returns null when the resource cannot be decoded.
   Bitmap mPinBitmap = BitmapFactory.decodeStream(is);
   return mPinBitmap;
 }

 @SuppressLint({"NewApi"})
 public void getNumberOfCamerasWrong(Camera mPhotoTargetCamera)
 {
   // Camera.getNumberOfCameras and Camera.open(int) exist only above FROYO, so older releases skip
   // the check.
   if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
   {
     // When the flag is true, camera 0 is opened. Otherwise the last camera index is used, which
     // is -1 when the device reports no cameras.
     int idx = MobileIssueSettings.isgetNumberOfCamerasWrong != true ? Camera.getNumberOfCameras() - 1 : 0;
     Camera.open(idx).release();
   }
 }

 public String getSubscriberId()
 {
   // Returns null when DualSimUtil found no active slot or its lookup failed.
   String mIMSI = DualSimUtil.getInstance().getSubscriberId();
   return mIMSI;
 }

 public String getNetworkOperator()
 {
   // Returns the network operator, not a subscriber ID, despite the variable name. It is null
   // under the same conditions as getSubscriberId.
   String mIMSI = DualSimUtil.getInstance().getNetworkOperator();
   return mIMSI;
 }
}
