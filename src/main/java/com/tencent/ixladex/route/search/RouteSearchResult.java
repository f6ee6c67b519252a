/*
 * Holds the outcome of a route search: candidate start and end places to choose from, the route
 * segments, a common part and taxi fee data, plus flags for parsing and for whether each end is
 * confirmed. The list fields start empty, routeCommon starts null and taxiFees is left null. The
 * helper methods read only the confirmation flags and the choice lists.
 */
package com.tencent.ixladex.route.search;

import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteCommon;
import com.tencent.ixladex.route.data.RouteEndChoice;
import com.tencent.ixladex.route.data.TaxiFee;

import java.util.ArrayList;

public class RouteSearchResult {
	public boolean isChoiceList = false;

	// 选取出发地或目的地
	public boolean isFromWhereCity = false;
	public boolean isToWhereCity = false;

	public boolean parserOk = false;
	// 出发地列表
	public ArrayList<RouteEndChoice> fromChoices = new ArrayList<RouteEndChoice>();
	// 目的地列表
	public ArrayList<RouteEndChoice> toChoices = new ArrayList<RouteEndChoice>();
	// 分段路线列表
	public ArrayList<Route> routes = new ArrayList<Route>();

	// 出发地目的地输入确认了，不需要选择了

	public boolean isFromWhereConfirmed;
	public boolean isToWhereConfirmed;
	// 公共部分
	public RouteCommon routeCommon = null;

	public boolean isOnlyCommon = false;
	// 是否有地铁
	public boolean hasSubway;
	public ArrayList<TaxiFee> taxiFees;

	/**
	 * True when the start is unconfirmed and there is no candidate to pick.
	 */
	public boolean hasNoFromPlace() {
		return !isFromWhereConfirmed && fromChoices.size() < 1;
	}

	public boolean hasNoToPlace() {
		return !isToWhereConfirmed && toChoices.size() < 1;
	}

	public boolean needSelectFromPlace() {
		return !isFromWhereConfirmed;
	}

	public boolean needSelectToPlace() {
		return !isToWhereConfirmed;
	}

}
