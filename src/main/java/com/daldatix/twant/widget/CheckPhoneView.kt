/*
 * Validates a phone number typed into the inflated EditText against the area picked from
 * mobileList, and shows or hides an inline error row. The first text watcher hides that row before
 * each edit, and the second re-runs checkPhoneNumber after it and toggles the row. setZoneIndex
 * switches the area code and checks the number again. Results are kept in the shared isRight and
 * msg fields, which checkError returns and showError displays with a shake. Fill mobileList before
 * calling setZoneIndex or typing, because checks stop early while zoneIndex is out of its range.
 */
package com.daldatix.twant.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.daldatix.lib_net.model.MobileZone
import com.daldatix.twant.R
import com.daldatix.twant.dsl.startShake
import com.daldatix.twant.util.StringUtil
import com.belnoren.lib_common.utils.SLog
import java.util.regex.Pattern

/**
 * 功能：校验手机号码的View
 */
class CheckPhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mContext: Context = context
    /**
     * Looked up through rootView on first access, so it must not be touched before initView
     * inflates the layout.
     */
    val etMobile by lazy { rootView.findViewById<EditText>(R.id.et_mobile) }

    /**
     * Display names used only to build the message when StringUtil rejects a number; a code
     * missing here formats as "null".
     */
    private val areaNameMap = mapOf<String, String>(
        "00853" to "澳門",
        "00852" to "香港",
        "00886" to "台灣",
        "0086" to "内地"
    )
    var isRight = false //判断是否为正确的手机号码
    var msg: String//错误信息

    var mobileList: List<MobileZone> = listOf()
    /**
     * Stays 00853 until setZoneIndex takes an area code from mobileList.
     */
    private var currAreaCode = "00853"

    private var errorText: TextView? = null
    private var llErrorContainer: LinearLayout? = null

    /**
     * Defaults to 0, so typing is validated only once mobileList has at least one entry.
     */
    private var zoneIndex = 0

    init {
        msg = context.getString(R.string.input_mobile_hint)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingCheckPhoneView)

        initView()
        //调用回收。TypedArray 是一种资源，是一个共享资源，会被重复使用，因此必须在使用完成后调用recycle()方法
        typedArray.recycle()
    }

    private fun initView(){
        inflate(context, R.layout.wdget_check_phone, this)

        errorText = rootView.findViewById(R.id.tv_mobile_error)
        llErrorContainer = rootView.findViewById(R.id.ll_container_mobile_error)

        initTextChangedListener()

    }

    /**
     * 设置所在地区
     *@params index 在地区list中的索引
     */
    public fun setZoneIndex(index: Int){
        SLog.info("mobileList size: ${mobileList.size}")
        // An index out of range is ignored, and the previous zone and area code are kept.
        if (mobileList.size <= index){
            return
        }
        zoneIndex = index
        // Setting the same text fires both watchers, which refreshes the error row, but this runs
        // before currAreaCode changes; the explicit check below is what applies the new code.
        etMobile.setText(etMobile.text)
        currAreaCode = mobileList[index].areaCode

        if (getPhone().isNotEmpty()){
            checkPhoneNumber(getPhone())
        }
    }

    /**
     * 验证是否正确
     */
    fun checkError(): Pair<Boolean, String> {
        SLog.info("isRight %s,msg %s",isRight,msg)
        return Pair(isRight, msg)
    }

    fun getPhone():String{
        if (etMobile.text != null){
            return etMobile.text.toString()
        }

        return ""
    }

    fun setPhone(phone: String) {
        etMobile.setText(phone)
    }


    private fun initTextChangedListener(){
        // 输入的时候隐藏错误提醒
        etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                llErrorContainer?.visibility = GONE
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {

            }
        })

        etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Cleared input is marked invalid with the initial hint and returns early,
                    // leaving the error container hidden.
                    if (editable.isEmpty()){
                        isRight = false
                        msg = mContext.getString(R.string.input_mobile_hint)
                        return
                    }
                    // Skips validation while mobileList has no entry at zoneIndex, for example an
                    // empty list with index 0, so isRight and msg stay as they were.
                    if (zoneIndex >= mobileList.size){
                        return
                    }
                    checkPhoneNumber(it)
                    //显示出错信息
                    llErrorContainer?.let { container ->
                        if (!isRight) {
                            container.visibility = VISIBLE
                            errorText?.let {error ->
                                error.text = msg
                            }
                        } else {
                            container.visibility = GONE
                        }
                    }
                }
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }


    /**
     * 显示提示结果
     */
    fun showError() {
        llErrorContainer?.let { container ->
            container.visibility = if (isRight) {
                GONE
            } else {
                container.startShake()
                errorText?.text = msg
                VISIBLE
            }
        }
    }

    /**
     * Starts as valid and clears isRight on the first failing rule: empty text, no loaded areas, a
     * 0086 number that matches the restricted pattern, or a number that StringUtil rejects for
     * currAreaCode.
     */
    private fun checkPhoneNumber(inputText: CharSequence) {
        isRight = true
        if (inputText.isEmpty()) {
            isRight = false
            msg = "未輸入號碼"
        } else if (mobileList.isEmpty()) {
            isRight = false
            msg = "手機號碼錯誤"
        } else if (StringUtil.checkPhoneNumber(inputText.toString(), currAreaCode)) {
            if (currAreaCode == "0086") {
                //大陆号段限制
                val p = Pattern.compile("^1(([7][0,1])|([6][257])|[3][4][9])[0-9]{0,10}\$")
                val m = p.matcher(inputText.toString())
                if (m.matches()) {
                    msg = "此號碼無法用於進行註冊或登入"
                    isRight = false
                }
            }
        } else {
            msg = String.format("請填寫正確的%s號碼", areaNameMap[currAreaCode])
            isRight = false
        }

        //错误则更新提示文字
        if (!isRight){
            errorText?.let {error ->
                if (msg != error.text) {
                    error.text = msg
                }
            }
        }
    }
}
