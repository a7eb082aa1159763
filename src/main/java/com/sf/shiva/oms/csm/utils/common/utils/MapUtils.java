package com.sf.shiva.oms.csm.utils.common.utils;

import java.util.HashMap;
import java.util.Map;

public final class MapUtils {
	private MapUtils() {
	}

	/**
	 * Parses "3:15,4:13" into {3=15, 4=13}; a blank text gives an empty map.
	 */
	public static Map<Integer, Integer> stringToMap(String text) {
		Map<Integer, Integer> map = new HashMap<>();
		if (StringUtils.isBlank(text)) {
			return map;
		}
		for (String pair : text.split(",")) {
			String[] kv = pair.split(":");
			if (kv.length == 2) {
				map.put(Integer.valueOf(kv[0].trim()), Integer.valueOf(kv[1].trim()));
			}
		}
		return map;
	}
}
