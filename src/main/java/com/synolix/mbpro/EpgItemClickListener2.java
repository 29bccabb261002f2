/*
 * A click on any row of the EPG list toggles the activity's side list, reached through the
 * response handler. The clicked position and row id are ignored.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

class EpgItemClickListener2 implements AdapterView.OnItemClickListener {
    final EpgResponseHandler epgCallback;

    EpgItemClickListener2(EpgResponseHandler epgCallback) {
        this.epgCallback = epgCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> clickedListView, View view, int clickedItemPosition, long clickedRowId) {
        this.epgCallback.activity.toggleSideList();
    }
}
