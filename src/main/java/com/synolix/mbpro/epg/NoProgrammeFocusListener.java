/*
 * When the view gains focus, it fills EPGActivityXMLTV's static programme title, time and
 * description views with fixed no-data text. Losing focus changes nothing.
 */
package com.synolix.mbpro.epg;

import android.view.View;

class NoProgrammeFocusListener implements View.OnFocusChangeListener {
    final ProgrammeListAdapter owner;

    NoProgrammeFocusListener(ProgrammeListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EPGActivityXMLTV.programmeTitle.setText("No Programme Data");
            EPGActivityXMLTV.programmeTime.setText("");
            EPGActivityXMLTV.programmeDescription.setText("Program data not available");
        }
    }
}
