/*
 * Builds a home-screen floor that shows member avatar cards grouped under selectable types.
 * Construction runs init, which forces the lazy contentView; that builds a floor title, the
 * llTitle header and a horizontally scrolling row (llPost), and attaches them to this layout. Both
 * lateinit fields are assigned only there, so update must not run before init. update passes the
 * type of each homeVoList entry to llTitle, and each selection callback clears the row and adds
 * one card per member of that entry. Tapping a card sends a "home" event tagged with floorType and
 * opens that member's info page.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat

import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomeMemberVo
import com.daldatix.twant.R
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.gravity_center_horizontal
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.fragment.MemberInfoFragment
import com.daldatix.twant.fragment.RandomFriendListFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

import de.hdodenhof.circleimageview.CircleImageView

class HomeV2MemberView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attr, defStyleAttr), HomeView {

    /**
     * Both fields are assigned while contentView is built; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llTitle : CardTitleView
    private lateinit var llPost : LinearLayout
    /**
     * Stays empty until a caller sets it; its current value is read at click time and sent as
     * indexType.
     */
    override var floorType: String = ""
    override fun update(item: HomeFloorItemVo?) {

        // A null item or a null homeVoList leaves the current header and cards untouched.
        item?.homeVoList?.let { list ->
            // Selecting a tab rebuilds the member cards for that tab
            llTitle.setData(list.map { it.type }) { index ->
                SLog.info("点击了 $index")
                // Clearing first keeps repeated selections from stacking cards from earlier types
                // in the same row.
                llPost.removeAllViews()
                // getOrNull makes an out-of-range index safe: index 3 with two entries leaves the
                // row empty.
                list.getOrNull(index)?.let {
                    it.memberVoList?.forEach {
                        llPost.memberCard(it)
                    }
                }
            }
        }

    }

    fun ViewGroup.memberCard(member: HomeMemberVo): LinearLayout = LinearLayout(context).apply {
        // Fixed 70dp width plus an 18dp end margin gives every card the same horizontal spacing,
        // however long the nickname.
        layoutParams = ViewGroup.MarginLayoutParams(70.dp, wrap_content)
        orientation = vertical
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            MarginLayoutParamsCompat.setMarginEnd(it, 18.dp)
        }
        setPadding(paddingLeft, paddingTop, paddingRight, 2.dp)
        background = resources.getDrawable(R.drawable.bg_home_share, null)
        gravity = gravity_center_horizontal
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 0.dp.toFloat()
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 15.dp.toFloat()
        }
        gravity = gravity_center_horizontal
        // The click does nothing when memberName is null, because that name is both the event
        // value and the argument to MemberInfoFragment.newInstance.
        onClick {

            member.memberName?.let { it1 ->
                "home".pushUmengEvent( hashMapOf("indexType" to this@HomeV2MemberView.floorType, "memberName" to it1))
                Util.startFragment(MemberInfoFragment.newInstance(it1))
            }
        }

        RelativeLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(62.dp, 62.dp)
            gravity = gravity_center
            background = resources.getDrawable(R.drawable.bg_homev2_avatar, null)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 4.dp

            CircleImageView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(60.dp, 60.dp)
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 2.dp
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 2.dp
                // A null or empty avatar shows the grey placeholder; any other value is loaded
                // with Glide and center-cropped into the circle.
                if (member.avatar.isNullOrEmpty()) {
                    setImageResource(R.drawable.grey_default_avatar)
                } else {
                    Glide.with(context)
                        .load(member.avatar.toUrlDiver(3))
                        .centerCrop()
                        .into(this)
                }
                // This width is a raw pixel count, unlike the dp-converted sizes around it.
                borderWidth = 4
                borderColor = Color.WHITE
            }.also {
                addView(it)
            }
        }.also {
            addView(it)
        }


        addView(TextView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
            gravity = gravity_center
            text = ""
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 3.dp
            // One fixed line keeps card heights equal inside the 124dp scroll row.
            setLines(1)
            text = member.nickName
            textSize = 13F
            setTextColor(resources.getColor(R.color.gray_aab5c0, null))
        })
    }.also {
        this@memberCard.addView(it)
    }

    /**
     * Lazy, but building it adds the whole hierarchy to this view as a side effect. Later reads
     * return the same instance without adding it again. The 16 margins below are pixels, not dp.
     */
    val contentView by lazy {
        LinearLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
            orientation = vertical
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 16
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 16

            floorTitle("城友", "Friend") {
                Util.startFragment(RandomFriendListFragment())
            }

            LinearLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                orientation = vertical
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.setMarginStart(it, 20.dp)
                }
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.setMarginEnd(it, 20.dp)
                }

                // The header is stored so update can later give it labels and a selection
                // callback.
                llTitle = cardTitle {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 10.dp
                }

                HorizontalScrollView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(match_parent, 124.dp)
                    setPadding(20.dp, paddingTop, paddingRight, paddingBottom)
                    // Two calls together give 20dp padding on both the left and the right.
                    setPadding(paddingLeft, paddingTop, 20.dp, paddingBottom)
                    scrollBarSize = 0
                    background = resources.getDrawable(R.drawable.bg_city, null)

                    LinearLayout(context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(match_parent, match_parent)
                        gravity = gravity_center_vertical
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 2.dp
                    }.also {
                        addView(it)
                        // This inner row is the container that update clears and fills through
                        // memberCard.
                        llPost = it
                    }
                }.also {
                    addView(it)
                }
            }.also {
                addView(it)
            }
        }.also {
            addView(it)
        }
    }

    init {

        // Reading the property here triggers the lazy builder, so the layout exists and both
        // lateinit fields are set before any update call.
        contentView

    }
}
