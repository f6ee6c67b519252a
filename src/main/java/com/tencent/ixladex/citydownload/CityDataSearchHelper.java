/*
 * Finds the cities whose Chinese name, short pinyin or full pinyin matches a typed keyword, and
 * returns them ranked in a single list. doSearch makes three passes over the cities and their
 * child cities: a name test, a short-pinyin prefix test and a full-pinyin prefix test. Each pass
 * splits its candidates into cities that have children and those that don't. collectMatches then
 * orders both groups by how early the keyword occurs, and putResults appends them to a
 * LinkedHashMap keyed by cityKey. Because of that map, later passes skip cities an earlier pass
 * already found, and the map's insertion order is the final ranking.
 */
package com.tencent.ixladex.citydownload;

import android.text.TextUtils;

import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class CityDataSearchHelper {
    /**
     * Shared by every search to put candidates in short-pinyin order before collectMatches ranks
     * them by offset.
     */
    private static Comparator<CityData> shotPinyinComparator;
    private static CityDataSearchHelper instance;

    private CityDataSearchHelper() {
    }

    public static CityDataSearchHelper getInstance() {
        if (instance == null) {
            instance = new CityDataSearchHelper();
        }
        return instance;
    }

    static {
        shotPinyinComparator = new ShotPinyinComparator();
    }

    /**
     * Whitespace is stripped and the text lowercased, so "Bei Jing" is searched as "beijing";
     * content must not be null. Name hits rank above short-pinyin hits, which rank above
     * full-pinyin hits, and within a pass parents come before children and childless cities.
     */
    public ArrayList<CityData> doSearch(String content, final ArrayList<CityData> cities) {
        long startTime = System.currentTimeMillis();
        String inputChars = content.toLowerCase().replaceAll("\\s*", "");
        LinkedHashMap<String, CityData> resultMap = new LinkedHashMap<String, CityData>();

        List<CityData> searchList = new ArrayList<CityData>();
        List<CityData> temp = new ArrayList<CityData>();

        for (CityData city : cities) {
            if (city.hasChild()) {
                // The map is still empty during this first pass, so this key check only starts to
                // matter in the later passes.
                if (!resultMap.containsKey(cityKey(city)) && StringUtil.isContains(inputChars, city.name)) {
                    searchList.add(city);
                }

                for (CityData subCity : city.getChildList()) {
                    if (!resultMap.containsKey(cityKey(subCity)) && StringUtil.isContains(inputChars, subCity.name)) {
                        temp.add(subCity);
                    }
                }
            } else {
                if (!resultMap.containsKey(cityKey(city)) && StringUtil.isContains(inputChars, city.name)) {
                    temp.add(city);
                }
            }
        }

        //将含有的放进去
        searchList = collectMatches(inputChars, searchList);
        // collectMatches keeps only candidates whose keyword offset is below 30, and it empties
        // the lists it was given.
        temp = collectMatches(inputChars, temp);
        putResults(resultMap, searchList, temp);
        searchList.clear();
        temp.clear();

        //简拼

        for (CityData city : cities) {

            if (city.hasChild()) {
                if (!resultMap.containsKey(cityKey(city)) && StringUtil.isStartsWith(inputChars, city.shotPinyin)) {
                    searchList.add(city);
                }

                for (CityData subCity : city.getChildList()) {
                    if (!resultMap.containsKey(cityKey(subCity)) && StringUtil.isStartsWith(inputChars, subCity.shotPinyin)) {
                        temp.add(subCity);
                    }
                }
            } else {

                if (!resultMap.containsKey(cityKey(city)) && StringUtil.isStartsWith(inputChars, city.shotPinyin)) {
                    temp.add(city);
                }
            }
        }
        // collectMatches keeps the input order for cities that match at the same offset, so this
        // sort makes ties come out in short-pinyin order.
        Collections.sort(searchList, shotPinyinComparator);
        Collections.sort(temp, shotPinyinComparator);
        searchList = collectMatches(inputChars, searchList);
        temp = collectMatches(inputChars, temp);
        putResults(resultMap, searchList, temp);
        searchList.clear();
        temp.clear();


        //全拼
        for (CityData city : cities) {

            if (city.hasChild()) {
                if (!resultMap.containsKey(cityKey(city)) && StringUtil.isStartsWith(inputChars, city.pinyin)) {
                    searchList.add(city);
                }

                for (CityData subCity : city.getChildList()) {
                    // Child and childless cities are compared on pinyin with the first digit
                    // removed, for example "beijing1" becomes "beijing"; parent cities above use
                    // their raw pinyin.
                    String pinyin = stripFirstDigit(subCity.pinyin);
                    if (!resultMap.containsKey(cityKey(subCity)) && StringUtil.isStartsWith(inputChars, pinyin)) {
                        temp.add(subCity);
                    }
                }
            } else {
                String pinyin = stripFirstDigit(city.pinyin);
                if (!resultMap.containsKey(cityKey(city)) && StringUtil.isStartsWith(inputChars, pinyin)) {
                    temp.add(city);
                }
            }
        }

        Collections.sort(searchList, shotPinyinComparator);
        Collections.sort(temp, shotPinyinComparator);
        searchList = collectMatches(inputChars, searchList);
        temp = collectMatches(inputChars, temp);
        putResults(resultMap, searchList, temp);
        searchList.clear();
        temp.clear();

        long consumingTime = System.currentTimeMillis() - startTime;
        LogUtil.i("testSame", "doSearch" + "使用时间 = " + consumingTime);

        // The values come back in insertion order, which is the ranking built by the three passes.
        return new ArrayList<CityData>(resultMap.values());
    }

    /**
     * Finds the first digit character and removes every occurrence of that same character. For
     * example, "a2b2c3" becomes "abc3", because only the 2s are removed. A null or empty input
     * gives "".
     */
    private String stripFirstDigit(String pinyin) {
        String res = "";
        if (!TextUtils.isEmpty(pinyin)) {
            char[] chars = pinyin.toCharArray();
            Character firstDigit = null;
            for (Character character : chars) {
                if (Character.isDigit(character)) {
                    firstDigit = character;
                    break;
                }
            }

            if (firstDigit != null) {
                res = pinyin.replace(firstDigit.toString(), "");
            } else {
                res = pinyin;
            }

        }
        return res;
    }

    /**
     * Dedup key built from id and name, such as "5_Beijing", so two entries with the same id and
     * name count as one result; null gives "".
     */
    private String cityKey(CityData city) {
        String res = "";
        if (city != null) {
            res = city.id + "_" + city.name;
        }
        return res;
    }

    /**
     * For each offset from 0 to 29, appends the cities in source that match at that offset, then
     * removes all matches so far from source. Each city is therefore listed once, at its earliest
     * offset. For example, with keyword "bj", "bjs" matches at 0 and is placed before "xbj", which
     * matches at 1. removeAll relies on CityData.equals, and it changes the caller's list.
     */
    private List<CityData> collectMatches(String keyword, List<CityData> source) {
        List<CityData> matchedList = new ArrayList<CityData>();
        for (int i = 0; i < 30; i++) {
            for (CityData city : source) {
                if (matchesAt(keyword, city, i)) {
                    matchedList.add(city);
                }
            }
            source.removeAll(matchedList);
        }

        return matchedList;
    }

    /**
     * True when the keyword starts at index in the name, the digit-stripped pinyin or the short
     * pinyin; name, pinyin and shotPinyin must not be null.
     */
    private boolean matchesAt(String keyword, CityData data, int index) {

        boolean res = false;
        if (keyword != null && data != null) {
            res = (data.name.length() >= index + 1 && data.name.startsWith(keyword, index))
                    || (data.pinyin.length() >= index + 1 && stripFirstDigit(data.pinyin).startsWith(keyword, index))
                    || (data.shotPinyin.length() >= index + 1 && data.shotPinyin.startsWith(keyword, index));
        }
        return res;

    }

    /**
     * list1 goes in before list2. Putting a key that is already present replaces the value but
     * keeps the key's original position in a LinkedHashMap.
     */
    private void putResults(LinkedHashMap<String, CityData> resultMap, List<CityData> list1, List<CityData> list2) {
        for (CityData data : list1) {
            resultMap.put(cityKey(data), data);
        }

        for (CityData data : list2) {
            resultMap.put(cityKey(data), data);
        }

    }
}
