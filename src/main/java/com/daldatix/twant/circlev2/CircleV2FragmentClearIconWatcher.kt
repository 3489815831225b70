/*
 * Shows the title's clear icon only while the keyword field holds text, by checking the field
 * again after every edit. initDataTextWatcher2 builds the watcher for the fragment to attach.
 */
package com.daldatix.twant.circlev2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.daldatix.twant.databinding.FragmentCircleBinding
import com.daldatix.twant.login.Title
import com.daldatix.twant.widget.TouchEditText

private class CircleV2FragmentClearIconWatcher(
    private val editText: TouchEditText,
    private val title: Title,
    private val binding: FragmentCircleBinding,
    private val fragment: CircleV2Fragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Reads the field's own text rather than s, so a null or empty text hides the icon. For
        // example, deleting the last character sets GONE, and typing one character sets VISIBLE.
        title.iconClear.visibility = if (editText.text == null || editText.text!!.isEmpty()) View.GONE else View.VISIBLE
    }
}

internal fun initDataTextWatcher2(editText: TouchEditText, title: Title, binding: FragmentCircleBinding, fragment: CircleV2Fragment): TextWatcher = CircleV2FragmentClearIconWatcher(editText, title, binding, fragment)
