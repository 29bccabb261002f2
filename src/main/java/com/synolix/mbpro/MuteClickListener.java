/*
 * Toggles mute across the four players of the EXO multi-screen activity. A shared volume of 0
 * counts as muted. Unmuting sets the volume to 0.9, passes it to player1's a, passes 0.0f to every
 * other enabled player, and swaps the button icons. Any non-zero volume hands off to resetVolume
 * instead.
 */
package com.synolix.mbpro;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO os;

    MuteClickListener(MultiScreenActivityEXO e_) {
        os = e_;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until player1 exists, even if other players do.
        if (os.player1 != null) {
            if (os.volume == 0) {
                os.volume = 0.9f;
                // Each call is guarded by its playerNEnabled flag equalling 1, so disabled players
                // are not touched.
                if (os.player1Playing == 1) {
                    os.player1.setVolume(os.volume); 
                }
                if (os.player2Playing == 1) {
                    os.player2.setVolume(0.0f); 
                }
                if (os.player3Playing == 1) {
                    os.player3.setVolume(0.0f); 
                }
                if (os.player4Playing == 1) {
                    os.player4.setVolume(0.0f); 
                }
                
                // Only mute buttons 1 to 3 and the volume button get new icons here.
                os.muteButton1.setBackground(os.getResources().getDrawable(R.drawable.multi_mute));
                os.muteButton2.setBackground(os.getResources().getDrawable(R.drawable.multi_mute));
                os.muteButton3.setBackground(os.getResources().getDrawable(R.drawable.multi_mute));
                os.muteButton0.setBackground(os.getResources().getDrawable(R.drawable.multi_volume));
            } else {

                os.muteAll();
            
            }
        }
    }
}
