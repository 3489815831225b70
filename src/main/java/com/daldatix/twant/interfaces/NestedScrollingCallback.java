/*
 * Both calls carry no data; the implementer learns only the moment each happens.
 */
package com.daldatix.twant.interfaces;

/**
 * 嵌套滚动开始、结束时通知外层
 */
public interface NestedScrollingCallback {
    void onCbStartNestedScroll();

    void onCbStopNestedScroll();
}
