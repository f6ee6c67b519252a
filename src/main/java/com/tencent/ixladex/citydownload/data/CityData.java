/*
 * Describes one offline-map city or province: its id, names and pinyin forms, download state,
 * sizes, versions and child cities. An entry counts as a parent when its child list is non-empty,
 * and a parent's size is the sum of its children's sizes. As a SlideLayout.Data, it can reach its
 * row view; SetProgress reads the holder in the view's tag and sends a progress refresh to the
 * adapter for that holder type. equals and hashCode depend on id and pinyin.
 */
package com.tencent.ixladex.citydownload.data;

import com.rey.slidelayout.SlideLayout;

import java.util.ArrayList;

public class CityData extends SlideLayout.Data {

    /**
     * Values stored in mState; setState treats STATE_NODATA specially.
     */
    public static final int STATE_NODATA = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_UPDATE = 2;
    public static final int STATE_DOWNLOAD = 3;
    public static final int STATE_WAITING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_SETUP = 6;
	public long targetSize;
	public long curSize;

    public int id;
    public String name;
    public String pinyin;
    public String shotPinyin;
    public CityCenter cityCenter;

    public String area;
    public int roadDataId = 0;
    public int mState;
    public int curVersion;
    public int targetVersion;
    public boolean hasNewVersion = false;

    public boolean hasBusline = false;

    private ArrayList<CityData> childCities;
    public String md5;
    public String provincePinyin;
	public String provinceName;

    /**
     * A row view's holder can point at another CityData, so the identity check makes sure only the
     * row showing this object is refreshed.
     */
    public void SetProgress() {
    	SlideLayout lay = getView();
    	if (lay != null) {
    		Object obj = lay.getTag();
    		if (obj != null) {
    			if (obj instanceof ItemViewHolder) {
    				ItemViewHolder holder = (ItemViewHolder) obj;
        			if (holder.data != null 
        					&& holder.data == this) {
        				OffMapDownloadAdapter.refreshOnProgress(holder.data, holder);
        			}
    			} else if (obj instanceof OffMapViewHolder) {
					OffMapViewHolder holder = (OffMapViewHolder) obj;
					if (holder.cityData != null
							&& holder.cityData == this) {
						OffMapManagerAdapter.refreshOnProgress(
								holder.cityData, holder);
					}
				} else if (obj instanceof OffMapItemHolder) {
					OffMapItemHolder holder = (OffMapItemHolder) obj;
					if (holder.cityData != null && holder.cityData == this) {
						OffMapSearchAdapter.refreshOnProgress(holder.cityData,
								holder);
					}
				}
    		}
    	}

    }

    public CityData(int id, String name, String pinyin, String shotPinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.shotPinyin = shotPinyin;

        // Starts with an empty child list, so hasChild stays false until addChild or setChildList
        // provides children.
        childCities = new ArrayList<CityData>();
        mState = STATE_NODATA;
    }

    public CityData(int id, String name, String pinyin, String shotPinyin, String area) {
        this(id, name, pinyin, shotPinyin);
        this.area = area;
    }

    public CityData(int id, String name, String pinyin, String shotPinyin, String area, int roadDataId) {
        this(id, name, pinyin, shotPinyin, area);
        this.roadDataId = roadDataId;
    }

    public boolean hasTraffic() {
        return (this.roadDataId != 0);
    }

    /**
     * Sums the children recursively and ignores a parent's own targetSize. For example, a province
     * whose two children have targetSize 10 and 20 reports 30.
     */
    public long getDataSize() {
        long ret = 0;
        if (hasChild()) {
            for (CityData child : childCities) {
                ret += child.getDataSize();
            }
        } else {
            ret = targetSize;
        }
        return ret;
    }

    public int getState() {
        return mState;
    }

    public void setState(int newState) {
        this.mState = newState;
        // Going back to no data clears the downloaded size.
        if (mState == STATE_NODATA) {
            curSize = 0;
        }
    }

    public boolean hasChild() {
        return !childCities.isEmpty();
    }

    public void addChild(CityData data) {
        childCities.add(data);
    }

    /**
     * Stores the given list itself, so later changes to it change this city's children.
     */
    public void setChildList(ArrayList<CityData> childCities) {
        this.childCities = childCities;
    }

    public ArrayList<CityData> getChildList() {
        return childCities;

    }


    @Override
    public boolean equals(Object o) {
        boolean res = false;
        if (o != null && o instanceof CityData) {
            CityData city = (CityData) o;
            // Entries count as equal when they have the same id and the same pinyin, ignoring
            // case; both pinyin values must not be null.
            if (this.id == city.id && this.pinyin.equalsIgnoreCase(city.pinyin)) {
                res = true;
            }
        }
        return res;
    }

    @Override
    public int hashCode() {
        return id + pinyin.hashCode() + 31;
    }

    public static class CityCenter {

        public int x;
        public int y;
        public int scaleIdx;

        public CityCenter(int x, int y, int scaleIdx) {
            this.x = x;
            this.y = y;
            this.scaleIdx = scaleIdx;
        }
    }
}
