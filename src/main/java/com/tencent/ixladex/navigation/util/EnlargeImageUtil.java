/*
 * Supplies navigation with intersection close-up pictures: a pattern picture and its arrow
 * overlay. downLoadNextBitmap moves a cursor over the current route's segments to the next
 * enlargement entry. It then tries the on-disk cache and the offline city road data, and hands the
 * two URLs to a downloader only if they are not found there. Bitmaps that are found go into
 * bitmapCache, keyed by bare file name, and cacheKeys keeps their insertion order for trimming.
 * getImage reads that cache and logs each URL it is asked for, so that clearLast can later recycle
 * those bitmaps; resetEnlargParam rewinds the cursor and empties everything.
 */
package com.tencent.ixladex.navigation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.tencent.map.navigation.data.NavigationJNI.IntersectionEnlargemnetInfo;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.data.RoadDataLocalMgr;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

public class EnlargeImageUtil
{
	/**
	 * Eager singleton: the constructor runs when the class loads and reads preferences through
	 * MapActivity.getInstance(), so that activity must already exist on first use.
	 */
	private static EnlargeImageUtil			instance				= new EnlargeImageUtil();

	String									enlargeDir				= RoadDataLocalMgr.getInstance().getRoadEnlargeDir().getAbsolutePath();
	/**
	 * Keyed by the output of extractFileName, not by the full URL.
	 */
	Hashtable<String, Bitmap>				bitmapCache		= new Hashtable<String, Bitmap>();
	/**
	 * Records the keys put in by hasCachedBitmaps in insertion order; trimBitmapCache evicts from
	 * its head, oldest first.
	 */
	Queue<String>	cacheKeys		= new LinkedList<String>();

	/**
	 * Cursor to the last entry returned: segment index here and entry index below. An entry index
	 * of -1 after reset makes the next search start at entry 0 of segment 0.
	 */
	private int								iCurrentEnlargSegmentIndex	= 0;
	private int								iCurrentEnlargIndex		= 0;

	/**
	 * Full URLs passed to getImage; clearLast drains them.
	 */
	private Queue<String>						picDownQueue	= new LinkedList<String>();
	/**
	 * City whose road index is loaded into ImgUtil; a different city reloads the index and
	 * datPath.
	 */
	private String								strCurCity				= null;
	private String								datPath					= null;
	/**
	 * Location of the entry last found, used to pick its city; cleared at the start of each
	 * search.
	 */
	private GeoPoint							geoPoint = null;

	public static EnlargeImageUtil getInstance()
	{
		return instance;
	}


	private EnlargeImageUtil()
	{
		resetEnlargParam(null);
		clearOldCacheOnce();
	}

	/**
	 * recentBitmap is not recycled, so a picture still on screen stays drawable; every other
	 * cached bitmap is recycled before the map and the key queue are emptied.
	 */
	public void resetEnlargParam(Bitmap recentBitmap)
	{
		iCurrentEnlargSegmentIndex = 0;
		iCurrentEnlargIndex = -1;
		
		for (String key : bitmapCache.keySet())
		{
			Bitmap cacheBitmap=bitmapCache.get(key);
			if(cacheBitmap!=null)
			{
				if(cacheBitmap!=recentBitmap)
				{
					cacheBitmap.recycle();
				}
			}
		}
		bitmapCache.clear();
		cacheKeys.clear();
	}

	public Bitmap getImage(String strFileName)
	{
		Log.d("smart", "get image,url:" + strFileName);
		Bitmap map = null;
		// A URL with no directory part gives null, and then nothing is queued.
		String strFile = extractFileName(strFileName);
		if (strFile == null)
		{
			return null;
		}
		picDownQueue.add(strFileName);
		map = bitmapCache.get(strFile);
		return map;
	}
	
/**
 * Searches forward from the cursor. In the cursor's segment it starts after the last entry
 * returned, in later segments at entry 0, and it skips segments with no entries. Example: with
 * cursor (2,0) and one entry in segment 2, the result is the first entry of the next non-empty
 * segment. Returns {pattern, arrow} and moves the cursor there, or returns null at the end of the
 * route and leaves the cursor unchanged.
 */
private String[] findNextEnlargeInfo(){
		Route route = NavData.getInstance().getRoute();
		String strReturn[] = null;
		Log.d("smart", "iCurrentEnlargSegmentIndex="+iCurrentEnlargSegmentIndex+",iCurrentEnlargIndex="+iCurrentEnlargIndex);
		geoPoint=null;
		for (int i = iCurrentEnlargSegmentIndex; i < route.segments.size(); i++) {
			ArrayList<IntersectionEnlargemnetInfo> enlargeInfo = ((NavCarRouteSegment)route.segments.get(i)).enlargeImg;
			if (enlargeInfo.size() < 1)
			{
				continue;
			}

			int iIndex = 0;

			if (i == iCurrentEnlargSegmentIndex)
			{
				iIndex = iCurrentEnlargIndex + 1;
			} else
			{
				iIndex = 0;
			}

			if (iIndex >= enlargeInfo.size())
			{
				continue;
			} else
			{
				IntersectionEnlargemnetInfo info = enlargeInfo.get(iIndex);
				strReturn = new String[2];
				strReturn[0] = info.pattern;
				strReturn[1] = info.arrow;
				// mapPoint's y goes into GeoPoint first and x second.
				geoPoint = new GeoPoint(info.mapPoint.y, info.mapPoint.x);
				
				Log.d("smart", "find enlarge,back:"+strReturn[0]+",arrow:"+strReturn[1]);

				iCurrentEnlargSegmentIndex = i;
				iCurrentEnlargIndex = iIndex;
				return strReturn;
			}
		}
		return null;
	}

	/**
	 * If both pictures are in memory, or the disk or offline lookup finds both, it returns null
	 * and nothing is downloaded. Otherwise it returns the two URLs with the query suffix added.
	 */
	private String[] prepareDownloadUrls()
	{
		String[] strReturn = null;
		String[] strArray = findNextEnlargeInfo();
		if (strArray != null)
		{
			String strBackName = extractFileName(strArray[0]);
			String strArrowName = extractFileName(strArray[1]);
			boolean isDown1 = bitmapCache.get(strBackName) != null;
			boolean isDown2 = bitmapCache.get(strArrowName) != null;

			if (!isDown1 || !isDown2)
			{
				boolean bRet = hasCachedBitmaps(strBackName, strArrowName);
				
				if (!bRet)
				{
					// extractFileName strips this suffix again, so the cache keys stay bare names.
					strArray[0] += "?type=hwebp";
					strArray[1] += "?type=hwebp";
					Log.d("nav", strArray[0]);
					strReturn = strArray;
				}
			}
		}
		return strReturn;
	}
	
	/**
	 * When more than six bitmaps are cached, polls the oldest keys from cacheKeys and removes
	 * their bitmaps from the map without recycling them.
	 */
	final void trimBitmapCache(){
		if(bitmapCache.size()>6){
			for(int i=0;i<bitmapCache.size()-6;i++)
			{
				String key=cacheKeys.poll();
				bitmapCache.remove(key);
			}
		}
	}

	/**
	 * Loads both pictures from the local cache or the offline road data into the
	 * in-memory cache; returns true only if both were found.
	 */
	private boolean hasCachedBitmaps(String strBackName, String strArrowName)
	{
		// Trimming runs before the new bitmaps are added, so the map can hold more than six after
		// this call.
		trimBitmapCache();

		Bitmap bitmap1 = ImgUtil.readEnlargeBitmap(strBackName);
		if (bitmap1 == null)
		{
			String city=null;
			// The entry's own location picks the city; the current city is used when there is no
			// location or no city resolves from it.
			if(geoPoint!=null){
				city=MapController.getCity(geoPoint);
			}
			if(city==null){
				city=MapController.getCurCity();
			}
			// The index and data path are reloaded only when the city changes, because the index
			// is a static map held in ImgUtil.
			if(strCurCity == null || !strCurCity.equals(city))
			{
				strCurCity = city;
				String idxstr = CityDataManager.getInstance().getRoadIndexPathByCityName(strCurCity);
				ImgUtil.initEnlargePicIndex(idxstr);
				datPath = CityDataManager.getInstance().getRoadDatPathByCityName(strCurCity);
			}
			bitmap1 = ImgUtil.findFromOffLineData(strBackName, datPath);
		}
		if (bitmap1 != null)
		{
			bitmapCache.put(strBackName, bitmap1);
			this.cacheKeys.add(strBackName);
		}

		Bitmap bitmap2 = ImgUtil.readEnlargeBitmap(strArrowName);
		if (bitmap2 == null)
		{
			// The arrow is looked up in whatever offline data file the pattern lookup last
			// selected; the city is not checked again here.
			bitmap2 = ImgUtil.findFromOffLineData(strArrowName, datPath);
		}
		if (bitmap2 != null)
		{
			bitmapCache.put(strArrowName, bitmap2);
			this.cacheKeys.add(strArrowName);
		}
		Log.d("nav", "hasfilecache," + strBackName + "," + (bitmap1 == null ? "null" : "1ok,")+ strArrowName + "," + (bitmap2==null?"null":"2ok"));
		return bitmap1 != null && bitmap2 != null;
	}

	/**
	 * Does nothing while the app is in the background, while MapActivity.getStayLongTimeInMy() is
	 * true, or while road pictures are turned off in settings. Each call handles at most one
	 * enlargement entry, so callers call it again to walk the route.
	 */
	public void downLoadNextBitmap()
	{
		if (SnsActivityManager.instance.appIsInBackground()
				|| MapActivity.getInstance().getStayLongTimeInMy())
		{
			return;
		}
		if(!SettingActivity.isShowRoadPic)
		{
			return;
		}
		String[] urlArray = prepareDownloadUrls();
		if (urlArray != null)
		{
			EnlargeImageDownloader downloader = new EnlargeImageDownloader(this);
			downloader.startDownload(urlArray[0], urlArray[1]);
		}
	}

	final String extractFileName(String strFileName)
	{
		String strReturn = null;
		if (strFileName != null)
		{
			int iIndex = strFileName.lastIndexOf("/");
			if (iIndex > 0)
			{
				strReturn = strFileName.substring(iIndex + 1);
				iIndex = strReturn.indexOf("?");
				if (iIndex > 0)
				{
					strReturn = strReturn.substring(0, iIndex);
				}
			}
		}
		return strReturn;
	}

	/**
	 * Recycles and removes every cached bitmap requested through getImage since the last call;
	 * URLs whose bitmap is already gone are just discarded.
	 */
	public void clearLast(){
		while(true){
			String url=picDownQueue.poll();
			if(url==null){
				break;
			}
			String key=extractFileName(url);
			Bitmap bitmap=bitmapCache.get(key);
			if(bitmap!=null){
				bitmapCache.remove(key);
				bitmap.recycle();
			}
		}
	}
		
	
	/**
	 * Starts the cleaner only while the preference flag is unset. The flag is committed right
	 * after start and does not wait for the cleaner to finish.
	 */
	private void clearOldCacheOnce(){
		SharedPreferences pref=MapActivity.getInstance().getPreferences(Context.MODE_PRIVATE);
		boolean hasCleared=pref.getBoolean("is_clear_enlarge", false);
		if(!hasCleared){
			EnlargeImageCacheCleaner cleaner=new EnlargeImageCacheCleaner(this);
			cleaner.start();
			SharedPreferences.Editor editor=pref.edit();
			editor.putBoolean("is_clear_enlarge", true);
			editor.commit();
		}
	}

}
