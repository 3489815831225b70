/*
 * Carries a share's title, description, link, image and platform codes as a Serializable value.
 * extraData defaults to a JSON object built from the key shareType and the value 6. Equality and
 * hashing are hand-written, so two instances with the same text fields and platform arrays of
 * equal content match even when the arrays are different objects.
 */
package com.daldatix.lib_net.model.share

import cn.snailpad.easyjson.EasyJSONObject

import java.io.Serializable

/**
 *Package:com.daldatix.lib_net.model.share
 *Describe:分享数据model
 */
data class ShareInfo(

    /**
     * 分享标题
     */
    val shareTitle: String?,

    /**
     * 分享digest
     */
    val shareDes: String?,

    /**
     * 分享的内容链接
     */
    val shareUrl: String?,

    /**
     * 分享的图片URL,可空
     */
    val shareImage: String?,

    val sharePlatformTypeArray: Array<Int?>?,

    /**
     * 分享时的额外数据,可空
     */
    val extraData: EasyJSONObject? = EasyJSONObject.generate("shareType", 6)

) : Serializable {


    fun getNotEmptyUrl() = shareUrl ?: ""

    // extraData is not part of equality; the array is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null class here, so comparing against null returns false.
        if (javaClass != other?.javaClass) return false

        other as ShareInfo

        if (shareTitle != other.shareTitle) return false
        if (shareDes != other.shareDes) return false
        if (shareUrl != other.shareUrl) return false
        if (shareImage != other.shareImage) return false
        if (sharePlatformTypeArray != null) {
            if (other.sharePlatformTypeArray == null) return false
            if (!sharePlatformTypeArray.contentEquals(other.sharePlatformTypeArray)) return false
        } else if (other.sharePlatformTypeArray != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shareTitle?.hashCode() ?: 0
        result = 31 * result + (shareDes?.hashCode() ?: 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (shareImage?.hashCode() ?: 0)
        // Uses the same fields as equals, so equal instances hash alike; a null field adds 0
        // before the next multiply by 31.
        result = 31 * result + (sharePlatformTypeArray?.contentHashCode() ?: 0)
        return result
    }
}
