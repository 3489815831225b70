/*
 * Builds each plain screen from R.layout.titled_fragment. onCreateView fills in the title and back
 * button, writes one line per argument, then adds whatever content returns into fl_content.
 * Arguments get there through withArgs, which each factory calls before the screen is shown, so
 * onCreateView finds them already in place.
 */
package com.daldatix.twant.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belnoren.lib_common.base.BaseFragment
import com.daldatix.twant.R

/**
 * The plain screen behind each screen that the app opens but holds no code for: a title, a back button and
 * what its opener passed (its arguments, one "name: value" line each). A screen with a layout of its own puts it
 * below ([content]). An argument "isStandalone" false (the screen shown inside another) hides the back button.
 */
open class TitledFragment(private val title: String) : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.titled_fragment, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = title
        val back = view.findViewById<View>(R.id.btn_back)
        // Only an explicit false hides the button. With no arguments, or no "isStandalone" key,
        // the value reads as true and the button shows.
        back.visibility = if (arguments?.getBoolean("isStandalone", true) == false) View.GONE else View.VISIBLE
        back.setOnClickListener { goBack() }
        showArguments(view)
        val contentView = view.findViewById<FrameLayout>(R.id.fl_content)
        content(inflater, contentView)?.let { contentView.addView(it) }
        return view
    }

    /** The screen's own views, shown under its arguments; none by default. */
    protected open fun content(inflater: LayoutInflater, parent: ViewGroup): View? = null

    protected fun showArguments(view: View) {
        val args = arguments ?: Bundle.EMPTY
        // Keys are sorted, so arguments b=2 and a="x" show "a: x" then "b: 2". A key put with null
        // shows "key: null", and no arguments give empty text.
        view.findViewById<TextView>(R.id.tv_arguments).text = args.keySet().sorted().joinToString("\n") { "$it: ${args.get(it)}" }
    }

    /** Goes back as the system back key does: the screen may hand its result on first (onBackPressedSupport). */
    protected fun goBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/** Keeps each value in the fragment's arguments under its name (other types than Bundle's own as text). */
fun <T : Fragment> T.withArgs(vararg values: Pair<String, Any?>): T = apply {
    // New values are merged into any arguments already set, so a second call keeps earlier keys
    // and overwrites only the same names.
    val args = arguments ?: Bundle()
    for ((key, value) in values) {
        // Bundle is checked before Parcelable because a Bundle is itself Parcelable. A List
        // becomes text, so listOf(1, 2) is kept as ["1","2"]. A null, a String or any other type,
        // such as a Float, goes through putString.
        when (value) {
            is Int -> args.putInt(key, value)
            is Long -> args.putLong(key, value)
            is Double -> args.putDouble(key, value)
            is Boolean -> args.putBoolean(key, value)
            is Bundle -> args.putBundle(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is List<*> -> args.putStringArrayList(key, ArrayList(value.map { it.toString() }))
            else -> args.putString(key, value?.toString())
        }
    }
    // Fragment.setArguments throws once the fragment's state is saved, so withArgs must run before
    // that point.
    arguments = args
}
