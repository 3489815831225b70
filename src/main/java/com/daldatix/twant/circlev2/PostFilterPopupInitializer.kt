/*
 * Builds a right-side drawer popup for choosing a post sort order. When a POST_FILTER selection
 * arrives, it stores the index, sets the sort parameter, resets paging and reloads from page 1.
 */
package com.daldatix.twant.circlev2

import com.daldatix.twant.widget.PostFilterDrawerPopupView
import com.belnoren.lib_common.base.callback.OnSelectedListener
import com.belnoren.lib_common.constant.PopupType
import com.belnoren.lib_common.utils.SLog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition

/**
 * 初始化帖子过滤弹窗
 */
internal class PostFilterPopupInitializer(
    private val fragment: CircleV2Fragment
) : () -> BasePopupView {

    override fun invoke(): BasePopupView {
        // filterSelectedIndex is read once, so the drawer opens with the selection that was
        // current when it was built.
        return XPopup.Builder(fragment._mActivity)
            .popupPosition(PopupPosition.Right) //右侧
            .hasStatusBarShadow(true) //启用状态栏阴影
            .asCustom(
                PostFilterDrawerPopupView(fragment._mActivity,
                    OnSelectedListener { type, id, extra ->
                        SLog.info("type[%s], id[%d], extra[%s]", type, id, extra)
                        // Selections of any other type are logged and otherwise ignored.
                        if (type == PopupType.POST_FILTER) {
                            fragment.filterSelectedIndex = id
                            // extra must be a String or the cast throws. When searchPostParams is
                            // null, the sort is dropped but the reload still happens.
                            fragment.searchPostParams?.sort = extra as String
                            // Resetting to 0 before adding 1 makes the request fetch page 1.
                            fragment.currPage = 0
                            fragment.loadPostData(fragment.currPage + 1)
                        }
                    },
                    fragment.filterSelectedIndex
                )
            )
    }
}

/**
 * Each call builds a new popup.
 */
internal fun createPostFilterDrawerPopupView(fragment: CircleV2Fragment) = PostFilterPopupInitializer(fragment).invoke()
