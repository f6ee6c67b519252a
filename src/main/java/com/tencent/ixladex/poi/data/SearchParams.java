/*
 * Base search parameters. isSameRequest decides whether two searches ask for the same thing,
 * without looking at pageNo or pageSize.
 */
package com.tencent.ixladex.poi.data;

public class SearchParams {
	public int pageNo;
	public int pageSize;
	public String keyword, city;
	public Poi center;
	public Sort sort;
	public boolean fold = true;

	public boolean isSameRequest(SearchParams param) {
		// Sorts match when both are null or share a non-null stype. Centers match when both are
		// null or isSimilar with 100 holds.
		boolean isSameSort = (sort == null && param.sort == null)
				|| (sort != null && param.sort != null && sort.stype != null && sort.stype.equals(param.sort.stype));
		boolean isSameCenter = (center == null && param.center == null)
				|| (center != null && param.center != null && center.isSimilar(param.center, 100));
		
		return keyword.equals(param.keyword) && city.equals(param.city)
				&& isSameSort && isSameCenter && fold == param.fold;
	}
}
