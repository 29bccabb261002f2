/*
 * Handles a click on the search button of ChannelListActivity by reading and writing the
 * activity's fields directly. Empty text only marks the field with an error. Otherwise the soft
 * keyboard is hidden, searchActive is set to "yes", the background load task that matches
 * Config.contentType is started, and the search bar is hidden.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.synolix.mbpro.util.Config;

class SearchButtonListener implements  View.OnClickListener {

    final ChannelListActivity activity;

    SearchButtonListener(ChannelListActivity channelListActivity) {
        activity = channelListActivity;
    }

    @Override
    public void onClick(View view) {
        // Search
        if (TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
            activity.searchEditText.setError(activity.context.getString(R.string.xc_search_empty));
        } else {
            // Close Keyboard if open
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
            // This is set before any task is started, so it already reads "yes" when the task
            // runs.
            activity.searchActive = "yes";

            if (Config.contentType.equals("TV") || Config.contentType.equals("FAV") || Config.contentType.equals("CATCHUP") || Config.contentType.equals("RADIO")) {
                activity.loadCategory(activity.new LoadChannelsTask());
            } else if (Config.contentType.equals("VOD")) {
                activity.loadCategory(activity.new LoadVodTask());
            } else if (Config.contentType.equals("SERIES")) {
                activity.loadCategory(activity.new LoadSeriesTask());
            }
            activity.searchLayout.setVisibility(View.GONE);
        }
    }

}
