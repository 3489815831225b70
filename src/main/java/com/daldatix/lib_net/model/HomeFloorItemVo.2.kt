package com.daldatix.lib_net.model

import com.google.gson.Gson

/**
 * Every element must serialize to a JSON object, or asJsonObject throws.
 */
inline fun <reified T> List<*>.getList(): List<T> {
    val gson = Gson()
    return this.map { item ->
        // 将每个元素转换为 JsonObject 再转换为 T 类型
        gson.fromJson(gson.toJsonTree(item).asJsonObject, T::class.java)
    }
}
