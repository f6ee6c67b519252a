/*
 * Wraps a native parking-lot map engine behind one stateful Java object whose public methods,
 * except for a few, lock on the instance. initEngine checks that the data directory holds
 * pindex.dat, creates the JNI wrapper with a bitmap callback and loads the metadata index, which
 * is what nearby searches read. A caller then picks a park with setParkingLot and a floor with
 * setFloorId, which prepares render data. Floor-level queries, coordinate conversions and route
 * queries run only while an engine exists, a park is set, the floor id is at least 0 and its data
 * is loaded. The native side takes and returns fixed-point integers, which this class scales to
 * and from floats.
 */
package com.tencent.map.parkinglot;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.map.parkinglot.jni.InternalFloor;
import com.tencent.map.parkinglot.jni.InternalNode;
import com.tencent.map.parkinglot.jni.InternalPOIItem;
import com.tencent.map.parkinglot.jni.InternalParkingLot;
import com.tencent.map.parkinglot.jni.InternalRoad;
import com.tencent.map.parkinglot.jni.ParkingLotJNICallback;
import com.tencent.map.parkinglot.jni.ParkingLotJNIWrapper;
import com.tencent.ixladex.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 室内地图(停车场)引擎
 */
public class ParkingLotEngine
{
	private static final String LOT_INDEX_FILE_NAME = "pindex";// pindex数据索引文件
	private static final String LOT_POST_FILE_NAME = ".dat";// 数据文件后缀
	public ParkingLotJNIWrapper mJni;// 引擎的jni包装器的实例
	/**
	 * Set only at the end of a successful initEngine and cleared by destroyEngine; most queries
	 * check it together with mJni.
	 */
	private boolean mInitialized;// 引擎是否已初始化
	private String mPath;// 引擎的数据文件路径
	private String mCurrentParkId;// 当前停车场id
	/**
	 * -1 means no floor chosen; setParkingLot resets it to -1, so floor queries return nothing
	 * until setFloorId runs for the new park.
	 */
	private int mCurrentFloorId = -1;// 当前选中的楼层id
	/**
	 * Cleared whenever the park changes and set by setFloorId once prepareGLData returns; floor
	 * queries depend on it.
	 */
	private boolean mIsFloorDataLoaded;// 当前楼层的文件是否已加载

	/**
	 * 初始化室内地图(停车场)引擎
	 * 
	 * @param adapter
	 *            : 引擎的适配器
	 * @return 是否初始化成功
	 */
	public synchronized boolean initEngine(Context context, ParkingLotEngineAdapter adapter)
	{
		// Cleared first so every return path except the success branch leaves isInitialized
		// reporting false, including a call made while mJni is still set from an earlier init.
		mInitialized = false;

		if (adapter != null && mJni == null)
		{
			String data_path = adapter.getDataPath();
			if (!StringUtil.isEmpty(data_path))
			{
				mPath = data_path;
				File path = new File(mPath);
				if (path.exists() && path.isDirectory())
				{
					// The directory counts as usable only if it contains pindex.dat; otherwise no
					// native engine is created.
					File pindex_file = new File(path, LOT_INDEX_FILE_NAME + LOT_POST_FILE_NAME);
					if (pindex_file.exists())
					{
						mJni = new ParkingLotJNIWrapper();
						// The callback must be installed before create so the native engine can
						// request icon bitmaps from its first use.
						mJni.setCallback(getCallback(context.getResources()));
						mJni.create(mPath, adapter.getDensity());
						// Loads the index that metaQuery searches in getNearbyOfflineParks.
						mJni.metaLoad();// 加载pindex.dat数据
						mInitialized = true;
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 销毁室内地图(停车场)引擎
	 */
	public synchronized void destoryEngine()
	{
		if (mJni != null)
		{
			// Forgetting the park means floor queries will not run against the destroyed engine.
			mCurrentParkId = null;
			// Metadata is unloaded before the native instance is destroyed; mJni is then set to
			// null so a later initEngine can build a new one.
			mJni.metaUnload();
			mJni.destroy();
			mJni = null;
		}

		mInitialized = false;
	}

	/**
	 * 引擎是否已经初始化成功
	 * 
	 * @return 是否初始化成功
	 */
	public synchronized boolean isInitialized()
	{
		return mInitialized;
	}

	/**
	 * 获取附近的室内地图(停车场)列表
	 * 
	 * @param point
	 *            : 经纬度坐标点
	 * @param radius
	 *            : 半径
	 * @return ParkingLot : 包含停车场id、离查询点距离、经纬度坐标. 可能为null
	 */
	public synchronized List<ParkingLot> getNearbyOfflineParks(ParkingLonLatPoint point, int radius)
	{
		if (mJni != null && mInitialized)
		{
			// Degrees become integer fixed-point with five decimal places, truncated toward zero:
			// 113.5 becomes 11350000.
			int lon = (int) (point.longitude * 100000.0);
			int lat = (int) (point.latitude * 100000.0);

			InternalParkingLot[] results = mJni.metaQuery(lon, lat, radius);
			if (results != null && results.length != 0)
			{
				List<ParkingLot> parks = new ArrayList<ParkingLot>();
				for (InternalParkingLot ip : results)
				{
					ParkingLot pk = new ParkingLot();
					pk.parkId = ip.pid;
					pk.point = new ParkingLonLatPoint();
					// Reverses the encoding: 11350000 / 100000 gives 113.5, limited to float
					// precision.
					pk.point.longitude = (float) ((float) ip.longitude / 100000.0);// 解码坐标
					pk.point.latitude = (float) ((float) ip.latitude / 100000.0);
					pk.distance = ip.distance;
					parks.add(pk);
				}
				return parks;
			}
		}

		// Returns null, not an empty list, when the engine is not ready or nothing is found.
		return null;
	}

	/**
	 * 获取数据文件夹下离线停车场的数据列表
	 * 
	 * @return 数据文件夹下的文件名列表
	 */
	public List<String> getOfflineParkIds()
	{
		// Lists every entry in the data directory, including pindex.dat, with names left as they
		// are (for example "1234.dat").
		List<String> parks = new ArrayList<String>();

		File dir = new File(mPath);
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				parks.add(file.getName());
			}
		}

		return parks;
	}

	/**
	 * 判断是否存在该停车场的离线文件
	 * 
	 * @param parkId
	 *            : 停车场id
	 * @return 是否存在该离线数据
	 */
	public boolean isOfflineParkExist(String parkId)
	{
		if (!StringUtil.isEmpty(parkId))
		{
			// A park exists when a file named "<parkId>.dat" sits directly in the data directory;
			// the name comparison is exact and case-sensitive.
			String fileName = parkId + LOT_POST_FILE_NAME;

			File dir = new File(mPath);
			File[] files = dir.listFiles();
			if (files != null)
			{
				for (File file : files)
				{
					if (fileName.equals(file.getName()))
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 设置当前停车场id
	 * 
	 * @param parkId
	 *            : 停车场id
	 * @return 是否设置成功
	 */
	public synchronized boolean setParkingLot(String parkId)
	{
		if (!StringUtil.isEmpty(parkId))
		{
			// Re-selecting the current park returns true without resetting the floor, so loaded
			// floor data stays in place.
			if (!StringUtil.isEmpty(mCurrentParkId) && parkId.equals(mCurrentParkId))
			{
				return true;
			}
			else
			{
				boolean isExist = isOfflineParkExist(parkId);
				if (isExist)
				{
					try
					{
						// The id must also parse as a nonzero int: "0" and "A12" are rejected,
						// which lets the floor methods call Integer.parseInt on mCurrentParkId.
						int test = Integer.parseInt(parkId);
						if (test == 0)
						{
							return false;
						}
					}
					catch (NumberFormatException e)
					{
						return false;
					}
					
					mCurrentParkId = parkId;
					// A new park starts with no floor selected and nothing loaded.
					mCurrentFloorId = -1;
					mIsFloorDataLoaded = false;
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 获取当前的停车场id
	 * 
	 * @return 可能为null
	 */
	public synchronized String getCurrentParkId()
	{
		return mCurrentParkId;
	}

	/**
	 * 获取停车场所有楼层的信息
	 * 
	 * @return 楼层信息集合. 可能为null
	 */
	public synchronized List<ParkingFloor> getParkingFloors()
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			// mCurrentParkId was accepted only after Integer.parseInt succeeded, so this parse
			// matches that earlier check.
			int parkId = Integer.parseInt(mCurrentParkId);
			InternalFloor[] results = mJni.getFloorList(parkId);
			if (results != null && results.length != 0)
			{
				List<ParkingFloor> floors = new ArrayList<ParkingFloor>();
				// Floor ids are the positions in the native array, starting at 0; the same ids are
				// passed to setFloorId and the floor queries.
				int id = 0;
				for (InternalFloor inf : results)
				{
					ParkingFloor pf = new ParkingFloor();
					pf.floorId = id;
					pf.floorName = inf.name;
					pf.height = inf.height;
					floors.add(pf);
					id++;
				}
				return floors;
			}
		}

		return null;
	}

	/**
	 * 设置当前楼层的id
	 * 
	 * @param floorId
	 *            : 楼层id, 从0开始
	 * @return 是否设置成功
	 */
	public synchronized boolean setFloorId(int floorId)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			// The flag stays false until prepareGLData returns, so it marks the floor as loaded
			// only after that step. floorId is passed on without a range check.
			mIsFloorDataLoaded = false;
			mCurrentFloorId = floorId;
			mJni.setFloorId(floorId);
			// Render data is read from the current park's "<parkId>.dat" file.
			String fileName = mCurrentParkId + LOT_POST_FILE_NAME;
			mJni.prepareGLData(fileName);// 准备渲染停车场地图
			mIsFloorDataLoaded = true;
			return true;
		}

		return false;
	}

	/**
	 * 设置2D渲染的中心点xy坐标
	 * 
	 * @param x
	 *            ：x坐标
	 * @param y
	 *            ：y坐标
	 * @return 是否设置成功
	 */
	public synchronized boolean setCameraXY(float x, float y)
	{
		if (mJni != null && mInitialized)
		{
			mJni.setCameraXY(x, y);
			return true;
		}

		return false;
	}

	/**
	 * 获取当前楼层的id
	 * 
	 * @return 当前楼层id, -1是无效的楼层id
	 */
	public synchronized int getCurrentFloorId()
	{
		return mCurrentFloorId;
	}

	/**
	 * 当前楼层的文件是否已加载
	 * 
	 * @return 是否已加载
	 */
	public synchronized boolean isFloorDataLoaded()
	{
		return mIsFloorDataLoaded;
	}

	/**
	 * 获取当前地图数据的道路和点集合
	 * 
	 * @param roads
	 *            ：道路集合，先被清空
	 * @param nodes
	 *            ：点集合，先被清空
	 */
	public synchronized void getFloorMapData(List<ParkingRoad> roads, List<ParkingNode> nodes)
	{
		// Both lists are cleared first, so the caller gets empty lists whenever the engine, park
		// or floor is not ready.
		roads.clear();
		nodes.clear();

		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				int parkId = Integer.parseInt(mCurrentParkId);
				InternalRoad[] rs = mJni.getFloorMapRoad(parkId, mCurrentFloorId);
				if (rs != null && rs.length != 0)
				{
					// Nodes are fetched only when roads exist, and nothing is added unless both
					// arrays are non-empty, so roads are never returned without their nodes.
					InternalNode[] ns = mJni.getFloorMapNode(parkId, mCurrentFloorId);
					if (ns != null && ns.length != 0)
					{
						// 数据结构转换
						for (InternalRoad ir : rs)
						{
							ParkingRoad r = new ParkingRoad();
							r.roadId = ir.roadId;
							r.points = new ArrayList<Parking2DPoint>();
							// Only the first pointCount entries of the coordinate arrays are read;
							// values are in thousandths, so 12345 becomes 12.345.
							for (int index = 0; index < ir.pointCount; index++)
							{
								Parking2DPoint p = new Parking2DPoint();
								p.x = (float) ((float) ir.pointXE3[index] / 1000.0);// 解码坐标
								p.y = (float) ((float) ir.pointYE3[index] / 1000.0);
								r.points.add(p);
							}
							r.startNodeId = ir.startNodeId;
							r.endNodeId = ir.endNodeId;
							r.length = (float) ((float) ir.lengthE3 / 1000.0);
							r.kind = ir.kind;
							roads.add(r);
						}

						for (InternalNode in : ns)
						{
							ParkingNode n = new ParkingNode();
							n.nodeId = in.nodeId;
							n.aliasId = in.aliasId;
							n.sameidFloor = in.sameidFloor;
							// linkIds is sized to linkSize and filled from the first linkSize
							// entries of the native array.
							n.linkIds = new int[in.linkSize];
							for (int index = 0; index < in.linkSize; index++)
							{
								n.linkIds[index] = in.linkIds[index];
							}
							n.joinFlag = in.joinFlag;
							n.point = new Parking2DPoint();
							n.point.x = (float) ((float) in.pointXE3 / 1000.0);// 解码坐标
							n.point.y = (float) ((float) in.pointYE3 / 1000.0);
							nodes.add(n);
						}
					}
				}
			}
		}
	}

	/**
	 * 获取当前楼层的停车位的名字列表
	 * 
	 * @return 停车位的名字列表, 可能为null
	 */
	public synchronized List<String> getParkingName()
	{
		// Names come back in the order of the native POI list; getParkingPositionId returns
		// indexes into this same order.
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				int parkId = Integer.parseInt(mCurrentParkId);
				InternalPOIItem[] items = mJni.getPOIList(parkId, mCurrentFloorId);
				if (items != null && items.length != 0)
				{
					List<String> names = new ArrayList<String>();
					for (InternalPOIItem i : items)
					{
						names.add(i.name);
					}
					return names;
				}
			}
		}

		return null;
	}

	/**
	 * 获取当前楼层，某一点的停车位置信息
	 * 
	 * @param point
	 *            : 2D坐标的点
	 * @return 停车位置信息, 可能为null
	 * */
	public synchronized ParkingPosition getParkingPosition(Parking2DPoint point)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				int parkId = Integer.parseInt(mCurrentParkId);
				// A valid answer has exactly two ints: index 0 is the area id and index 1 is the
				// position id. Any other length gives null.
				int[] results = mJni.getParkingInfo(parkId, mCurrentFloorId, point.x, point.y);
				if (results != null && results.length == 2)
				{
					ParkingPosition position = new ParkingPosition();
					position.areaId = results[0];
					position.positionId = results[1];
					position.point = point;
					// The nested call works under the same lock because Java monitors are
					// reentrant.
					List<String> names = getParkingName();
					if (names != null && names.size() != 0)// null检查
					{
						// Both ids must be valid indexes into the name list: with 5 names, area 2
						// and position 4 pass, while position 5 makes the method return null.
						// Negative ids pass this check but leave their name unset.
						if (names.size() >= (position.areaId + 1) && names.size() >= (position.positionId + 1))// 越界检查
						{
							// 设置名字
							if (position.areaId >= 0)
							{
								position.areaName = names.get(position.areaId);
							}
							if (position.positionId >= 0)
							{
								position.positionName = names.get(position.positionId);
							}

							return position;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * 获取当前楼层，某一个停车位的位置点
	 * 
	 * @param positionId
	 *            : 停车位置id,可由name查询得到
	 * @return 停车位置点的坐标
	 * */
	public synchronized Parking2DPoint getParkingPoint(int positionId)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				int parkId = Integer.parseInt(mCurrentParkId);
				// The native call returns a two-element float array {x, y}; any other length gives
				// null.
				float[] results = mJni.nativeGetParkingPositionPoint(parkId, mCurrentFloorId, positionId);
				if (results != null && results.length == 2)
				{
					Parking2DPoint point = new Parking2DPoint();
					point.x = results[0];
					point.y = results[1];
					return point;
				}
			}
		}

		return null;
	}

	/**
	 * 当前楼层，是否存在名字为name的停车位
	 * 
	 * @param name
	 *            : 停车位名字
	 * @return 是否存在
	 */
	public synchronized boolean isParkingPositionExist(String name)
	{
		// The match is exact and case-sensitive, and an empty name or empty list gives false.
		List<String> names = getParkingName();
		if (names != null && names.size() != 0 && !StringUtil.isEmpty(name))
		{
			for (String str : names)
			{
				if (name.equals(str))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 当前楼层，获取某一个停车位的id
	 * 
	 * @param name
	 *            : 停车位名字
	 * @return 停车位id,不存在则返回-1
	 */
	public synchronized int getParkingPositionId(String name)
	{
		// Returns the first matching index, so for duplicate names the earliest wins.
		List<String> names = getParkingName();
		if (names != null && names.size() != 0 && !StringUtil.isEmpty(name))
		{
			for (int i = 0; i < names.size(); i++)
			{
				if (name.equals(names.get(i)))
				{
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * 将经纬度坐标转换为2D坐标
	 * 
	 * @param point
	 *            : 经纬度坐标点
	 * @return 2D坐标的点；返回null表示转换失败
	 */
	public synchronized Parking2DPoint fromLonLatPoint(ParkingLonLatPoint point)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				// Degrees are passed as floats, without the 100000 scaling used for the metadata
				// search. The conversion needs a loaded floor.
				float[] results = mJni.lonLatToLocal(point.longitude, point.latitude);
				if (results != null && results.length == 2)
				{
					Parking2DPoint p = new Parking2DPoint();
					p.x = results[0];
					p.y = results[1];
					return p;
				}
			}
		}

		return null;
	}

	/**
	 * 将2D坐标转换为经纬度
	 * 
	 * @param point
	 *            : 2D坐标的点
	 * @return 经纬度坐标点；返回null表示转换失败
	 */
	public synchronized ParkingLonLatPoint toLonLatPoint(Parking2DPoint point)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				// Inverse of fromLonLatPoint: takes local 2D coordinates and returns {longitude,
				// latitude} as floats.
				float[] results = mJni.localToLonLat(point.x, point.y);
				if (results != null && results.length == 2)
				{
					ParkingLonLatPoint p = new ParkingLonLatPoint();
					p.longitude = results[0];
					p.latitude = results[1];
					return p;
				}
			}
		}

		return null;
	}

	/**
	 * 回调，返回图片给引擎使用
	 * 
	 * @param res
	 *            : 图片所在的资源
	 */
	private ParkingLotJNICallback getCallback(final Resources res)
	{
		// The native engine calls these methods for its icons; each call decodes a new Bitmap from
		// the captured Resources.
		return new ParkingLotJNICallback()
		{
			@Override
			public Bitmap getStairBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.poi_19);// 楼梯
			}

			@Override
			public Bitmap getCarBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.live_location_center);// 车标
			}

			@Override
			public Bitmap getArrowBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.poi_15);// 箭头
			}

			@Override
			public Bitmap getEntranceBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.poi_17);// 停车场入口
			}

			@Override
			public Bitmap getExitBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.poi_18);// 停车场出口
			}

			@Override
			public Bitmap getLiftBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.poi_20);// 升降梯
			}

			@Override
			public Bitmap getElivatorBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.poi_16);// 电梯
			}

			@Override
			public Bitmap getServiceBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.poi_21);// 服务
			}

			@Override
			public Bitmap getDotBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.dg);// 圆点
			}

			@Override
			public Bitmap getMarkerBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.indoor_location_center);// pin点的图标
			}

			@Override
			public Bitmap getRouteOverlayBitmap()
			{
				return BitmapFactory.decodeResource(res, R.drawable.judicial_route_red);// 路线
			}
		};
	}

	/**
	 * 获取电梯的poi点
	 * 
	 * @return 电梯poi点的集合
	 */
	public List<ParkingPoi> getLiftPoi()
	{
		// Returns an empty list rather than null when the engine, park or floor is not ready.
		List<ParkingPoi> results = new ArrayList<ParkingPoi>();
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				int parkId = Integer.parseInt(mCurrentParkId);
				InternalPOIItem[] items = mJni.getPOIList(parkId, mCurrentFloorId);
				if (items != null && items.length != 0)
				{
					for (InternalPOIItem i : items)
					{
						// Keeps only POI items whose type is 2 and copies their id, name and type.
						if (i.type == 2)
						{
							ParkingPoi poi = new ParkingPoi();
							poi.id = i.id;
							poi.name = i.name;
							poi.type = i.type;
							results.add(poi);
						}
					}
				}
			}
		}

		return results;
	}

	/**
	 * 设置引导点信息
	 * 
	 * @param startNodeId
	 *            ：引导起点
	 * @param endNodeId
	 *            ：引导终点
	 * @return 是否设置成功
	 */
	public boolean setGuideLine(int startNodeId, int endNodeId)
	{
		// Runs without the instance lock, unlike most other methods; the result is the native
		// call's own success flag.
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				return mJni.setGuideLine(mCurrentFloorId, startNodeId, endNodeId);
			}
		}

		return false;
	}

	/**
	 * 室内单起点多终点路线查询
	 * 
	 * @return 查询结果, 可能为null
	 */
	public synchronized String routeQueryOne2Many(int startId, int destType, float startx, float starty)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				// The route result is the native engine's string, returned without parsing; null
				// means the floor was not ready.
				return mJni.routeQueryOne2Many(startId, destType, startx, starty);
			}
		}

		return null;
	}

	/**
	 * 室内单起点单终点路线查询
	 * 
	 * @return 查询结果, 可能为null
	 */
	public synchronized String routeQueryOne2One(int startId, int destId, float startx, float starty, float endx, float endy)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				// Both start and end carry a node id and x/y coordinates, passed straight to the
				// native engine.
				return mJni.routeQueryOne2One(startId, destId, startx, starty, endx, endy);
			}
		}

		return null;
	}

	/**
	 * 室内单起点到电梯路线查询
	 * 
	 * @return 查询结果, 可能为null
	 */
	public synchronized String routeQueryOne2Lift(int startId, int destFloorId, float startx, float starty, int flag)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				// destFloorId and flag are passed through unchanged.
				return mJni.routeQueryOne2Lift(startId, destFloorId, startx, starty, flag);
			}
		}

		return null;
	}

	/**
	 * 设置路线绘制的分界点
	 * 
	 * @param edge
	 *            :分割边nodeId号
	 * @param node
	 *            :分割点nodeId号
	 */
	public synchronized void setRouteFlag(int edge, int node)
	{
		if (mJni != null && mInitialized && !StringUtil.isEmpty(mCurrentParkId))
		{
			if (mCurrentFloorId >= 0 && mIsFloorDataLoaded)
			{
				// The call is skipped without notice when no floor is loaded, since the method
				// returns nothing.
				mJni.setRouteFlag(edge, node);
			}
		}
	}
}
