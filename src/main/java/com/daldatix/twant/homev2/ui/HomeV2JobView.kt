/*
 * Builds a home-page floor that lists job posts under a header, a row of tabs and a card
 * container. Building the view forces the lazy layout, so the tab row and the card container exist
 * before update is called. update turns each entry of the floor data into a tab. Picking a tab
 * rebuilds the container with cards for that entry's jobs. Each card opens the job detail screen
 * and sends an analytics event tagged with floorType.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.MarginLayoutParamsCompat

import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeJobPostVo
import com.daldatix.twant.R
import com.daldatix.twant.circlev2.CircleV2Fragment
import com.daldatix.twant.dsl.ImageView
import com.daldatix.twant.dsl.LinearLayout
import com.daldatix.twant.dsl.TextView
import com.daldatix.twant.dsl.View
import com.daldatix.twant.dsl.bgShape
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.homeJobTitleStyle
import com.daldatix.twant.dsl.layout_height
import com.daldatix.twant.dsl.layout_width
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.verticalBottom
import com.daldatix.twant.dsl.weight
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.entity.SearchPostParams
import com.daldatix.twant.entity.WantedPostItem
import com.daldatix.twant.fragment.JobDetailFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

class HomeV2JobView : LinearLayout, HomeView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Holds the job cards of the selected tab; it is cleared and refilled on every tab selection.
     */
    private lateinit var llPost: LinearLayout
    /**
     * The tab row; update feeds it one type per floor entry and gets back the picked index.
     */
    private lateinit var llTitle: CardTitleView
    /**
     * Height of one card slot, converted with dp when the container height is set.
     */
    internal val singleHeight = 142

    /**
     * Floor identifier from HomeView, sent with each card click as the indexType event value; it
     * stays empty until a caller sets it.
     */
    override var floorType: String = ""

    /**
     * Building this tree assigns llTitle and llPost, so it must run before update touches those
     * lateinit fields.
     */
    val contentView: LinearLayout by lazy {
        LinearLayout {
            layout_height = wrap_content
            layout_width = match_parent
            // The safe casts skip the margins when the layout params are not margin params.
            orientation = vertical
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 16
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 32

            floorTitle("招聘", "Jobs", showMore = false) {
                // The header click opens CircleV2Fragment with a search whose keyword is empty.
                Util.startFragment(CircleV2Fragment.newInstance(true, SearchPostParams().apply {
                    this.keyword = ""
                }))
            }
            LinearLayout {
                layout_height = wrap_content
                layout_width = match_parent
                orientation = vertical
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // The start and end margins go through MarginLayoutParamsCompat so they follow
                    // the layout direction.
                    MarginLayoutParamsCompat.setMarginStart(it, 18.dp)
                }
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.setMarginEnd(it, 20.dp)
                }

                llTitle = cardTitle {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 10.dp
                }

                llPost = LinearLayout {
                    layout_height = wrap_content
                    layout_width = match_parent
                    orientation = vertical
                }
            }
        }
    }

    init {
        // Reading the lazy property here builds the whole layout at construction time.
        contentView
    }


    /**
     * Returns without change when the item or its homeVoList is null, leaving any earlier tabs and
     * cards in place.
     */
    override fun update(item: HomeFloorItemVo?) {
        item ?: return
        val homeVoList = item.homeVoList ?: return

        // Index i of types matches index i of homeVoList, so the callback index can find its entry
        // again.
        val types = ArrayList<String?>(10)
        homeVoList.forEach {
            types.add(it.type)
        }

        // The callback gets the picked tab index and rebuilds the cards for that entry only.
        llTitle.setData(types) {
            SLog.info("点击了 $it")
            llPost.removeAllViews()

            // An out-of-range index, or an entry without jobVoList, leaves the container empty
            // after the clear above.
            val tabItem = homeVoList.getOrNull(it) ?: return@setData
            val datas = tabItem.jobVoList ?: return@setData
            // at most two job cards are shown per tab
            val count = if (datas.size > 2) 2 else datas.size
            // Example: five jobs give count 2, so the height is 2 × 142.dp. One job gives 142.dp
            // and none gives 0. The cast assumes llPost sits inside a LinearLayout, which the tree
            // above provides.
            llPost.layoutParams = (llPost.layoutParams as LinearLayout.LayoutParams).apply {
                height = count * singleHeight.dp
            }
            datas.forEach {
                llPost.jobCard(it)
            }
        }
    }

    /**
     * An extension on ViewGroup, so the card is added to whatever group it is called on, here
     * llPost.
     */
    fun ViewGroup.jobCard(post: HomeJobPostVo): LinearLayout = LinearLayout {
        layout_height = 140
        layout_width = match_parent
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 6.dp
        background = resources.getDrawable(R.drawable.bg_home_job, null)
        setPadding(20.dp, 20.dp, 20.dp, 20.dp)
        onClick {
            // A post with no postId does nothing on click: no event is sent and no screen opens.
            val postId = post.postId ?: return@onClick
            pushUmengEvent("home", hashMapOf(Pair("indexType", floorType), Pair("postId", post.postId)))
            // The detail screen gets a WantedPostItem that carries only the postId.
            val item = WantedPostItem()
            item.postId = postId
            Util.startFragment(JobDetailFragment.newInstance(item))
        }

        LinearLayout {
            layout_height = wrap_content
            layout_width = match_parent

            LinearLayout {
                layout_height = wrap_content
                layout_width = match_parent

                TextView {
                    layout_height = wrap_content
                    layout_width = wrap_content
                    gravity = gravity_center
                    text = ""
                    homeJobTitleStyle()
                    text = post.postTitle
                }
                // A zero-size spacer with weight 1 takes the free width, which pushes the salary
                // text to the right edge.
                View {
                    layout_height = 0
                    layout_width = 0
                    weight = 1f
                }
                TextView {
                    layout_height = wrap_content
                    layout_width = wrap_content
                    gravity = gravity_center
                    text = ""
                    textSize = 15f
                    setTextColor(resources.getColor(R.color.red_f5, null))
                    text = "${post.salaryRange}/${post.salaryType}"
                }
            }

            TextView {
                layout_height = wrap_content
                layout_width = wrap_content
                gravity = gravity_center
                text = ""
                setLines(1)
                // Falls back to "-" when the store or its name is missing.
                text = post.storeVo?.storeName ?: "-"
                textSize = 13f
                setTextColor(resources.getColor(R.color.gray_9ba5, null))
            }

            TextView {
                layout_height = wrap_content
                layout_width = wrap_content
                gravity = gravity_center
                text = ""
                setLines(1)
                textSize = 12f
                setTextColor(resources.getColor(R.color.gray_a0, null))
                text = post.workLocation
                setPadding(2.dp, 2.dp, 2.dp, 2.dp)
            }.bgShape(4, R.color.gray_ef)

            LinearLayout {
                layout_height = wrap_content
                layout_width = wrap_content
                gravity = gravity_center_vertical

                ImageView {
                    layout_height = 16
                    layout_width = 16
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        MarginLayoutParamsCompat.setMarginEnd(it, 4.dp)
                    }
                    // The second cornerRadius assignment wins, so the corners are 8dp.
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = 0.dp.toFloat()
                        cornerRadius = 8.dp.toFloat()
                    }
                    // Clips the avatar to the rounded outline of the background set above.
                    clipToOutline = true
                    glideAvatar(post.memberVo?.avatar)
                }

                TextView {
                    layout_height = wrap_content
                    layout_width = wrap_content
                    gravity = gravity_center
                    text = ""
                    setLines(1)
                    textSize = 10f
                    text = post.memberVo?.nickName
                    setTextColor(resources.getColor(R.color.gray_99, null))
                }
            }
        }.verticalBottom(8)
    }

}
