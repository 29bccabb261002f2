/*
 * Turns a Volley JSON response that holds an "epg_listings" array into the programme guide of
 * PlayStreamEPGActivity. onResponse rebuilds activity.epgMaps with one title/description/start/end
 * map per listing, or one placeholder map when the array is empty. It wraps that list in a new
 * EpgListAdapter and binds it to epgFocusedList when mode is "yes", or to epgList otherwise. With
 * mode "no" it also fills the channel-name, title and time header, and any non-empty response
 * writes the now/next summary.
 */
package com.synolix.mbpro;

import android.text.Html;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EpgResponseHandler implements com.android.volley.Response.Listener<JSONObject> {
    final PlayStreamEPGActivity activity;
    /**
     * The code compares mode only against "yes" and "no". Any other value takes the epgList path
     * and skips the header updates.
     */
    final String mode;

    EpgResponseHandler(PlayStreamEPGActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            // A fresh list for each response keeps earlier entries out of the new adapter. If
            // parsing throws later on, epgMaps stays partly filled and the adapter bound before
            // stays in place.
            this.activity.epgMaps = new ArrayList<>();
            // A response without "epg_listings" throws JSONException here and goes to the catch
            // below, so nothing is bound.
            JSONArray epg_listings = result.getJSONArray("epg_listings");
            if (epg_listings.length() == 0) {
                if (this.mode.equals("no")) {
                    this.activity.epgChannelNameText.setText(this.activity.channelName);
                    this.activity.epgProgrammeTitleText.setText(this.activity.context.getString(R.string.xc_epg_not_available_for_this_channel));
                    this.activity.epgProgrammeTimeText.setText("");
                }
                // One placeholder row keeps the list from being empty. Its title and description
                // are the not-available text, its start is the unavailable label, and its end is
                // empty.
                HashMap<String, String> map = new HashMap<>();
                map.put("title", this.activity.context.getString(R.string.xc_epg_not_available_for_this_channel));
                map.put("description", this.activity.context.getString(R.string.xc_epg_not_available_for_this_channel));
                map.put("start", this.activity.context.getString(R.string.xc_unavailable));
                map.put("end", "");
                this.activity.epgMaps.add(map);
            } else {
                // The summary shows entries 0 and 1 as now and next, in green and orange; with a
                // single entry the next line stays blank.
                String time_0 = Config.formatTime(epg_listings.getJSONObject(0).getString("start")) + " - " + Config.formatTime(epg_listings.getJSONObject(0).getString("end"));
                String time_1 = "", title_1 = "";
                if (epg_listings.length() > 1) {
                    time_1 = Config.formatTime(epg_listings.getJSONObject(1).getString("start")) + " - " + Config.formatTime(epg_listings.getJSONObject(1).getString("end"));
                    title_1 = Config.decodeText(epg_listings.getJSONObject(1).getString("title"));
                }
                String title_0 = Config.decodeText(epg_listings.getJSONObject(0).getString("title"));
                this.activity.programDescText.setText(Html.fromHtml(time_0 + "<font color=\"#08BF61\"> " + title_0 + "</font><br>" + time_1 + "<font color=\"#F6A607\"> " + title_1 + "</font><br>"));
                // The header title is read raw here and decoded only when it is set. The header
                // times go through Config.shiftTime with the activity's hour and minute offsets
                // before they are formatted.
                String now_on = epg_listings.getJSONObject(0).getString("title");
                String start_timestamp = Config.shiftTime(epg_listings.getJSONObject(0).getString("start"), this.activity.timeShiftHours, this.activity.timeShiftMinutes);
                String stop_timestamp = Config.shiftTime(epg_listings.getJSONObject(0).getString("end"), this.activity.timeShiftHours, this.activity.timeShiftMinutes);
                if (this.mode.equals("no")) {
                    this.activity.epgChannelNameText.setText(this.activity.channelName);
                    this.activity.epgProgrammeTitleText.setText(Config.decodeText(now_on));
                    this.activity.epgProgrammeTimeText.setText(Config.formatTime(start_timestamp) + " - " + Config.formatTime(stop_timestamp));
                }
                // Every listing becomes a row, including the two shown in the summary. Each start
                // and end is shifted and formatted the same way as the header times.
                for (int i = 0; i < epg_listings.length(); i++) {
                    JSONObject c = epg_listings.getJSONObject(i);
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("title", Config.decodeText(c.getString("title")));
                    map2.put("description", Config.decodeText(c.getString("description")));
                    map2.put("start", Config.formatTime(Config.shiftTime(epg_listings.getJSONObject(i).getString("start"), this.activity.timeShiftHours, this.activity.timeShiftMinutes)));
                    map2.put("end", Config.formatTime(Config.shiftTime(epg_listings.getJSONObject(i).getString("end"), this.activity.timeShiftHours, this.activity.timeShiftMinutes)));
                    this.activity.epgMaps.add(map2);
                }
            }
            this.activity.epgAdapter = new EpgListAdapter(this.activity, this.activity.epgMaps);
            // Both branches make the list unfocusable and give focus back to channelList, so focus
            // stays on the channels while the guide shows. The branches differ only in which list
            // is shown and which click listener it gets.
            if (this.mode.equals("yes")) {
                this.activity.showEpgFocusedList();
                this.activity.epgFocusedList.setAdapter(this.activity.epgAdapter);
                this.activity.epgFocusedList.setFocusable(false);
                this.activity.channelList.requestFocus();
                this.activity.epgFocusedList.setOnItemClickListener(new EpgSideListClickListener(this));
                return;
            }
            this.activity.showEpgList();
            this.activity.epgList.setAdapter(this.activity.epgAdapter);
            this.activity.epgList.setFocusable(false);
            this.activity.channelList.requestFocus();
            this.activity.epgList.setOnItemClickListener(new EpgItemClickListener2(this));
        } catch (JSONException e) {
            ErrorLogger.log("PlayStreamEPGActivity  getEPG -" + e.toString());
        }
    }
}
