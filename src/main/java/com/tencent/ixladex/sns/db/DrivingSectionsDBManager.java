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

/**
 * Singleton over the driving_sections and driving_camera tables. It caches the week summaries and
 * the current-week best section. Any write to driving_sections must call clearCache so later reads
 * rebuild them.
 */
public class DrivingSectionsDBManager extends LocalStrategy
{
  private static DrivingSectionsDBManager instance = null;
  /**
   * Static and shared by every list query. It holds the result of the last paged query only.
   */
  private static Boolean hasMore = Boolean.valueOf(false);
  /**
   * Seconds past a whole multiple of 604800 at which a local week starts (Monday 00:00).
   * queryWeeks sets it, and parseWeek reads it, so it must be set before week rows are parsed.
   */
  static long weekStartOffset = 0L;
  private DrivingSectionsInfo curWeekInfo = null;
  private List<DrivingWeek> weeks;

  private DrivingSectionsDBManager()
  {
    initDBHelper();
  }

  /**
   * Created on first call and reused after that.
   */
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

  public void insert2DB(DrivingSectionsInfo paramDrivingSectionsInfo)
  {
    // The new row can change a week's best score or totals, so both caches are dropped first.
    clearCache();
    // There are 47 columns and 47 placeholders, and the argument array below must follow the same
    // order. Adding a column means changing all three.
    String str = "insert or replace into driving_sections(user_id,start,end,average_speed,fileurl,distance,driving_score,start_time,end_time,driving_time,speed_score,accelerat_score,brake_score,turning_nouns_score,fuel_efficiency_score,fuel_consumption_score,safe_speed_score,safe_score,driving_level,driving_hint,turning_nouns_count,brake_count,accelerat_count,speeding_count,maxSpeed,starLevel,overSpeedIndex,overAcceleratIndex,overBrakeIndex,overTurnIndex,hint_bottom,share_title,shareLocusId,fromNav,hasSubscibe,routeId,startPoint,endPoint,routeIds,routePonits,templateName,coverTotal,coverNum,coverStr,coverInfo,routeIndex,uploadScoreId) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    executeSQL(str, new Object[] { paramDrivingSectionsInfo.getUser_id(), paramDrivingSectionsInfo.getStart(), paramDrivingSectionsInfo.getEnd(), paramDrivingSectionsInfo.getAverage_speed(), paramDrivingSectionsInfo.getFileurl(), paramDrivingSectionsInfo.getDriving_distance(), paramDrivingSectionsInfo.getTotalScore(), paramDrivingSectionsInfo.getStart_time(), paramDrivingSectionsInfo.getEnd_time(), paramDrivingSectionsInfo.getDriving_time(), paramDrivingSectionsInfo.getSpeed_score(), paramDrivingSectionsInfo.getAccelerat_score(), paramDrivingSectionsInfo.getBrake_score(), paramDrivingSectionsInfo.getTurning_nouns_score(), paramDrivingSectionsInfo.getFuel_efficiency_score(), paramDrivingSectionsInfo.getFuel_consumption_score(), paramDrivingSectionsInfo.getSafe_speed_score(), paramDrivingSectionsInfo.getSafe_score(), paramDrivingSectionsInfo.getDrivingLevel(), paramDrivingSectionsInfo.getDriving_hint(), Integer.valueOf(paramDrivingSectionsInfo.getTurning_nouns_count()), Integer.valueOf(paramDrivingSectionsInfo.getBrake_count()), Integer.valueOf(paramDrivingSectionsInfo.getAccelerat_count()), Integer.valueOf(paramDrivingSectionsInfo.getSpeeding_count()), paramDrivingSectionsInfo.getMaxSpeed(), paramDrivingSectionsInfo.getStarLevel(), paramDrivingSectionsInfo.getOverSpeedIndex(), paramDrivingSectionsInfo.getOverAcceleratIndex(), paramDrivingSectionsInfo.getOverBrakeIndex(), paramDrivingSectionsInfo.getOverTurnIndex(), paramDrivingSectionsInfo.getHint_bottom(), paramDrivingSectionsInfo.getShare_title(), paramDrivingSectionsInfo.getShareLocusId(), Integer.valueOf(paramDrivingSectionsInfo.getFromNav()), Integer.valueOf(paramDrivingSectionsInfo.getHasSubscibe()), paramDrivingSectionsInfo.getRouteId(), paramDrivingSectionsInfo.getStartPoint(), paramDrivingSectionsInfo.getEndPoint(), paramDrivingSectionsInfo.getRouteIds(), paramDrivingSectionsInfo.getRoutePonits(), paramDrivingSectionsInfo.getTemplateName(), paramDrivingSectionsInfo.getCoverTotal(), paramDrivingSectionsInfo.getCoverNum(), paramDrivingSectionsInfo.getCoverStr(), paramDrivingSectionsInfo.getCoverInfo(), paramDrivingSectionsInfo.getRouteIndexs(), paramDrivingSectionsInfo.getUploadScoreId() });
  }

  public void insertCameraData(List<CameraPassedData> paramList, String paramString)
  {
    // A null or empty list, or a null file url, writes nothing.
    if ((paramList != null) && (paramList.size() != 0) && (paramString != null))
    {
      SQLiteDatabase localSQLiteDatabase = DBOpenHelper.getDBOpenHelper().getWritableDatabase();
      try
      {
        // The statement is compiled once and rebound for each row. All rows are written in one
        // transaction, so an exception on any row rolls back the rows already inserted.
        SQLiteStatement localSQLiteStatement = localSQLiteDatabase.compileStatement("insert or replace into driving_camera(file_url,limit_speed,passed_speed,latitude,longitude,uid,url1,url2,camera_type) values(?,?,?,?,?,?,?,?,?)");
        localSQLiteDatabase.beginTransaction();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext())
        {
          CameraPassedData localCameraPassedData = (CameraPassedData)localIterator.next();
          // Null list elements are skipped rather than failing the batch.
          if (localCameraPassedData != null)
          {
            localSQLiteStatement.bindString(1, paramString);
            localSQLiteStatement.bindDouble(2, localCameraPassedData.limitSpeed);
            localSQLiteStatement.bindDouble(3, localCameraPassedData.passSpeed);
            localSQLiteStatement.bindDouble(4, localCameraPassedData.latitude);
            localSQLiteStatement.bindDouble(5, localCameraPassedData.longitude);
            localSQLiteStatement.bindLong(6, localCameraPassedData.uid);
            localSQLiteStatement.bindString(7, Utils.formatStr(localCameraPassedData.url1));
            localSQLiteStatement.bindString(8, Utils.formatStr(localCameraPassedData.url2));
            localSQLiteStatement.bindLong(9, localCameraPassedData.cameraType);
            localSQLiteStatement.executeInsert();
          }
        }
        localSQLiteDatabase.setTransactionSuccessful();
      }
      catch (Exception localException1)
      {
        Log.e("panzz", Log.getStackTraceString(localException1));
      }
      finally
      {
        // If compileStatement throws, beginTransaction never ran. endTransaction can then throw,
        // and that is swallowed here.
        try
        {
          localSQLiteDatabase.endTransaction();
        }
        catch (Exception localException2)
        {
        }
      }
    }
  }

  public DrivingSectionsInfo queryFromDBByUrl(String paramString)
  {
    return (DrivingSectionsInfo)rawQuery(new SectionByFileUrlQuery(this, paramString));
  }

  public DrivingSectionsInfo queryInfoByDrivingTime(int paramInt)
  {
    return (DrivingSectionsInfo)rawQuery(new SectionsAtTimeQuery(this, paramInt));
  }

  public String queryUploadScoreId(String paramString)
  {
    return (String)rawQuery(new UploadScoreByFileUrlQuery(this, paramString));
  }

  public String queryUploadScoreIdByLineId(String paramString)
  {
    return (String)rawQuery(new UploadScoreByRouteIdQuery(this, paramString));
  }

  /**
   * Returns null when no user account is set. paramInt1 is the page size used to set the hasMore
   * flag.
   */
  public List queryListFromDB(String paramString, int paramInt1, int paramInt2)
  {
    UserAccountManager.getInstance();
    if (UserAccountManager.getUserAccount() == null)
      return null;
    List localList = allQuery(new SectionsByDistanceQuery(this, paramInt2, paramString, paramInt1));
    updateHasMore(localList, paramInt1);
    return localList;
  }

  /**
   * Returns null for a null week or when no account is set. The week's own isMore gets a copy of
   * the shared flag, so it survives later queries.
   */
  public List queryListFromDB(DrivingWeek paramDrivingWeek, String paramString, int paramInt1, int paramInt2)
  {
    if (paramDrivingWeek != null)
    {
      UserAccountManager.getInstance();
      if (UserAccountManager.getUserAccount() != null)
      {
        List localList = allQuery(new SectionsByWeekQuery(this, paramInt2, paramDrivingWeek, paramString, paramInt1));
        updateHasMore(localList, paramInt1);
        paramDrivingWeek.isMore = hasMore;
        return localList;
      }
    }
    return null;
  }

  /**
   * Returns the best score of the cached week that fully contains the given range, or 0 if none
   * does. A null week means "now".
   */
  public int queryMaxScore(DrivingWeek paramDrivingWeek)
  {
    queryWeeks();
    if (this.weeks == null)
      return 0;
    if (paramDrivingWeek == null)
    {
      paramDrivingWeek = new DrivingWeek();
      // Start and end are both the current second, so the match is the week containing this
      // moment.
      paramDrivingWeek.mStartTick = (Calendar.getInstance().getTimeInMillis() / 1000L);
      paramDrivingWeek.mEndTick = paramDrivingWeek.mStartTick;
    }
    Iterator localIterator = this.weeks.iterator();
    while (localIterator.hasNext())
    {
      DrivingWeek localDrivingWeek = (DrivingWeek)localIterator.next();
      if ((paramDrivingWeek.mStartTick >= localDrivingWeek.mStartTick) && (paramDrivingWeek.mEndTick <= localDrivingWeek.mEndTick))
        return localDrivingWeek.mMaxScore;
    }
    return 0;
  }

  /**
   * The result is cached until clearCache or del2DB resets it. Returns null without an account.
   */
  public List<DrivingWeek> queryWeeks()
  {
    UserAccountManager.getInstance();
    if (UserAccountManager.getUserAccount() == null)
      return null;
    if (this.weeks != null)
      return this.weeks;
    Calendar localCalendar = Calendar.getInstance();
    long l1 = localCalendar.getTimeInMillis() / 1000L;
    // The get forces Calendar to compute its fields, so the day-of-week set below is resolved
    // against the current date.
    localCalendar.get(7);
    // Sets Monday (2), hour 0, minute 0, second 0. Milliseconds are left as they are, but the
    // division by 1000 drops them.
    localCalendar.set(7, 2);
    localCalendar.set(11, 0);
    localCalendar.set(12, 0);
    localCalendar.set(13, 0);
    long l2 = localCalendar.getTimeInMillis() / 1000L;
    // Only the remainder matters, so it makes no difference which Monday was chosen. Example in
    // UTC: the epoch was a Thursday, so Monday 00:00 falls 4 days later, giving 345600.
    weekStartOffset = l2 % 604800L;
    // This must run after weekStartOffset is set, because parseWeek uses it for every row.
    this.weeks = allQuery(new DrivingWeekQuery(this));
    if (this.weeks != null)
    {
      Iterator localIterator = this.weeks.iterator();
      while (localIterator.hasNext())
      {
        DrivingWeek localDrivingWeek = (DrivingWeek)localIterator.next();
        // Marks the first week whose inclusive range holds the current second. At most one week is
        // flagged.
        if ((localDrivingWeek != null) && (l1 >= localDrivingWeek.mStartTick))
        {
          long l3 = localDrivingWeek.mEndTick;
          if (l1 <= l3)
          {
            localDrivingWeek.isCurWeek = true;
            break;
          }
        }
      }
    }
    return this.weeks;
  }

  /**
   * A null week selects the week flagged as current. Returns null without an account or when no
   * week contains now. The result is also kept in curWeekInfo.
   */
  public DrivingSectionsInfo queryCurWeekMaxScore(DrivingWeek paramDrivingWeek)
  {
    queryWeeks();
    if (this.weeks == null)
      return null;
    if (paramDrivingWeek == null)
    {
      Iterator localIterator = this.weeks.iterator();
      while (localIterator.hasNext())
      {
        DrivingWeek localDrivingWeek = (DrivingWeek)localIterator.next();
        boolean bool = localDrivingWeek.isCurWeek;
        if (bool)
          paramDrivingWeek = localDrivingWeek;
      }
    }
    if (paramDrivingWeek == null)
      return null;
    this.curWeekInfo = ((DrivingSectionsInfo)rawQuery(new DrivingSectionQuery(this, paramDrivingWeek)));
    return this.curWeekInfo;
  }

  public void del2DB(String paramString)
  {
    clearCache();
    this.weeks = null;
    executeSQL("delete from driving_sections where sections_id=?", new String[] { paramString });
  }

  public void delCameraData(String paramString)
  {
    try
    {
      executeSQL("delete from driving_camera where file_url=?", new String[] { paramString });
      return;
    }
    catch (Exception localException)
    {
      Log.e("panzz", Log.getStackTraceString(localException));
    }
  }

  /**
   * The first argument is the file url and the second is the new value. The bind array reverses
   * them to match the SQL.
   */
  public void updateInfoStart(String paramString1, String paramString2)
  {
    executeSQL("update driving_sections SET start = ? where fileurl = ? ;", new Object[] { paramString2, paramString1 });
  }

  public void updateInfoEnd(String paramString1, String paramString2)
  {
    executeSQL("update driving_sections SET end = ? where fileurl = ? ;", new Object[] { paramString2, paramString1 });
  }

  public void updateInfoShareLocusId(String paramString1, String paramString2)
  {
    executeSQL("update driving_sections SET shareLocusId = ? where fileurl = ? ;", new Object[] { paramString2, paramString1 });
  }

  public void updateInfoIfSubscibe(String paramString, int paramInt)
  {
    // The flag is stored as its decimal string.
    executeSQL("update driving_sections SET hasSubscibe = ? where fileurl = ? ;", new Object[] { String.valueOf(paramInt), paramString });
  }

  public void updateUploadScoreId(String paramString1, String paramString2)
  {
    executeSQL("update driving_sections SET uploadScoreId = ? where fileurl = ? ;", new Object[] { paramString2, paramString1 });
  }

  /**
   * Builds a full row. Score columns are read as integers and kept as strings, for example 87
   * becomes "87". Nullable route and cover columns become "".
   */
  DrivingSectionsInfo buildSectionsInfo(Cursor paramCursor)
  {
    DrivingSectionsInfo localDrivingSectionsInfo = new DrivingSectionsInfo();
    localDrivingSectionsInfo.setSections_id(paramCursor.getInt(paramCursor.getColumnIndex("sections_id")));
    localDrivingSectionsInfo.setStart(paramCursor.getString(paramCursor.getColumnIndex("start")));
    localDrivingSectionsInfo.setEnd(paramCursor.getString(paramCursor.getColumnIndex("end")));
    localDrivingSectionsInfo.setFileurl(paramCursor.getString(paramCursor.getColumnIndex("fileurl")));
    localDrivingSectionsInfo.setStart_time(paramCursor.getString(paramCursor.getColumnIndex("start_time")));
    localDrivingSectionsInfo.setEnd_time(paramCursor.getString(paramCursor.getColumnIndex("end_time")));
    localDrivingSectionsInfo.setTotalScore("" + paramCursor.getInt(paramCursor.getColumnIndex("driving_score")));
    localDrivingSectionsInfo.setSpeed_score("" + paramCursor.getInt(paramCursor.getColumnIndex("speed_score")));
    localDrivingSectionsInfo.setAccelerat_score("" + paramCursor.getInt(paramCursor.getColumnIndex("accelerat_score")));
    localDrivingSectionsInfo.setBrake_score("" + paramCursor.getInt(paramCursor.getColumnIndex("brake_score")));
    localDrivingSectionsInfo.setTurning_nouns_score("" + paramCursor.getInt(paramCursor.getColumnIndex("turning_nouns_score")));
    localDrivingSectionsInfo.setFuel_efficiency_score("" + paramCursor.getInt(paramCursor.getColumnIndex("fuel_efficiency_score")));
    localDrivingSectionsInfo.setFuel_consumption_score("" + paramCursor.getInt(paramCursor.getColumnIndex("fuel_consumption_score")));
    localDrivingSectionsInfo.setSafe_speed_score("" + paramCursor.getInt(paramCursor.getColumnIndex("safe_speed_score")));
    localDrivingSectionsInfo.setSafe_score("" + paramCursor.getInt(paramCursor.getColumnIndex("safe_score")));
    localDrivingSectionsInfo.setDriving_distance(paramCursor.getString(paramCursor.getColumnIndex("distance")));
    localDrivingSectionsInfo.setAverage_speed(paramCursor.getString(paramCursor.getColumnIndex("average_speed")));
    localDrivingSectionsInfo.setDrivingLevel(paramCursor.getString(paramCursor.getColumnIndex("driving_level")));
    localDrivingSectionsInfo.setDriving_hint(paramCursor.getString(paramCursor.getColumnIndex("driving_hint")));
    localDrivingSectionsInfo.setTurning_nouns_count(paramCursor.getInt(paramCursor.getColumnIndex("turning_nouns_count")));
    localDrivingSectionsInfo.setBrake_count(paramCursor.getInt(paramCursor.getColumnIndex("brake_count")));
    localDrivingSectionsInfo.setAccelerat_count(paramCursor.getInt(paramCursor.getColumnIndex("accelerat_count")));
    localDrivingSectionsInfo.setSpeeding_count(paramCursor.getInt(paramCursor.getColumnIndex("speeding_count")));
    localDrivingSectionsInfo.setMaxSpeed(paramCursor.getString(paramCursor.getColumnIndex("maxSpeed")));
    localDrivingSectionsInfo.setStarLevel(paramCursor.getString(paramCursor.getColumnIndex("starLevel")));
    localDrivingSectionsInfo.setDriving_time(paramCursor.getString(paramCursor.getColumnIndex("driving_time")));
    localDrivingSectionsInfo.setOverSpeedIndex(paramCursor.getString(paramCursor.getColumnIndex("overSpeedIndex")));
    localDrivingSectionsInfo.setOverAcceleratIndex(paramCursor.getString(paramCursor.getColumnIndex("overAcceleratIndex")));
    localDrivingSectionsInfo.setOverBrakeIndex(paramCursor.getString(paramCursor.getColumnIndex("overBrakeIndex")));
    localDrivingSectionsInfo.setOverTurnIndex(paramCursor.getString(paramCursor.getColumnIndex("overTurnIndex")));
    localDrivingSectionsInfo.setHint_bottom(paramCursor.getString(paramCursor.getColumnIndex("hint_bottom")));
    localDrivingSectionsInfo.setShare_title(paramCursor.getString(paramCursor.getColumnIndex("share_title")));
    localDrivingSectionsInfo.setShareLocusId(paramCursor.getString(paramCursor.getColumnIndex("shareLocusId")));
    localDrivingSectionsInfo.setFromNav(paramCursor.getInt(paramCursor.getColumnIndex("fromNav")));
    localDrivingSectionsInfo.setHasSubscibe(paramCursor.getInt(paramCursor.getColumnIndex("hasSubscibe")));
    localDrivingSectionsInfo.setRouteId(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("routeId"))));
    localDrivingSectionsInfo.setStartPoint(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("startPoint"))));
    localDrivingSectionsInfo.setEndPoint(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("endPoint"))));
    localDrivingSectionsInfo.setRouteIds(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("routeIds"))));
    localDrivingSectionsInfo.setRoutePonits(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("routePonits"))));
    localDrivingSectionsInfo.setTemplateName(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("templateName"))));
    localDrivingSectionsInfo.setCoverTotal(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("coverTotal"))));
    localDrivingSectionsInfo.setCoverNum(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("coverNum"))));
    localDrivingSectionsInfo.setCoverStr(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("coverStr"))));
    localDrivingSectionsInfo.setCoverInfo(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("coverInfo"))));
    localDrivingSectionsInfo.setRouteIndexs(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("routeIndex"))));
    localDrivingSectionsInfo.setUploadScoreId(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("uploadScoreId"))));
    return localDrivingSectionsInfo;
  }

  /**
   * Reads only the summary columns for list display. Every other field keeps its default.
   */
  final DrivingSectionsInfo parseSectionsSummary(Cursor paramCursor)
  {
    DrivingSectionsInfo localDrivingSectionsInfo = new DrivingSectionsInfo();
    localDrivingSectionsInfo.setSections_id(paramCursor.getInt(paramCursor.getColumnIndex("sections_id")));
    localDrivingSectionsInfo.setStart(paramCursor.getString(paramCursor.getColumnIndex("start")));
    localDrivingSectionsInfo.setEnd(paramCursor.getString(paramCursor.getColumnIndex("end")));
    localDrivingSectionsInfo.setFileurl(paramCursor.getString(paramCursor.getColumnIndex("fileurl")));
    localDrivingSectionsInfo.setStart_time(paramCursor.getString(paramCursor.getColumnIndex("start_time")));
    localDrivingSectionsInfo.setEnd_time(paramCursor.getString(paramCursor.getColumnIndex("end_time")));
    localDrivingSectionsInfo.setTotalScore("" + paramCursor.getInt(paramCursor.getColumnIndex("driving_score")));
    localDrivingSectionsInfo.setDriving_distance(paramCursor.getString(paramCursor.getColumnIndex("distance")));
    localDrivingSectionsInfo.setDrivingLevel(paramCursor.getString(paramCursor.getColumnIndex("driving_level")));
    localDrivingSectionsInfo.setDriving_time(paramCursor.getString(paramCursor.getColumnIndex("driving_time")));
    localDrivingSectionsInfo.setUploadScoreId(nullToEmpty(paramCursor.getString(paramCursor.getColumnIndex("uploadScoreId"))));
    return localDrivingSectionsInfo;
  }

  final CameraPassedData parseCameraData(Cursor paramCursor)
  {
    CameraPassedData localCameraPassedData = new CameraPassedData();
    localCameraPassedData.limitSpeed = paramCursor.getFloat(paramCursor.getColumnIndex("limit_speed"));
    localCameraPassedData.passSpeed = paramCursor.getFloat(paramCursor.getColumnIndex("passed_speed"));
    localCameraPassedData.latitude = paramCursor.getDouble(paramCursor.getColumnIndex("latitude"));
    localCameraPassedData.longitude = paramCursor.getDouble(paramCursor.getColumnIndex("longitude"));
    localCameraPassedData.uid = paramCursor.getInt(paramCursor.getColumnIndex("uid"));
    localCameraPassedData.url1 = paramCursor.getString(paramCursor.getColumnIndex("url1"));
    localCameraPassedData.url2 = paramCursor.getString(paramCursor.getColumnIndex("url2"));
    // A stored camera_type of 0 leaves the CameraPassedData default in place.
    if (paramCursor.getInt(paramCursor.getColumnIndex("camera_type")) != 0)
      localCameraPassedData.cameraType = paramCursor.getInt(paramCursor.getColumnIndex("camera_type"));
    return localCameraPassedData;
  }

  final DrivingWeek parseWeek(Cursor paramCursor)
  {
    DrivingWeek localDrivingWeek = new DrivingWeek();
    // Column 0 is a week number. Start is weekStartOffset plus 604800 per week, and the end is
    // inclusive. Example: offset 345600 and week 2 give start 1555200 and end 2159999.
    localDrivingWeek.mStartTick = (weekStartOffset + 604800L * paramCursor.getLong(0));
    localDrivingWeek.mEndTick = (604799L + localDrivingWeek.mStartTick);
    localDrivingWeek.mMaxScore = paramCursor.getInt(1);
    localDrivingWeek.mWeekDistance = paramCursor.getFloat(2);
    localDrivingWeek.mDrivingTimes = paramCursor.getInt(3);
    return localDrivingWeek;
  }

  private String nullToEmpty(String paramString)
  {
    if (paramString == null)
      paramString = "";
    return paramString;
  }

  /**
   * A null list leaves the previous flag unchanged. Fewer rows than the page size means no more. A
   * full page reports more even when it happens to be the last one.
   */
  private void updateHasMore(List<DrivingSectionsInfo> paramList, int paramInt)
  {
    if (paramList != null)
    {
      if (paramList.size() < paramInt)
      {
        hasMore = Boolean.valueOf(false);
        return;
      }
      hasMore = Boolean.valueOf(true);
    }
  }

  public List<CameraPassedData> getCameraList()
  {
    return allQuery(new DrivingCameraQuery(this));
  }

  public List<CameraPassedData> getCameraList(String paramString)
  {
    return allQuery(new CameraDataByFileUrlQuery(this, paramString));
  }

  /**
   * Only the in-memory caches are cleared. Nothing is removed from the tables.
   */
  private void clearCache()
  {
    this.weeks = null;
    this.curWeekInfo = null;
  }
}
