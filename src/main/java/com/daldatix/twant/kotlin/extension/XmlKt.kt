/*
 * Data-binding adapters for layout XML. imgUrl loads a normalized image URL through Glide, and
 * visible and invisible map an integer flag to a view visibility.
 */
@file:JvmName("XmlKt")
package com.daldatix.twant.kotlin.extension

import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.daldatix.twant.util.StringUtil
import com.wzq.mvvmsmart.utils.KLog

@BindingAdapter(value = ["imgUrl"], requireAll = false)
fun setImgUrl(view: ImageView, url: String?) {
    KLog.e(url)
    Glide.with(view).load(StringUtil.normalizeImageUrl(url)).centerCrop().into(view)
}


@BindingAdapter(value = ["visible"], requireAll = false)
fun setViewVisible(view: View, visible: Int?) {
    // A null flag leaves visibility untouched. 1 shows the view, and any other value, such as 0 or
    // 2, removes it with GONE.
    visible?.let {
        visible.apply {
            when (this) {
                1 -> view.visibility = View.VISIBLE
                else -> view.visibility = View.GONE
            }
        }
    }
}

@BindingAdapter(value = ["invisible"], requireAll = false)
fun setInViewVisible(view: View, visible: Int) {
    when (visible) {
        // Here 1 hides the view but keeps its space.
        1 -> view.visibility = View.INVISIBLE
        else -> view.visibility = View.VISIBLE
    }
}
