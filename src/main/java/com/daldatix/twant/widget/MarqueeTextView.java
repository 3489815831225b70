/*
 * Single-line text that scrolls by driving the TextView's own Scroller. Each round is one linear
 * startScroll, and computeScroll starts the next round when the previous one finishes, for as long
 * as scrolling is true. stopScroll clears the flag and snaps back to 0.
 */
package com.daldatix.twant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 單行跑馬燈文字：startScroll()後文字從右向左循環滾動，一輪的時長由setRndDuration設置
 */
public class MarqueeTextView extends AppCompatTextView {
    private final Scroller scroller;
    private int rndDuration = 10000;
    private boolean scrolling;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }

    /** 一輪滾動的時長（毫秒） */
    public void setRndDuration(int duration) {
        // Values below 1 become 1, so the Scroller never gets a zero or negative duration.
        rndDuration = Math.max(1, duration);
    }

    public void startScroll() {
        scrolling = true;
        post(this::scrollRound);
    }

    public void stopScroll() {
        scrolling = false;
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    /** One round: from just past the right edge until the text has left on the left. */
    private void scrollRound() {
        if (!scrolling) {
            return;
        }
        int textWidth = (int) getPaint().measureText(getText().toString());
        int start = -getWidth();
        // For example, with a width of 300 and text 500 wide, scrollX runs from -300 to 500. The
        // text starts just past the right edge and the round ends as its last pixel leaves on the
        // left.
        scroller.startScroll(start, 0, textWidth + getWidth(), 0, rndDuration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scrolling && scroller.isFinished()) {
            scrollRound();
        }
    }
}
