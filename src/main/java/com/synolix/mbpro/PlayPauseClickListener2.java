/*
 * Play/pause button handler. While fast forward is active, a click only stops it. Otherwise it
 * calls hideMediaControlsLater, toggles playback on whichever player is in use, swaps the button
 * icon and refocuses the button.
 */
package com.synolix.mbpro;

import android.view.View;

import com.synolix.mbpro.util.Config;

class PlayPauseClickListener2 implements View.OnClickListener {
	
	final PlayStreamEPGActivity activity;
	
	PlayPauseClickListener2(PlayStreamEPGActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fastForwardState.equals("yes")) {
			activity.hideFastForwardOverlay();
		} else {
			
			activity.hideMediaControlsLater();
			
			// The IJK player reports its own state through isPlaying. The other player is tracked
			// by the playerState string, which is updated here to stay in step with each call.
			if (Config.playerType.equals("IJK")) {
			
				if ( activity.ijkPlayer.isPlaying()) {
					activity.ijkPlayer.pause();
					activity.playButton.setBackgroundResource(R.drawable.btn_player_play);
				} else {
					activity.ijkPlayer.start();
					activity.playButton.setBackgroundResource(R.drawable.btn_player_pause);
				}
				
			} else {
			
				if (activity.playerState.equals("paused")) {
					activity.startPlayback();
					activity.playerState = "playing";
					activity.playButton.setBackgroundResource(R.drawable.btn_player_pause);
				} else {
					activity.pausePlayback();
					activity.playerState = "paused";
					activity.playButton.setBackgroundResource(R.drawable.btn_player_play);
				}
			}
			
			// Focus is put back on the play button after every toggle.
			activity.playButton.requestFocus();
		}
	}

}
