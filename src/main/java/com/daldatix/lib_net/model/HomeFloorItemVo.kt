/*
 * A home-page floor record from the server that a multi-item list adapter can show: its item type
 * comes from passing floorType through HomeFloorType.safeValues and taking the ordinal. The
 * untyped floorListValue is turned into typed lists on request by writing each element out as a
 * JSON tree and reading it back as HotZoneVo, HomeGoodItemVo or HomeV2Vo. The secondary
 * constructors fill omitted fields with null.
 */
package com.daldatix.lib_net.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson

/**
 * 主页楼层信息，服务器API返回的数据
 * @property floorType  楼层类型
 * @property floorId    楼层id
 * @property floorListValue 列表值内的嵌套list, 根据不同楼层返回不同的内容
 * @property floorMapValue  对象值
 * @property floorSort  非必传 楼层排序值
 * @property floorRegion    楼层位置
 */
data class HomeFloorItemVo (
    val floorType: String,     // 楼层类型
    val floorId: Int,
    val floorListValue: List<Any>? = null,     // 列表值内的嵌套list, 根据不同楼层返回不同的内容
    val floorMapValue: FloorMapValue? = null, // 对象值
    val floorSort: Int?= null, // 楼层排序值
    val floorRegion: Int? = null, // 楼层位置
    val hotZoneType: Boolean = false,   // 是否是热区域类型
    val floorList: List<HomeFloorItemVo>?
) : MultiItemEntity
{
    // Every secondary constructor passes false for hotZoneType, so only the primary constructor
    // can set it to true.
    constructor(
        floorType: String,
        floorId: Int,
        floorList: List<HomeFloorItemVo>?
    ) : this(floorType,floorId,null,null,null,null,false,floorList)

    constructor(
        floorType: String,
        floorId: Int,
        floorListValue: List<Any>?,
        floorMapValue: FloorMapValue?,
        floorSort: Int?,
        floorList: List<HomeFloorItemVo>?
    ) : this(floorType,floorId,floorListValue,floorMapValue,floorSort,null,false,floorList)

    constructor(
        floorType: String,
        floorId: Int,
        floorListValue: List<Any>?,
        floorMapValue: FloorMapValue?,
        floorSort: Int?,
        floorRegion: Int?,
        floorList: List<HomeFloorItemVo>?
    ) : this(floorType,floorId,floorListValue,floorMapValue,floorSort,floorRegion,false,floorList)

    constructor(
        floorType: String,
        floorId: Int,
        floorListValue: List<Any>?,
        floorMapValue: FloorMapValue?,
        floorList: List<HomeFloorItemVo>?
    ) : this(floorType,floorId,floorListValue,floorMapValue,null,null,false,floorList)

    constructor(
        floorType: String,
        floorId: Int,
        floorListValue: List<Any>?,
        floorList: List<HomeFloorItemVo>?
    ) : this(floorType,floorId,floorListValue,null,null,null,false,floorList)

    override fun getItemType(): Int {
        // The view type is the enum ordinal, so reordering the HomeFloorType constants changes the
        // numbers the adapter receives.
        return HomeFloorType.safeValues(floorType).ordinal
    }
    // 将floorListValue转成List<HotZoneVo>
    fun getHotZoneList(): List<HotZoneVo>? {
        // A null floorListValue gives null, and an empty one gives an empty list. Each element
        // must become a JSON object, because asJsonObject throws for a bare string or number.
        return floorListValue?.let {
            val gson = Gson()
            it.map {it1->
                return@map gson.fromJson(gson.toJsonTree(it1).asJsonObject, HotZoneVo::class.java)
            }
        }
    }
    // 商品列表 将floorListValue转成List<HomeGoodItemVo>
    val goodsList: List<HomeGoodItemVo>? get() {
        // This is a getter, so each read makes a new Gson and converts the whole list again.
        return floorListValue?.let {
            val gson = Gson()
            it.map {it1->
                return@map gson.fromJson(gson.toJsonTree(it1).asJsonObject, HomeGoodItemVo::class.java)
            }
        }
    }

    // 将floorListValue转成List<HomeV2Vo>
    val homeVoList: List<HomeV2Vo>? get() {
        return floorListValue?.let {
            val gson = Gson()
            it.map {it1->
                return@map gson.fromJson(gson.toJsonTree(it1).asJsonObject, HomeV2Vo::class.java)
            }
        }
    }
}

/**
 * Works like the members above for any list, but the receiver cannot be null; T must be reified to
 * pass T::class.java, which is why the function is inline.
 */
inline fun <reified T> List<*>.getList(): List<T> {
    val gson = Gson()
    return this.map { item ->
        // 将每个元素转换为 JsonObject 再转换为 T 类型
        gson.fromJson(gson.toJsonTree(item).asJsonObject, T::class.java)
    }
}
