/*
 * Loads a two-level category tree from the tp.json asset into the one shared instance, and maps
 * display names to tp codes and back. init must run before any lookup returns anything, because
 * categories starts empty and only init fills it. Each top-level JSON object becomes a Category
 * with name, icon and tp. Its subclass array becomes child Category objects that hold only name
 * and tp. Lookups search each parent and then its children in file order, and return the first
 * match or an empty string.
 */
package com.tencent.ixladex.poi.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiCategoryManager {
	public static class Category {
		public String name = "";
		public String icon = "";
		public String tp = "";
		/**
		 * Built on the first call to getSubCategoryNames and then cached, so later changes to
		 * subCategories do not show up in it.
		 */
		private String[] subCategoryNames;

		List<Category> subCategories;

		public String[] getSubCategoryNames() {
			if (subCategoryNames != null) {
				return subCategoryNames;
			}
			int length = 0;
			if (subCategories != null) {
				length = subCategories.size();
			}
			// Index 0 holds a fixed leading label and index i+1 holds child i's name. A parent
			// with three children gives four entries, and a parent with no children gives only the
			// leading label.
			subCategoryNames = new String[length + 1];
			subCategoryNames[0] = "全部";
			for (int i = 0; i < length; ++i) {
				subCategoryNames[i + 1] = subCategories.get(i).name;
			}
			return subCategoryNames;
		}
		
		/**
		 * Uses the same indexing as getSubCategoryNames: 0 returns this category's own tp, and idx
		 * n returns the tp of child n-1.
		 */
		public String getTypeByIdx(int idx){
			if ( idx ==0){
				return tp;
			}else{
			return subCategories.get(idx-1).tp;
			}
		}
	}

	public static PoiCategoryManager instance = new PoiCategoryManager();
	private List<Category> categories = new ArrayList<Category>();

	private PoiCategoryManager() {

	}

	/**
	 * Read errors are ignored, and parsing then works on whatever text was read. A JSON error
	 * stops parsing but keeps the categories already added. Calling init again appends the tree a
	 * second time, since categories is not cleared.
	 */
	public void init(Context context) {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(context.getAssets()
					.open("tp.json"), "UTF-8"));
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
			}
		}

		try {
			String jsonStr = sb.toString();
			JSONArray jsonArray = new JSONArray(jsonStr);
			for (int i = 0; i < jsonArray.length(); ++i) {
				JSONObject joCategory = jsonArray.getJSONObject(i);
				Category category = new Category();
				category.name = joCategory.getString("name");
				category.icon = joCategory.getString("icon");
				category.tp = joCategory.getString("tp");
				category.subCategories = new ArrayList<PoiCategoryManager.Category>();
				JSONArray jaSub = joCategory.getJSONArray("subclass");
				for (int j = 0; j < jaSub.length(); ++j) {
					JSONObject subJo = jaSub.getJSONObject(j);
					Category subCate = new Category();
					subCate.name = subJo.getString("name");
					subCate.tp = subJo.getString("tp");
					category.subCategories.add(subCate);
				}
				categories.add(category);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public List<Category> getCategories() {
		return categories;
	}

	public String getNameByTp(String tp) {
		for (Category category : categories) {
			if (tp.equals(category.tp)) {
				return category.name;
			}

			if (category.subCategories == null) {
				continue;
			}

			for (Category subCate : category.subCategories) {
				if (tp.equals(subCate.tp)) {
					return subCate.name;
				}
			}
		}
		return "";
	}

	public String getTpByName(String name) {
		for (Category category : categories) {
			if (name.equals(category.name)) {
				return category.tp;
			}

			if (category.subCategories == null) {
				continue;
			}

			for (Category subCate : category.subCategories) {
				if (name.equals(subCate.name)) {
					return subCate.tp;
				}
			}
		}
		return "";
	}
}
