/*
 * A subclass supplies bindView and, through addClickableChildrenId, the children that take taps.
 * Callers set the listeners and then call setData, which inflates and binds every row in order and
 * wires up the clicks.
 */
package com.daldatix.twant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a plain ViewGroup (e.g. a LinearLayout inside a scroll view) with one inflated row per
 * item, for short lists that need no recycling. setData rebuilds every row; a tap on a row goes to
 * the item click listener, a tap on one of the clickable children to the child click listener,
 * both with the row's position in the data.
 */
public abstract class ViewGroupAdapter<T> {
    public interface OnItemClickListener {
        void onClick(ViewGroupAdapter adapter, View view, int position);
    }

    protected Context context;
    protected ViewGroup container;
    protected int itemLayoutId;
    protected List<T> data = new ArrayList<>();
    /**
     * Empty until a subclass sets it, so by default no child listens for taps.
     */
    private int[] clickableChildrenIds = new int[0];
    private OnItemClickListener itemClickListener;
    private OnItemClickListener childClickListener;

    public ViewGroupAdapter(Context context, ViewGroup container, int itemLayoutId) {
        this.context = context;
        this.container = container;
        this.itemLayoutId = itemLayoutId;
    }

    /** Binds one row's views to its item. */
    public abstract void bindView(int position, View itemView, T itemData);

    /**
     * The item listener is attached only if it is set before this call, so set it first. Child
     * listeners go on every listed child and read childClickListener at tap time, so that one may
     * be set later.
     */
    public void setData(List<T> data) {
        // Keeps the caller's list itself, not a copy.
        this.data = data;
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int position = 0; position < data.size(); position++) {
            // Inflated with the container as parent but not attached, so the row gets the
            // container's layout params before addView adds it.
            View itemView = inflater.inflate(itemLayoutId, container, false);
            bindView(position, itemView, data.get(position));
            // The loop index is copied into a final local so that each row's click lambdas keep
            // their own position.
            final int pos = position;
            if (itemClickListener != null) {
                itemView.setOnClickListener(v -> itemClickListener.onClick(this, v, pos));
            }
            for (int id : clickableChildrenIds) {
                View child = itemView.findViewById(id);
                // An id that is missing from the row's layout is skipped.
                if (child != null) {
                    child.setOnClickListener(v -> {
                        if (childClickListener != null) childClickListener.onClick(this, v, pos);
                    });
                }
            }
            container.addView(itemView);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setChildClickListener(OnItemClickListener listener) {
        childClickListener = listener;
    }

    /** The children (by id) whose taps reach the child click listener. */
    protected void addClickableChildrenId(int... ids) {
        // Replaces any earlier ids instead of adding to them, and only rows built by a later
        // setData use them.
        clickableChildrenIds = ids;
    }

    /**
     * viewId must name a TextView in the row; for a missing id findViewById returns null and the
     * setText call fails.
     */
    protected void setText(View itemView, int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
