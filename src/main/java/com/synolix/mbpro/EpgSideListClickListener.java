/*
 * Toggles the side list of the activity held by the EPG response handler on any item click. The
 * position, id and view are ignored.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

class EpgSideListClickListener implements AdapterView.OnItemClickListener {
    final EpgResponseHandler owner;

    EpgSideListClickListener(EpgResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.activity.toggleSideList();
    }
}
