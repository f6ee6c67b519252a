/*
 * Keeps the in-memory list of POI favorites, loaded in the background by init, and writes the
 * whole list back through FavoritePoiIO after each change. Every mutator takes favListLock.
 * Deletions and renames are also appended to the deleted and modified logs. Observers hear of each
 * change through onResult, using the codes from FavoriteEventObserver.
 */
package com.tencent.ixladex.favorite.data;

import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.favorite.io.DeletedFavoriteIO;
import com.tencent.ixladex.favorite.io.FavoritePoiIO;
import com.tencent.ixladex.favorite.io.ModifiedFavoriteIO;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 从持久化存储获取Favorite对象，并存放到内存中以供查取。同时，如果有数据变化，
 * 那么，由于实际数据存储在内存中，需要同步变化到外部存储中。
 **/
public class FavoritePoiDataManager extends Observable
{
	/**
	 * Cap on list size; an add that goes past it drops the oldest entry at index 0.
	 */
	public static final int MAXIMUM_OF_POIS = 5000;
	
	/** 支持单一实例 */
	public static FavoritePoiDataManager instance = new FavoritePoiDataManager();

	/** 指示收藏的POI数据是否已经将全部内存加载完毕，可以正常给外部提供非Null的数据 */
	public boolean isReady = false;

	/** 真实收藏条目存放的地方 */
	List<Favorite> favorites = new ArrayList<Favorite>();

	/** 操作FavoritesList的时候一般需要先拿到这个锁 */
	public byte[] favListLock = new byte[0];

	private FavoritePoiDataManager()
	{ return; }
	
	/** 加载收藏的点 */
	public static void init()
	{
		new FavoritePoiLoadTask().execute();
	}

	/** 加入一个poi到我的收藏中，加入进去直接放到最后 */
	public void addFavoritePoi(Poi poi)
	{
		// A similar stored POI is reused, so re-adding the same place moves the existing entry
		// instead of duplicating it.
		Favorite favorite = getInFavoritePoiList(poi);
		if (favorite == null)
		{
			favorite = new Favorite(poi);
		}
		boolean isSuccessful = false;
		synchronized (favListLock)
		{
			if(favorites.contains(favorite)){
				// When the favorite is already last, nothing changes, so the method returns
				// without saving or notifying.
				if(favorites.get(favorites.size()-1).equals(favorite)){
					return;
				}else{
					favorites.remove(favorite);
					favorites.add(favorite);
				}
			}else {
				favorites.add(favorite);
				// With 5000 entries, a new add makes 5001, and the first entry is removed to get
				// back to 5000.
				if (favorites.size() > MAXIMUM_OF_POIS)
				{
					favorites.remove(0);
				}
			}
			isSuccessful = FavoritePoiIO.save();
		}
		// A failed save is reported as an update rather than an add.
		if (isSuccessful)
			onResult(FavoriteEventObserver.ADD_POI_FAVORITE, favorite);
		else
			onResult(FavoriteEventObserver.UPDATE_POI_FAVORITE, favorite);
	}

	/**
	 * 重命名一个收藏的POI
	 * @param favorite
	 * @param newName 新的名字。为空或与原名相同时不做修改
	 */
	public void renameFavoritePoi(Favorite favorite, String newName)
	{
		// Rejects a null favorite, an empty name, or an unchanged name before taking the lock.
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
			FavoritePoiIO.save();
		}
		onResult(FavoriteEventObserver.UPDATE_POI_FAVORITE, favorite);
	}

	/** 从我的收藏中删除一个收藏点 */
	public void delFavoritePoi(Favorite favorite)
	{
		// The deletion is logged before the membership check, so even a favorite that is not in
		// the list is recorded as deleted.
		List<Favorite> delFavorites = new ArrayList<Favorite>();
		delFavorites.add(favorite);
		DeletedFavoriteIO.appendDeletedFavoriteIds(delFavorites);
		synchronized (favListLock)
		{
			if (!favorites.contains(favorite))
			{
				return;
			}
			favorites.remove(favorite);
			FavoritePoiIO.save();
		}
		onResult(FavoriteEventObserver.UPDATE_POI_FAVORITE, favorite);
	}

	/** 清空把我的收藏中的全部数据 */
	public void clearFavoritePoiList()
	{
		synchronized (favListLock)
		{
			// Every id is logged before the clear, because the list is empty afterwards.
			DeletedFavoriteIO.appendDeletedFavoriteIds(favorites);
			favorites.clear();
			FavoritePoiIO.save();
		}
		onResult(FavoriteEventObserver.UPDATE_POI_FAVORITE, null);
	}

	/** 判断一个poi是否已经被我的收藏收藏 */
	public Favorite getInFavoritePoiList(Poi poi)
	{
		if (poi == null)
		{
			return null;
		}
		synchronized (favListLock)
		{
			for (Favorite fav : favorites)
			{
				Poi favPoi = fav.getPoiObject();
				// Returns the first stored POI within the isSimilar tolerance; entries without a
				// POI are skipped.
				if (favPoi != null && poi.isSimilar(favPoi, Favorite.DISTANCE_NEAR_ENOUGH)) {
					return fav;
				}
			}
		}
		return null;
	}

	/**
	 * 提供给外部获取POI收藏列表
	 */
	public List<Favorite> getFavoritePoiList()
	{
		// Returns the live list, not a copy; iterating it outside favListLock can race with the
		// mutators.
		return favorites;
	}

}
