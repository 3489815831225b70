/*
 * Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner), which no registry serves: makes
 * one MZViewHolder for each banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
