/*
 * Animator listener whose end callback only calls AnimatorListenerAdapter's empty default, so the
 * end of an animation starts nothing here.
 */
package com.synolix.mbpro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PlayStreamAnimationEndAltListener extends AnimatorListenerAdapter {
    final PlayStreamActivity activity;
    PlayStreamAnimationEndAltListener(PlayStreamActivity activity) { this.activity = activity; }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
