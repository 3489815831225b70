/*
 * A stepper view with a minus button, an editable number field and a plus button, inflated from a
 * layout and sized from XML attributes. The current number lives in value and is kept within
 * minValue to maxValue. The buttons go through setValue, which ignores out-of-range numbers and
 * otherwise writes the text. The text watcher then parses, clamps and reports to the listener, so
 * typed and button changes both notify it. Changing min or max clamps value without updating the
 * text or notifying.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.daldatix.twant.R;
import com.daldatix.twant.util.Util;
import com.belnoren.lib_common.utils.SLog;

/**
 * 加减按钮
 */
public class NewAdjustButton extends LinearLayout implements View.OnClickListener {
    EditText etValue;
    View btnMinus;
    View btnPlus;

    int minValue = 0;
    /**
     * The default maximum is Integer.MAX_VALUE, so there is no practical upper bound until
     * setMaxValue is called.
     */
    int maxValue = 0x7fffffff;

    /**
     * Starts at 0, the default minimum; the field's text is not written here and follows the
     * layout until the first setValue or edit.
     */
    int value;

    float buttonDimenPx;
    float editWidthPx;

    OnChangeListener onChangeListener;

    public NewAdjustButton(Context context) {
        this(context, null);
    }

    public NewAdjustButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NewAdjustButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.NewAdjustButton, defStyleAttr, 0);
        // Default sizes are 24dp for the square buttons and 36dp for the field width, converted to
        // pixels, when the attributes are absent.
        buttonDimenPx = typedArray.getDimension(R.styleable.NewAdjustButton_button_dimen, Util.dip2px(24f));
        editWidthPx = typedArray.getDimension(R.styleable.NewAdjustButton_edit_width, Util.dip2px(36f));
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false and then calling addView makes the inflated root this
        // view's single child.
        View linearLayout = inflater.inflate(R.layout.new_adjust_button, this, false);
        addView(linearLayout);

        btnMinus = linearLayout.findViewById(R.id.btn_minus);
        btnMinus.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = btnMinus.getLayoutParams();
        layoutParams.width = (int) buttonDimenPx;
        layoutParams.height = (int) buttonDimenPx;
        btnMinus.setLayoutParams(layoutParams);

        btnPlus = linearLayout.findViewById(R.id.btn_plus);
        btnPlus.setOnClickListener(this);
        layoutParams = btnPlus.getLayoutParams();
        layoutParams.width = (int) buttonDimenPx;
        layoutParams.height = (int) buttonDimenPx;
        btnPlus.setLayoutParams(layoutParams);

        etValue = linearLayout.findViewById(R.id.et_value);
        layoutParams = etValue.getLayoutParams();
        layoutParams.width = (int) editWidthPx;
        // The field height reuses the button dimension so all three parts line up in one row.
        layoutParams.height = (int) buttonDimenPx;
        etValue.setLayoutParams(layoutParams);

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty, non-numeric or too-large input such as "99999999999" throws, and
                    // value falls back to minValue while the text is left as typed.
                    value = Integer.parseInt(s.toString().trim());
                } catch (Exception e) {
                    SLog.info("Error!message[%s], trace[%s]", e.getMessage(), Log.getStackTraceString(e));
                    value = minValue;
                }
                if (value < minValue) {
                    value = minValue;
                    // Replacing the Editable runs afterTextChanged again for the corrected text,
                    // so the listener can get the same value twice: with min 1, typing "0" reports
                    // 1 from the nested call and then again here.
                    s.replace(0, s.length(), String.valueOf(value));
                }
                if (value > maxValue) {
                    value = maxValue;
                    s.replace(0, s.length(), String.valueOf(value));
                }

                if (onChangeListener != null) {
                    onChangeListener.onChange(value);
                }
            }
        });
    }

    /**
     * Adding 1 at Integer.MAX_VALUE wraps to a negative number, which setValue rejects as below
     * the default minimum of 0.
     */
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_minus) {
            setValue(value - 1);
        } else if (id == R.id.btn_plus) {
            setValue(value + 1);
        }
    }

    public interface OnChangeListener {
        void onChange(int newValue);
    }


    /**
     * Get最小值
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * 设置最小值
     */
    public void setMinValue(int minValue) {
        // Only the stored value is clamped; the visible text and the listener are not updated.
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
    }

    /**
     * 获取最大值
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 设置最大值
     */
    public void setMaxValue(int maxValue) {
        // Like setMinValue, this leaves the text unchanged and does not notify the listener.
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
    }

    /**
     * 获取当前值
     */
    public int getValue() {
        return value;
    }

    /**
     * 设置当前值
     */
    public void setValue(int newValue) {
        // Out-of-range values are ignored, not clamped: at minimum 1, pressing minus asks for 0
        // and nothing changes.
        if (newValue < minValue) {
            return;
        }
        if (newValue > maxValue) {
            return;
        }
        this.value = newValue;
        // setText triggers the text watcher, which re-parses the number and notifies the listener,
        // so value changes made in code are reported too.
        etValue.setText(String.valueOf(newValue));
    }

    /**
     * 设置监听器
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
