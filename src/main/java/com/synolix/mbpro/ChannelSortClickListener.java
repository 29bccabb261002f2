/*
 * Cycles the channel list's sort order and shows the matching icon on the sort button, then calls
 * applySort to reorder the list. From "default" the first click goes to DESC. After that, clicks
 * alternate between ASC and DESC.
 */
package com.synolix.mbpro;

import android.support.v4.content.ContextCompat;
import android.view.View;

class ChannelSortClickListener implements View.OnClickListener {

    final ChannelListActivity adapter;

    ChannelSortClickListener(ChannelListActivity adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.sortOrder.equals("default")) {
            adapter.sortOrder = "DESC";
            adapter.sortButton.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.btn_sort_za));
        } else if (adapter.sortOrder.equals("ASC")) {
            adapter.sortOrder = "DESC";
            adapter.sortButton.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.btn_sort_za));
        } else if (adapter.sortOrder.equals("DESC")) {
            adapter.sortOrder = "ASC";
            adapter.sortButton.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.btn_sort_az));
        }
        // If sortOrder holds any other value, the order and icon stay as they are, but applySort
        // still runs.
        adapter.applySort();
    }
}
