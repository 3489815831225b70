/*
 * Builds a home-page "share" floor: a floor title that opens the circle screen, a tab row, and a
 * list of post cards under it. The lazy contentView builds the whole layout and is forced in init,
 * which also assigns llTitle and llPost, so update can only work after construction. update passes
 * the tab names to llTitle, and each tab selection clears llPost and refills it with cards for
 * that tab's posts. Each card opens the post detail screen on click and logs an analytics event
 * tagged with floorType.
 */
package com.daldatix.twant.homev2.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import com.bumptech.glide.Glide
import com.daldatix.lib_net.model.HomeFloorItemVo
import com.daldatix.lib_net.model.HomePostVo
import com.daldatix.twant.R
import com.daldatix.twant.circlev2.CircleV2Fragment
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.dsl.gravity_center
import com.daldatix.twant.dsl.gravity_center_vertical
import com.daldatix.twant.dsl.match_parent
import com.daldatix.twant.dsl.vertical
import com.daldatix.twant.dsl.wrap_content
import com.daldatix.twant.entity.SearchPostParams
import com.daldatix.twant.fragment.PostDetailFragment
import com.daldatix.twant.homev2.callback.HomeView
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.utils.SLog
import com.belnoren.lib_common.utils.pushUmengEvent
import com.qmuiteam.qmui.kotlin.onClick

class HomeV2ShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ) : LinearLayout(context, attrs, defStyleAttr), HomeView {
    /**
     * Stays empty until the owner assigns it; it is sent as indexType in the event each card logs
     * on click.
     */
    override var floorType: String = ""
    /**
     * Built on first access, which happens in init; also() attaches it to this view, so the floor
     * content exists as soon as the view is constructed.
     */
    val contentView by lazy {
        LinearLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
            orientation = vertical
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // These margins are raw pixels, unlike the dp values used elsewhere in this view.
                topMargin = 16
                bottomMargin = 16
            }
            // The title's click handler opens CircleV2Fragment with search params whose keyword is
            // empty.
            floorTitle("分享", "Takewant Moments") {
                Util.startFragment(CircleV2Fragment.newInstance(true, SearchPostParams().apply { keyword = "" }))
            }

            addView(LinearLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                orientation = vertical
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 18.dp
                    marginEnd = 20.dp
                }
                // Assigns the lateinit tab row that update later fills with type names.
                llTitle = cardTitle {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 10.dp
                }
                llPost = LinearLayout(context).apply {
                    // The starting height of 270dp only lasts until a tab is selected; update then
                    // replaces it with a height based on the post count.
                    layoutParams = ViewGroup.MarginLayoutParams(match_parent, 270.dp)
                    orientation = vertical
                }
                addView(llPost)
            })
        }.also { addView(it) }
    }

    /**
     * Assigned while contentView is built; update clears and refills it on every tab selection.
     */
    private lateinit var llPost: LinearLayout

    init {
        // Forces the lazy builder so llTitle and llPost are assigned before update can be called.
        contentView
    }

    /**
     * lateinit with no initializer, so the value assigned from init, which runs before this
     * declaration, is not overwritten.
     */
    private lateinit var llTitle: CardTitleView

    override fun update(item: HomeFloorItemVo?) {
        // A null item or null homeVoList leaves the tabs and posts exactly as they were.
        item?.homeVoList?.let { typeList ->
            llTitle.setData(typeList.map { it.type }) {
                SLog.info("点击了 $it")
                val post = llPost.apply {
                    removeAllViews()
                }
                // An out-of-range index or null postVoList leaves llPost empty, because
                // removeAllViews has already run, and its height unchanged.
                typeList.getOrNull(it)?.let { vo ->
                    vo.postVoList?.let { postList ->
                        // Show at most two cards
                        post.layoutParams.height = (if (postList.size < 3) postList.size else 2) * 138.dp
                        // Every post is added, though the height is sized for at most two cards;
                        // for example 1 post gives 138dp and 5 posts give 276dp.
                        postList.forEach { item ->
                            post.postCard(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one card and appends it to the receiver through also(), returning the card as well.
     */
    fun ViewGroup.postCard(post: HomePostVo): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(match_parent, 130.dp)
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 6.dp
            }
            background = resources.getDrawable(R.drawable.bg_home_share, null)

            updatePadding(top = 22.dp)
            onClick {
                // A null postId makes the click do nothing; the event map carries the unconverted
                // postId, while PostDetailFragment gets the toInt value.
                post.postId?.let {
                    it.toInt().apply {
                        pushUmengEvent("home", hashMapOf("indexType" to floorType, "postId" to post.postId))
                        Util.startFragment(PostDetailFragment.newInstance(this))
                    }
                }
            }
            addView(ImageView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(140.dp, 86.dp)
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 20.dp
                    marginEnd = 15.dp
                }
                rad(10)
                // Glide loads the cover with center crop into this fixed 140dp by 86dp image.
                Glide.with(context).load(post.coverImage.toUrlDiver(2)).centerCrop().into(this)
            })
            addView(LinearLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(match_parent, wrap_content)
                orientation = vertical

                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 12.dp
                }
                addView(TextView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                    gravity = gravity_center
                    text = ""
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = 6.dp
                    }

                    // A fixed line count keeps each card's title row the same height whatever the
                    // title length.
                    setLines(1)
                    text = post.title
                    textSize = 16f
                    setTextColor(resources.getColor(R.color.black_17, null))
                })
                addView(TextView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                    gravity = gravity_center
                    text = ""
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = 6.dp
                    }
                    // The content preview always takes exactly two lines, whether the text is
                    // short or long.
                    setLines(2)
                    textSize = 12f
                    setTextColor(resources.getColor(R.color.gray_95, null))
                    text = post.content
                })

                addView(LinearLayout(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                    gravity = gravity_center_vertical
                    addView(ImageView(context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(16.dp, 16.dp)
                        updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            marginEnd = 4.dp
                        }
                        // Rounded background used to clip the avatar
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setCornerRadius(0.dp.toFloat())
                            // This call replaces the radius set just above; 8dp on a 16dp square
                            // makes the outline a circle.
                            setCornerRadius(8.dp.toFloat())
                        }
                        // Clips the loaded avatar to the circular background outline.
                        clipToOutline = true
                        glideAvatar(post.memberAvatar)
                    })
                    addView(TextView(context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(wrap_content, wrap_content)
                        gravity = gravity_center
                        text = ""
                        setLines(1)
                        textSize = 10f
                        text = post.nickName
                        setTextColor(resources.getColor(R.color.gray_99, null))
                    })
                })
            })
        }.also { this@postCard.addView(it) }
    }
}
