/*
 * Handles a tap on a channel grid item and picks a destination activity from Config.contentType.
 * TV and FAV open PlayStreamEPGActivity, CATCHUP opens CatchupActivity and RADIO opens
 * RadioPlayerActivity. Any other content type starts nothing. Before branching, the tapped item,
 * the preferences, a new AccountStore and the current account are written into the adapter's
 * shared fields, so the adapter holds the state of the last tap. Stream URLs either come straight
 * from the item's direct source or are built from the decrypted server URL, username and password
 * of the account.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

import org.json.JSONArray;

class ChannelItemClickListener2 implements AdapterView.OnItemClickListener {
    final ChannelListAdapter2 adapter;

    ChannelItemClickListener2(ChannelListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.currentItem = adapter.items.get(position);
        adapter.prefs = adapter.context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
        adapter.dbHelper = new AccountStore(adapter.context);
        // The account is looked up again on every tap from Config.currentAccount, so the URL uses
        // whichever account is current at tap time.
        adapter.account = adapter.dbHelper.getAccount(Config.currentAccount);
        if (Config.contentType.equals("TV")) {
            Intent playerActivityIntent = new Intent(adapter.context, PlayStreamEPGActivity.class);
            // An empty direct source means the stream comes from the account's server. The URL
            // then takes the form server/live/user/password/streamId.format, with format taken
            // from the "streamFormat" preference. For example, stream id 42 with format ts ends in
            // "/42.ts".
            if (adapter.currentItem.get(ChannelListActivity.keyDirectSource).equals("")) {
                playerActivityIntent.putExtra("streamurl", Encrypt.decrypt(adapter.account.getServerUrl()) + "/live/" + Encrypt.decrypt(adapter.account.getUsername()) + "/" +
                        Encrypt.decrypt(adapter.account.getPassword()) + "/" + adapter.currentItem.get(ChannelListActivity.keyStreamId) + "." +
                        adapter.prefs.getString("streamFormat", null));
            } else {
                playerActivityIntent.putExtra("streamurl", adapter.currentItem.get(ChannelListActivity.keyDirectSource));
            }
            playerActivityIntent.putExtra("name", adapter.currentItem.get(ChannelListActivity.keyName));
            playerActivityIntent.putExtra("stream_id", adapter.currentItem.get(ChannelListActivity.keyStreamId));
            // Position is sent as a String, alongside the channel's name and stream id.
            playerActivityIntent.putExtra("position", String.valueOf(position));
            adapter.context.startActivity(playerActivityIntent);
        } else if (Config.contentType.equals("FAV")) {
            new JSONArray(adapter.items);
            // This intent is built exactly as in the TV branch: same target activity, same URL
            // rule and same extras.
            Intent playerActivityIntent = new Intent(adapter.context, PlayStreamEPGActivity.class);
            if (adapter.currentItem.get(ChannelListActivity.keyDirectSource).equals("")) {
                playerActivityIntent.putExtra("streamurl", Encrypt.decrypt(adapter.account.getServerUrl()) + "/live/" + Encrypt.decrypt(adapter.account.getUsername()) + "/" +
                        Encrypt.decrypt(adapter.account.getPassword()) + "/" + adapter.currentItem.get(ChannelListActivity.keyStreamId) + "." +
                        adapter.prefs.getString("streamFormat", null));
            } else {
                playerActivityIntent.putExtra("streamurl", adapter.currentItem.get(ChannelListActivity.keyDirectSource));
            }
            playerActivityIntent.putExtra("name", adapter.currentItem.get(ChannelListActivity.keyName));
            playerActivityIntent.putExtra("stream_id", adapter.currentItem.get(ChannelListActivity.keyStreamId));
            playerActivityIntent.putExtra("position", String.valueOf(position));
            adapter.context.startActivity(playerActivityIntent);
        } else if (Config.contentType.equals("CATCHUP")) {
            // Catch-up does not build a stream URL. It sends the name, the stream id, the archive
            // duration and the icon to CatchupActivity.
            Intent catchUpActivity = new Intent(adapter.context, CatchupActivity.class);
            catchUpActivity.putExtra("name", adapter.currentItem.get(ChannelListActivity.keyName));
            catchUpActivity.putExtra("stream_id", adapter.currentItem.get(ChannelListActivity.keyStreamId));
            catchUpActivity.putExtra("tv_archive_duration", adapter.currentItem.get(ChannelListActivity.keyArchiveDuration));
            catchUpActivity.putExtra("icon", adapter.currentItem.get(ChannelListActivity.keyStreamIcon));
            adapter.context.startActivity(catchUpActivity);
        } else if (Config.contentType.equals("RADIO")) {
            Intent radioPlayerIntent = new Intent(adapter.context, RadioPlayerActivity.class);
            // Radio uses the same URL rule, but under the extra key "stream" instead of
            // "streamurl". The name goes as "radioname" and the icon as "stream_icon".
            if (adapter.currentItem.get(ChannelListActivity.keyDirectSource).equals("")) {
                radioPlayerIntent.putExtra("stream", Encrypt.decrypt(adapter.account.getServerUrl()) + "/live/" + Encrypt.decrypt(adapter.account.getUsername())
                        + "/" + Encrypt.decrypt(adapter.account.getPassword()) + "/" + adapter.currentItem.get(ChannelListActivity.keyStreamId) + "." +
                        adapter.prefs.getString("streamFormat", null));
            } else {
                radioPlayerIntent.putExtra("stream", adapter.currentItem.get(ChannelListActivity.keyDirectSource));
            }
            radioPlayerIntent.putExtra("radioname", adapter.currentItem.get(ChannelListActivity.keyName));
            radioPlayerIntent.putExtra("stream_icon", adapter.currentItem.get(ChannelListActivity.keyStreamIcon));
            adapter.context.startActivity(radioPlayerIntent);
        }
    }
}
