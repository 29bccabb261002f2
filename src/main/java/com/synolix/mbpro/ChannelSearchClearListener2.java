/*
 * Empties the channel list activity's search input and hides the search bar in one click.
 */
package com.synolix.mbpro;

import android.view.View;

class ChannelSearchClearListener2 implements View.OnClickListener {
    final ChannelListActivity os;

    ChannelSearchClearListener2(ChannelListActivity a) {
        os = a;
    }

    @Override
    public void onClick(View v) {
        os.searchEditText.setText("");
        os.searchLayout.setVisibility(View.GONE);
    }
}
