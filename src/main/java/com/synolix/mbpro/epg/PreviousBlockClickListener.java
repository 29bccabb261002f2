/*
 * Handles the previous-block button. When channels are loaded and the block end is not 4, it moves
 * the block end back by ten and keeps it at 4 or more. It also resets the row counter, the loaded
 * flag and the channel index to 0, then starts a LoadEpgTask for the first channel. Both buttons
 * are disabled on entry and are re-enabled here only when nothing is reloaded.
 */
package com.synolix.mbpro.epg;

import android.util.Log;
import android.view.View;

import org.json.JSONException;

class PreviousBlockClickListener implements View.OnClickListener {
    final EPGActivity activity;

    PreviousBlockClickListener(EPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.previousButton.setEnabled(false);
        this.activity.nextButton.setEnabled(false);
        Log.d("XCIPTV_TAG", "------------channelList_len-------------" + this.activity.channelIndex);
        Log.d("XCIPTV_TAG", "------------channellist_block-------------" + this.activity.channelBlockEnd);
        if (this.activity.channelList.length() > 0) {
            // On the first block (it ends at 4) nothing reloads and both buttons are re-enabled;
            // else step back one block.
            if (this.activity.channelBlockEnd != 4) {
                // Example: a block end of 19 becomes 9, while 12 becomes 2, which the check below
                // raises to 4.
                this.activity.channelBlockEnd -= 10;
                this.activity.channelIndex -= 10;
                if (this.activity.channelBlockEnd < 4) {
                    this.activity.channelBlockEnd = 4;
                    this.activity.channelIndex = 0;
                }
                this.activity.rowCounter = 0;
                this.activity.blockLoaded = "no";
                // This sets the index to 0 whatever the clamp did, so the reload always starts
                // from the list's first channel.
                this.activity.channelIndex = 0;
                try {
                    // A JSONException from reading the channel or its fields is only printed, and
                    // the buttons stay disabled.
                    this.activity.currentChannel = this.activity.channelList.getJSONObject(this.activity.channelIndex);
                    try {
                        this.activity.new LoadEpgTask().execute(this.activity.currentChannel.getString("stream_id"), this.activity.currentChannel.getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            } else {
                this.activity.nextButton.setEnabled(true);
                this.activity.previousButton.setEnabled(true);
            }
        } else {
            this.activity.previousButton.setEnabled(true);
            this.activity.nextButton.setEnabled(true);
        }
    }
}
