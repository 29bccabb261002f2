/*
 * Only the end of an animation is handled, and it just defers to the adapter's default, which does
 * nothing.
 */
package com.synolix.mbpro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PlayStreamAnimationEndListener extends AnimatorListenerAdapter {
    final PlayStreamActivity activity;
    PlayStreamAnimationEndListener(PlayStreamActivity activity) { this.activity = activity; }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
