/*
 * Runs the channel list search when the keyboard's search action is pressed in
 * ChannelListActivity, using the same steps as the search button. Empty text only sets an error.
 * Otherwise the keyboard closes, searchActive becomes "yes", the load task for Config.contentType
 * starts, and the search bar is hidden.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final ChannelListActivity activity;

    SearchEditorActionListener(ChannelListActivity channelListActivity) {
        activity = channelListActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
        // Other editor actions return false, which leaves them to default handling.
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            // Search
            if (TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
                activity.searchEditText.setError(activity.context.getString(R.string.xc_search_empty));
            } else {

                // Close Keyboard if open
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
                activity.searchActive = "yes";
                // TV, favorites, radio and catch-up share the channel loader.
                if (Config.contentType.equals("TV") || Config.contentType.equals("FAV") || Config.contentType.equals("CATCHUP") || Config.contentType.equals("RADIO")) {
                    activity.loadCategory(activity.new LoadChannelsTask());
                } else if (Config.contentType.equals("VOD")) {
                    activity.loadCategory(activity.new LoadVodTask());
                } else if (Config.contentType.equals("SERIES")) {
                    activity.loadCategory(activity.new LoadSeriesTask());
                }
                activity.searchLayout.setVisibility(View.GONE);
            }
            // True is returned for the search action even when the text was empty, so the action
            // counts as handled either way.
            return true;
        }
        return false;
    }
}
