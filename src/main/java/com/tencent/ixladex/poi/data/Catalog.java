/*
 * A category name with child categories; two catalogs are equal when their names match exactly or
 * after every 全部 is removed, so 全部美食 equals 美食.
 */
package com.tencent.ixladex.poi.data;

import java.util.ArrayList;

public class Catalog {
	/** 分类名 */
	public String name;
	/** 子分类 */
	public ArrayList<Catalog> subCatalog;

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof Catalog) || name == null) return false;
		return name.equals(((Catalog)o).name) || 
			   name.replace("全部", "").equals(
							((Catalog)o).name.replace("全部", ""));
	}
	
	@Override
	public String toString() {
		return name;
	}
}
