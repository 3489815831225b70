/*
 * Text watcher that turns any pending edit of the search field into navigation. Before each change
 * it hides the keyboard and opens CategoryFragment for post search with an empty string.
 */
package com.daldatix.twant.circlev2

import android.text.Editable
import android.text.TextWatcher
import com.daldatix.twant.constant.SearchType
import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.fragment.CategoryFragment
import com.daldatix.twant.login.Title
import com.daldatix.twant.util.Util
import me.yokeyword.fragmentation.ISupportFragment

private class CircleV2FragmentSearchWatcher(
    private val title: Title,
    private val binding: FragmentCircleBinding,
    private val fragment: CircleV2Fragment
) : TextWatcher {
    /**
     * This fires before every change, including a programmatic setText, and each call starts a new
     * CategoryFragment. The other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        fragment.hideSoftInput()
        Util.startFragment(CategoryFragment.newInstance(SearchType.POST, "") as ISupportFragment)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
}

internal fun initDataTextWatcher(title: Title, binding: FragmentCircleBinding, fragment: CircleV2Fragment): TextWatcher = CircleV2FragmentSearchWatcher(title, binding, fragment)
