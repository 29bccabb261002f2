/*
 * Click handler that forwards each click to closePlayer on the IJK multi-screen activity and
 * passes the clicked view itself as the argument.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkCloseClickListener3 implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    MultiScreenIjkCloseClickListener3(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePlayer(v);
    }
}
