/*
 * Switches audio in the four-screen EXO player to screen 2. If screen 2 is silent, it gets volume
 * 0.9, every other active player is muted and only the second mute button shows the volume icon.
 * If screen 2 already has sound, the click calls muteAll instead. Repeated clicks therefore
 * alternate between screen 2 alone and silence.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenMuteClickListener implements View.OnClickListener {

    final MultiScreenActivityEXO adapter;

    MultiScreenMuteClickListener(MultiScreenActivityEXO adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The click does nothing until a second player exists.
        if (adapter.player2 != null) {
            if (adapter.volume2 == 0) {
                // Give audio to the second screen only and mute the others
                adapter.volume2 = 0.9f;
                // setVolume is called only on players whose playerNPlaying flag is 1. volume2 is
                // still stored when screen 2 is inactive, so the next click goes to muteAll.
                if (adapter.player2Playing == 1) {
                    adapter.player2.setVolume(adapter.volume2);
                }
                if (adapter.player1Playing == 1) {
                    adapter.player1.setVolume(0.0f);
                }
                if (adapter.player3Playing == 1) {
                    adapter.player3.setVolume(0.0f);
                }
                if (adapter.player4Playing == 1) {
                    adapter.player4.setVolume(0.0f);
                }
                adapter.muteButton0.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));
                adapter.muteButton1.setBackground(adapter.getResources().getDrawable(R.drawable.multi_volume));
                adapter.muteButton3.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));
                adapter.muteButton2.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));

            } else {
                adapter.muteAll();
            }
        }
    }
}
