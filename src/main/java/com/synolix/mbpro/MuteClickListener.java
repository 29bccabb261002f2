/*
 * Toggles mute across the four players of the EXO multi-screen activity. A shared volume of 0
 * counts as muted. Unmuting sets the volume to 0.9, passes it to player1, passes 0.0f to every
 * other enabled player, and swaps the button icons. Any non-zero volume hands off to muteAll
 * instead.
 */
package com.synolix.mbpro;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MuteClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until player1 exists, even if other players do.
        if (activity.player1 != null) {
            if (activity.volume == 0) {
                activity.volume = 0.9f;
                // Each call is guarded by its playerNPlaying flag equalling 1, so disabled players
                // are not touched.
                if (activity.player1Playing == 1) {
                    activity.player1.setVolume(activity.volume); 
                }
                if (activity.player2Playing == 1) {
                    activity.player2.setVolume(0.0f); 
                }
                if (activity.player3Playing == 1) {
                    activity.player3.setVolume(0.0f); 
                }
                if (activity.player4Playing == 1) {
                    activity.player4.setVolume(0.0f); 
                }
                
                // Only mute buttons 1 to 3 and the volume button get new icons here.
                activity.muteButton1.setBackground(activity.getResources().getDrawable(R.drawable.multi_mute));
                activity.muteButton2.setBackground(activity.getResources().getDrawable(R.drawable.multi_mute));
                activity.muteButton3.setBackground(activity.getResources().getDrawable(R.drawable.multi_mute));
                activity.muteButton0.setBackground(activity.getResources().getDrawable(R.drawable.multi_volume));
            } else {

                activity.muteAll();
            
            }
        }
    }
}
