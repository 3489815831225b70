/*
 * Ties the post list's scrolling to the fragment. The floating button hides when a drag starts and
 * shows again when scrolling goes idle. Reaching the very bottom with no more pages triggers a
 * one-time animation on the last post, flagged on the item and redrawn through the adapter.
 */
package com.daldatix.twant.circlev2

import androidx.recyclerview.widget.RecyclerView
import com.daldatix.twant.entity.PostItem
import com.belnoren.lib_common.utils.SLog

private class CircleV2FragmentRecyclerScrollListener(private val view: RecyclerView, private val fragment: CircleV2Fragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {// 滑动停止
                fragment.showFloatButton()
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {// 滑动开始
                fragment.hideFloatButton()
            }
            // Settling after a fling changes nothing, so the button stays hidden until the list is
            // idle.
            RecyclerView.SCROLL_STATE_SETTLING -> {// 滑动中
            }
            else -> {
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Takes the last attached child, not the last item; the force unwraps throw if no layout
        // manager is set, and nothing is done when no child is laid out.
        val lastChildView = recyclerView.layoutManager!!.getChildAt(recyclerView.layoutManager!!.childCount - 1) ?: return
        val lastChildBottom = lastChildView.bottom
        // Bottom padding is excluded, so the last child counts as at the bottom only when its
        // bottom edge lands exactly on this line. For example, bottom 1200 with padding 40 needs a
        // child bottom of 1160.
        val recyclerBottom = recyclerView.bottom - recyclerView.paddingBottom
        val lastPosition = recyclerView.layoutManager!!.getPosition(lastChildView)

        // 滑动到底且没有更多数据时，播放最后一项的动画
        if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.layoutManager!!.itemCount - 1) {
            SLog.info("滑动到底了^________________^")
            if (!fragment.hasMore && fragment.postItemList.size > 0) {
                val index = fragment.postItemList.size - 1
                // The cast throws if the last list entry is not a PostItem.
                val postItem = fragment.postItemList[index] as PostItem
                // animShowStatus moves from 0 to 1 and only that index is rebound, so later
                // scrolls to the bottom skip the animation for this item.
                if (postItem.animShowStatus === 0) {
                    postItem.animShowStatus = 1
                    view.adapter!!.notifyItemChanged(index)
                }
            }
        }
    }
}

internal fun initDataScrollListener(view: RecyclerView, fragment: CircleV2Fragment): RecyclerView.OnScrollListener = CircleV2FragmentRecyclerScrollListener(view, fragment)
