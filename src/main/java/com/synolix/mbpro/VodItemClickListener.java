/*
 * Opens the movie details screen for a clicked VOD tile. It marks VOD as the active content type
 * in Config and records the clicked item as the adapter's currentItem. The intent carries the
 * name, stream id, a playable URL and the list position as extras. That URL is the item's own
 * stream URL, or, when that is empty, one built from the account's decrypted server, username and
 * password.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

class VodItemClickListener implements AdapterView.OnItemClickListener {
    final VodListAdapter adapter;

    VodItemClickListener(VodListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.preferences = adapter.context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
        // Each part of the stream base is passed through Encrypt.decrypt separately, giving
        // server/movie/user/password/.
        String urlPrefix = Encrypt.decrypt(adapter.userAccount.getServerUrl()) + "/movie/" + Encrypt.decrypt(adapter.userAccount.getUsername()) + "/" + Encrypt.decrypt(adapter.userAccount.getPassword()) + "/";
        // setting active stream type
        Config.contentType = "VOD";
        adapter.currentItem = adapter.items.get(position);
        Intent mediaDetailsIntent = new Intent(adapter.context, MovieInfoActivity.class);
        mediaDetailsIntent.putExtra("name", adapter.currentItem.get(ChannelListActivity.NAME_KEY));
        mediaDetailsIntent.putExtra("stream_id", adapter.currentItem.get(ChannelListActivity.STREAM_ID_KEY));
        // An empty stream URL gets a built one: stream id 42 with extension mp4 becomes the prefix
        // followed by "42.mp4". A missing STREAM_URL_KEY entry throws here.
        if (adapter.currentItem.get(ChannelListActivity.STREAM_URL_KEY).equals("")) {
            mediaDetailsIntent.putExtra("streamurl", urlPrefix + adapter.currentItem.get(ChannelListActivity.STREAM_ID_KEY) + "." + adapter.currentItem.get(ChannelListActivity.EXTENSION_KEY));
        } else {
            mediaDetailsIntent.putExtra("streamurl", adapter.currentItem.get(ChannelListActivity.STREAM_URL_KEY));
        }
        // The position travels as a String extra, not an int.
        mediaDetailsIntent.putExtra("position", String.valueOf(position));
        adapter.context.startActivity(mediaDetailsIntent);
    }
}
