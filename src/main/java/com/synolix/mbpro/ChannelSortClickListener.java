/*
 * Cycles the channel list's sort order and shows the matching icon on the sort button, then calls
 * applySort to reorder the list. From "default" the first click goes to DESC. After that, clicks
 * alternate between ASC and DESC.
 */
package com.synolix.mbpro;

import android.support.v4.content.ContextCompat;
import android.view.View;

class ChannelSortClickListener implements View.OnClickListener {

    final ChannelListActivity activity;

    ChannelSortClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.sortOrder.equals("default")) {
            activity.sortOrder = "DESC";
            activity.sortButton.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.btn_sort_za));
        } else if (activity.sortOrder.equals("ASC")) {
            activity.sortOrder = "DESC";
            activity.sortButton.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.btn_sort_za));
        } else if (activity.sortOrder.equals("DESC")) {
            activity.sortOrder = "ASC";
            activity.sortButton.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.btn_sort_az));
        }
        // If sortOrder holds any other value, the order and icon stay as they are, but applySort
        // still runs.
        activity.applySort();
    }
}
