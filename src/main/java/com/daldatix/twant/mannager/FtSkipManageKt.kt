/*
 * Turns a link type and value from a banner or other entry point into a navigation action by
 * logging the click, recording it as an analytics event and running the action that
 * LinkType.safeValues resolves. handleClickLink first stores its flags in the two file-level
 * fields, then runs the action. The extension helpers read an Int or String either from a plain
 * string or from a JSON field, falling back to a no-argument callback.
 */
package com.daldatix.twant.mannager

import com.daldatix.lib_net.model.WebSliderItem
import com.daldatix.twant.homev2.UmengHomeActionName
import com.daldatix.twant.util.User
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import org.json.JSONObject

/**
 * Overwritten by every handleClickLink call; 0 when the caller passes no value.
 */
var tariffEnable = 0
var isFromCrossBorderHome = false

/**
 * 处理 banner 点击跳转
 *
 */
@JvmOverloads
fun handleBannerClickLink(webSliderItem: WebSliderItem?, from: FromType, tariffEnable:Int = 0, isFromCrossBorderHome:Boolean = false) {
    if (webSliderItem != null) {
        // A null linkType is passed on as "none"; a null item does nothing.
        handleClickLink(webSliderItem.linkType ?: "none", webSliderItem.linkValue, tariffEnable, isFromCrossBorderHome, from)
    }
}
@JvmOverloads
fun handleClickLink(linkType: String?, linkValue: Any?, tf:Int = 0, isFromCrossBorder:Boolean = false, from: FromType) {


    SLog.info(
        "handleClickLink ---------->isLogin ${User.isLogin()} "
                + "linkType【$linkType】,   value:$linkValue," +
                "from:${from.type}"
    )

    // The parameter names differ from the file-level fields, so these lines write the shared
    // fields rather than locals.
    tariffEnable = tf
    isFromCrossBorderHome = isFromCrossBorder

    pushUmengEvent(UmengHomeActionName.link.name, hashMapOf("from" to from.type, "linkType" to linkType, "linkValue" to linkValue))

    // An unrecognised type gives null, and a type with a null action also does nothing.
    val type = LinkType.safeValues(linkType)

    if (type != null) {
        type.action?.invoke(linkValue)
    }


}

/**
 * 从字符串或 JSON 中取出 key 对应的整数并执行 action，取不到时执行 nullAction
 */
internal fun Any?.stringOrJsonToInt(key: String, nullAction:() -> Unit = {}, action:(Int) -> Unit) {
    // A String is parsed whole, so "12" gives 12. A JSONObject gives 0 when the key is absent, so
    // it never reaches the fallback.
    if (this.toIntOrNull(key) != null){
        SLog.info("从linkvalue 中获取值成功，并继续执行相应跳转动作")
        action.invoke(this.toIntOrNull(key)!!)
    }else{
        try {
            // Handles non-numeric strings, e.g. "{\"id\":5}" with key "id" runs action(5).
            // Non-JSON text, including a null receiver read as "null", throws and runs nullAction.
            val jo = JSONObject(this.toString()).takeIf { it.has(key) }
            if (jo != null) {
                action.invoke(jo.getInt(key))
            }else{
                nullAction()
            }
        }catch (e:Exception){
            SLog.info("catch exception : ${e.toString()}")
            nullAction()
        }
    }
}

internal fun Any?.stringOrJsonToString(key: String, nullAction:() -> Unit = {}, action:(String) -> Unit) {
    // Any non-empty String is passed on unchanged. An empty one fails to parse as JSON below and
    // runs nullAction.
    if (this.toStringOrNull(key) != null){
        action.invoke(this.toStringOrNull(key)!!)
    }else{
        try {
            val jo = JSONObject(this.toString()).takeIf { it.has(key) }
            if (jo != null) {
                action.invoke(jo.getString(key))
            }else{
                nullAction()
            }
        }catch (e:Exception){
            SLog.info("catch exception : ${e.toString()}")
            nullAction()
        }
    }
}

internal fun Any?.toIntOrNull(key: String): Int? = when(this){
    is String -> toIntOrNull()
    is JSONObject -> zeroInt(key)
    else -> null
}

internal fun Any?.toStringOrNull(key: String): String? = when(this){
    is String -> takeIf { it.isNotEmpty() }?.toString()
    is JSONObject -> stringOrNull(key)
    else -> null
}


internal fun Any?.jsonOrZero(key: String): Int{
    // Returns 0 for anything that is not a JSONObject.
    return (this as? JSONObject)?.zeroInt(key) ?: 0
}

internal fun JSONObject.zeroInt(key: String): Int{
    return if(has(key)) getInt(key) else 0
}

internal fun JSONObject.stringOrNull(key: String): String?{
    return if(has(key)) getString(key) else null
}

/**
 * Java-callable forms; a null nullAction becomes a no-op.
 */
@JvmName("stringOrJsonToIntOf") internal fun stringOrJsonToInt(value: Any?, key: String, nullAction: (() -> Unit)? = null, action: (Int) -> Unit) = value.stringOrJsonToInt(key, nullAction ?: {}, action)
@JvmName("stringOrJsonToStringOf") internal fun stringOrJsonToString(value: Any?, key: String, nullAction: (() -> Unit)? = null, action: (String) -> Unit) = value.stringOrJsonToString(key, nullAction ?: {}, action)
@JvmName("zeroIntOf") internal fun zeroInt(json: JSONObject, key: String) = json.zeroInt(key)
@JvmName("stringOrNullOf") internal fun stringOrNull(json: JSONObject, key: String) = json.stringOrNull(key)
