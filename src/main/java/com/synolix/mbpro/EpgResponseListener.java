/*
 * Takes a JSON response and writes the current and next programme titles, each passed through
 * Config.decodeText, into the activity's epgInfoText on two lines.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

class EpgResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final PlayStreamActivity activity;

    EpgResponseListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String epg;
            // Entry 0 gives the "now" title and entry 1, if there is one, the "next" title. No
            // entries or a missing key throw JSONException, which is only logged, so the text
            // keeps its old value.
            JSONObject jObjT = response.getJSONArray("epg_listings").getJSONObject(0);
            epg = response.getJSONArray("epg_listings").length() > 1 ? response.getJSONArray("epg_listings").getJSONObject(1).getString("title") : "";
            this.activity.epgInfoText.setText(this.activity.context.getString(R.string.xc_now) + ": " + Config.decodeText(jObjT.getString("title")) + "\n" + this.activity.context.getString(R.string.xc_next) + ": " + Config.decodeText(epg));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
