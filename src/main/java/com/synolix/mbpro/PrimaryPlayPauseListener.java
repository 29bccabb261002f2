/*
 * Starts or stops the first multi-screen stream when its button is clicked, keeping the activity's
 * shared activeCount of playing screens in step.
 */
package com.synolix.mbpro;

import android.view.View;

class PrimaryPlayPauseListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    PrimaryPlayPauseListener(MultiScreenActivityIJK ijk) {
        activity = ijk;
    }

    @Override
    public void onClick(View v) {
                // A limit of 0 means unlimited screens
                if (activity.maxScreens != 0 && activity.activeCount >= activity.maxScreens && activity.playStateOne != 1) {
                    // Reached only when starting a stopped screen would pass a nonzero maxScreens,
                    // e.g. maxScreens 2, activeCount 2, playStateOne 0. A playing screen can
                    // always be stopped.
                    activity.showConnectionLimitDialog();
                } else {
                    // A null, empty or literal "null" URL makes the click do nothing.
                    if (activity.streamUrlOne != null && !activity.streamUrlOne.isEmpty() && !activity.streamUrlOne.equals("null")) {
                        if (activity.playStateOne == 0) {
                            activity.playStateOne = 1;
                            // The second screen's listener shares activeCount, so each start and
                            // stop changes it by exactly one.
                            activity.activeCount = activity.activeCount + 1;
                            activity.playStreamOne(activity.streamUrlOne);
                            activity.playButtonOne.setBackground(activity.getResources().getDrawable(R.drawable.multi_pause));
                        } else {
                            activity.playStateOne = 0;
                            activity.activeCount = activity.activeCount - 1;
                            activity.playButtonOne.setBackground(activity.getResources().getDrawable(R.drawable.multi_play));

                            activity.stopStreamOne();
                        }
                    }
                }
            }

    }
