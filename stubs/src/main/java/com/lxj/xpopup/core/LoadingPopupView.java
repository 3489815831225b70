/*
 * Stand-in for XPopup's loading popup (XPopup.Builder.asLoading), a library that no registry
 * serves: a spinner with an optional line of text in the middle of the window, built in code,
 * shown while the caller waits and dismissed by it.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LoadingPopupView extends CenterPopupView {
    private final CharSequence title;

    public LoadingPopupView(@NonNull Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(0xCC333333);
        box.addView(new ProgressBar(getContext()));
        if (!TextUtils.isEmpty(title)) {
            TextView text = new TextView(getContext());
            text.setTextColor(Color.WHITE);
            text.setText(title);
            box.addView(text);
        }
        contentView.addView(box);
    }
}
