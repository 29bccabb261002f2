/*
 * One click empties the channel search field, focuses it for new input and makes the search layout
 * visible, so the search box both clears and reopens.
 */
package com.synolix.mbpro;

import android.view.View;

class ChannelSearchClearListener implements View.OnClickListener {

    final ChannelListActivity activity;

    ChannelSearchClearListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEditText.setText("");
        activity.searchEditText.requestFocus();
        activity.searchLayout.setVisibility(View.VISIBLE);
    }
}
