package com.selbelix.taifung.util;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HashMap 从小到大或者从大到小排序
 */
public class MapSequence {

	/**
	 * Reads the leading digits, 0 if none, e.g. "12abc" gives 12, "a1" gives 0; a number too big
	 * for int is caught and also gives 0.
	 */
	private static int getInt(String str) {
		int i = 0;
		try {
			Pattern p = Pattern.compile("^\\d+");// 正则表达式，取数字
			Matcher m = p.matcher(str);
			if (m.find()) {
				i = Integer.valueOf(m.group());// 字符串转换成数字

			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * 使用 Map按key进行排序
	 * 
	 * @param map
	 */
	public static Map<String, String> sortMapByKey(Map<String, String> map) {
		// Null or empty maps come back as they are, not as a TreeMap.
		if (map == null || map.isEmpty()) {
			return map;
		}

		Map<String, String> sortMap = new TreeMap<String, String>(new Comparator<String>() {
			@Override
			public int compare(String str1, String str2) {
				int j1 = 0;
				int j2 = 0;
				try {
					j1 = getInt(str1);
					j2 = getInt(str2);
				} catch (Exception e) {
					j1 = 0;
					j2 = 0;
				}

				// Keys with the same leading number are then ordered by the whole key, so every
				// entry is kept, e.g. "a" and "b".
				return j1 != j2 ? j1 - j2 : str1.compareTo(str2);
			}
		});
		sortMap.putAll(map);
		return sortMap;
	}

}
