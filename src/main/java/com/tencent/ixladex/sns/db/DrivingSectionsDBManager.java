/*
 * Stores driving-section records, and the speed cameras passed on each trip, in SQLite, and reads
 * them back as DrivingSectionsInfo, CameraPassedData and weekly DrivingWeek summaries. Each read
 * builds a query object around this manager and hands it to the inherited rawQuery or allQuery,
 * and the package-level parse methods turn cursor rows into model objects. The week list is cached
 * in weeks and the current week's section in curWeekInfo. Inserts and deletes drop both caches,
 * and field updates leave them. Paged list reads store in the static hasMore flag whether a full
 * page came back.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.common.DBOpenHelper;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class DrivingSectionsDBManager extends LocalStrategy
{
  /**
   * Created on the first getInstance call and returned on every later call.
   */
  private static DrivingSectionsDBManager instance = null;
  /**
   * Static, so it holds the outcome of whichever paged list query ran last, from either overload.
   */
  private static Boolean hasMore = Boolean.valueOf(false);
  /**
   * Seconds from a 604800-second (7-day) boundary to local Monday 00:00. queryWeeks sets it, and
   * parseWeek adds it to every week start.
   */
  static long weekStartOffset = 0L;
  private DrivingSectionsInfo curWeekInfo = null;
  private List<DrivingWeek> weeks;

  private DrivingSectionsDBManager()
  {
    // Prepares the inherited database helper before any query or executeSQL call on this instance.
    initDBHelper();
  }

  public static DrivingSectionsDBManager getInstance()
  {
    if (instance == null)
      instance = new DrivingSectionsDBManager();
    return instance;
  }

  public static Boolean isMore()
  {
    return hasMore;
  }

  public void insert2DB(DrivingSectionsInfo drivingSectionsInfo)
  {
    // The cached weeks and current-week info summarise section rows, so they are dropped before
    // the rows change.
    clearCache();
    // The values are bound by position. The argument array below must follow this column list
    // exactly; for example driving_score takes getTotalScore and routeIndex takes getRouteIndexs.
    // "insert or replace" overwrites a row that clashes with an existing one instead of failing.
    String sql = "insert or replace into driving_sections(user_id,start,end,average_speed,fileurl,distance,driving_score,start_time,end_time,driving_time,speed_score,accelerat_score,brake_score,turning_nouns_score,fuel_efficiency_score,fuel_consumption_score,safe_speed_score,safe_score,driving_level,driving_hint,turning_nouns_count,brake_count,accelerat_count,speeding_count,maxSpeed,starLevel,overSpeedIndex,overAcceleratIndex,overBrakeIndex,overTurnIndex,hint_bottom,share_title,shareLocusId,fromNav,hasSubscibe,routeId,startPoint,endPoint,routeIds,routePonits,templateName,coverTotal,coverNum,coverStr,coverInfo,routeIndex,uploadScoreId) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    executeSQL(sql, new Object[] { drivingSectionsInfo.getUser_id(), drivingSectionsInfo.getStart(), drivingSectionsInfo.getEnd(), drivingSectionsInfo.getAverage_speed(), drivingSectionsInfo.getFileurl(), drivingSectionsInfo.getDriving_distance(), drivingSectionsInfo.getTotalScore(), drivingSectionsInfo.getStart_time(), drivingSectionsInfo.getEnd_time(), drivingSectionsInfo.getDriving_time(), drivingSectionsInfo.getSpeed_score(), drivingSectionsInfo.getAccelerat_score(), drivingSectionsInfo.getBrake_score(), drivingSectionsInfo.getTurning_nouns_score(), drivingSectionsInfo.getFuel_efficiency_score(), drivingSectionsInfo.getFuel_consumption_score(), drivingSectionsInfo.getSafe_speed_score(), drivingSectionsInfo.getSafe_score(), drivingSectionsInfo.getDrivingLevel(), drivingSectionsInfo.getDriving_hint(), Integer.valueOf(drivingSectionsInfo.getTurning_nouns_count()), Integer.valueOf(drivingSectionsInfo.getBrake_count()), Integer.valueOf(drivingSectionsInfo.getAccelerat_count()), Integer.valueOf(drivingSectionsInfo.getSpeeding_count()), drivingSectionsInfo.getMaxSpeed(), drivingSectionsInfo.getStarLevel(), drivingSectionsInfo.getOverSpeedIndex(), drivingSectionsInfo.getOverAcceleratIndex(), drivingSectionsInfo.getOverBrakeIndex(), drivingSectionsInfo.getOverTurnIndex(), drivingSectionsInfo.getHint_bottom(), drivingSectionsInfo.getShare_title(), drivingSectionsInfo.getShareLocusId(), Integer.valueOf(drivingSectionsInfo.getFromNav()), Integer.valueOf(drivingSectionsInfo.getHasSubscibe()), drivingSectionsInfo.getRouteId(), drivingSectionsInfo.getStartPoint(), drivingSectionsInfo.getEndPoint(), drivingSectionsInfo.getRouteIds(), drivingSectionsInfo.getRoutePonits(), drivingSectionsInfo.getTemplateName(), drivingSectionsInfo.getCoverTotal(), drivingSectionsInfo.getCoverNum(), drivingSectionsInfo.getCoverStr(), drivingSectionsInfo.getCoverInfo(), drivingSectionsInfo.getRouteIndexs(), drivingSectionsInfo.getUploadScoreId() });
  }

  public void insertCameraData(List<CameraPassedData> cameraList, String fileUrl)
  {
    // Nothing is written when the list is null or empty or fileUrl is null. Every camera row is
    // keyed by fileUrl so it can later be fetched or deleted per trip.
    if ((cameraList != null) && (cameraList.size() != 0) && (fileUrl != null))
    {
      SQLiteDatabase db = DBOpenHelper.getDBOpenHelper().getWritableDatabase();
      try
      {
        // One compiled statement is reused for every row. All nine parameters are rebound on each
        // pass, so no value carries over from the previous camera.
        SQLiteStatement statement = db.compileStatement("insert or replace into driving_camera(file_url,limit_speed,passed_speed,latitude,longitude,uid,url1,url2,camera_type) values(?,?,?,?,?,?,?,?,?)");
        db.beginTransaction();
        Iterator iterator = cameraList.iterator();
        while (iterator.hasNext())
        {
          CameraPassedData cameraData = (CameraPassedData)iterator.next();
          // Null entries are skipped, and the rest of the list is still written.
          if (cameraData != null)
          {
            statement.bindString(1, fileUrl);
            statement.bindDouble(2, cameraData.limitSpeed);
            statement.bindDouble(3, cameraData.passSpeed);
            statement.bindDouble(4, cameraData.latitude);
            statement.bindDouble(5, cameraData.longitude);
            statement.bindLong(6, cameraData.uid);
            statement.bindString(7, Utils.formatStr(cameraData.url1));
            statement.bindString(8, Utils.formatStr(cameraData.url2));
            statement.bindLong(9, cameraData.cameraType);
            statement.executeInsert();
          }
        }
        // This is reached only if every insert succeeded. If any step throws, endTransaction rolls
        // back all rows of this batch, and the caller gets no exception, only a log entry.
        db.setTransactionSuccessful();
      }
      catch (Exception e)
      {
        Log.e("panzz", Log.getStackTraceString(e));
      }
      finally
      {
        // compileStatement can fail before beginTransaction runs, leaving no transaction to end,
        // so errors from endTransaction are swallowed here.
        try
        {
          db.endTransaction();
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  public DrivingSectionsInfo queryFromDBByUrl(String fileUrl)
  {
    return (DrivingSectionsInfo)rawQuery(new SectionByFileUrlQuery(this, fileUrl));
  }

  public DrivingSectionsInfo queryInfoByDrivingTime(int time)
  {
    return (DrivingSectionsInfo)rawQuery(new SectionsAtTimeQuery(this, time));
  }

  public String queryUploadScoreId(String fileUrl)
  {
    return (String)rawQuery(new UploadScoreByFileUrlQuery(this, fileUrl));
  }

  public String queryUploadScoreIdByLineId(String routeId)
  {
    return (String)rawQuery(new UploadScoreByRouteIdQuery(this, routeId));
  }

  /**
   * Returns null when no user account is set. limit is the page size used to set the hasMore
   * flag.
   */
  public List queryListFromDB(String offset, int limit, int minDistance)
  {
    UserAccountManager.getInstance();
    if (UserAccountManager.getUserAccount() == null)
      return null;
    List list = allQuery(new SectionsByDistanceQuery(this, minDistance, offset, limit));
    updateHasMore(list, limit);
    return list;
  }

  /**
   * Same paging as the other overload, but restricted to one week. The resulting hasMore is also
   * copied into week.isMore so each week tracks its own state. Returns null for a null week or
   * when no account is set.
   */
  public List queryListFromDB(DrivingWeek week, String offset, int limit, int minDistance)
  {
    if (week != null)
    {
      UserAccountManager.getInstance();
      if (UserAccountManager.getUserAccount() != null)
      {
        List list = allQuery(new SectionsByWeekQuery(this, minDistance, week, offset, limit));
        updateHasMore(list, limit);
        week.isMore = hasMore;
        return list;
      }
    }
    return null;
  }

  /**
   * Returns the mMaxScore of the first cached week whose span fully contains the given span, or 0
   * when there are no weeks or none match. A null argument becomes a zero-length span at the
   * current second, which selects the week containing now.
   */
  public int queryMaxScore(DrivingWeek drivingWeek)
  {
    queryWeeks();
    if (this.weeks == null)
      return 0;
    if (drivingWeek == null)
    {
      drivingWeek = new DrivingWeek();
      drivingWeek.mStartTick = (Calendar.getInstance().getTimeInMillis() / 1000L);
      drivingWeek.mEndTick = drivingWeek.mStartTick;
    }
    Iterator iterator = this.weeks.iterator();
    while (iterator.hasNext())
    {
      DrivingWeek week = (DrivingWeek)iterator.next();
      if ((drivingWeek.mStartTick >= week.mStartTick) && (drivingWeek.mEndTick <= week.mEndTick))
        return week.mMaxScore;
    }
    return 0;
  }

  /**
   * The week list is built once and served from weeks until insert2DB, del2DB or clearCache drops
   * it.
   */
  public List<DrivingWeek> queryWeeks()
  {
    UserAccountManager.getInstance();
    if (UserAccountManager.getUserAccount() == null)
      return null;
    if (this.weeks != null)
      return this.weeks;
    Calendar calendar = Calendar.getInstance();
    long now = calendar.getTimeInMillis() / 1000L;
    calendar.get(Calendar.DAY_OF_WEEK);
    // These steps move the calendar to Monday 00:00:00 of the current week. Milliseconds are not
    // reset, but the division by 1000 below drops them.
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    long weekStart = calendar.getTimeInMillis() / 1000L;
    // For example, if local Monday midnight falls 100 seconds after a 604800-second boundary, the
    // offset is 100, and parseWeek starts every week 100 seconds past that boundary.
    weekStartOffset = weekStart % 604800L;
    this.weeks = allQuery(new DrivingWeekQuery(this));
    if (this.weeks != null)
    {
      Iterator iterator = this.weeks.iterator();
      while (iterator.hasNext())
      {
        DrivingWeek week = (DrivingWeek)iterator.next();
        // Only the first week whose inclusive range holds the current second is flagged isCurWeek.
        // The loop stops there.
        if ((week != null) && (now >= week.mStartTick))
        {
          if (now <= week.mEndTick)
          {
            week.isCurWeek = true;
            break;
          }
        }
      }
    }
    return this.weeks;
  }

  /**
   * With a null argument, the week flagged isCurWeek is used. If no week is flagged, null is
   * returned. The result is also kept in curWeekInfo until the next insert or delete.
   */
  public DrivingSectionsInfo queryCurWeekMaxScore(DrivingWeek drivingWeek)
  {
    queryWeeks();
    if (this.weeks == null)
      return null;
    if (drivingWeek == null)
    {
      Iterator iterator = this.weeks.iterator();
      while (iterator.hasNext())
      {
        DrivingWeek week = (DrivingWeek)iterator.next();
        // There is no break, so if more than one week were flagged, the last one wins.
        if (week.isCurWeek)
          drivingWeek = week;
      }
    }
    if (drivingWeek == null)
      return null;
    this.curWeekInfo = ((DrivingSectionsInfo)rawQuery(new DrivingSectionQuery(this, drivingWeek)));
    return this.curWeekInfo;
  }

  public void del2DB(String sectionsId)
  {
    // Both caches are reset because a removed section can change the week summaries.
    clearCache();
    this.weeks = null;
    executeSQL("delete from driving_sections where sections_id=?", new String[] { sectionsId });
  }

  public void delCameraData(String fileUrl)
  {
    // A failed delete is logged and not rethrown, so callers cannot tell whether camera rows
    // remain.
    try
    {
      executeSQL("delete from driving_camera where file_url=?", new String[] { fileUrl });
      return;
    }
    catch (Exception e)
    {
      Log.e("panzz", Log.getStackTraceString(e));
    }
  }

  public void updateInfoStart(String fileUrl, String start)
  {
    // This update and the four below match on fileurl and leave the cached weeks and curWeekInfo
    // untouched.
    executeSQL("update driving_sections SET start = ? where fileurl = ? ;", new Object[] { start, fileUrl });
  }

  public void updateInfoEnd(String fileUrl, String end)
  {
    executeSQL("update driving_sections SET end = ? where fileurl = ? ;", new Object[] { end, fileUrl });
  }

  public void updateInfoShareLocusId(String fileUrl, String shareLocusId)
  {
    executeSQL("update driving_sections SET shareLocusId = ? where fileurl = ? ;", new Object[] { shareLocusId, fileUrl });
  }

  public void updateInfoIfSubscibe(String fileUrl, int hasSubscibe)
  {
    // The flag is bound as its decimal text, for example 1 becomes "1".
    executeSQL("update driving_sections SET hasSubscibe = ? where fileurl = ? ;", new Object[] { String.valueOf(hasSubscibe), fileUrl });
  }

  public void updateUploadScoreId(String fileUrl, String uploadScoreId)
  {
    executeSQL("update driving_sections SET uploadScoreId = ? where fileurl = ? ;", new Object[] { uploadScoreId, fileUrl });
  }

  /**
   * Every named column must be in the cursor. getColumnIndex returns -1 for a missing column, and
   * reading index -1 fails. Score columns are read as ints and stored as decimal strings, so a
   * stored 87 becomes "87". The route, cover and upload fields come back as "" rather than null;
   * the earlier string fields can still be null.
   */
  DrivingSectionsInfo buildSectionsInfo(Cursor cursor)
  {
    DrivingSectionsInfo info = new DrivingSectionsInfo();
    info.setSections_id(cursor.getInt(cursor.getColumnIndex("sections_id")));
    info.setStart(cursor.getString(cursor.getColumnIndex("start")));
    info.setEnd(cursor.getString(cursor.getColumnIndex("end")));
    info.setFileurl(cursor.getString(cursor.getColumnIndex("fileurl")));
    info.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
    info.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
    info.setTotalScore("" + cursor.getInt(cursor.getColumnIndex("driving_score")));
    info.setSpeed_score("" + cursor.getInt(cursor.getColumnIndex("speed_score")));
    info.setAccelerat_score("" + cursor.getInt(cursor.getColumnIndex("accelerat_score")));
    info.setBrake_score("" + cursor.getInt(cursor.getColumnIndex("brake_score")));
    info.setTurning_nouns_score("" + cursor.getInt(cursor.getColumnIndex("turning_nouns_score")));
    info.setFuel_efficiency_score("" + cursor.getInt(cursor.getColumnIndex("fuel_efficiency_score")));
    info.setFuel_consumption_score("" + cursor.getInt(cursor.getColumnIndex("fuel_consumption_score")));
    info.setSafe_speed_score("" + cursor.getInt(cursor.getColumnIndex("safe_speed_score")));
    info.setSafe_score("" + cursor.getInt(cursor.getColumnIndex("safe_score")));
    info.setDriving_distance(cursor.getString(cursor.getColumnIndex("distance")));
    info.setAverage_speed(cursor.getString(cursor.getColumnIndex("average_speed")));
    info.setDrivingLevel(cursor.getString(cursor.getColumnIndex("driving_level")));
    info.setDriving_hint(cursor.getString(cursor.getColumnIndex("driving_hint")));
    info.setTurning_nouns_count(cursor.getInt(cursor.getColumnIndex("turning_nouns_count")));
    info.setBrake_count(cursor.getInt(cursor.getColumnIndex("brake_count")));
    info.setAccelerat_count(cursor.getInt(cursor.getColumnIndex("accelerat_count")));
    info.setSpeeding_count(cursor.getInt(cursor.getColumnIndex("speeding_count")));
    info.setMaxSpeed(cursor.getString(cursor.getColumnIndex("maxSpeed")));
    info.setStarLevel(cursor.getString(cursor.getColumnIndex("starLevel")));
    info.setDriving_time(cursor.getString(cursor.getColumnIndex("driving_time")));
    info.setOverSpeedIndex(cursor.getString(cursor.getColumnIndex("overSpeedIndex")));
    info.setOverAcceleratIndex(cursor.getString(cursor.getColumnIndex("overAcceleratIndex")));
    info.setOverBrakeIndex(cursor.getString(cursor.getColumnIndex("overBrakeIndex")));
    info.setOverTurnIndex(cursor.getString(cursor.getColumnIndex("overTurnIndex")));
    info.setHint_bottom(cursor.getString(cursor.getColumnIndex("hint_bottom")));
    info.setShare_title(cursor.getString(cursor.getColumnIndex("share_title")));
    info.setShareLocusId(cursor.getString(cursor.getColumnIndex("shareLocusId")));
    info.setFromNav(cursor.getInt(cursor.getColumnIndex("fromNav")));
    info.setHasSubscibe(cursor.getInt(cursor.getColumnIndex("hasSubscibe")));
    info.setRouteId(nullToEmpty(cursor.getString(cursor.getColumnIndex("routeId"))));
    info.setStartPoint(nullToEmpty(cursor.getString(cursor.getColumnIndex("startPoint"))));
    info.setEndPoint(nullToEmpty(cursor.getString(cursor.getColumnIndex("endPoint"))));
    info.setRouteIds(nullToEmpty(cursor.getString(cursor.getColumnIndex("routeIds"))));
    info.setRoutePonits(nullToEmpty(cursor.getString(cursor.getColumnIndex("routePonits"))));
    info.setTemplateName(nullToEmpty(cursor.getString(cursor.getColumnIndex("templateName"))));
    info.setCoverTotal(nullToEmpty(cursor.getString(cursor.getColumnIndex("coverTotal"))));
    info.setCoverNum(nullToEmpty(cursor.getString(cursor.getColumnIndex("coverNum"))));
    info.setCoverStr(nullToEmpty(cursor.getString(cursor.getColumnIndex("coverStr"))));
    info.setCoverInfo(nullToEmpty(cursor.getString(cursor.getColumnIndex("coverInfo"))));
    info.setRouteIndexs(nullToEmpty(cursor.getString(cursor.getColumnIndex("routeIndex"))));
    info.setUploadScoreId(nullToEmpty(cursor.getString(cursor.getColumnIndex("uploadScoreId"))));
    return info;
  }

  /**
   * Reads only the identifying, time, total-score, distance, level and upload fields. Every other
   * field keeps the DrivingSectionsInfo default.
   */
  final DrivingSectionsInfo parseSectionsSummary(Cursor cursor)
  {
    DrivingSectionsInfo info = new DrivingSectionsInfo();
    info.setSections_id(cursor.getInt(cursor.getColumnIndex("sections_id")));
    info.setStart(cursor.getString(cursor.getColumnIndex("start")));
    info.setEnd(cursor.getString(cursor.getColumnIndex("end")));
    info.setFileurl(cursor.getString(cursor.getColumnIndex("fileurl")));
    info.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
    info.setEnd_time(cursor.getString(cursor.getColumnIndex("end_time")));
    info.setTotalScore("" + cursor.getInt(cursor.getColumnIndex("driving_score")));
    info.setDriving_distance(cursor.getString(cursor.getColumnIndex("distance")));
    info.setDrivingLevel(cursor.getString(cursor.getColumnIndex("driving_level")));
    info.setDriving_time(cursor.getString(cursor.getColumnIndex("driving_time")));
    info.setUploadScoreId(nullToEmpty(cursor.getString(cursor.getColumnIndex("uploadScoreId"))));
    return info;
  }

  final CameraPassedData parseCameraData(Cursor cursor)
  {
    CameraPassedData cameraData = new CameraPassedData();
    cameraData.limitSpeed = cursor.getFloat(cursor.getColumnIndex("limit_speed"));
    cameraData.passSpeed = cursor.getFloat(cursor.getColumnIndex("passed_speed"));
    cameraData.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
    cameraData.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
    cameraData.uid = cursor.getInt(cursor.getColumnIndex("uid"));
    cameraData.url1 = cursor.getString(cursor.getColumnIndex("url1"));
    cameraData.url2 = cursor.getString(cursor.getColumnIndex("url2"));
    // A stored 0 leaves cameraType at the CameraPassedData default, and only a nonzero value is
    // copied.
    if (cursor.getInt(cursor.getColumnIndex("camera_type")) != 0)
      cameraData.cameraType = cursor.getInt(cursor.getColumnIndex("camera_type"));
    return cameraData;
  }

  /**
   * Expects the columns in this order: week number, max score, distance, trip count. For week
   * number 3 with an offset of 100, the start is 100 + 3 × 604800 = 1814500 and the end is 1814500
   * + 604799 = 2419299, the last second of that week, inclusive.
   */
  final DrivingWeek parseWeek(Cursor cursor)
  {
    DrivingWeek week = new DrivingWeek();
    week.mStartTick = (weekStartOffset + 604800L * cursor.getLong(0));
    week.mEndTick = (604799L + week.mStartTick);
    week.mMaxScore = cursor.getInt(1);
    week.mWeekDistance = cursor.getFloat(2);
    week.mDrivingTimes = cursor.getInt(3);
    return week;
  }

  private String nullToEmpty(String value)
  {
    if (value == null)
      value = "";
    return value;
  }

  /**
   * A null list leaves hasMore unchanged. Otherwise a page shorter than pageSize means the end was
   * reached, and a full page means more may follow.
   */
  private void updateHasMore(List<DrivingSectionsInfo> list, int pageSize)
  {
    if (list != null)
    {
      if (list.size() < pageSize)
      {
        hasMore = Boolean.valueOf(false);
        return;
      }
      hasMore = Boolean.valueOf(true);
    }
  }

  public List<CameraPassedData> getCameraList()
  {
    // Unlike the overload below, this one takes no file URL.
    return allQuery(new DrivingCameraQuery(this));
  }

  public List<CameraPassedData> getCameraList(String fileUrl)
  {
    return allQuery(new CameraDataByFileUrlQuery(this, fileUrl));
  }

  /**
   * Called before writes so the next week or current-week read queries the database again.
   */
  private void clearCache()
  {
    this.weeks = null;
    this.curWeekInfo = null;
  }
}
