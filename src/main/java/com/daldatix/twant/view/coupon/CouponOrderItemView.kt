/*
 * A FrameLayout that inflates the coupon_order_list_item data-binding layout into itself and shows
 * a CouponOrderBase through the binding's vo variable. Data arrives once through updateView, or
 * repeatedly through observable, which subscribes to a LiveData. For that subscription, observable
 * uses the attached fragment as lifecycle owner, or the view's Context when no fragment is
 * attached. So attachFragment must come before observable for the fragment's lifecycle to apply;
 * if no LifecycleOwner is found, observable does nothing.
 */
package com.daldatix.twant.view.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.daldatix.lib_net.model.CouponOrderBase
import com.daldatix.twant.R
import com.daldatix.twant.databinding.CouponOrderListItemBinding

class CouponOrderItemView: FrameLayout, LifecycleObserver {

    val inflater: LayoutInflater
    var fragment: Fragment? = null;

    val mBinding: CouponOrderListItemBinding


    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet? = null) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is true, so the inflated layout becomes a child of this view at once.
        mBinding = DataBindingUtil.inflate<CouponOrderListItemBinding>(
            this.inflater,
            R.layout.coupon_order_list_item,
            this,
            true
        )
        val typedArr = context.obtainStyledAttributes(attributeSet, R.styleable.SmartList)

        typedArr.recycle()

    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        if (this.fragment == null) {
            if (this.context is LifecycleOwner) {
                return this.context as LifecycleOwner
            }
        } else {
            if (this.fragment is LifecycleOwner) {
                return this.fragment!!
            }
        }
        return null
    }


    fun updateView(vo: CouponOrderBase) {
        mBinding.vo = vo
    }

    fun observable(vo: LiveData<CouponOrderBase>){

        val owner = getLifecycleOwner()
        if (owner != null) {
            vo.observe(owner, object : Observer<CouponOrderBase> {
                override fun onChanged(r: CouponOrderBase) {
                    // Each emitted value replaces vo and then removes every child of llContainer.
                    if(r != null) {
                        mBinding.vo = r
                        mBinding.llContainer.removeAllViews()
                    }
                }

            })
        }
    }

}
