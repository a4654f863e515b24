package com.quavifen.yjzhiyun.widget.banner.holder;

/**
 * Gives the banner a new holder for each page it shows.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
