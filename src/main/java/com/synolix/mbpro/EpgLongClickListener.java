/*
 * Long-pressing a channel row in the EPG player's list toggles that channel as a favorite for the
 * active account. It reads the row's stream_id from the activity's channels array, asks
 * positionStore whether the channel is already a favorite, adds or removes it, and then redraws
 * the list so the rows show the new state.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class EpgLongClickListener implements AdapterView.OnItemLongClickListener {

    final PlayStreamEPGActivity.ChannelLoadTask task;

    EpgLongClickListener(PlayStreamEPGActivity.ChannelLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("XCIPTV_TAG", "Long Pressed...");
        try {
            // The list position is used as the array index, so the list must keep the array's
            // order. An index out of range or a missing key throws JSONException, which is only
            // logged.
            String streamId = task.activity.channels.getJSONObject(position).getString("stream_id");
            // Toggle the channel's favorite state for the current account
            if (task.activity.positionStore.isFavorite(streamId, task.activity.account.getId()).equals("yes")) {
                task.activity.positionStore.removeFavorite(streamId, task.activity.account.getId());
                task.activity.channelList.invalidateViews();
            } else {
                task.activity.positionStore.addFavorite(streamId, task.activity.account.getId());
                task.activity.channelList.invalidateViews();
            }

        } catch (JSONException ex) {
            ErrorLogger.log("PlayStreamEPGActivity  TVChannelsList -" + ex.toString());
        }
        // Returning true consumes the long press, so Android does not also deliver it as an item
        // click.
        return true;
    }
}
