/*
 * Repeating task that drives long-press fast forward. Each run sets fastForwardState to "yes",
 * shows the overlay text and jumps 60 seconds ahead. It then reposts itself on fastForwardHandler
 * one second later, so playback gains 60 seconds per second until the task is removed from that
 * handler.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class PlayerFastForwardRunnable implements Runnable {
	
	final PlayerLongPressListener activity;
	
	PlayerFastForwardRunnable(PlayerLongPressListener activity){
		this.activity = activity;
		
	}

	@Override
	public void run() {
		activity.activity.fastForwardState = "yes";
		Log.d("XCIPTV_TAG","Long Press......");
		activity.activity.fastForwardText.setText(activity.activity.context.getString(R.string.xc_fast_forward_active));
		activity.activity.fastForwardText.setVisibility(View.VISIBLE);
		// Fast forward by 60 seconds
		activity.activity.seekForward(60000);
        // Loop again
        activity.activity.fastForwardHandler.postDelayed(this, 1000);
	}
	

}
