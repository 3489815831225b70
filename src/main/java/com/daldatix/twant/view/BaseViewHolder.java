/*
 * A plain RecyclerView holder that keeps only the item view, for adapters needing no fields of
 * their own.
 */
package com.daldatix.twant.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的RecyclerView ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
