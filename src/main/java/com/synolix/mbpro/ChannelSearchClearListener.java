/*
 * One click empties the channel search field, focuses it for new input and makes the search layout
 * visible, so the search box both clears and reopens.
 */
package com.synolix.mbpro;

import android.view.View;

class ChannelSearchClearListener implements View.OnClickListener {

    final ChannelListActivity adapter;

    ChannelSearchClearListener(ChannelListActivity adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.searchEditText.setText("");
        adapter.searchEditText.requestFocus();
        adapter.searchLayout.setVisibility(View.VISIBLE);
    }
}
