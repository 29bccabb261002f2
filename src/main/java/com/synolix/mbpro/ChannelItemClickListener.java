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
    final MultiScreenActivityIJK.ChannelAdapter os;

    ChannelItemClickListener(MultiScreenActivityIJK.ChannelAdapter c_) {
        os = c_;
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
                streamUrl = Encrypt.decrypt(os.activity.account.getServerUrl())+"/live/"+ Encrypt.decrypt(os.activity.account.getUsername())+"/"+ Encrypt.decrypt(os.activity.account.getPassword())+"/"+streamId+"."+ os.activity.prefs.getString("streamFormat", null);
            } else {
                streamUrl = Config.liveStreams.getJSONObject(position).getString("direct_source");
            }
            String name = Config.liveStreams.getJSONObject(position).getString("name");
            // If selectedPanel is none of p1 to p4, nothing is played, but the refresh, tracking
            // and hiding steps below still run.
            if (os.activity.selectedPanel.equals("p1")) {
                os.activity.panel1Volume = 0.9f;
                os.activity.streamUrlOne = streamUrl;
                os.activity.panel1Title.setText(name);
                os.activity.playStateOne = 1; 

                // The URL is stored on the activity first, and the play call reads it back from
                // that field.
                os.activity.playStreamOne(os.activity.streamUrlOne);
                os.activity.playButtonOne.setBackground(os.activity.getResources().getDrawable(R.drawable.multi_pause));
            } else if (os.activity.selectedPanel.equals("p2")) {
                os.activity.panel2Volume = 0.9f;
                os.activity.panel2Title.setText(name);
                os.activity.streamUrlTwo = streamUrl;
                os.activity.playStateTwo = 1;

                os.activity.playStreamTwo(os.activity.streamUrlTwo);
                os.activity.playButtonTwo.setBackground(os.activity.getResources().getDrawable(R.drawable.multi_pause));                

            } else if (os.activity.selectedPanel.equals("p3")) {
                os.activity.panel3Volume = 0.9f;
                os.activity.panel3Title.setText(name);
                os.activity.streamUrl = streamUrl;
                os.activity.playState = 1;

                os.activity.playStream(os.activity.streamUrl);
                os.activity.playPauseButton.setBackground(os.activity.getResources().getDrawable(R.drawable.multi_pause));                

            }else if (os.activity.selectedPanel.equals("p4")) {
                os.activity.panel4Volume = 0.9f;
                os.activity.panel4Title.setText(name);
                os.activity.panel4Url = streamUrl;
                os.activity.panel4Playing = 1;

                os.activity.playPanel4(os.activity.panel4Url);
                
                os.activity.panel4Button.setBackground(os.activity.getResources().getDrawable(R.drawable.multi_pause));
                
                    
            }
            os.activity.updateActiveCount();                

            // The tracked record is the panel id, account name, channel name and the final URL,
            // whether built or taken from direct_source.
            os.activity.statsTracker.track(os.activity.selectedPanel, os.activity.account.getName(), name, streamUrl);
            os.activity.pickerLayout.setVisibility(View.GONE);
           
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }
}
