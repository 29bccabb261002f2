package com.synolix.mbpro.epg;

import android.view.View;

/**
 * Forwards clicks to onButtonOneClick on the activity.
 */
class XmltvButtonOneClickListener implements View.OnClickListener {
    final EPGActivityXMLTV xmltvActivity;

    XmltvButtonOneClickListener(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        xmltvActivity.onButtonOneClick();
    }
}
