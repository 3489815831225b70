/*
 * Renders the home news floor: a floor title that links to the circle page, a CardTitleView of tab
 * names, and a list of news cards beneath it. update hands the type names from homeVoList to
 * llTitle along with a callback. For a selected index, that callback rebuilds llPost from that
 * entry's newsVoList and caps the list height at two cards. Each card logs an analytics event on
 * tap and opens the article in an H5 page when it has a URL. The init block builds contentView,
 * which assigns both lateinit fields that update relies on.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeNewsVo
import com.daldatix.twant.R
import com.daldatix.twant.circlev2.CircleV2Fragment
import com.daldatix.twant.dsl.ImageView
import com.daldatix.twant.dsl.LinearLayout
import com.daldatix.twant.dsl.TextView
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.ell_end
import com.daldatix.twant.dsl.margin_bottom
import com.daldatix.twant.dsl.margin_end
import com.daldatix.twant.dsl.margin_start
import com.daldatix.twant.dsl.margin_top
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.entity.SearchPostParams
import com.daldatix.twant.fragment.H5GameFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

const val singleLine=140

class HomeV2NewsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr), HomeView {
    /**
     * 文章卡片列表
     * */
    private lateinit var llPost: LinearLayout

    /**
     * title
     * */
    private lateinit var llTitle: CardTitleView
    /**
     * Sent as indexType in every card's click event; stays empty until a caller assigns it.
     */
    override var floorType: String = ""

    override fun update(item: HomeFloorItemVo?) {
        // Nothing happens when item or its homeVoList is null, so any earlier cards remain.
        item?.also { data ->
            data.homeVoList?.also { homeVoList ->
                llTitle.setData(homeVoList.map { it.type }) {
                    SLog.info("点击了 $it")
                    // Clearing first stops cards from an earlier selection from piling up under
                    // the new ones.
                    llPost.removeAllViews()
                    // getOrNull makes an out-of-range index yield no cards instead of throwing.
                    val list = homeVoList.getOrNull(it)?.newsVoList
                    val size = list?.size ?: 0
                    list?.forEach {
                        llPost.newsCard(it)
                    }
                    // Height is the card count capped at two, times 140dp: five news give 280dp,
                    // one gives 140dp and none gives 0, so cards past the second get no room of
                    // their own.
                    val count = if (size > 2) 2 else size
                    llPost.layoutParams.height = count * 140.dp
                }
            }
        }
    }

    fun ViewGroup.newsCard(news: HomeNewsVo): LinearLayout = LinearLayout(match_parent, 130) {
        margin_bottom = 6

        background = resources.getDrawable(R.drawable.bg_home_share, null)
        // Only the top padding changes; left, right and bottom keep their current values.
        setPadding(paddingLeft, 22.dp, paddingRight, paddingBottom)

        onClick {
            // The event is logged on every tap, even when the news has no url and nothing opens.
            pushUmengEvent(
                "home", hashMapOf(
                    "indexType" to floorType,
                    "newsId" to news.newsId
                )
            )
            val url = news.url
            if (url != null) {
                val bundle = Bundle()
                bundle.putString("title", news.title)
                bundle.putString("jingle", news.description)
                bundle.putString("coverUrl", news.cover)
                bundle.putInt("shareType", 4)
                Util.startFragment(H5GameFragment.newInstance(url, bundle))
            }
        }

        ImageView(140, 86) {
            margin_start = 20
            margin_end = 15
            rad(10)
            Glide.with(context).load(news.cover.toUrlDiver(2)).centerCrop().into(this)
        }

        LinearLayout(match_parent, wrap_content) {
            orientation = vertical
            margin_end = 12

            /**
             * 标题
             * */
            TextView(wrap_content, wrap_content) {
                margin_bottom = 6
                // The title may wrap to two lines and is cut with an ellipsis, while the
                // description below always reserves exactly two lines.
                maxLines = 2
                ellipsize = ell_end
                text = news.title
                textSize = 16F
                setTextColor(resources.getColor(R.color.black_17, null))
            }
            /**
             * 内容
             * */
            TextView(wrap_content, wrap_content) {
                margin_bottom = 6
                setLines(2)
                textSize = 12F
                setTextColor(resources.getColor(R.color.gray_95, null))
                text = news.description
            }
        }
    }


    /**
     * 公告卡片列表
     * */
    val contentView by lazy {
        LinearLayout(match_parent, wrap_content) {
            orientation = vertical
            margin_top = 16
            margin_bottom = 16
            /**
             * 平台动态
             * */
            floorTitle("平台動態", "News", showMore = false, listener = {
                val params = SearchPostParams()
                params.keyword = ""
                Util.startFragment(CircleV2Fragment.newInstance(true, params))
            })


            LinearLayout(match_parent, wrap_content) {
                orientation = vertical
                margin_start = 18
                margin_end = 20

                // The returned CardTitleView is kept so that update can give it the tab names
                // later.
                llTitle = cardTitle {
                    margin_bottom = 10
                }

                // update adds cards to this container and overwrites its height.
                llPost = LinearLayout(match_parent, wrap_content) {
                    orientation = vertical
                }
            }
        }
    }

    // Builds the content view as soon as the view is created
    init {
        // Without this, update would reach an uninitialized llTitle or llPost and throw.
        contentView
    }
}
