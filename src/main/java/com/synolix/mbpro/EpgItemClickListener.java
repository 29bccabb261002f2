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

    final PlayStreamEPGActivity.ChannelLoadTask adapter;

    EpgItemClickListener(PlayStreamEPGActivity.ChannelLoadTask adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // A click on the row that is already selected toggles the side list. The URL stays the
            // same, so playback is not restarted.
            if (adapter.activity.selectedIndex == i) {
                Log.d("XCIPTV_TAG", "Single_Press");
                adapter.activity.toggleSideList();
            }
            String oldStreamUrl = adapter.activity.streamUrl;
            adapter.activity.streamId = adapter.activity.channels.getJSONObject(i).getString("stream_id");
            // Without a direct source, build the live URL from the stored account credentials
            if (adapter.activity.channels.getJSONObject(i).getString("direct_source").equals("")) {
                // Server URL, username and password are stored encrypted and are decrypted on
                // every click. For example, server s, user u, password p, stream 42 and format ts
                // give s/live/u/p/42.ts.
                adapter.activity.streamUrl = Encrypt.decrypt(adapter.activity.account.getServerUrl()) + "/live/" +
                        Encrypt.decrypt(adapter.activity.account.getUsername()) + "/" +
                        Encrypt.decrypt(adapter.activity.account.getPassword()) + "/" +
                        adapter.activity.streamId + "." + adapter.activity.prefs.getString("streamFormat", null);
                adapter.activity.directSourceFlag = "no";
            } else {
                adapter.activity.streamUrl = adapter.activity.channels.getJSONObject(i).getString("direct_source");
                adapter.activity.directSourceFlag = "yes";
            }
            adapter.activity.channelName = adapter.activity.channels.getJSONObject(i).getString("name");
            adapter.activity.selectedIndex = i;
            // The URL captured before the update is compared with the new one, so re-selecting the
            // current channel does not reload its stream.
            if (!oldStreamUrl.equals(adapter.activity.streamUrl)) {
                if (Config.playerType.equals("IJK")) {
                    adapter.activity.playIjkStream(adapter.activity.streamUrl);
                } else {
                    adapter.activity.playExoStream(adapter.activity.streamUrl);
                }
            }
            Toast.makeText(adapter.activity.getApplicationContext(), adapter.activity.channelName, Toast.LENGTH_LONG).show();
            adapter.activity.programNameText.setText(adapter.activity.channelName);
        } catch (JSONException ex) {
            // If parsing fails partway, the fields already assigned keep their new values, but
            // nothing is played.
            ex.printStackTrace();
        }
    }
}
