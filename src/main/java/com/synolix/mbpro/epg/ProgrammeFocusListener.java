/*
 * When the view gains focus, it passes the index before "::" in the view's tag and the view's
 * shown text to the owning adapter's showProgrammeDetails. Losing focus does nothing.
 */
package com.synolix.mbpro.epg;

import android.view.View;
import android.widget.TextView;

class ProgrammeFocusListener implements View.OnFocusChangeListener {
    final ProgrammeListAdapter owner;

    ProgrammeFocusListener(ProgrammeListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            TextView epgTextView = (TextView) v;
            String epgText = epgTextView.getText().toString();
            String tag = epgTextView.getTag().toString().split("::")[0];
            owner.showProgrammeDetails(tag, epgText);
        }
    }
}
