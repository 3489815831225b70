/*
 * Builds a title bar in code: a 48dp left button strip, a centred bold title, and a hidden search
 * row taking the same weighted space as the title. The setters wire the left icon and its click,
 * the title text, and a SimpleCallback used by the search field. showSearchWidget swaps the title
 * for the search row and hands the typed text to its caller when the keyboard's search action is
 * pressed.
 */
package com.daldatix.twant.login

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daldatix.twant.R
import com.daldatix.twant.dsl.dp
import com.daldatix.twant.interfaces.SimpleCallback
import com.daldatix.twant.widget.TouchEditText

/**
 * 頁面的標題欄：左邊的按鈕（返回或標誌）、中間的標題；showSearchWidget 把標題換成搜索框
 */
class Title @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titlebarLeft = LinearLayout(context)
    val titlebarLeftImage = ImageView(context)
    private val tvTitle = TextView(context)
    private val llSearch = LinearLayout(context)
    val editKeyWord = TouchEditText(context)
    val iconClear = ImageView(context)
    private var simpleCallback: SimpleCallback? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = 48.dp
        titlebarLeft.gravity = Gravity.CENTER
        titlebarLeft.addView(titlebarLeftImage, LayoutParams(24.dp, 24.dp))
        // The strip is 48dp wide and full height, so the whole strip, not only the 24dp icon,
        // takes the click.
        addView(titlebarLeft, LayoutParams(48.dp, LayoutParams.MATCH_PARENT))

        tvTitle.gravity = Gravity.CENTER
        tvTitle.textSize = 17f
        tvTitle.setTypeface(tvTitle.typeface, Typeface.BOLD)
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        // 搜索框：觸摸時經 SimpleCallback 報告輸入框的 id
        editKeyWord.id = R.id.et_keyword
        editKeyWord.isSingleLine = true
        editKeyWord.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editKeyWord.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                simpleCallback?.onSimpleCall(v.id)
            }
            // Returning false leaves the touch to the field itself, so the field still focuses and
            // handles the tap.
            false
        }
        iconClear.setImageResource(R.drawable.btn_close)
        // Starts hidden; it is public so a caller can show it, and a tap on it empties the field.
        iconClear.visibility = View.GONE
        iconClear.setOnClickListener { editKeyWord.setText("") }
        llSearch.gravity = Gravity.CENTER_VERTICAL
        llSearch.addView(editKeyWord, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        llSearch.addView(iconClear, LayoutParams(24.dp, 24.dp))
        llSearch.visibility = View.GONE
        // The title and the search row share the weighted slot; only one of them is visible once
        // showSearchWidget has run.
        addView(llSearch, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // 與左邊按鈕同寬，標題居中
        addView(View(context), LayoutParams(48.dp, 1))
    }

    fun setTitleText(text: CharSequence?) {
        tvTitle.text = text
    }

    fun setLeftImageResource(resId: Int) {
        titlebarLeftImage.setImageResource(resId)
    }

    fun setLeftLayoutClickListener(listener: OnClickListener?) {
        titlebarLeft.setOnClickListener(listener)
    }

    fun setSimpleCallback(callback: SimpleCallback?) {
        simpleCallback = callback
    }

    /**
     * 顯示搜索框（提示文字、已有的關鍵字）代替標題；按鍵盤的搜索時以輸入的文字調用 onSubmit
     */
    fun showSearchWidget(hint: String, keyword: String?, onSubmit: (String) -> Unit) {
        tvTitle.visibility = View.GONE
        llSearch.visibility = View.VISIBLE
        editKeyWord.hint = hint
        // A null keyword keeps whatever text the field already has.
        keyword?.let { editKeyWord.setText(it) }
        // Each call replaces the previous listener, so only the latest onSubmit gets searches;
        // other editor actions return false and keep their default handling.
        editKeyWord.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSubmit(v.text.toString())
                true
            } else {
                false
            }
        }
    }
}
