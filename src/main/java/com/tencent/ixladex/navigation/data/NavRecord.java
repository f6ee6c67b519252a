/*
 * Records one drive in the shared instance. Coordinate samples enter a bounded queue through the
 * appendGps methods. beginSave clears state, names the record after the current millisecond time
 * and starts a NavRecordWriterThread built from this object; writeGpsPoint then writes each valid
 * point as a text line and tracks the first and last points. setTimeStatus adds up time per screen
 * status, and endTime reports each status as a share of the drive. Summary time ranges are saved
 * to a companion ".cl" file and later read back, filtered by index lists, into a SummaryDataTime.
 */
package com.tencent.ixladex.navigation.data;

import android.util.Pair;

import com.iflytek.tts.TtsHelper;
import com.tencent.map.navigation.data.NaviSummary;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.sns.controller.DrivingSectionsDataManager;
import com.tencent.ixladex.sns.controller.DrivingSectionsDataManager.DrivingSectionsDataListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.util.MathUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class NavRecord implements DrivingSectionsDataListener
{
  /**
   * Created when the class loads. Static initializers run in textual order, so this runs before
   * the static block below and the constructor has to set dir itself.
   */
  public static NavRecord intance = new NavRecord();
  public static String dir;
  private GeoPoint fromPoint = null;

  private GeoPoint pendingFromAddress = null;
  private String from;
  private GeoPoint firstPoint = null;
  /**
   * Holds at most 50 pending points. add throws once the queue is full, and the appendGps methods
   * swallow that, so extra points are dropped.
   */
  LinkedBlockingQueue<GPSPoint> gpsQueue;
  /**
   * Start of the recording in whole seconds since the epoch, set by beginSave.
   */
  private long beginTime;
  private NavRecordWriterThread writerThread;
  private GPSPoint lastPoint;
  boolean running;
  String fileName;
  BufferedWriter writer;
  private boolean active;
  private String unusedText;
  private int unusedCount;
  private boolean fromNonNav;
  private boolean noNav;
  
  /**
   * Runs after intance is built and recomputes the same directory path.
   */
  static
  {
    String sdPath = TtsHelper.getSDPath();
    MapApplication.getInstance();
    dir = sdPath + "/Tencent/tencentlubao"
        + "/record";
  }

  private DrivingSectionsDataManager drivingSectionsManager = null;

  private NavRecord()
  {
    this.gpsQueue = new LinkedBlockingQueue<GPSPoint>(50);
    this.beginTime = 0L;
    this.writerThread = null;
    this.lastPoint = null;
    this.running = true;
    this.fileName = null;
    this.writer = null;
    this.active = false;
    this.from = null;
    this.unusedText = null;
    this.unusedCount = 0;
    this.fromNonNav = false;
    this.noNav = false;
    String sdPath = TtsHelper.getSDPath();
    MapApplication.getInstance();
    dir = sdPath + "/Tencent/tencentlubao/record";
    
    // mkdir creates only the final path element and returns false rather than throwing if it
    // cannot.
    File file = new File(dir);
    if (!file.exists()) {
      file.mkdir();
    }
  }

  /**
   * End of the previous interval counted by setTimeStatus, in epoch milliseconds.
   */
  private long lastTimeMillis = 0L;
  private int eventCount = 0;
  private int landscapeTime = 0;
  private int portraitTime = 0;
  private int backTime = 0;
  private int closeTime = 0;
  
  private void resetCounters() {
  	landscapeTime = 0;
  	portraitTime = 0;
  	backTime = 0;
  	closeTime = 0;
  	eventCount = 0;
  	lastTimeMillis = 0;
  }
  
  // status 0-portrait, 1-landscape, 2-back, 3-close
  public void setTimeStatus(int status) {
    long currentTime = System.currentTimeMillis();
    // Milliseconds since the previous call. For example, a previous mark of 10,000 and a current
    // time of 13,500 adds 3,500 to landscapeTime when status is 1.
    int time = (int) (currentTime - lastTimeMillis);

    switch (status) {
    case 0:
    	portraitTime += time;
    	break;
    case 1:
    	landscapeTime += time;
  	  break;
    case 2:
    	backTime += time;
    	break;
    case 3:
    	closeTime += time;
    	break;
    }
    
    // The mark moves even for an unknown status, so that span is simply not counted anywhere.
    lastTimeMillis = currentTime;
  }
  
  // mode selects which set of stat event ids is reported
  public void endTime(int status, int mode) {
  	// Closes the interval ending now before the shares are computed.
  	setTimeStatus(status);
  	
  	// beginTime is in seconds, so it is scaled back to milliseconds. For example, 600,000 ms
  	// elapsed with portraitTime 150,000 gives portraitScale 0.25.
  	long time = System.currentTimeMillis() - beginTime * 1000L;
  	float portraitScale = portraitTime*1.0f/time;
  	float landscapeScale = landscapeTime*1.0f/time;
  	float backScale = backTime*1.0f/time;
  	float closeScale = closeTime*1.0f/time;
  	
  	// Shares are sent with four decimals, so 0.25 becomes "0.2500". Modes 0 and 1 use separate
  	// event ids, and any other mode reports nothing.
  	switch (mode) {
  	case 0:
  		StatServiceUtil.trackEventWithMap(438, "end_landscape_scale", String.format("%.4f",landscapeScale));
  		StatServiceUtil.trackEventWithMap(439, "end_portrait_scale", String.format("%.4f",portraitScale));
  		StatServiceUtil.trackEventWithMap(440, "end_back_scale", String.format("%.4f",backScale));
  		StatServiceUtil.trackEventWithMap(441, "end_close_scale", String.format("%.4f",closeScale));
  		break;
  	case 1:
  		StatServiceUtil.trackEventWithMap(442, "end_landscape_scale", String.format("%.4f",landscapeScale));
  		StatServiceUtil.trackEventWithMap(443, "end_portrait_scale", String.format("%.4f",portraitScale));
  		StatServiceUtil.trackEventWithMap(444, "end_back_scale", String.format("%.4f",backScale));
  		StatServiceUtil.trackEventWithMap(445, "end_close_scale", String.format("%.4f",closeScale));
  		break;
	  }
  }
  
  /**
   * The fourth argument becomes the point's type field, written as the last column of its line.
   */
  public void appendGps(float lon, float lat, double time, int touch)
  {
    try
    {
      GPSPoint point = new GPSPoint(lon, lat, time, touch);
      this.gpsQueue.add(point);
    }
    catch (Exception e)
    {
    }
  }

  public void appendGps(float lon, float lat, double time)
  {
    try
    {
      // Points added this way get type 0.
      GPSPoint point = new GPSPoint(lon, lat, time, 0);
      this.gpsQueue.add(point);
    }
    catch (Exception e)
    {
    }
  }
  
  public void appendGpsForNav(float lon, float lat, double time)
  {
    try
    {
      // Points added this way get type 1.
      GPSPoint point = new GPSPoint(lon, lat, time, 1);
      this.gpsQueue.add(point);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Resets per-drive state but leaves the writer thread and file name alone; beginSave starts the
   * actual recording.
   */
  public void init()
  {
    this.active = false;
    this.running = true;
    this.lastPoint = null;
    this.fromNonNav = false;
    this.pendingFromAddress = null;
    this.fromPoint = null;
    this.gpsQueue.clear();
    resetCounters();
  }

  public void destroy()
  {
    stopWriter();
  }

  final void release()
  {
    destroy();
  }

  public void setFirstPoint(GeoPoint firstPoint)
  {
    this.firstPoint = firstPoint;
  }

  public GeoPoint getFisrtPoint()
  {
    return this.firstPoint;
  }

  /**
   * Marking the drive as started outside navigation also clears noNav.
   */
  public void setFromNonNav()
  {
    this.fromNonNav = true;
    this.noNav = false;
  }

  public void setNoNav()
  {
    this.noNav = true;
  }

  public boolean isFromNonNav()
  {
    return this.fromNonNav;
  }

  private void stopWriter()
  {
    this.running = false;
    if (this.writerThread != null)
    {
      try
      {
        this.gpsQueue.notify();
      }
      catch (Exception e)
      {
      }
      this.writerThread.interrupt();
      // Points still queued are discarded, not written.
      this.gpsQueue.clear();
      this.writerThread = null;
    }
    // The writer is flushed and closed, and errors here are ignored.
    if (this.writer != null)
    {
      try
      {
        this.writer.flush();
        this.writer.close();
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Removes both the point file and its ".cl" summary for the current fileName. Failures are
   * ignored.
   */
  public void deleteFile()
  {
    try
    {
      String str = dir + File.separator + this.fileName;
      new File(str).delete();
      str = str + ".cl";
      new File(str).delete();
      return;
    }
    catch (Exception e)
    {
    }
  }

  public void beginSave()
  {
    // Stops any earlier writer first, so a single writer thread is running once this returns.
    stopWriter();
    this.writerThread = new NavRecordWriterThread(this);
    this.running = true;
    this.gpsQueue.clear();
    // The record is named after the start time in milliseconds, written as a decimal string.
    this.fileName = String.valueOf(System.currentTimeMillis());
    this.writerThread.start();
    // beginTime is truncated to seconds, and lastTimeMillis is derived from it, so the first
    // setTimeStatus interval starts at that whole second.
    this.beginTime = (System.currentTimeMillis() / 1000L);
    this.lastTimeMillis = this.beginTime * 1000L;
    eventCount = 0;
  }

  public String getFileName()
  {
    return this.fileName;
  }

  public long getBeginTime()
  {
    return this.beginTime;
  }

  public String getFrom()
  {
    return this.from;
  }

  // writes the timestamp ranges of each summary section, sections separated by "@"
  public void saveSummarDataTime(NaviSummary summary)
  {
    String str = dir + "/" + this.fileName + ".cl";
    DecimalFormat decimalFormat = new DecimalFormat("0.000");
    try
    {
      if (summary != null)
      {
    	  // Overwrites any existing file with five sections (acceleration, deceleration, corner
    	  // speed, over speed, slow speed). Each section holds "begin,end" lines with three
    	  // decimals, so 12.3456 is written as 12.346. An "@" line follows each of the first four
    	  // sections. A null summary writes nothing.
    	  BufferedWriter summaryWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(str)));
	        ArrayList<NaviSummary.Acceleration> accelerations = summary.accelaeration;
	        for (int i = 0; i < accelerations.size(); i++){
	          NaviSummary.Acceleration acceleration = accelerations.get(i);
	          summaryWriter.write(String.valueOf(decimalFormat.format(acceleration.beginTimestamp)) + "," + decimalFormat.format(acceleration.endTimestamp));
	          summaryWriter.write("\n");
	        }
	        summaryWriter.write("@\n");
	        summaryWriter.flush();
	        ArrayList<NaviSummary.Deceleration> decelerations = summary.deceleration;
	        for (int j = 0; j < decelerations.size(); j++){
	          NaviSummary.Deceleration deceleration = decelerations.get(j);
	          summaryWriter.write(String.valueOf(decimalFormat.format(deceleration.beginTimestamp)) + "," + decimalFormat.format(deceleration.endTimestamp));
	          summaryWriter.write("\n");
	        }
	        summaryWriter.write("@\n");
	        summaryWriter.flush();
	        ArrayList<NaviSummary.CornerSpeed> cornerSpeeds = summary.cornerSpeed;
	        for (int m = 0; m < cornerSpeeds.size(); m++){
	          NaviSummary.CornerSpeed cornerSpeed = cornerSpeeds.get(m);
	          summaryWriter.write(String.valueOf(decimalFormat.format(cornerSpeed.beginTimestamp)) + "," + decimalFormat.format(cornerSpeed.endTimestamp));
	          summaryWriter.write("\n");
	        }
	        summaryWriter.write("@\n");
	        summaryWriter.flush();
	        ArrayList<NaviSummary.OverSpeed> overSpeeds = summary.overSpeed;
	        for (int i1 = 0; i1 < overSpeeds.size(); i1++){
	          NaviSummary.OverSpeed overSpeed = overSpeeds.get(i1);
	          summaryWriter.write(String.valueOf(decimalFormat.format(overSpeed.beginTimestamp)) + "," + decimalFormat.format(overSpeed.endTimestamp));
	          summaryWriter.write("\n");
	        }
	        summaryWriter.write("@\n");
	        summaryWriter.flush();
	        ArrayList<NaviSummary.SlowSpeed> slowSpeeds = summary.slowSpeed;
	        for (int i2 = 0; i2 < slowSpeeds.size(); i2++){
	          NaviSummary.SlowSpeed slowSpeed = slowSpeeds.get(i2);
	          summaryWriter.write(String.valueOf(decimalFormat.format(slowSpeed.beginTimestamp)) + "," + decimalFormat.format(slowSpeed.endTimestamp));
	          summaryWriter.write("\n");
	        }
	        summaryWriter.flush();
	        summaryWriter.close();
      }
      return;
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Turns a comma list into ints, so "0,2" gives {0, 2}. Null or empty text gives null, which
   * containsInt treats as matching nothing.
   */
  private static int[] parseIntList(String text)
  {
    if ((text == null) || (text.length() == 0))
      return null;
    String[] parts = text.split(",");
    int[] values = new int[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
        values[i] = MathUtil.StringToInt(parts[i]);
    }
    return values;
  }

  private static boolean containsInt(int[] values, int value)
  {
    if (values == null)
      return false;
    for (int i = 0; ; i++)
    {
      if (i >= values.length)
        return false;
      if (value == values[i])
        return true;
    }
  }

  /**
   * Reads a file in the saveSummarDataTime format. Within each section it keeps only the lines
   * whose zero-based position appears in that section's index list, and passes each kept range to
   * addData with the section number 0 to 3.
   */
  public static SummaryDataTime getSummaryDataTime(String clPath, String accIndexs, String deIndexs, String cornIndexs, String ovlIndexs)
  {
    BufferedReader reader;
    Pair pair;
    SummaryDataTime summaryDataTime = new SummaryDataTime();
    Log.d("nav","acc:" + accIndexs + ",de:" + deIndexs + ",corn:" + cornIndexs + ",over:" + ovlIndexs);
    String str = null;
    int[] indexs = null;
    int i = 0;
    int count = 0;
    reader = null;
    try {
	    reader = new BufferedReader(new FileReader(new File(clPath)));
	    int j = 0;
	    String indexText = accIndexs;
	    while (true)
	    {
	      str = reader.readLine();
	      if (str == null) {
          break;
	      }
	      
	      // "@" starts the next section, filtered by the next index list
	      if (str.equals("@")){
        	// count is the section number. Resetting i restarts the line position, and resetting j
        	// makes the next section parse its own index list on its first data line.
        	count++;
	          i =0;
	          j = 0;
	          indexs = null;
	          switch (count) {
	          case 1:
	        	  indexText = deIndexs;
	        	  break;
      	      case 2:
	        	  indexText = cornIndexs;
	        	  break;
      	      case 3:
	        	  indexText = ovlIndexs;
	        	  break;
	          }
	        }
	      else
	      { 
	    	// After the fourth "@", count is 4, so slow-speed lines are never kept.
	    	if (count < 4)
	          if (j == 0)
	          {
	            indexs = parseIntList(indexText);
	            j = 1;
	          }
	        // For example, cornIndexs "1" keeps only the second line after the second "@".
	        if (count < 4 && containsInt(indexs, i))
	        {
	          String[] parts = str.split(",");
	          // A kept line without a comma makes parts[1] throw, and the catch returns whatever
	          // was gathered up to that point.
	          double d1= MathUtil.stringToDouble(parts[0]);
	          double d2= MathUtil.stringToDouble(parts[1]);
	          pair = new Pair(d1,d2);
	          summaryDataTime.addData(pair, count);
	        }
	        i++;
	      }
	    }

      // Only a full read sets startTime and endTime to -1; the exception path returns without
      // touching them.
      summaryDataTime.startTime = -1.0;
      summaryDataTime.endTime = -1.0;
      return summaryDataTime;
    } catch (Exception e) {
    	return summaryDataTime;
    }
    finally
    {
      if (reader != null) {
          try {
			reader.close();
		} catch (Exception e) {
		}
      }
    }
  }
  

  
  void writeGpsPoint(GPSPoint point)
  {
    try
    {
      // Only points that pass NavUtil.pointIsValid are written. Each write is flushed so the file
      // stays current.
      if (NavUtil.pointIsValid(point.lon, point.lat))
      {
        this.writer.write(point.toString());
        this.writer.write("\n");
        this.writer.flush();
        this.lastPoint = point;
        // The first written point with a positive lat becomes fromPoint in E6 integers, so lat
        // 22.5 becomes 22500000.
        if ((this.fromPoint == null) && (point.lat > 0.0F))
          this.fromPoint = new GeoPoint((int)(point.lat * 1E06), (int)(point.lon * 1E06));
      }
    }
    catch (Exception e)
    {
    	// A failed write is logged, and lastPoint keeps its previous value.
    	Log.d("NavRecord", Log.getStackTraceString(e));
    }
  }

  public GeoPoint getEndPoint()
  {
    // Null until a point has been written; otherwise built from the last written point.
    if (this.lastPoint == null)
      return null;
    return new GeoPoint((int)(this.lastPoint.lat * 1E06), (int)(this.lastPoint.lon * 1E06));
  }

  public GeoPoint getFromPoint()
  {
    return this.fromPoint;
  }

  /**
   * Null points are ignored. The manager is created once with this object as listener and is reset
   * to each new point; onResult later fills in from.
   */
  public void getFromAdr(GeoPoint point) {
    if (point != null)
    {
      this.pendingFromAddress = point;
      if (this.drivingSectionsManager == null)
      {
        this.drivingSectionsManager = new DrivingSectionsDataManager();
        this.drivingSectionsManager.setDrivingSectionListener(this);
      }
      this.drivingSectionsManager.reset(point);
    }
  }

  @Override
  public void onResult(int code, String result)
  {
    // A result is accepted only while a request is pending, so results that arrive after init
    // clears pendingFromAddress are dropped. A null result becomes an empty string, and code is
    // ignored.
    if (this.pendingFromAddress != null)
    {
      if (result == null)
        result = "";
      this.from = result;
      this.pendingFromAddress = null;
    }
  }

  /**
   * One recorded sample. toString and fromString share the "lon,lat,time,type" line format.
   */
  public static class GPSPoint
  {
    public float lon;
    public float lat;
    public double time;
    public int type;

    /**
     * Takes latitude before longitude.
     */
    public GPSPoint(float lat, float lon, double time, int type)
    {
	  this.type = 0;
	  
      this.lat = lat;
      this.lon = lon;
      this.time = time;
      this.type = type;
    }

    public int getLonE6()
    {
      return  (int)(lon * 1E06);
    }
  
    public int getLatE6()
    {
      return (int)(lat * 1E06);
    }

    @Override
    public String toString()
    {
      DecimalFormat decimalFormat = new DecimalFormat("0.000");
      // Coordinates use float's default text form; time is given three decimals.
      return lon + "," + lat + "," + decimalFormat.format(time) + "," + type;
    }

    // parses "lon,lat,time[,type]"; returns null for short or zero-valued records
    public static GPSPoint fromString(String text)
    {
	    int type = 0;
	    GPSPoint point = null;
	    
      String[] parts = text.split(",");
      // Fewer than three fields gives null. type is read only when there are exactly four fields
      // and is 0 otherwise.
      if (parts.length >= 3)
      {
        double lat = MathUtil.stringToDouble(parts[1]);
        double lon = MathUtil.stringToDouble(parts[0]);
        double time = MathUtil.stringToDouble(parts[2]);
        if (parts.length == 4)
            type = MathUtil.StringToInt(parts[3]);
        // A zero latitude, longitude or time also gives null.
        if ((lat != 0.0D) && (lon != 0.0D) && (time != 0.0D))
          point = new GPSPoint((float)lat, (float)lon, time, type);
      }
      return point;
    }
  }
}
