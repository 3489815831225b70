/*
 * Looks up the title text view and the left icon once, by name through ResUtil, and offers chained
 * setters that each return the builder. The lookups run in the constructor, so it must be built
 * after the activity has set a content view that includes the title bar.
 */
package com.selbelix.taifung.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelix.taifung.util.ResUtil;

/**
 * Fills the title bar (layout taifung_head) that each SDK screen includes.
 */
public class TitleBuilder {

    private final TextView mTitle;
    private final ImageView mLeft;

    public TitleBuilder(Activity activity) {
        // If the ids are missing or the layout is not set yet, findViewById gives null and the
        // setters throw.
        mTitle = (TextView) activity.findViewById(ResUtil.getResourceId(activity, "id", "taifung_titlebar_tv"));
        mLeft = (ImageView) activity.findViewById(ResUtil.getResourceId(activity, "id", "taifung_titlebar_iv_left"));
    }

    public TitleBuilder setTitleText(int strRes) {
        mTitle.setText(strRes);
        return this;
    }

    public TitleBuilder setLeftImage(int drawableRes) {
        mLeft.setImageResource(drawableRes);
        // The icon becomes visible only once an image is set, so a screen that sets none keeps the
        // layout's own visibility.
        mLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
        return this;
    }
}
