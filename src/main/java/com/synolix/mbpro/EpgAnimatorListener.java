/*
 * Animation listener whose only override, onAnimationEnd, defers to the AnimatorListenerAdapter
 * default, which does nothing.
 */
package com.synolix.mbpro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EpgAnimatorListener extends AnimatorListenerAdapter {
    final PlayStreamEPGActivity activity;
    EpgAnimatorListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
    }
}
