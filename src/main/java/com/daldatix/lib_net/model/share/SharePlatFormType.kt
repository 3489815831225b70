/*
 * Maps integer codes to share platforms; getTypeByInt returns none for an unmatched code such as
 * 5.
 */
package com.daldatix.lib_net.model.share

/**
 *Package:com.daldatix.lib_net.model.share
 *Describe:分享平台
 */
enum class SharePlatFormType(val index: Int) {
    none(-1),
    wechatFriend(1),
    wechatCicle(2),
    facebook(3),
    linkCopy(4);

    companion object {

        fun getTypeByInt(index: Int) = values().find { it.index == index } ?: none

    }

}
