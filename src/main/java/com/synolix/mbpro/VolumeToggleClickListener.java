/*
 * Click handler that toggles sound on the EXO multi-screen view. When the shared volume is 0, it
 * plays only the first player at 0.9, silences the others and updates the four mute button icons
 * to match. At any other volume it mutes every player.
 */
package com.synolix.mbpro;

import android.view.View;

class VolumeToggleClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    VolumeToggleClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the first player exists, even if other players do.
        if (activity.player1 != null) {
            // volume works as a two-state value: exactly 0 means muted and anything else means
            // sound is on.
            if (activity.volume == 0) {
                // Unmute the first player and keep the others silent
                activity.volume = 0.9f;
                // A player is touched only while its PlayingN flag equals 1, so players that are
                // not running are skipped.
                if (activity.player1Playing == 1) activity.player1.setVolume(activity.volume);
                if (activity.player2Playing == 1) activity.player2.setVolume(0.0f);
                if (activity.player3Playing == 1) activity.player3.setVolume(0.0f);
                if (activity.player4Playing == 1) activity.player4.setVolume(0.0f);
                // The first button shows the volume icon and the other three show mute, matching
                // the volumes just set.
                activity.muteButton0.setBackground(activity.getResources().getDrawable(R.drawable.multi_volume));
                activity.muteButton1.setBackground(activity.getResources().getDrawable(R.drawable.multi_mute));
                activity.muteButton2.setBackground(activity.getResources().getDrawable(R.drawable.multi_mute));
                activity.muteButton3.setBackground(activity.getResources().getDrawable(R.drawable.multi_mute));
            } else {
                // Any non-zero volume mutes every player.
                activity.muteAll();
            }
        }
    }
}
