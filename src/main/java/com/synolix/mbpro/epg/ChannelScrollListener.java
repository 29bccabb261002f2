package com.synolix.mbpro.epg;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Keeps the programme list scrolled in step with the channel list, and snaps the channel list to
 * whole rows when scrolling stops.
 */
class ChannelScrollListener implements AbsListView.OnScrollListener {
    final EPGActivityXMLTV xmltvActivity;

    ChannelScrollListener(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        xmltvActivity.epgListView.setSelection(firstVisibleItem);
        Log.d("XCIPTV_TAG", "  firstVisibleItem--- " + String.valueOf(firstVisibleItem) + "  visibleItemCount--- " + String.valueOf(visibleItemCount) + "  totalItemCount--- " + String.valueOf(totalItemCount));
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        // A scroll state of 0 means the list is idle.
        if (scrollState == 0) {
            View v = xmltvActivity.channelListView.getChildAt(0);
            if (v != null) {
                Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
                double viewheight = 1.0d * v.getHeight();
                xmltvActivity.channelListView.getChildVisibleRect(v, r, null);
                // The top row is only partly visible. Less than half showing scrolls toward the
                // last visible position; half or more stays on the first.
                if (Math.abs(r.height()) != viewheight) {
                    if (Math.abs(r.height()) < viewheight / 2.0d) {
                        ListView listView = xmltvActivity.channelListView;
                        listView.smoothScrollToPosition(listView.getLastVisiblePosition());
                    } else if (Math.abs(r.height()) > viewheight / 2.0d) {
                        ListView listView2 = xmltvActivity.channelListView;
                        listView2.smoothScrollToPosition(listView2.getFirstVisiblePosition());
                    } else {
                        ListView listView3 = xmltvActivity.channelListView;
                        listView3.smoothScrollToPosition(listView3.getFirstVisiblePosition());
                    }
                }
            }
        }
    }
}
