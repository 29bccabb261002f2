/*
 * Mirrors the first screen's toggle for the second multi-screen stream, using playStateTwo,
 * streamUrlTwo and playButtonTwo with the same shared activeCount and maxScreens limit.
 */
package com.synolix.mbpro;

import android.view.View;

class SecondaryPlayPauseListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    SecondaryPlayPauseListener(MultiScreenActivityIJK ijk) {
        activity = ijk;
    }

    @Override
    public void onClick(View v) {
            // A limit of 0 means unlimited screens
            if (activity.maxScreens != 0 && activity.activeCount >= activity.maxScreens && activity.playStateTwo != 1) {
                // Shown only when a stopped second screen would start while activeCount already
                // meets a nonzero maxScreens; stopping is never blocked.
                activity.showConnectionLimitDialog();
            } else {
                if (activity.streamUrlTwo != null && !activity.streamUrlTwo.isEmpty() && !activity.streamUrlTwo.equals("null")) {
                    if (activity.playStateTwo == 0) {
                        activity.playStateTwo = 1;
                        activity.activeCount = activity.activeCount + 1;
                        activity.playStreamTwo(activity.streamUrlTwo);
                        activity.playButtonTwo.setBackground(activity.getResources().getDrawable(R.drawable.multi_pause));
                    } else {
                        // The slot is released and the play icon restored before stopStreamTwo
                        // runs. A URL that is null, empty or "null" leaves everything untouched.
                        activity.playStateTwo = 0;
                        activity.activeCount = activity.activeCount - 1;
                        activity.playButtonTwo.setBackground(activity.getResources().getDrawable(R.drawable.multi_play));
                        activity.stopStreamTwo();
                    }
                }
            }
        }

    }
