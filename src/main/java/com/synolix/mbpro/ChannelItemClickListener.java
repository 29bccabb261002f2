/*
 * Handles a tap on a row in a multi-screen panel's live channel list. It reads the tapped entry
 * from the shared Config.liveStreams array and builds its playback URL. It then loads the stream
 * into whichever of the four panels the activity has marked as selected. That panel gets a fixed
 * volume, title, URL and playing flag before its play method runs. Afterwards every panel is
 * refreshed, the choice is tracked and the control overlay is hidden.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

import org.json.JSONException;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * All the per-panel state changed here lives on the panel's activity, reached through this
     * field.
     */
    final MultiScreenActivityIJK.ChannelAdapter adapter;

    ChannelItemClickListener(MultiScreenActivityIJK.ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes Config.liveStreams directly, so the list's adapter must keep the
            // array's order. A missing key throws JSONException, which skips every step below.
            String streamId = Config.liveStreams.getJSONObject(position).getString("stream_id");
            String streamUrl;
            
            // An empty direct_source means the account's own server serves the stream. The URL is
            // then server/live/user/password/id.format, so stream 42 with format ts ends in
            // "/live/user/password/42.ts". The credentials are decrypted on each tap.
            if(Config.liveStreams.getJSONObject(position).getString("direct_source").equals("")) {
                streamUrl = Encrypt.decrypt(adapter.activity.account.getServerUrl())+"/live/"+ Encrypt.decrypt(adapter.activity.account.getUsername())+"/"+ Encrypt.decrypt(adapter.activity.account.getPassword())+"/"+streamId+"."+ adapter.activity.prefs.getString("streamFormat", null);
            } else {
                streamUrl = Config.liveStreams.getJSONObject(position).getString("direct_source");
            }
            String name = Config.liveStreams.getJSONObject(position).getString("name");
            // If selectedPanel is none of p1 to p4, nothing is played, but the refresh, tracking
            // and hiding steps below still run.
            if (adapter.activity.selectedPanel.equals("p1")) {
                adapter.activity.panel1Volume = 0.9f;
                adapter.activity.streamUrlOne = streamUrl;
                adapter.activity.panel1Title.setText(name);
                adapter.activity.playStateOne = 1; 

                // The URL is stored on the activity first, and the play call reads it back from
                // that field.
                adapter.activity.playStreamOne(adapter.activity.streamUrlOne);
                adapter.activity.playButtonOne.setBackground(adapter.activity.getResources().getDrawable(R.drawable.multi_pause));
            } else if (adapter.activity.selectedPanel.equals("p2")) {
                adapter.activity.panel2Volume = 0.9f;
                adapter.activity.panel2Title.setText(name);
                adapter.activity.streamUrlTwo = streamUrl;
                adapter.activity.playStateTwo = 1;

                adapter.activity.playStreamTwo(adapter.activity.streamUrlTwo);
                adapter.activity.playButtonTwo.setBackground(adapter.activity.getResources().getDrawable(R.drawable.multi_pause));                

            } else if (adapter.activity.selectedPanel.equals("p3")) {
                adapter.activity.panel3Volume = 0.9f;
                adapter.activity.panel3Title.setText(name);
                adapter.activity.streamUrl = streamUrl;
                adapter.activity.playState = 1;

                adapter.activity.playStream(adapter.activity.streamUrl);
                adapter.activity.playPauseButton.setBackground(adapter.activity.getResources().getDrawable(R.drawable.multi_pause));                

            }else if (adapter.activity.selectedPanel.equals("p4")) {
                adapter.activity.panel4Volume = 0.9f;
                adapter.activity.panel4Title.setText(name);
                adapter.activity.panel4Url = streamUrl;
                adapter.activity.panel4Playing = 1;

                adapter.activity.playPanel4(adapter.activity.panel4Url);
                
                adapter.activity.panel4Button.setBackground(adapter.activity.getResources().getDrawable(R.drawable.multi_pause));
                
                    
            }
            adapter.activity.updateActiveCount();                

            // The tracked record is the panel id, account name, channel name and the final URL,
            // whether built or taken from direct_source.
            adapter.activity.statsTracker.track(adapter.activity.selectedPanel, adapter.activity.account.getName(), name, streamUrl);
            adapter.activity.pickerLayout.setVisibility(View.GONE);
           
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }
}
