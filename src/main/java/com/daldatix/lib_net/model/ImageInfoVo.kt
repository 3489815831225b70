/*
 * Serializable image record with nullable id, content type, size and URL.
 */
package com.daldatix.lib_net.model

import java.io.Serializable

data class ImageInfoVo(val id: Int?, val contentType: String?, var size: Int?, var url: String?):Serializable {
}
