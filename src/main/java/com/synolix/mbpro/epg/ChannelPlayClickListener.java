/*
 * Starts PlayStreamActivity for the tapped channel button. The activity's streamUrl is used when
 * set. Otherwise a "/live/" URL is built from the account, the id that findStreamId returns for
 * the tag, and the "streamFormat" preference. The channel and category arrays and the position
 * travel with the intent.
 */
package com.synolix.mbpro.epg;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.synolix.mbpro.PlayStreamActivity;
import com.synolix.mbpro.encryption.Encrypt;

/**
 * Starts playback of the channel whose name is held in the tapped button's tag.
 */
class ChannelPlayClickListener implements View.OnClickListener {
    final EPGActivity activity;

    ChannelPlayClickListener(EPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Button b = (Button) v;
        Log.d("XCIPTV_TAG", b.getText().toString());
        Log.d("XCIPTV_TAG", b.getTag().toString());

        // The button must carry a non-null tag. Its text feeds findStreamId and is also sent as
        // the "name" extra.
        String stream_id = b.getTag().toString();
        String channelId = activity.findStreamId(stream_id);

        Intent i = new Intent(activity.context, PlayStreamActivity.class);
        if (activity.streamUrl.equals("")) {
            StringBuilder sb = new StringBuilder();
            sb.append(Encrypt.decrypt(activity.account.getServerUrl()));
            sb.append("/live/");
            sb.append(Encrypt.decrypt(activity.account.getUsername()));
            sb.append("/");
            sb.append(Encrypt.decrypt(activity.account.getPassword()));
            sb.append("/");
            // With server S, user U, password P, id 42 and format "ts", the extra is
            // "S/live/U/P/42.ts".
            i.putExtra("streamurl", sb.toString() + channelId + "." + activity.preferences.getString("streamFormat", null));
        } else {
            i.putExtra("streamurl", activity.streamUrl);
        }
        i.putExtra("name", b.getTag().toString());
        i.putExtra("stream_id", channelId);
        i.putExtra("c_array", EPGActivity.channelArray.toString());
        // Both channel extras carry the same full channelArray.
        i.putExtra("c_array_filtered", EPGActivity.channelArray.toString());
        i.putExtra("category_list", activity.categoryArray.toString());
        i.putExtra("position", activity.position);
        activity.context.startActivity(i);
    }
}
