/*
 * Toggles the EPG activity's side list on any item click. The clicked position, id and view are
 * ignored.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

class PlayStreamEpgItemClickListener implements AdapterView.OnItemClickListener {
    final PlayStreamEPGActivity activity;

    PlayStreamEpgItemClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.toggleSideList();
    }
}
