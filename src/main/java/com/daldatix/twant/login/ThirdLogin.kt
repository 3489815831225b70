/*
 * Adds one clickable label per service, WeChat and Facebook, and each click passes that label's
 * service name to OAuthSignIn.signIn. The token and id it returns are forwarded to onSignIn
 * together with the list index plus one, which is where WeChat's 1 and Facebook's 2 come from.
 * While onSignIn is null, a finished sign-in reports nothing.
 */
package com.daldatix.twant.login

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.daldatix.twant.R
import com.daldatix.twant.dsl.dp

/**
 * 登錄頁的第三方登錄區：微信、Facebook 登錄（經 OAuthSignIn）；登錄後以 bindType（微信 1，Facebook 2）、
 * accessToken 和該賬號的 id 回報 onSignIn
 */
class ThirdLogin @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onSignIn: ((bindType: Int, accessToken: String, accountId: String) -> Unit)? = null

    init {
        listOf("WeChat", "Facebook").forEachIndexed { index, service ->
            addView(TextView(context).apply {
                text = service
                setPadding(8.dp, 8.dp, 8.dp, 8.dp)
                setTextColor(resources.getColor(R.color.tw_blue, null))
                setOnClickListener { OAuthSignIn.signIn(context, service) { token, id -> onSignIn?.invoke(index + 1, token, id) } }
            })
        }
    }
}
