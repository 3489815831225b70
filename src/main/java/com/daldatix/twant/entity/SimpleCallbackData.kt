/*
 * Carries a numeric type and an optional payload through a callback. A constructor argument that
 * is left out leaves type at 0 and data null.
 */
package com.daldatix.twant.entity

/**
 * 回调传递的数据
 */
class SimpleCallbackData {
    @JvmField
    var type: Int = 0
    @JvmField
    var data: Any? = null

    constructor() {

    }

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, data: Any) {
        this.type = type
        this.data = data
    }

    override fun toString(): String {
        return String.format("type[%d], data[%s]", type, data)
    }
}
