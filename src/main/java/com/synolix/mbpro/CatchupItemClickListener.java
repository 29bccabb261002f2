/*
 * Handles a tap on a catch-up programme row. It reads the row's "start" and "end" strings from the
 * activity's programList and stores three values on the activity: a duration, a display title and
 * a catch-up start time. It then launches CatchupPlayerActivity with those values as extras. The
 * fields are written before the intent is built, so the extras carry the values for the tapped
 * row.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import java.text.ParseException;

class CatchupItemClickListener implements AdapterView.OnItemClickListener {
    final CatchupActivity activity;

    CatchupItemClickListener(CatchupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        try {
            // Both strings are parsed with the activity's own dateFormat, and Config.getDuration's
            // result is stored as a String. If either parse throws, the assignment is skipped,
            // duration keeps its earlier value and the error is logged.
            activity.duration = (String.valueOf(Config.getDuration(activity.dateFormat.parse(activity.programList.get(position).get("start"))
                    ,activity.dateFormat.parse(activity.programList.get(position).get("end")),activity.dateFormat)));
        } catch (ParseException e) {
            ErrorLogger.log("EPG -EPGSetupListview onItemClick - "+e.toString());
        }
        // The title reads "title (start - end)", with both times formatted by formatTime.
        activity.titleDesc = activity.programList.get(position).get( "title")+" ("+Config.formatTime(activity.programList.get(position).get("start"))+" - "+Config.formatTime(activity.programList.get(position).get("end"))+")";
        activity.startTime = Config.toCatchupStartTime(activity.programList.get(position).get("start"));
        Intent playerActivity = new Intent(activity.context, CatchupPlayerActivity.class);
        // The position travels as a String, not an int.
        playerActivity.putExtra("position", String.valueOf(position));
        playerActivity.putExtra("stream_id", activity.streamId);
        playerActivity.putExtra("duration", activity.duration);
        playerActivity.putExtra("start_time", activity.startTime);
        playerActivity.putExtra("title_desc", activity.titleDesc);
        activity.context.startActivity(playerActivity);
    }
}
