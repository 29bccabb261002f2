/*
 * Toggles the stream of MultiScreenActivityIJK between playing and stopped, keeping
 * activity.activeCount in step with playState so the player limit holds across clicks.
 */
package com.synolix.mbpro;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final MultiScreenActivityIJK activity;

    PlayPauseClickListener(MultiScreenActivityIJK multiScreenActivityIJK) {
        activity = multiScreenActivityIJK;
    }

    @Override
    public void onClick(View view) {
        // Starting another player is blocked once the limit of active players is reached
        if (activity.maxScreens != 0 && activity.activeCount >= activity.maxScreens && activity.playState != 1) {
            // A player with playState 1 is already running, so it can still be stopped at the
            // limit; a maxScreens of 0 turns the limit off.
            activity.showConnectionLimitDialog();
        } else {
            // A missing URL, an empty URL or the literal text "null" makes the click do nothing.
            if (activity.streamUrl != null && !activity.streamUrl.isEmpty() && !activity.streamUrl.equals("null")) {
                // Any playState other than 0 is treated as playing and takes the stop branch.
                if (activity.playState == 0) {
                    activity.playState = 1;
                    activity.activeCount = activity.activeCount + 1;
                    activity.playStream(activity.streamUrl);
                    activity.playPauseButton.setBackground(activity.getResources().getDrawable(R.drawable.multi_pause));
                } else {
                    activity.playState = 0;
                    activity.activeCount = activity.activeCount - 1;
                    activity.playPauseButton.setBackground(activity.getResources().getDrawable(R.drawable.multi_play));
                    activity.stopStream();
                }
            }
        }
    }
}
