/*
 * Frame layout that inflates a title layout into itself and sets the title text to a fixed value.
 * The shorter constructors pass on null attributes and a zero style, so every path ends in the
 * three-argument constructor, which does the inflation.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.daldatix.twant.R

class TestToolView : FrameLayout{
    private lateinit var mContext : Context
    private lateinit var title: TextView

    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    @JvmOverloads
    constructor(context: Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        mContext = context
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.Title)
        initView()
        obtainStyledAttributes.recycle()
    }
    private fun initView(){
        // Passing this as the root attaches the inflated children directly to this view.
        View.inflate(mContext, R.layout.rl_title_wight,this)
        // Before attachment, rootView is this view itself, so the lookup finds the inflated child.
        title = rootView.findViewById(R.id.tv_title)
        title.text = "aa"
    }



}
