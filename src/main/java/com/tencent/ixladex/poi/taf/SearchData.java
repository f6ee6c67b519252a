/*
 * Holds one page of a POI search reply: its status, type codes, POI total, POI list and province
 * list, plus a city list that SearchDataManager fills in from the provinces. The getters and
 * setters do no checks and store the given list references.
 */
package com.tencent.ixladex.poi.taf;

import java.util.ArrayList;

import ixladex.sps_city_info_t;
import ixladex.sps_poi_info_t;
import ixladex.sps_provance_info_t;
import ixladex.sps_status_t;

public class SearchData {

    private sps_status_t resStatus = null;

    private int type = 0;
    
    /**
     * sn stays 0 unless setSn is called; the callbacks here never set it.
     */
    private int sn = 0;
    
    private int searchType;

    private int poiTotal = 0;
    
    /**
     * The lists stay null until set; the callbacks pass in the reply's own lists.
     */
    private ArrayList<sps_poi_info_t> poiInfos = null;
    
    private ArrayList<sps_provance_info_t> provanceInfos = null;

    /**
     * Only SearchDataManager.collectCityInfos fills this, and only for pages whose type is 2.
     */
    private ArrayList<sps_city_info_t> cityInfos;

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
	
	public ArrayList<sps_city_info_t> getCityInfos() {
		return cityInfos;
	}

	public void setCityInfos(ArrayList<sps_city_info_t> cityInfos) {
		this.cityInfos = cityInfos;
	}

	public sps_status_t getResStatus() {
		return resStatus;
	}

	public void setResStatus(sps_status_t resStatus) {
		this.resStatus = resStatus;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSn() {
		return sn;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public int getPoiTotal() {
		return poiTotal;
	}

	public void setPoiTotal(int poiTotal) {
		this.poiTotal = poiTotal;
	}

	public ArrayList<sps_poi_info_t> getPoiInfos() {
		return poiInfos;
	}

	public void setPoiInfos(ArrayList<sps_poi_info_t> poiInfos) {
		this.poiInfos = poiInfos;
	}

	public ArrayList<sps_provance_info_t> getProvanceInfos() {
		return provanceInfos;
	}

	public void setProvanceInfos(ArrayList<sps_provance_info_t> provanceInfos) {
		this.provanceInfos = provanceInfos;
	}
    
    
}
