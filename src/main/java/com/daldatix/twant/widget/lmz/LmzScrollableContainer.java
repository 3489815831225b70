/*
 * Contract for a component that can hand out the view that scrolls.
 */
package com.daldatix.twant.widget.lmz;

import android.view.View;

public interface LmzScrollableContainer {
    View getScrollableView();
}
