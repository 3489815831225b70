package com.daldatix.twant.login

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 登錄頁的第三方登錄區；第三方登錄服務不在此重建，故不顯示任何入口
 */
class ThirdLogin @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
