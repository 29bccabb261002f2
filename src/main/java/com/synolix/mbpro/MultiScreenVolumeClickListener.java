/*
 * Switches audio in the four-screen EXO player to screen 3. If volume3 is 0, it becomes 0.9, the
 * other active players are muted and only the third mute button shows the volume icon. Otherwise
 * the click calls muteAll, so clicks alternate between screen 3 alone and silence.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenVolumeClickListener implements View.OnClickListener {

    final MultiScreenActivityEXO adapter;

    MultiScreenVolumeClickListener(MultiScreenActivityEXO adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The click is ignored until a third player exists.
        if (adapter.player3 != null) {
            if (adapter.volume3 == 0) {
                // Give audio to the third screen only and mute the others
                adapter.volume3 = 0.9f;
                // Only active screens receive setVolume calls. The stored volume3 changes even
                // when screen 3 is inactive.
                if (adapter.player3Playing == 1) {
                    adapter.player3.setVolume(adapter.volume3);
                }
                if (adapter.player1Playing == 1) {
                    adapter.player1.setVolume(0.0f);
                }
                if (adapter.player2Playing == 1) {
                    adapter.player2.setVolume(0.0f);
                }
                if (adapter.player4Playing == 1) {
                    adapter.player4.setVolume(0.0f);
                }
                adapter.muteButton1.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));
                adapter.muteButton0.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));
                adapter.muteButton2.setBackground(adapter.getResources().getDrawable(R.drawable.multi_volume));
                adapter.muteButton3.setBackground(adapter.getResources().getDrawable(R.drawable.multi_mute));

            } else {
                adapter.muteAll();
            }
        }
    }
}
