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
	
	final PlayerLongPressListener listener;
	
	PlayerFastForwardRunnable(PlayerLongPressListener listener){
		this.listener = listener;
		
	}

	@Override
	public void run() {
		listener.activity.fastForwardState = "yes";
		Log.d("XCIPTV_TAG","Long Press......");
		listener.activity.fastForwardText.setText(listener.activity.context.getString(R.string.xc_fast_forward_active));
		listener.activity.fastForwardText.setVisibility(View.VISIBLE);
		// Fast forward by 60 seconds
		listener.activity.seekForward(60000);
        // Loop again
        listener.activity.fastForwardHandler.postDelayed(this, 1000);
	}
	

}
