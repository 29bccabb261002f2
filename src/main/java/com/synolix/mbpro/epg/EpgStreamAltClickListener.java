/*
 * Opens PlayStreamEPGActivity for a tapped programme cell. First it reports the tag's index to the
 * adapter's itemClickListener, if set, then maps the tag's channel name to a stream id with
 * findStreamId. The URL comes from ProgrammeListAdapter.streamUrl when that is non-empty,
 * otherwise from the account details and the "streamFormat" preference. The static channelName and
 * position are passed as well.
 */
package com.synolix.mbpro.epg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.synolix.mbpro.PlayStreamEPGActivity;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;

class EpgStreamAltClickListener implements View.OnClickListener {
    final ProgrammeListAdapter owner;
    final Account credentials;
    final SharedPreferences preferences;

    EpgStreamAltClickListener(ProgrammeListAdapter adapter, Account account, SharedPreferences prefs) {
        this.owner = adapter;
        this.credentials = account;
        this.preferences = prefs;
    }

    @Override
    public void onClick(View v) {
        // The tag text is "<programme index>::<channel name>": the index for itemClickListener,
        // the name to find the stream id by.
        if (owner.itemClickListener != null) {
            // The part before "::" must parse as an integer, or Integer.valueOf throws
            // NumberFormatException. The tag must also contain "::", or index 1 below is out of
            // range.
            owner.itemClickListener.onItemClicked(Integer.valueOf(v.getTag().toString().split("::")[0]));
        }

        TextView b = (TextView) v;
        String stream_id = b.getTag().toString().split("::")[1];
        String channelId = ProgrammeListAdapter.findStreamId(stream_id);

        Intent i = new Intent(owner.context, PlayStreamEPGActivity.class);
        if (ProgrammeListAdapter.streamUrl.equals("")) {
            StringBuilder sb = new StringBuilder();
            sb.append(Encrypt.decrypt(credentials.getServerUrl()));
            sb.append("/live/");
            sb.append(Encrypt.decrypt(credentials.getUsername()));
            sb.append("/");
            sb.append(Encrypt.decrypt(credentials.getPassword()));
            sb.append("/");
            // With server S, user U, password P, id 42 and format "ts", the extra is
            // "S/live/U/P/42.ts".
            i.putExtra("streamurl", sb.toString() + channelId + "." + preferences.getString("streamFormat", null));
        } else {
            i.putExtra("streamurl", ProgrammeListAdapter.streamUrl);
        }
        // channelName and position are static fields on ProgrammeListAdapter. They hold whatever
        // was stored there last, not values taken from this view's tag.
        i.putExtra("name", ProgrammeListAdapter.channelName);
        i.putExtra("stream_id", channelId);
        i.putExtra("position", ProgrammeListAdapter.position);
        owner.context.startActivity(i);
    }
}
