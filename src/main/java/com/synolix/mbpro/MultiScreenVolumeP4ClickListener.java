/*
 * Switches audio in the four-screen EXO player to screen 4, as the screen 2 and 3 listeners do for
 * theirs: if volume4 is 0 it becomes 0.9, the other playing panels are muted and only the fourth
 * sound button shows the volume icon. Otherwise the click calls muteAll.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenVolumeP4ClickListener implements View.OnClickListener {

    final MultiScreenActivityEXO adapter;

    MultiScreenVolumeP4ClickListener(MultiScreenActivityEXO adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.player4 != null) {
            if (adapter.volume4 == 0) {
                adapter.volume4 = 0.9f;
                if (adapter.player4Playing == 1) {
                    adapter.player4.setVolume(adapter.volume4);
                }
                if (adapter.player1Playing == 1) {
                    adapter.player1.setVolume(0.0f);
                }
                if (adapter.player2Playing == 1) {
                    adapter.player2.setVolume(0.0f);
                }
                if (adapter.player3Playing == 1) {
                    adapter.player3.setVolume(0.0f);
                }
                adapter.muteButton0.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));
                adapter.muteButton1.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));
                adapter.muteButton2.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));
                adapter.muteButton3.setBackground(adapter.getResources().getDrawable(R.drawable.multi_volume));
            } else {
                adapter.muteAll();
            }
        }
    }
}
