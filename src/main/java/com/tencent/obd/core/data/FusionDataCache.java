/*
 * Bundles a run of map-matched sensor points for upload and records the ids of the first and last
 * point. Gson turns it to and from JSON, and only @Expose fields take part. createFormCursor reads
 * the same JSON text back from the cache_json column.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.tencent.obd.provider.util.ICursorCreator;

import java.util.List;

/**
 * 
 * @ClassName: FusionDataCache
 * @Description: 上传数据结构
 * 
 */
public class FusionDataCache implements ICursorCreator<FusionDataCache> {

	public static final FusionDataCache FACTORY = new FusionDataCache();

	@Expose
	public long mFromId;

	@Expose
	public long mToId;

	@Expose
	public int mLength;

	@Expose
	public List<MatchedFusionData> mData;

	/**
	 * Takes the ids of the first and last elements in list order, so points with ids 5, 6 and 9
	 * give mFromId 5 and mToId 9. A null or empty list leaves both ids 0 and mData null. The list
	 * itself is stored, not copied.
	 */
	public FusionDataCache(final List<MatchedFusionData> data) {
		if (null == data || 0 == data.size()) {

		} else {
			mFromId = data.get(0).mId;
			mToId = data.get(data.size() - 1).mId;
			mData = data;
		}
	}
	
	public FusionDataCache(){
		
	}

	@Override
	public FusionDataCache createFormCursor(Cursor cursor) {
		String json = cursor.getString(cursor
				.getColumnIndex("cache_json"));
		return FusionDataCache.parse(json);
	}

	public String toJsonString() {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create().toJson(this);
	}

	public static FusionDataCache parse(final String json) {
		// 传非泛型则用FusionDataCache.class
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create().fromJson(json, FusionDataCache.class);
	}

}
