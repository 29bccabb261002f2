/*
 * Plays the channel picked in the EPG player's side list. The row is read from the activity's
 * channels array. The stream URL comes from the channel's direct_source if present, otherwise it
 * is built from the account credentials and the saved stream format. The id, name, index and
 * source flag are stored on the activity. Playback restarts with the IJK or Exo player, chosen by
 * Config.playerType, only when the URL changed. The channel name then appears in a toast and in
 * the program title.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

import org.json.JSONException;

class EpgItemClickListener implements AdapterView.OnItemClickListener {

    final PlayStreamEPGActivity.ChannelLoadTask task;

    EpgItemClickListener(PlayStreamEPGActivity.ChannelLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // A click on the row that is already selected toggles the side list. The URL stays the
            // same, so playback is not restarted.
            if (task.activity.selectedIndex == i) {
                Log.d("XCIPTV_TAG", "Single_Press");
                task.activity.toggleSideList();
            }
            String oldStreamUrl = task.activity.streamUrl;
            task.activity.streamId = task.activity.channels.getJSONObject(i).getString("stream_id");
            // Without a direct source, build the live URL from the stored account credentials
            if (task.activity.channels.getJSONObject(i).getString("direct_source").equals("")) {
                // Server URL, username and password are stored encrypted and are decrypted on
                // every click. For example, server s, user u, password p, stream 42 and format ts
                // give s/live/u/p/42.ts.
                task.activity.streamUrl = Encrypt.decrypt(task.activity.account.getServerUrl()) + "/live/" +
                        Encrypt.decrypt(task.activity.account.getUsername()) + "/" +
                        Encrypt.decrypt(task.activity.account.getPassword()) + "/" +
                        task.activity.streamId + "." + task.activity.prefs.getString("streamFormat", null);
                task.activity.directSourceFlag = "no";
            } else {
                task.activity.streamUrl = task.activity.channels.getJSONObject(i).getString("direct_source");
                task.activity.directSourceFlag = "yes";
            }
            task.activity.channelName = task.activity.channels.getJSONObject(i).getString("name");
            task.activity.selectedIndex = i;
            // The URL captured before the update is compared with the new one, so re-selecting the
            // current channel does not reload its stream.
            if (!oldStreamUrl.equals(task.activity.streamUrl)) {
                if (Config.playerType.equals("IJK")) {
                    task.activity.playIjkStream(task.activity.streamUrl);
                } else {
                    task.activity.playExoStream(task.activity.streamUrl);
                }
            }
            Toast.makeText(task.activity.getApplicationContext(), task.activity.channelName, Toast.LENGTH_LONG).show();
            task.activity.programNameText.setText(task.activity.channelName);
        } catch (JSONException ex) {
            // If parsing fails partway, the fields already assigned keep their new values, but
            // nothing is played.
            ex.printStackTrace();
        }
    }
}
