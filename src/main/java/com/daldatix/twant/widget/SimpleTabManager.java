/*
 * Keeps single selection within a group of tabs. add registers each view and makes this manager
 * its click listener, and a subclass's onClick then calls onSelect to reset every other
 * SimpleTabButton that holds selectedStatus.
 */
package com.daldatix.twant.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一組SimpleTabButton的單選：子類在onClick中調用onSelect(v)
 */
public abstract class SimpleTabManager implements View.OnClickListener {
    private final List<View> tabList = new ArrayList<>();
    /** 選中的按鈕所處的狀態值 */
    private final int selectedStatus;

    public SimpleTabManager(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    /** 加入一個按鈕，點擊它時調用本對象的onClick */
    public void add(View view) {
        tabList.add(view);
        view.setOnClickListener(this);
    }

    /**
     * 讓其餘的按鈕變為未選中
     * @return v在點擊前是否已經是選中的（重複點擊）
     */
    protected boolean onSelect(View v) {
        boolean isRepeat = false;
        for (View tab : tabList) {
            // Views of other types stay in the list but are never read or changed here.
            if (!(tab instanceof SimpleTabButton)) {
                continue;
            }
            SimpleTabButton button = (SimpleTabButton) tab;
            if (tab == v) {
                // The tapped tab's own status is only read, never changed. A v that is not in the
                // list leaves the result false.
                isRepeat = button.getStatus() == selectedStatus;
            } else if (button.getStatus() == selectedStatus) {
                button.setStatus(SimpleTabButton.STATUS_NORMAL);
            }
        }
        return isRepeat;
    }
}
