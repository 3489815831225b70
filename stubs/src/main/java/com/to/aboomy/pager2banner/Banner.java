/*
 * Stand-in for pager2banner's Banner (com.to.aboomy.pager2banner), which no registry serves: a
 * ViewPager2 showing a RecyclerView adapter's items as pages, turning to the next page every turning
 * time while auto play is on and it shows in a window, back to the first after the last.
 * Written from the app's calls.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    private final ViewPager2 pager;
    private long autoTurningTime = 3000;
    private long pagerScrollDuration = 800;
    private boolean autoPlay = true;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                // a page turn animates unless the scroll duration is 0; back to the first it jumps
                pager.setCurrentItem(next, next != 0 && pagerScrollDuration > 0);
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The adapter whose items are the pages; they must fill the banner (match_parent). */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    /** Milliseconds each page stays before the next. */
    public void setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        restartTurning();
    }

    /** Milliseconds of a page turn; 0 turns without animation. */
    public void setPagerScrollDuration(long pagerScrollDuration) {
        this.pagerScrollDuration = pagerScrollDuration;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartTurning();
    }

    private void restartTurning() {
        removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(turnPage, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
