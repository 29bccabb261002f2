/*
 * Reacts to selection moving through the EPG channel list. Picking a different channel loads its
 * schedule and retitles the guide heading, while reselecting the current channel only resets the
 * inactivity timer. Both paths reset the timer, and clearing the selection does nothing.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class EpgChannelSelectListener implements AdapterView.OnItemSelectedListener {
    final PlayStreamEPGActivity.ChannelLoadTask owner;

    EpgChannelSelectListener(PlayStreamEPGActivity.ChannelLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectItemIndex, long selectedId) {
        try {
            // selectedIndex is the activity's current channel, so an equal index means the
            // schedule already shown is kept and not fetched again. This listener never changes
            // selectedIndex.
            if (selectItemIndex == owner.activity.selectedIndex) {
                owner.activity.resetInactivityTimer();
            } else {
                // The schedule is keyed by epg_channel_id, not by list position, and
                // selectItemIndex must line up with the activity's channels array. A missing key
                // falls through to the ErrorLogger catch.
                owner.activity.showEpgSchedule(owner.activity.channels.getJSONObject(selectItemIndex).getString("epg_channel_id"), "yes");
                owner.activity.whichChannelEpgText.setText("TV Guide For - " + owner.activity.channels.getJSONObject(selectItemIndex).getString("name"));
                owner.activity.resetInactivityTimer();
                Log.d("XCIPTV_TAG", "--------------------" + owner.activity.channels.getJSONObject(selectItemIndex).getString("epg_channel_id"));
            }
            Log.d("XCIPTV_TAG", owner.activity.channels.getJSONObject(selectItemIndex).getString("name"));
        } catch (JSONException error) {
            ErrorLogger.log("PlayStreamEPGActivity  TvChannelsList onItemSelected -" + error.toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
