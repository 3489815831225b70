/*
 * Holds one home section whose dataList arrives as untyped objects and converts it on demand into
 * one of six item types. Each getter builds a new Gson, turns every element into a JSON tree and
 * reads it back as the target class, so the conversion is repeated on every access. The caller
 * picks the getter, and nothing here compares it with type.
 */
package com.daldatix.lib_net.model

import com.google.gson.Gson

data class HomeV2Vo(
    val type:String?,
    val dataList:List<Any>?
) {
    /**
     * 获取商品列表
     */
    val goodsVoList: List<HomeGoodItemVo>? get() {
        val gson = Gson()
        // A null dataList gives null, not an empty list.
        return dataList?.map {
            // asJsonObject throws if an element is not a JSON object, such as a bare string or
            // number.
            gson.fromJson(gson.toJsonTree(it).asJsonObject,HomeGoodItemVo::class.java)
        }
    }

    /**
     * 获取门店列表
     */
    val storeVoList: List<HomeStoreItemVo>? get() {
        val gson = Gson()
        return dataList?.map {
            gson.fromJson(gson.toJsonTree(it).asJsonObject,HomeStoreItemVo::class.java)
        }
    }

    /**
     * 获取帖子列表
     */
    val postVoList: List<HomePostVo>? get() {
        val gson = Gson()
        return dataList?.map {
            gson.fromJson(gson.toJsonTree(it).asJsonObject,HomePostVo::class.java)
        }
    }

    /**
     * 获取资讯列表
     */
    val newsVoList: List<HomeNewsVo>? get() {
        val gson = Gson()
        return dataList?.map {
            gson.fromJson(gson.toJsonTree(it).asJsonObject,HomeNewsVo::class.java)
        }
    }

    /**
     * 获取会员列表
     */
    val memberVoList: List<HomeMemberVo>? get() {
        val gson = Gson()
        return dataList?.map {
            gson.fromJson(gson.toJsonTree(it).asJsonObject,HomeMemberVo::class.java)
        }
    }

    /**
     * 获取招聘列表
     */
    val jobVoList: List<HomeJobPostVo>? get() {
        val gson = Gson()
        return dataList?.map {
            gson.fromJson(gson.toJsonTree(it).asJsonObject,HomeJobPostVo::class.java)
        }
    }
}
