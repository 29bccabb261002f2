/*
 * Empties the channel list activity's search input and hides the search bar in one click.
 */
package com.synolix.mbpro;

import android.view.View;

class ChannelSearchClearListener2 implements View.OnClickListener {
    final ChannelListActivity activity;

    ChannelSearchClearListener2(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
        activity.searchLayout.setVisibility(View.GONE);
    }
}
