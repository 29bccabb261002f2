/*
 * Passes every click on its view to showPreviousCategory, which moves back one category and
 * reloads unless already at the favourites entry.
 */
package com.synolix.mbpro.epg;

import android.view.View;

/**
 * Forwards clicks to showPreviousCategory on the activity.
 */
class XmltvPreviousCategoryClickListener implements View.OnClickListener {
    final EPGActivityXMLTV xmltvActivity;

    XmltvPreviousCategoryClickListener(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void onClick(View arg0) {
        xmltvActivity.showPreviousCategory();
    }
}
