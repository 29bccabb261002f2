/*
 * Keeps EPGActivityXMLTV's programme list aligned with its channel list during scrolling. When
 * scrolling stops, it snaps the channel list so a whole row sits at the top.
 */
package com.synolix.mbpro.epg;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class ChannelScrollListener implements AbsListView.OnScrollListener {
    final EPGActivityXMLTV xmltvActivity;

    ChannelScrollListener(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Each scroll callback selects the channel list's first visible row in epgListView, so
        // both lists start at the same item.
        xmltvActivity.epgListView.setSelection(firstVisibleItem);
        Log.d("XCIPTV_TAG", "  firstVisibleItem--- " + String.valueOf(firstVisibleItem) + "  visibleItemCount--- " + String.valueOf(visibleItemCount) + "  totalItemCount--- " + String.valueOf(totalItemCount));
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            View v = xmltvActivity.channelListView.getChildAt(0);
            if (v != null) {
                Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
                double viewheight = v.getHeight();
                xmltvActivity.channelListView.getChildVisibleRect(v, r, null);
                // A partly hidden first child triggers a snap. If less than half of it shows, the
                // list scrolls to the last visible row; otherwise it scrolls back to the first.
                // For a 100 px row, 30 px showing moves forward and 70 px moves back.
                if (Math.abs(r.height()) != viewheight) {
                    if (Math.abs(r.height()) < viewheight / 2.0d) {
                        xmltvActivity.channelListView.smoothScrollToPosition(xmltvActivity.channelListView.getLastVisiblePosition());
                    } else {
                        xmltvActivity.channelListView.smoothScrollToPosition(xmltvActivity.channelListView.getFirstVisiblePosition());
                    }
                }
            }
        }
    }
}
