/*
 * Empties the channel list activity's search input and hides its clear button in one click.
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
        os.searchInput.setText("");
        os.clearButton.setVisibility(View.GONE);
    }
}
