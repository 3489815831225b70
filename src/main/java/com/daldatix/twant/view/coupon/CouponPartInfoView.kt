/*
 * Shows a coupon's details in a view group that inflates a data-bound layout into itself and fills
 * it from a LiveData of CouponDetailVo. A caller may first call attachFragment, then calls
 * observable, which registers an observer under the fragment's lifecycle, or under the context's
 * if no fragment was attached. Each non-null emission sets the binding variable, toggles the
 * mixed-consumption container and rebuilds the package list from scratch. The list is built in
 * code with the project's view DSL, one bold title row per package followed by one row per child
 * item.
 */
package com.daldatix.twant.view.coupon

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.daldatix.lib_net.model.CouponDetailVo
import com.daldatix.twant.R
import com.daldatix.twant.databinding.CouponInfoWighetBinding
import com.daldatix.twant.dsl.*
import com.daldatix.twant.kotlin.setVisibleOrGone

class CouponPartInfoView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr), LifecycleObserver {

    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var fragment: Fragment? = null

    /**
     * With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout, so
     * the binding's views live inside this view.
     */
    val mBinding: CouponInfoWighetBinding = DataBindingUtil.inflate(inflater, R.layout.coupon_info_wighet, this, true)

    init {
        val attributeSet = context.obtainStyledAttributes(attr, R.styleable.SmartList)

        attributeSet.recycle()
    }



    /**
     * Must be called before observable for the fragment to be used, since the owner is only
     * resolved inside observable.
     */
    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }


    /**
     * A fragment, when attached, takes priority over the context. If no fragment is attached and
     * the context is not a LifecycleOwner, this is null.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() {
            return if (fragment == null && context is LifecycleOwner) {
                context as LifecycleOwner
            } else if (fragment != null && fragment is LifecycleOwner) {
                fragment as LifecycleOwner
            } else null
        }


    /**
     * If no lifecycle owner can be resolved, nothing is observed and the view stays empty. Each
     * call registers another observer, and LiveData removes it when the owner is destroyed.
     */
    fun observable(vo: LiveData<CouponDetailVo?>) {
        lifecycleOwner?.let {
            vo.observe(it, { data ->
                data?.let {
                    mBinding.vo = data

                    // The condition passed is consumptionType == 1, so llMixContainer's visibility
                    // follows only that value.
                    setVisibleOrGone(mBinding.llMixContainer, data.consumptionType == 1)

                    mBinding.llPkgContainer.apply {
                        // Clearing first means each emission, or each extra observer from repeated
                        // observable calls, redraws the list instead of appending duplicate rows.
                        removeAllViews()
                        for (pkg in data.pkgList) {
                            val row = LinearLayout {
                                layout_width = match_parent
                                layout_height = wrap_content
                                top_toTopOf = parent_id
                                bottom_toBottomOf = parent_id

                                TextView {
                                    layout_width = wrap_content
                                    layout_height = wrap_content
                                    margin_start = 13
                                    textStyle = bold
                                    setTextColor(resources.getColor(R.color.tw_black, null))
                                    textSize = 16f
                                    text = "•"
                                }

                                TextView {
                                    layout_width = wrap_content
                                    layout_height = wrap_content
                                    layout_gravity = gravity_center_vertical
                                    text = pkg.title
                                    textSize = 14f
                                    textStyle = bold
                                    setTextColor(resources.getColor(R.color.tw_black, null))
                                    id = R.id.item_title
                                    margin_start = 4
                                    setSingleLine(true)
                                }
                            }
                            // re-attach the row as the last child of the container
                            (row.parent as? ViewGroup)?.removeView(row)
                            addView(row)

                            // Item rows are added to the same container right after their
                            // package's title row, so the container holds a flat sequence: title,
                            // its items, the next title, and so on.
                            for (item in pkg.childItems) {
                                val itemRow = LinearLayout {
                                    layout_height = wrap_content
                                    layout_width = wrap_content
                                    orientation = horizontal
                                    padding = 6
                                    padding_start = 28
                                    padding_end = 14

                                    TextView {
                                        setTextColor(resources.getColor(R.color.tw_black, null))
                                        layout_height = wrap_content
                                        layout_width = wrap_content
                                        textSize = 14f
                                        // The span covers only the trailing unit. For example,
                                        // title "Tea" and unit "x2" give "Tea  x2", whose length
                                        // is 7, so indices 5 to 7 turn grey. An empty unit gives a
                                        // zero-length span at the end.
                                        val spannableString = SpannableStringBuilder("${item.title}  ${item.unit}")
                                        spannableString.setSpan(
                                            ForegroundColorSpan(resources.getColor(R.color.tw_grey_666, null)),
                                            spannableString.length - item.unit.length, spannableString.length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        text = spannableString
                                    }

                                    // spacer pushing the price to the end of the row
                                    View {
                                        layout_height = wrap_content
                                        layout_width = 0
                                        weight = 1f
                                    }

                                    TextView {
                                        layout_height = wrap_content
                                        layout_width = wrap_content
                                        textSize = 15f
                                        // The leading "$" is the only character at index 0 to 1,
                                        // so it is drawn at 11dp while the digits stay at 15sp. A
                                        // price of 25, for example, shows as a small "$" followed
                                        // by "25".
                                        val spannableString = SpannableStringBuilder("$${item.price.toString()}")
                                        spannableString.setSpan(AbsoluteSizeSpan(11, true),  0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                        text = spannableString
                                        textStyle = bold
                                        setTextColor(resources.getColor(R.color.tw_black, null))
                                    }
                                }
                                (itemRow.parent as? ViewGroup)?.removeView(itemRow)
                                // The same detach-then-add step as for the title row, applied to
                                // each item row.
                                addView(itemRow)
                            }
                        }
                    }
                }


            })
        }
    }

}
