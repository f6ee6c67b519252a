/*
 * Keeps the in-memory list of route favorites, loaded in the background by init. Unlike the POI
 * manager, each route goes to its own file through FavoriteRouteIO, and saveRoutesIdx persists the
 * list as a separate index after each change. Mutators hold favListLock, and deletions and renames
 * are appended to the shared deleted and modified logs. None of the mutators notify observers;
 * only the load task does.
 */
package com.tencent.ixladex.favorite.data;

import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.favorite.io.DeletedFavoriteIO;
import com.tencent.ixladex.favorite.io.FavoriteRouteIO;
import com.tencent.ixladex.favorite.io.ModifiedFavoriteIO;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从持久化存储获取Favorite对象，并存放到内存中以供查取。同时，如果有数据变化，
 * 那么，由于实际数据存储在内存中，需要同步变化到外部存储中。
 **/
public class FavoriteRouteDataManager extends Observable
{
	/**
	 * Cap on stored routes; once the list exceeds it, the oldest entry and its route file are
	 * removed.
	 */
	public static final int MAXIMUM_OF_ROUTES = 100;
	
	public Favorite showFavorite;

	/** 支持单一实例 */
	public static FavoriteRouteDataManager instance = new FavoriteRouteDataManager();

	/** 指示收藏的ROUTE数据是否已经将全部内存加载完毕，可以正常给外部提供非Null的数据 */
	public boolean isReady = false;

	/** 真实收藏条目存放的地方 */
	List<Favorite> favorites = new ArrayList<Favorite>();

	/** 操作FavoritesList的时候一般需要先拿到这个锁 */
	public byte[] favListLock = new byte[0];

	private FavoriteRouteDataManager()
	{ return; }
	
	/** 加载收藏的路径 */
	public static void init()
	{
		new FavoriteRouteLoadTask().execute();
	}

	/** 加入一个route到收藏中，加入进去直接放到最后 */
	public void addFavoriteRoute(Route route)
	{
		// An existing similar route is reused, so re-adding it only moves it to the end.
		Favorite favorite = getInFavoriteRouteList(route);
		if (favorite == null)
		{
			favorite = new Favorite(route);
		}
		synchronized (favListLock)
		{
			if(favorites.contains(favorite)){
				if(favorites.get(favorites.size()-1).equals(favorite)){
					return;
				}else{
					favorites.remove(favorite);
					favorites.add(favorite);
				}
			}else{
				try
				{
					// The route file is written first. On any failure that file is deleted and the
					// favorite is never added, so the index is not saved either.
					FavoriteRouteIO.saveSingleRoute(favorite);
				}
				catch (Exception e)
				{
					e.printStackTrace();

					//如果序列化数据出现异常，则不将该ROUTE放入收藏夹，并删除，以免占用空间
					FavoriteRouteIO.deleteSingleRoute(favorite);
					return;
				}
				// The caller's route is marked as stored only after its file was written.
				route.isFromStore = true;
				
				favorites.add(favorite);
				if (favorites.size() > MAXIMUM_OF_ROUTES)
				{
					// The 101st route pushes the list over 100, so the first entry is removed and
					// its route file is deleted.
					FavoriteRouteIO.deleteSingleRoute(favorites.remove(0));
				}
			}
			// The index is rewritten on both the move path and the add path.
			FavoriteRouteIO.saveRoutesIdx();
		}
	}

	/**
	 * 重命名一个收藏的路线
	 * @param favorite
	 * @param newName 新的名字。为空或与原名相同时不做修改
	 */
	public void renameFavoritePoi(Favorite favorite, String newName)
	{
		if(favorite == null || StringUtil.isEmpty(newName) || (favorite.name != null && favorite.name.equals(newName)))
		{
			return;
		}
		synchronized (favListLock)
		{
			if (!favorites.contains(favorite))
			{
				return;
			}
			favorite.name = newName;
			ModifiedFavoriteIO.appendModifiedFavorite(favorite, Favorite.MODIFIED_MEMBER_NAME);
			FavoriteRouteIO.saveRoutesIdx();
		}
	}

	/** 从收藏中删除一个收藏点 */
	public void delFavoriteRoute(Favorite favorite)
	{
		List<Favorite> delFavorites = new ArrayList<Favorite>();
		delFavorites.add(favorite);
		// The deletion is logged before the membership check, as in the POI manager.
		DeletedFavoriteIO.appendDeletedFavoriteIds(delFavorites);
		synchronized (favListLock)
		{
			if (favorites.contains(favorite))
			{
				// The route file is deleted before the entry leaves the list; the index is saved
				// even when nothing was removed.
				FavoriteRouteIO.deleteSingleRoute(favorite);
				
				favorites.remove(favorite);
			}
			FavoriteRouteIO.saveRoutesIdx();
		}
	}

	/** 清空把Route的收藏中的全部数据 */
	public void clearFavoriteRoutes()
	{
		synchronized (favListLock)
		{
			DeletedFavoriteIO.appendDeletedFavoriteIds(favorites);
			
			for(Favorite fav : favorites)
			{
				// Each route file is deleted before the list is cleared, since the entries are
				// needed to find the files.
				FavoriteRouteIO.deleteSingleRoute(fav);
			}
			
			favorites.clear();
			FavoriteRouteIO.saveRoutesIdx();
		}
	}

	/** 判断一条route是否已经被我的收藏收藏 */
	public Favorite getInFavoriteRouteList(Route route)
	{
		if (route == null)
		{
			return null;
		}
		synchronized (favListLock)
		{
			for (Favorite fav : favorites)
			{
				Route favRoute = fav.getRouteObject();
				// getRouteObject yields null for entries that are not route-typed, and that null
				// is passed to isSimilar as is.
				if (route.isSimilar(favRoute, Favorite.DISTANCE_NEAR_ENOUGH))
				{
					return fav;
				}
			}
		}
		return null;
	}

	/**
	 * 提供给外部获取Route收藏列表
	 */
	public List<Favorite> getFavoriteRouteList()
	{
		// Returns the live list, not a copy.
		return favorites;
	}

}
