/*
 * Base fragment that offers its RecyclerView as the scrollable view of LmzScrollableContainer.
 * Subclasses must assign rvList, or getScrollableView returns null.
 */
package com.daldatix.twant.widget.lmz;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnoren.lib_common.base.BaseFragment;

public class LmzNestedScrollingBaseFragment extends BaseFragment implements LmzScrollableContainer {
    protected RecyclerView rvList;
    @Override
    public View getScrollableView() {
        return rvList;
    }
}
