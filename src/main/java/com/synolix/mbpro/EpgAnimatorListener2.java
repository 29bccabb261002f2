/*
 * Animation end listener for the EPG player screen that only calls the adapter's default handling;
 * it holds the activity but does nothing else.
 */
package com.synolix.mbpro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EpgAnimatorListener2 extends AnimatorListenerAdapter {
    final PlayStreamEPGActivity activity;

    EpgAnimatorListener2(PlayStreamEPGActivity playStreamEPGActivity) {
        this.activity = playStreamEPGActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
