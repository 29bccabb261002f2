/*
 * Starts or stops the fourth panel's stream in the IJK multiscreen, keeping activeCount in step
 * with panel4Playing (1 playing, 0 stopped).
 */
package com.synolix.mbpro;

import android.view.View;

/**
 * Same toggle as screens one to three, for screen four, sharing the activity's activeCount and
 * maxScreens.
 */
class FourthPlayPauseListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    FourthPlayPauseListener(MultiScreenActivityIJK ijk) {
        activity = ijk;
    }

    @Override
    public void onClick(View v) {
        // A limit of 0 means unlimited screens
        if (activity.maxScreens != 0 && activity.activeCount >= activity.maxScreens && activity.panel4Playing != 1) {
            // Only a start is refused at the limit, and a playing panel can always be stopped. For
            // example, with maxScreens 2 and activeCount 2, a stopped panel 4 gets the dialog.
            activity.showConnectionLimitDialog();
        } else if (activity.panel4Url != null && !activity.panel4Url.isEmpty() && !activity.panel4Url.equals("null")) {
            // This is reached only with a usable URL. A null URL, an empty one or the text "null"
            // makes the click do nothing.
            if (activity.panel4Playing == 0) {
                activity.panel4Playing = 1;
                // The slot is counted before playback starts, so the other panels' listeners see
                // it as taken.
                activity.activeCount = activity.activeCount + 1;
                activity.playPanel4(activity.panel4Url);
                activity.panel4Button.setBackground(activity.getResources().getDrawable(R.drawable.multi_pause));
            } else {
                activity.panel4Playing = 0;
                // Stopping frees the slot, letting another panel start under the same maxScreens
                // limit.
                activity.activeCount = activity.activeCount - 1;
                activity.panel4Button.setBackground(activity.getResources().getDrawable(R.drawable.multi_play));
                activity.stopPanel4();
            }
        }
    }
}
