/*
 * Passes every click on its view to showNextCategory, which moves one category on and reloads
 * unless already at the last.
 */
package com.synolix.mbpro.epg;

import android.view.View;

/**
 * Forwards clicks to showNextCategory on the activity.
 */
class XmltvNextCategoryClickListener implements View.OnClickListener {
    final EPGActivityXMLTV xmltvActivity;

    XmltvNextCategoryClickListener(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        xmltvActivity.showNextCategory();
    }
}
