// Stand-in for the laser framework's StringUtils (the maker's, not served): the members UnitCon calls.
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {
	public static boolean isBlank(Object value) {
		return null == value || value.toString().isBlank();
	}

	public static boolean isNotBlank(Object value) {
		return !isBlank(value);
	}
}
