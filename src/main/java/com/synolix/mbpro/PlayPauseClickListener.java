/*
 * Toggles the stream of MultiScreenActivityIJK between playing and stopped, keeping
 * activity.activePlayers in step with playState so the player limit holds across clicks.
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
        if (activity.maxPlayers != 0 && activity.activePlayers >= activity.maxPlayers && activity.playState != 1) {
            // A player with playState 1 is already running, so it can still be stopped at the
            // limit; a maxPlayers of 0 turns the limit off.
            activity.showPlayerLimitReached();
        } else {
            // A missing URL, an empty URL or the literal text "null" makes the click do nothing.
            if (activity.streamUrl != null && !activity.streamUrl.isEmpty() && !activity.streamUrl.equals("null")) {
                // Any playState other than 0 is treated as playing and takes the stop branch.
                if (activity.playState == 0) {
                    activity.playState = 1;
                    activity.activePlayers = activity.activePlayers + 1;
                    activity.playStream(activity.streamUrl);
                    activity.playPauseButton.setBackground(activity.getResources().getDrawable(R.drawable.multi_pause));
                } else {
                    activity.playState = 0;
                    activity.activePlayers = activity.activePlayers - 1;
                    activity.playPauseButton.setBackground(activity.getResources().getDrawable(R.drawable.multi_play));
                    activity.stopStream();
                }
            }
        }
    }
}
