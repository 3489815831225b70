package com.daldatix.lib_net.smart.params;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 记录请求参数的 Map（LinkedHashMap）
 * WARNING: 由于接口 API 的性质，所有的 key 和 value 都必须是 String 类型。
 *
 */
class BaseParamsLinkedHashMap extends LinkedHashMap<String, Object> implements Serializable {
}
