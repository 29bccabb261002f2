/*
 * Sends every click on the attached view to handlePlayerClick on the IJK multi-screen activity.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkClickListener3 implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkClickListener3(MultiScreenActivityIJK ijk) {
        this.activity = ijk;
    }

    @Override
    public void onClick(View view) {
        activity.handlePlayerClick();
    }
}
