package com.daldatix.lib_net.smart.params;

import java.util.Map;

/**
 * 记录请求参数的 Map（LinkedHashMap）
 * WARNING: 由于接口 API 的性质，所有的 key 和 value 都必须是 String 类型。
 *
 */
public class ParamsLinkedHashMap extends BaseParamsLinkedHashMap {

	/**
	 * 添加请求参数（以 key-value 形式）
	 * @param fieldName
	 * @param fieldValue
	 */
	public void addParams(String fieldName, Object fieldValue) {
		this.put(fieldName, fieldValue);
	}


	@Override
	public String toString() {
		String str = "";
		int count = 0;

		// Entries join in insertion order, e.g. a=1 then b=2 gives "a=1&b=2"; an empty map gives
		// "".
		for (Map.Entry<String, Object> entry : this.entrySet()) {
			if (count != 0) {
				str += "&";
			}

			// Any non-String value throws ClassCastException here.
			str += entry.getKey() + "=" + (String) entry.getValue();
			count ++;
		}

		return str;
	}
}
