/*
 * Shows a Lottie animation demo screen. onViewCreated registers this fragment as the click
 * listener for the back and play buttons, finds the animation view and two text fields, and loads
 * a JSON template from assets. Each play click passes that template to the LottieAnimationView and
 * starts playback, so onViewCreated must run before any click is handled.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.airbnb.lottie.LottieAnimationView
import com.daldatix.twant.R
import com.daldatix.twant.util.AssetsUtil
import com.daldatix.twant.util.Util
import com.belnoren.lib_common.base.BaseFragment
import com.belnoren.lib_common.utils.SLog

/**
 * Lottie動畫範例
 */

class LottieFragment : BaseFragment(), View.OnClickListener {

    /**
     * These lateinit fields are set only in onViewCreated, and reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animationView: LottieAnimationView
    lateinit var etTitle: EditText
    lateinit var etContent: EditText
    lateinit var lottieJsonTemplate: String


    companion object {
        @JvmStatic
        fun newInstance(): LottieFragment {
            val fragment = LottieFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater
                              , container: ViewGroup?
                              , savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lottie, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Util.setOnClickListener(view, R.id.btn_back, this)
        Util.setOnClickListener(view, R.id.btn_play_animation, this)
        animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)

        etTitle = view.findViewById(R.id.et_title)
        etContent = view.findViewById(R.id.et_content)


        // The template is read once for each view creation and reused unchanged by every play
        // click.
        lottieJsonTemplate = AssetsUtil.loadText(_mContext, "lottie/thumb.json")
    }

    override fun onBackPressedSupport(): Boolean {
        SLog.info("onBackPressedSupport")
        hideSoftInputPop()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                hideSoftInputPop()
            }
            R.id.btn_play_animation -> {

                val title = etTitle.text.toString().trim()
                val content = etContent.text.toString().trim()

                // The second argument is Lottie's cache key, so repeated plays can reuse the
                // composition cached under "thumb" instead of parsing the JSON again.
                animationView.setAnimationFromJson(lottieJsonTemplate, "thumb")

                animationView.playAnimation()
            }
        }
    }

}
