/*
 * Handles the EPG screen's next-block button. It disables both navigation buttons, moves the
 * activity's block end forward by up to five channels and its channel index by one, and resets the
 * row counter and loaded flag. It then starts a LoadEpgTask for the channel at the new index. The
 * buttons are re-enabled here only when the list is empty or the block already reaches the list
 * end.
 */
package com.synolix.mbpro.epg;

import android.util.Log;
import android.view.View;

import org.json.JSONException;

class NextBlockClickListener implements View.OnClickListener {
    final EPGActivity activity;

    NextBlockClickListener(EPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both buttons are disabled first so that a second tap cannot start another load; on the
        // loading path nothing in this method enables them again.
        this.activity.previousButton.setEnabled(false);
        this.activity.nextButton.setEnabled(false);
        Log.d("XCIPTV_TAG", "------------channelList_len-------------" + this.activity.channelIndex);
        Log.d("XCIPTV_TAG", "------------channellist_block-------------" + this.activity.channelBlockEnd);
        if (this.activity.channelList.length() <= 0) {
            this.activity.nextButton.setEnabled(true);
            this.activity.previousButton.setEnabled(true);
        } else if (this.activity.channelBlockEnd != this.activity.channelList.length()) {
            // Advance by five channels, clamped to the end of the list
            if (this.activity.channelBlockEnd + 5 > this.activity.channelList.length()) {
                // Example: with 15 channels and a block end of 12, 12 + 5 = 17 exceeds 15, so the
                // end becomes 15 rather than 17.
                this.activity.channelBlockEnd = this.activity.channelList.length();
                this.activity.rowCounter = 0;
                this.activity.blockLoaded = "no";
                // In both branches the index moves by one channel, not five.
                this.activity.channelIndex++;
            } else {
                this.activity.channelBlockEnd += 5;
                this.activity.rowCounter = 0;
                this.activity.blockLoaded = "no";
                this.activity.channelIndex++;
            }
            try {
                // getJSONObject throws JSONException when the index holds no object; the exception
                // is only printed, and both buttons stay disabled.
                this.activity.currentChannel = this.activity.channelList.getJSONObject(this.activity.channelIndex);
                try {
                    // The chosen channel's stream id and name go to the activity's inner
                    // LoadEpgTask, which is created through the activity instance.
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
    }
}
