/*
 * Callback for a tap or a long press on a list item, given by its adapter position.
 */
package com.quavifen.yjzhiyun.inter.recyclerview;

public interface OnItemClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
