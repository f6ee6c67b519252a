/*
 * Loads a recorded driving track into a shared singleton: the list of map points, their bounding
 * rectangle and four lists of event marks that index into that list. getPointFromFile resets the
 * state, then tryLoadFile either parses a text GPS log itself or returns false so that loadPoints
 * reads a native-format file. Text logs go through parseLineFile. It feeds consecutive type-0
 * points through the native line simplifier and writes kept points to a native ".b" file through
 * NavigationJNI. It also ties event start and end times from a ".cl" summary to indices in the
 * point list. Both public loaders hold the lock on state while they parse.
 */
package com.tencent.ixladex.navigation.data;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.map.navigation.data.CallbackData;
import com.tencent.map.navigation.data.ColorPoint;
import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.MathUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;

public class NoneNavData {
	NoneNavDataEntry state = new NoneNavDataEntry(this);
	/**
	 * Parse status read by getPointFromFile: -1 before any load, 1 while a load runs, 0 once it
	 * has finished; only 0 allows cached points to be handed out.
	 */
	int parseState = -1;
	private static NoneNavData m_instance = new NoneNavData();

	private SpeedEventSummary cacheOne = null;
	private SpeedEventSummary cacheTwo = null;

	/**
	 * Current track; reset makes it empty, and it is set to null once its contents are moved to a
	 * caller's list, so reset must run again before it is reused.
	 */
	ArrayList<GeoPoint> points = null;
	private ArrayList<Integer> indexes = null;
	private int lastIndex = -1;
	private int simpleState = 0;
	/**
	 * Bounding box in E6 units: left/right hold the min/max longitude and top/bottom the max/min
	 * latitude; left == -1 marks it as still empty.
	 */
	private Rect bound = null;
	private ArrayList<TrafficData> overMark = null;
	private ArrayList<TrafficData> accMark = null;
	private ArrayList<TrafficData> deMark = null;
	private ArrayList<TrafficData> cornMark = null;
	private boolean lineSimpleRun = false;
	private SummaryDataTime summaryTime = null;

	ArrayList<SummaryDataTime.SummaryDataType> summaryTypes = null;

	/**
	 * Maps the time of each event start or end point seen in the log to its (longitude E6,
	 * latitude E6) pair, so savePoint can insert that exact location once the time is passed.
	 */
	private Hashtable<Double, Pair<Integer, Integer>> eventPoints = null;
	/**
	 * Keys of the form "lonE6-latE6" for points already appended, so each coordinate is written
	 * once per load.
	 */
	private Hashtable<String, String> savedPoints = null;
	private boolean debug = false;

	/**
	 * Taken from NavigationJNI.instance on demand; parseLineFile clears it when done, so each load
	 * fetches it again.
	 */
	private NavigationJNI navJni = null;

	private NoneNavData() {
	}

	public static NoneNavData getInstance() {
		return m_instance;
	}

	public void setLineSimpleRunStatus(boolean b) {
		lineSimpleRun = b;
	}

	public boolean getLineSimpleRun() {
		return lineSimpleRun;
	}

	/**
	 * Maps a mark type to a colour code: types 1..4 become 6..3 (for example type 2 gives 5), and
	 * any other type gives 7.
	 */
	static public int getColor(int type) {
		int color = 7;
		switch (type) {
		case 1:
			color = 6;
			break;
		case 2:
			color = 5;
			break;
		case 3:
			color = 4;
			break;
		case 4:
			color = 3;
			break;
		}

		return color;
	}

	/**
	 * Inserts the recorded location of any summary event whose start or end time is at or before
	 * this point's time and whose index is still unset, then appends the point itself. The stored
	 * index is the last list index after the insert; if that location was already saved, it is the
	 * index of whatever point was appended last. Example: an entry spanning times 100 to 160 gets
	 * fromIndex when a point at 120 arrives, and toIndex at the first point at 160 or later.
	 */
	private void savePoint(NavRecord.GPSPoint p) {
		/*
		 * 根据当前点的时间，及该条线路的事件聚合点相对应，获取当前点之前的所有聚合点，再根据聚合点时间，映射到实际的线路点上
		 * 保存过的点，再次经过时不再保存
		 */
		try {
			DecimalFormat df = new DecimalFormat("0.000");

			if (debug) {
				Log.d("nav", "savepoint ==>>" + p.toString());
			}

			for (int i = 0; i < summaryTime.summaryData.size(); i++) {
				SummaryDataTime.SummaryDataType sType = summaryTime.summaryData
						.get(i);
				if (debug) {
					Log.d("nav", "summar data:" + sType.toString());
				}
				if (sType.data.first <= p.time && sType.fromIndex == -1) {
					Pair<Integer, Integer> v = eventPoints.get(sType.data.first);
					if (v != null) {
						if (debug) {
							Log.d("nav", "event from ,,," + v.first + "," + v.second);
						}
						addLinePoint(v);
						sType.fromIndex = points.size() - 1;
					}
				}

				if (sType.data.second <= p.time && sType.toIndex == -1) {
					Pair<Integer, Integer> v = eventPoints.get(sType.data.second);
					if (v != null) {
						if (debug) {
							Log.d("nav", "event to ,,," + v.first + "," + v.second);
						}
						addLinePoint(v);
						sType.toIndex = points.size() - 1;
					}
				}
				// Stops at the first entry that starts after this point, so later entries are only
				// examined by later points.
				if (sType.data.first > p.time) {
					break;
				}
			}

			// The pair is (longitude, latitude) scaled by 1e6 and truncated toward zero, the same
			// form as the values stored in eventPoints.
			addLinePoint(new Pair<Integer, Integer>((int) (1000000.0 * p.lon),
					(int) (1000000.0 * p.lat)));
		} catch (Exception eee) {

		}
	}

	/**
	 * Appends one coordinate to the in-memory list, the open native line file and the bounding
	 * box, unless the same E6 pair was already appended; any exception drops the point silently.
	 */
	private void addLinePoint(Pair<Integer, Integer> v) {
		try {
			if (savedPoints == null) {
				savedPoints = new Hashtable<String, String>();
			}
			if (savedPoints.get(v.first + "-" + v.second) == null) {
				GeoPoint ap = new GeoPoint(v.second, v.first);
				points.add(ap);
				navJni.nativeAppendLinePoint(ap.getLng(), ap.getLat());
				updateBound(ap);

				if (debug) {
					Log.d("nav", "save point:" + ap.toString());
				}

				savedPoints.put(v.first + "-" + v.second, "a");
			} else {
				if (debug) {
					Log.d("nav", "this point have saved");
				}
			}
		} catch (Exception eee) {

		}
	}

	/**
	 * Grows the box to include a point. The else-if is enough because, once the box is set, left
	 * <= right and bottom <= top, so a value cannot be below the minimum and above the maximum at
	 * once.
	 */
	private void updateBound(GeoPoint ap) {
		if (bound.left == -1) {
			bound.left = ap.getLongitudeE6();
			bound.right = ap.getLongitudeE6();
			bound.top = ap.getLatitudeE6();
			bound.bottom = ap.getLatitudeE6();
		} else {
			if (bound.left > ap.getLongitudeE6()) {
				bound.left = ap.getLongitudeE6();
			} else if (bound.right < ap.getLongitudeE6()) {
				bound.right = ap.getLongitudeE6();
			}

			if (bound.top < ap.getLatitudeE6()) {
				bound.top = ap.getLatitudeE6();
			} else if (bound.bottom > ap.getLatitudeE6()) {
				bound.bottom = ap.getLatitudeE6();
			}
		}
	}

	private void flushEvents() {
		appendEvents();
	}

	/**
	 * Converts a summary event type to the native type: 0->2, 1->3, 2->4, 3->1, anything else 0,
	 * which appendEvents still sends to native code but stores in no mark list.
	 */
	private int toNativeType(int type) {
		switch (type) {
		case 0:
			return 2;
		case 1:
			return 3;
		case 2:
			return 4;
		case 3:
			return 1;
		}
		return 0;
	}

	/**
	 * Publishes each summary entry that got both indices during parsing, both to the native line
	 * file and to the mark list for its native type: 1 over, 2 acc, 3 de, 4 corn. An entry whose
	 * toIndex is 0 is skipped as well.
	 */
	private void appendEvents() {
		try {
			for (int i = 0; i < summaryTime.summaryData.size(); i++) {
				SummaryDataTime.SummaryDataType sType = summaryTime.summaryData
						.get(i);

				if (sType.fromIndex >= 0 && sType.toIndex > 0) {
					int nativeType = toNativeType(sType.type);

					navJni.nativeAppendEvent(nativeType, sType.fromIndex,
							sType.toIndex);

					TrafficData data = new TrafficData();
					data.from = sType.fromIndex;
					data.to = sType.toIndex;
					switch (nativeType) {
					case 1:
						overMark.add(data);
						break;
					case 2:
						accMark.add(data);
						break;
					case 3:
						deMark.add(data);
						break;
					case 4:
						cornMark.add(data);
						break;
					}
				}
			}
		} catch (Exception eee) {

		}
	}

	/**
	 * Reads the rest of a text log (line is its first, already-read record) and writes kept points
	 * to fileName + ".b" through the native line file. Returns 0 on success, or -1 if an exception
	 * escapes. Runs of type-0 points are simplified natively; points of other types bracket these
	 * runs and are saved directly or held in preSeg. The finally block resets the simplifier,
	 * clears the run flag and closes the native file on both outcomes.
	 */
	private int parseLineFile(String fileName, String line,
			BufferedReader buf, SummaryDataTime summaryTime, boolean saveEvent) {
		int ret = 0;
		String nativeTmpName = fileName + ".b";

		if (navJni == null) {
			navJni = NavigationJNI.instance;
		}
		navJni.nativeOpenLineFile(nativeTmpName, 0);

		try {
			NavRecord.GPSPoint preSeg = null;

			setLineSimpleRunStatus(true);
			// 1 after a type 1 point has been seen
			int segState = 0;
			int pointCount = 0;
			boolean canSyncPoint = false;
			int lineSimpleState = 0;
			this.summaryTime = summaryTime;
			while (line != null) {
				if (debug) {
					Log.d("nav", "line:" + line);
				}
				NavRecord.GPSPoint newPoint = NavRecord.GPSPoint
						.fromString(line);

				// Lines that do not parse as a GPS point are skipped.
				if (newPoint == null) {
					line = buf.readLine();
					continue;
				}

				// Records where each event boundary was logged, so savePoint can later insert that
				// exact location.
				if (summaryTime.isEventPoint(newPoint.time)) {
					if (debug) {
						Log.d("nav", "event point...." + newPoint.toString());
					}
					if (eventPoints == null) {
						eventPoints = new Hashtable<Double, Pair<Integer, Integer>>();
					}

					Pair<Integer, Integer> v = new Pair<Integer, Integer>(
							(int) (newPoint.lon * 1000000.0),
							(int) (newPoint.lat * 1000000.0));

					if (debug) {
						Log.d("nav", "v is:" + v.first + "," + v.second);
					}

					eventPoints.put(newPoint.time, v);
				}

				// Type 0 starts or continues a run through the native simplifier; the held point
				// preSeg is saved before the run's first point so the run is anchored to it.
				if (newPoint.type == 0) {
					if (lineSimpleState == 0 && preSeg != null) {
						savePoint(preSeg);
					}

					if (lineSimpleState == 0) {
						navJni.nativeLineSimpleInit();
						lineSimpleState = 1;
					}

					ColorPoint ap = new ColorPoint();
					ap.x = newPoint.getLonE6();
					ap.y = newPoint.getLatE6();
					ap.time = newPoint.time;
					// The simplifier may return no points, one point or several points per input;
					// their E6 values are turned back into degrees for savePoint.
					ArrayList<ColorPoint> outPoint = navJni.nativeDoLineSimple(
							ap.x, ap.y, ap.color, ap.time, 0);

					if (debug) {
						Log.d("nav",
								"outPoint size:"
										+ (outPoint == null ? "null" : outPoint
												.size()));
					}

					if (outPoint != null) {
						for (int i = 0; i < outPoint.size(); i++) {
							ColorPoint cpp = outPoint.get(i);
							NavRecord.GPSPoint p2 = new NavRecord.GPSPoint(
									(float) (cpp.y / 1000000.0),
									(float) (cpp.x / 1000000.0), cpp.time, 0);
							savePoint(p2);
						}
					}

					pointCount++;
					// Output from finishing a run inside the file is kept only after more than
					// three type-0 points; a run of exactly 3 discards it. The finish after the
					// last line ignores this flag.
					if (pointCount > 3) {
						canSyncPoint = true;
					}
				} else {
					if (lineSimpleState == 1) {
						ArrayList<ColorPoint> outPoint = navJni
								.nativeFinishLineSimple();
						if (debug) {
							Log.d("nav",
									"outPoint size:"
											+ (outPoint == null ? "null"
													: outPoint.size()));
						}

						if (outPoint != null && canSyncPoint) {
							for (int i = 0; i < outPoint.size(); i++) {
								ColorPoint cpp = outPoint.get(i);
								NavRecord.GPSPoint p2 = new NavRecord.GPSPoint(
										(float) (cpp.y / 1000000.0),
										(float) (cpp.x / 1000000.0), cpp.time,
										0);
								savePoint(p2);
							}

						}

						// A type-2 point right after a run is saved at once; it also becomes
						// preSeg below, and the repeated save is dropped by the duplicate check.
						if (newPoint.type == 2) {
							savePoint(newPoint);
						}

						pointCount = 0;
						canSyncPoint = false;
					}

					// A type-1 point is saved unless it directly ends a simplified run after an
					// earlier type-1 point; saving it drops any held preSeg.
					if (newPoint.type == 1) {
						if (lineSimpleState == 0 || segState != 1) {
							savePoint(newPoint);
							preSeg = null;
						}
						segState = 1;
					} else if (segState == 2) {
						savePoint(newPoint);
						segState = 1;
					} else {
						// Other point types are only held; the held point is saved when the next
						// type-0 run starts or after the last line.
						preSeg = newPoint;
					}

					lineSimpleState = 0;
				}

				line = buf.readLine();
			}

			// A run still open at end of input is finished here, and its output is kept whatever
			// the run length.
			if (lineSimpleState == 1) {
				ArrayList<ColorPoint> outPoint = navJni.nativeFinishLineSimple();
				if (debug) {
					Log.d("nav",
							"outPoint size:"
									+ (outPoint == null ? "null" : outPoint
											.size()));
				}

				if (outPoint != null) {
					for (int i = 0; i < outPoint.size(); i++) {
						ColorPoint cpp = outPoint.get(i);
						savePoint(new NavRecord.GPSPoint(
								(float) (cpp.y / 1000000.0),
								(float) (cpp.x / 1000000.0), cpp.time, 0));
					}
				}
			}

			if (preSeg != null) {
				savePoint(preSeg);
			}

			// Event indices are complete only after all points are saved, so events are published
			// last.
			flushEvents();
		} catch (Exception eee) {
			eee.printStackTrace();
			ret = -1;
		} finally {
			navJni.nativeLineSimpleInit();
			setLineSimpleRunStatus(false);

			navJni.nativeCloseLineFile();
			navJni = null;
		}

		return ret;
	}

	/**
	 * Parses a "type,from,to" mark line into the list for that type (1 over, 2 acc, 3 de, 4 corn);
	 * other types and lines that fail to parse are dropped.
	 */
	private void parseTrafficLine(String line) {
		try {
			String[] items = line.split(",");
			int type = MathUtil.StringToInt(items[0]);
			int fromIndex = MathUtil.StringToInt(items[1]);
			int toIndex = MathUtil.StringToInt(items[2]);

			TrafficData data = new TrafficData();
			data.from = fromIndex;
			data.to = toIndex;
			switch (type) {
			case 1:
				overMark.add(data);
				break;
			case 2:
				accMark.add(data);
				break;
			case 3:
				deMark.add(data);
				break;
			case 4:
				cornMark.add(data);
				break;
			}
		} catch (Exception eee) {

		}
	}

	/**
	 * Fills points, or the shared list when points is null. When the native open returns -2, the
	 * file is read as text: "lat,lng" lines until a line "@@@", then mark lines. Otherwise points
	 * are pulled from native code while each result has index 0, skipping those NavUtil rejects,
	 * then events whose pointX/pointY give the from/to indices. Returns 0, or -1 if reading the
	 * text form throws.
	 */
	final int loadPoints(String fileName, ArrayList<GeoPoint> points) {
		int result = 0;
		if (navJni == null)
			navJni = NavigationJNI.instance;

		if (navJni.nativeOpenLineFile(fileName,1) == -2) {
			File file = new File(fileName);
			BufferedReader buf = null;
			try {
				buf = new BufferedReader(new FileReader(file));
				String line;
				// The first line is discarded; parsing starts with the second.
				line = buf.readLine();
				line = buf.readLine();
				boolean meta = false;
				while (line != null) {
					if (line.equals("@@@")) {
						meta = true;
					} else {
						if (meta) {
							parseTrafficLine(line);
						} else {
							String[] items = line.split(",");
							double lat = MathUtil.stringToDouble(items[0]);
							double lng = MathUtil.stringToDouble(items[1]);
							GeoPoint point = new GeoPoint((int) (1000000 * lng),
									(int) (1000000 * lat));

							if (points == null) {
								this.points.add(point);
							} else {
								points.add(point);
							}

							updateBound(point);
						}
					}

					line = buf.readLine();
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = -1;
			} finally {
				if (buf != null) {
					try {
						buf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			CallbackData cd = null;
			do {
				// 取原始点
				cd = navJni.nativeGetLinePoint();
				if (cd != null && cd.index == 0) {
					GeoPoint point = new GeoPoint(cd.pointY, cd.pointX);
					if(NavUtil.pointIsValid(point)){
						if (points == null) {
							this.points.add(point);
						} else {
							points.add(point);
						}

						updateBound(point);
					}
				}
			} while (cd != null && cd.index == 0);
			
			cd = null;
			do {
				cd = navJni.nativeGetLineEvent();

				if (cd != null) {
					TrafficData data = new TrafficData();

					data.from = cd.pointX;
					data.to = cd.pointY;

					switch (cd.type) {
					case 1:
						overMark.add(data);
						break;
					case 2:
						accMark.add(data);
						break;
					case 3:
						deMark.add(data);
						break;
					case 4:
						cornMark.add(data);
						break;
					}
				}
			} while (cd != null && cd.index == 0);

			navJni.nativeCloseLineFile();
		}
		return result;
	}

	/**
	 * Must run before a load: it creates every list and the bound (left = -1 as the empty marker)
	 * and clears the duplicate and event maps, so nothing from the previous track carries into the
	 * next.
	 */
	final void reset() {
		points = new ArrayList<GeoPoint>();
		indexes = new ArrayList<Integer>();

		simpleState = 0;
		lastIndex = -1;
		bound = new Rect();
		bound.left = -1;

		overMark = new ArrayList<TrafficData>();
		accMark = new ArrayList<TrafficData>();
		deMark = new ArrayList<TrafficData>();
		cornMark = new ArrayList<TrafficData>();

		cacheOne = new SpeedEventSummary(this);
		cacheTwo = new SpeedEventSummary(this);

		savedPoints = null;
		eventPoints = null;
	}

	public Rect getBound() {
		return bound;
	}

	public ArrayList<TrafficData> getOverMark() {
		return overMark;
	}

	public ArrayList<TrafficData> getAccMark() {
		return accMark;
	}

	public ArrayList<TrafficData> getDeMark() {
		return deMark;
	}

	public ArrayList<TrafficData> getCornMark() {
		return cornMark;
	}

	/**
	 * Fills points with the track of fileName. If state.url names the same file, the last load has
	 * finished and more than two points are cached, the cached points are moved over and the cache
	 * is dropped, so this shortcut works once per load; otherwise the file is parsed again. In the
	 * cached case points must not be null.
	 */
	public void getPointFromFile(String fileName, String fromTime,
			String endTime, String startLat, String startLon,
			ArrayList<GeoPoint> points) {
		if (fileName != null) {
			Log.d("nav", fileName);
			synchronized (state) {
				if (state.url.equals(fileName) && parseState == 0
						&& this.points != null && this.points.size() > 2) {
					points.addAll(this.points);
					this.points.clear();
					this.points = null;
				} else {
					parseState = 1;
					reset();

					if (tryLoadFile(fileName, fromTime, endTime, startLat,
							startLon, points) == false) {
						loadPoints(fileName, points);
					}

					parseState = 0;
				}
			}
		}
	}

	/**
	 * Same as getPointFromFile, but always parses the file again instead of using cached points.
	 */
	public void getPointFromFileForPeccancy(String fileName, String fromTime,
			String endTime, String startLat, String startLon,
			ArrayList<GeoPoint> points) {
		if (fileName != null) {
			Log.d("nav", fileName);
			synchronized (state) {
				parseState = 1;
				reset();

				if (tryLoadFile(fileName, fromTime, endTime, startLat,
						startLon, points) == false) {
					loadPoints(fileName, points);
				}

				parseState = 0;
			}
		}
	}

	final boolean tryLoadFile(String fileName, String fromTime,
			String endTime, String startLat, String startLon,
			ArrayList<GeoPoint> points) {
		File file = new File(fileName);
		if (!file.isFile())
			return true;

		BufferedReader buf = null;

		try {
			buf = new BufferedReader(new FileReader(file));
			boolean isNativeFile = false;
			{
				// If the file has fewer than five characters, the rest of the array stays as zero
				// characters, which match neither header.
				char[] nativeHeader = new char[5];
				buf.read(nativeHeader);

				if (nativeHeader[0] == 'T' && nativeHeader[1] == 'X'
						&& nativeHeader[2] == 'L' && nativeHeader[3] == 'B'
						&& nativeHeader[4] == 's') {
					isNativeFile = true;
				} else if (nativeHeader[0] == '@' && nativeHeader[1] == '_'
						&& nativeHeader[2] == '@') {
					isNativeFile = true;
				}
				// files in the native format are read by loadPoints
				if (isNativeFile == true) {
					return false;
				}

				// Reopened so the text parser starts from the first line, not after the header
				// characters.
				buf.close();
				buf = new BufferedReader(new FileReader(file));

				String line = buf.readLine();
				// The event summary comes from fileName + ".cl"; without it the track is not
				// parsed at all.
				SummaryDataTime summaryTime = NavRecord
						.getSummaryDataTime(fileName + ".cl", fromTime,
								endTime, startLat, startLon);
				if (summaryTime == null)
					return true;

				summaryTime.dataReSort();
				boolean parsed = parseLineFile(fileName, line, buf, summaryTime, true) == 0;
				if (parsed) {
					// When the caller gave a list, the points move into it and the shared lists
					// are dropped; with null they stay in this.points.
					if (points != null) {
						points.addAll(this.points);
						this.points.clear();
						this.points = null;

						this.indexes.clear();
						this.indexes = null;
					}
				}

				buf.close();
				buf = null;

				// Only a successful parse replaces the source file, after the reader is closed.
				if (parsed) {
					finishFile(fileName);
				}

				return true;
			}
		} catch (Exception eee) {
			eee.printStackTrace();
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	/**
	 * Puts the native output fileName + ".b" in the place of the text log. In simulation mode the
	 * log is kept as ".bak" and the ".cl" summary stays; otherwise both are deleted first. The
	 * rename results are not checked.
	 */
	private void finishFile(String fileName) {
		File origin = new File(fileName);
		File nativeR = new File(fileName + ".b");

		if (NavSimulate.getInstance().isShowSimulate()) {
			origin.renameTo(new File(fileName + ".bak"));
		} else {
			File summaryFile = new File(fileName + ".cl");

			summaryFile.delete();
			origin.delete();
		}

		nativeR.renameTo(origin);

	}

	/**
	 * Starts a NoneNavDataUploadThread with this instance and info, and returns without waiting
	 * for it.
	 */
	public void simpleLine(DrivingSectionsInfo info) {
		Log.d("nav", "simple thread begin");
		NoneNavDataUploadThread task = new NoneNavDataUploadThread(this, info);
		task.start();
	}

	/**
	 * A marked span of the track: from and to are indices into the point list.
	 */
	public static class TrafficData {
		public int color;
		public int distance;
		public int from;
		public int to;

		public GeoPoint markPoint = null;
	}

}
