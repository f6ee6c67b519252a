/*
 * One saved favorite that wraps either a Poi or a Route, with its name, id, timestamps and a file
 * name. It is serialized as a fixed sequence of short and long strings. A POI's own data follows
 * inline in the same stream, while a route's data lives in a separate file that FavoriteRouteIO
 * reads and writes by fileName. The type field decides how obj is cast, read and written, and
 * getDataType further splits routes by their route type.
 */
package com.tencent.ixladex.favorite.data;

import com.tencent.ixladex.favorite.io.FavoriteRouteIO;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 一条收藏记录，包装收藏的POI或路线对象。
 */
public class Favorite
{
	/** 收藏内容类型 1-POI收藏，2-路线收藏 */
	public static final int TYPE_POI = 1, TYPE_ROUTE = 2;
	/**
	 * Member codes handed to ModifiedFavoriteIO to say which field was edited; a rename passes
	 * MODIFIED_MEMBER_NAME, which is 2.
	 */
	public static final int MODIFIED_MEMBER_TYPE = 0,
							MODIFIED_MEMBER_NAME = 2,
							MODIFIED_MEMBER_TAG = 1,
							MODIFIED_MEMBER_DESCRIPTION = 3;

	/**
	 * 收藏项的类型，公交，驾车等
	 */
	public static final int DATA_TYPE_POI = 1, DATA_TYPE_BUS = 3, DATA_TYPE_DRIVE = 5;

	/**
	 * Tolerance passed to isSimilar when a POI or route is matched against stored favorites.
	 */
	public static final int DISTANCE_NEAR_ENOUGH = 20;

	public int type = 0;
	public String id = "", name = "", description = "", category="", tags = "", creatTime = "", lastEditTime = "";

	/** 收藏的对象，可以是POI或ROUTE等 */
	public Object obj;
	
	/** 对应Object需要存放到的文件名称 */
	public String fileName;

	/**
	 * Used only by loadFromStream, which fills every field from the stream.
	 */
	@SuppressWarnings("unused")
	private Favorite()
	{
	
	}

	public Favorite(Poi poi)
	{
		type = TYPE_POI;
		name = poi.name;
		obj = poi;
	}

	public Favorite(Route route)
	{
		type = TYPE_ROUTE;
		name = route.from.name + " 到 " + route.to.name;
		obj = route;
	}

	public Poi getPoiObject()
	{
		if (type == TYPE_POI && obj != null && obj instanceof Poi)
		{
			return (Poi) obj;
		}
		return null;
	}

	public Route getRouteObject()
	{
		if (type == TYPE_ROUTE && obj != null && obj instanceof Route)
		{
			return (Route) obj;
		}
		return null;
	}

	public void fromStream(DataInputStream stream) throws IOException
	{
		// The read order must match toStream exactly. The type is stored as decimal text, so
		// non-numeric text throws NumberFormatException.
		type = Integer.parseInt(FileStorageUtil.readShortString(stream));
		id = FileStorageUtil.readShortString(stream);
		name = FileStorageUtil.readLongString(stream);
		description = FileStorageUtil.readLongString(stream);
		category = FileStorageUtil.readShortString(stream);
		tags = FileStorageUtil.readLongString(stream);
		creatTime = FileStorageUtil.readShortString(stream);
		lastEditTime = FileStorageUtil.readShortString(stream);
		fileName = FileStorageUtil.readShortString(stream);
		
		if (type == TYPE_POI)
		{
			obj = new Poi();
			((Poi) obj).fromStream(stream);
		}
		else if (type == TYPE_ROUTE)
		{
			obj = new Route();
			// The route comes from the separate file named by fileName; if the loader returns
			// null, loadFromStream discards the whole entry.
			obj = FavoriteRouteIO.loadSingleRoute(this.fileName);
		}
	}

	public void toStream(DataOutputStream stream) throws IOException
	{
		FileStorageUtil.writeShortString(stream, String.valueOf(type));

		FileStorageUtil.writeShortString(stream, id);
		FileStorageUtil.writeLongString(stream, name);
		FileStorageUtil.writeLongString(stream, description);
		FileStorageUtil.writeShortString(stream, category);
		FileStorageUtil.writeLongString(stream, tags);
		FileStorageUtil.writeShortString(stream, creatTime);
		FileStorageUtil.writeShortString(stream, lastEditTime);
		FileStorageUtil.writeShortString(stream, fileName);
		
		// POI bytes go straight after the header. Route favorites write only the header, because
		// their route is stored in its own file.
		if (type == TYPE_POI) ((Poi) obj).toStream(stream);
		else if (type == TYPE_ROUTE)
		{
			// 路线对象由FavoriteRouteIO按fileName单独存储
		}
	}

	public static Favorite loadFromStream(DataInputStream stream) throws IOException
	{
		Favorite favorite = new Favorite();
		favorite.fromStream(stream);
		// Entries whose object could not be built, including those with an unknown type that
		// leaves obj null, come back as null so callers can skip them.
		return favorite.obj == null ? null : favorite;
	}

	/**
	 * 获取该收藏的数据种类
	 * 
	 * @return
	 */
	public int getDataType()
	{
		if (type == TYPE_POI) { return DATA_TYPE_POI; }
		if (type == TYPE_ROUTE && obj != null)
		{
			Route route = (Route) obj;
			// Route type 0 maps to bus and 1 maps to drive; any other route type, or a route
			// favorite with no object, gives 0.
			if (route.type == 0)
			{
				return DATA_TYPE_BUS;
			}
			else if (route.type == 1)
			{
				return DATA_TYPE_DRIVE;
			}
		}
		return 0;
	}
}
