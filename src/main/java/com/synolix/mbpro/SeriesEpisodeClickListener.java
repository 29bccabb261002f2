/*
 * Starts the EPG player activity for the episode clicked in the series list. It reloads the
 * current account and builds a series base URL from the decrypted server, username and password.
 * The intent gets the episode's title, id, stream URL, position, and a season and episode
 * description. It works on the adapter's own fields, so afterwards currentItem points at the
 * clicked row.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

class SeriesEpisodeClickListener implements AdapterView.OnItemClickListener {
    final EpisodesAdapter adapter;

    SeriesEpisodeClickListener(EpisodesAdapter episodesAdapter) {
        this.adapter = episodesAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.adapter.preferences = this.adapter.context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
        this.adapter.serverDb = new AccountStore(this.adapter.context);
        this.adapter.account = this.adapter.serverDb.getAccount(Config.currentAccount);
        // After decryption the base URL has the form server/series/user/pass/.
        String str = Encrypt.decrypt(this.adapter.account.getServerUrl()) + "/series/" + Encrypt.decrypt(this.adapter.account.getUsername()) + "/" + Encrypt.decrypt(this.adapter.account.getPassword()) + "/";
        // Set globally before the activity starts, so later readers of Config.contentType see
        // SERIES.
        Config.contentType = "SERIES";
        this.adapter.currentItem = this.adapter.items.get(i);
        Intent intent = new Intent(this.adapter.context, PlayStreamEPGActivity.class);
        intent.putExtra("name", this.adapter.currentItem.get("title"));
        intent.putExtra("stream_id", this.adapter.currentItem.get("id"));
        // An empty direct_source means the server URL is built: base plus id, a dot and the
        // container extension, e.g. 120 and mkv give .../120.mkv. Otherwise direct_source is used
        // as is. Each row map must contain direct_source.
        if (this.adapter.currentItem.get("direct_source").equals("")) {
            intent.putExtra("streamurl", str + this.adapter.currentItem.get("id") + "." + this.adapter.currentItem.get("container_extension"));
        } else {
            intent.putExtra("streamurl", this.adapter.currentItem.get("direct_source"));
        }
        // The position goes in as a string extra, not an int.
        intent.putExtra("position", String.valueOf(i));
        intent.putExtra("program_desc", this.adapter.context.getString(R.string.xc_season) + ": " + this.adapter.currentItem.get("season") + " " + this.adapter.context.getString(R.string.xc_episode_no) + ": " + this.adapter.currentItem.get("episode_num"));
        intent.putExtra("id", this.adapter.currentItem.get("id"));
        this.adapter.context.startActivity(intent);
    }
}
