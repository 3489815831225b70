package com.daldatix.lib_net.model

import java.io.Serializable

/**
 * GO853 接口返回的用戶信息；目前沒有讀取其中的字段
 */
class GoeftUser : Serializable
