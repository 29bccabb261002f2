/*
 * Opens the series screen for a clicked grid item. It marks Config.contentType as "SERIES", makes
 * the clicked map adapter.currentItem and copies its fields into the Intent extras for
 * SeriesActivity.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;

class SeriesItemClickListener implements AdapterView.OnItemClickListener {
    final SeriesListAdapter adapter;
    SeriesItemClickListener(SeriesListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reloads prefs from Config.prefsName before the series screen opens.
        adapter.prefs = adapter.context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
        Config.contentType = "SERIES";
        // Overwrites the adapter's shared currentItem, which getView also reassigns while drawing,
        // so it holds whichever item was clicked or drawn last.
        adapter.currentItem = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, SeriesActivity.class);
        // Map.get yields null for an absent key, and that null is passed on as the extra.
        intent.putExtra("name", adapter.currentItem.get(ChannelListActivity.KEY_NAME));
        intent.putExtra("cover", adapter.currentItem.get(ChannelListActivity.KEY_COVER));
        // Unlike the neighbouring extras, this key is a string literal rather than a
        // ChannelListActivity constant.
        intent.putExtra("backdrop_path", adapter.currentItem.get("backdrop_path"));
        intent.putExtra("series_id", adapter.currentItem.get(ChannelListActivity.KEY_SERIES_ID));
        intent.putExtra("plot", adapter.currentItem.get(ChannelListActivity.KEY_PLOT));
        intent.putExtra("cast", adapter.currentItem.get(ChannelListActivity.KEY_CAST));
        intent.putExtra("genre", adapter.currentItem.get(ChannelListActivity.KEY_GENRE));
        intent.putExtra("director", adapter.currentItem.get(ChannelListActivity.KEY_DIRECTOR));
        intent.putExtra("releaseDate", adapter.currentItem.get(ChannelListActivity.KEY_RELEASE_DATE));
        intent.putExtra("rating", adapter.currentItem.get(ChannelListActivity.KEY_RATING));
        intent.putExtra("youtube_trailer", adapter.currentItem.get(ChannelListActivity.KEY_YOUTUBE_TRAILER));
        // Builds the summary as the rating label, ": ", the rating, two spaces, the genre label,
        // ": ", the genre, one space, the date label, ": " and the date. Rating 7 and genre Drama
        // therefore give "…: 7  …: Drama …: " followed by the date, and any absent value prints as
        // null.
        intent.putExtra("program_desc", adapter.context.getString(R.string.xc_rating) + ": " + adapter.currentItem.get(ChannelListActivity.KEY_RATING)+ "  " + adapter.context.getString(R.string.xc_genre) + ": " + adapter.currentItem.get(ChannelListActivity.KEY_GENRE) + " " +adapter.context.getString(R.string.xc_date) + ": " + adapter.currentItem.get(ChannelListActivity.KEY_RELEASE_DATE));
        adapter.context.startActivity(intent);
    }
}
