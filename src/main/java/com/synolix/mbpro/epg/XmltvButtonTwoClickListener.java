package com.synolix.mbpro.epg;

import android.view.View;

/**
 * Forwards clicks to onButtonTwoClick on the activity.
 */
class XmltvButtonTwoClickListener implements View.OnClickListener {
    final EPGActivityXMLTV xmltvActivity;

    XmltvButtonTwoClickListener(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        xmltvActivity.onButtonTwoClick();
    }
}
