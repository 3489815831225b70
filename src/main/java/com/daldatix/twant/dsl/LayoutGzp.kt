/*
 * Builders for a Kotlin view DSL: each creates a widget, runs the receiver lambda on it, then adds
 * it to the parent unless autoAdd is false. Also holds Glide image loading and a LinearLayout
 * spacing helper.
 */
package com.daldatix.twant.dsl

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.daldatix.twant.hot_zone.HotView
import com.daldatix.twant.util.StringUtil
import com.daldatix.twant.widget.SimpleTabButton
import de.hdodenhof.circleimageview.CircleImageView

fun ViewGroup.HotView(autoAdd: Boolean = true, init: HotView.() -> Unit): HotView {
    val view = HotView(context)
    // init runs before addView, so the view is configured while it still has no parent.
    view.init()
    if (autoAdd) {
        addView(view)
    }
    return view
}

/**创建多功能按钮
 * @param init SimpleTabButton 的扩展属性
 * */
fun ViewGroup.SimpleTabButton(autoAdd: Boolean = true, init: SimpleTabButton.() -> Unit): SimpleTabButton {
    val view = SimpleTabButton(context)
    view.init()
    if (autoAdd) {
        addView(view)
    }
    return view
}

fun ImageView.setImageUrl(value:String?){
    // A null url loads nothing and leaves the current image; otherwise it is normalized and loaded
    // with center crop.
    value?.let {
        Glide.with(context).load(value.let { StringUtil.normalizeImageUrl(it) }).centerCrop().into(this)
    }
}

val ImageView.imageUrl:String?
    get(){ return ""
    }

/*判断对象是否处于某个状态，再通知返回新的状态*/
inline fun <T> T.takeFinal(predicate: Boolean, falseAction: T.() -> T): T = if (!predicate) falseAction() else this




fun ViewGroup.CircleImage(lheight:Int=wrap_content,lwidth:Int=wrap_content,autoAdd: Boolean = true, init: CircleImageView.() -> Unit): CircleImageView {
     var circleImageView = CircleImageView(context)
    // A new view has no layout params yet, so width is 0 here.
    val width:Int = circleImageView.layoutParams?.width ?: 0
    // Positive sizes are treated as dp and converted, e.g. 48 becomes 48.dp; other values pass
    // through unchanged.
    val dp:Int= if (lheight > 0) lheight.dp else lheight
    val dp2:Int= if (lwidth > 0) lwidth.dp else lwidth
    // The view has no parent yet, so this always takes the MarginLayoutParams branch; only its
    // height survives the reassignment below.
    circleImageView.layoutParams=  when(circleImageView.parent){
        is LinearLayout -> LinearLayout.LayoutParams(width,dp)
        is FrameLayout -> FrameLayout.LayoutParams(width,dp)
        is RelativeLayout -> RelativeLayout.LayoutParams(width,dp)
        else -> ViewGroup.MarginLayoutParams(width,dp)
    }
    // Final params: width from lwidth, height from lheight.
    circleImageView.layoutParams= ViewGroup.MarginLayoutParams(dp2,circleImageView.layoutParams?.height ?: 0)

    circleImageView.init()
    if (autoAdd) {
        addView(circleImageView)
    }
        return  circleImageView
}

/**
 * Sets each child's bottom margin to interval dp, e.g. three children with interval 8 give the
 * first two 8.dp; the last child is included only when withBottom is true. The default interval
 * gives 0, and children without margin params are skipped.
 */
fun  LinearLayout.verticalBottom(interval:Int=wrap_content,withBottom:Boolean=false):LinearLayout{
  this.orientation=vertical
    if(childCount>0)
        (if(withBottom) children.toList() else children.toList().dropLast(1)).forEach{
            (it.layoutParams  as? ViewGroup.MarginLayoutParams)?.bottomMargin=if (interval == wrap_content) 0 else interval.dp
        }
    return this;
}
