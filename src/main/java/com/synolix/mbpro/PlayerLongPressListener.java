/*
 * Starts fast forward on a long press. It clears any overlay, creates a fresh handler and
 * schedules PlayerFastForwardRunnable to make its first jump one second later.
 */
package com.synolix.mbpro;

import android.os.Handler;
import android.view.View;

class PlayerLongPressListener implements View.OnLongClickListener {
	
	final PlayStreamEPGActivity activity;
	
	PlayerLongPressListener(PlayStreamEPGActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.hideFastForwardOverlay();
        // Start the handler to post the process periodically
        activity.fastForwardHandler = new Handler();
        activity.fastForwardRunnable = new PlayerFastForwardRunnable(this);
        activity.fastForwardHandler.postDelayed(activity.fastForwardRunnable, 1000);
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // may still follow.
        return false;
	}

}
