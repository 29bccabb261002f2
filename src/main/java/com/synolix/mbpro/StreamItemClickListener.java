/*
 * Handles a tap on the multi-screen channel list. It builds a URL for the tapped row and plays it
 * in the slot that selectedPlayer names (p1 to p4). It then recounts open connections, saves the
 * pick in multiScreenDb and hides the channel list. A JSON error prints a stack trace before any
 * slot is changed.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

import org.json.JSONException;

class StreamItemClickListener implements AdapterView.OnItemClickListener {
   final MultiScreenActivityEXO.ChannelListTask owner;

   StreamItemClickListener(MultiScreenActivityEXO.ChannelListTask owner) {
      this.owner = owner;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      try {
         String streamId = Config.liveStreams.getJSONObject(position).getString("stream_id");
         // Uses the row's direct_source when it is non-empty. Otherwise it builds a path from the
         // decrypted account fields. Example: server S, user U, password P, stream_id 42 and
         // streamFormat ts give S/live/U/P/42.ts. If no streamFormat is stored, the null default
         // makes the suffix read ".null".
         String streamURL = Config.liveStreams.getJSONObject(position).getString("direct_source").equals("") ?
                 Encrypt.decrypt(this.owner.outer.account.getServerUrl()) + "/live/" +
                         Encrypt.decrypt(this.owner.outer.account.getUsername()) + "/" +
                         Encrypt.decrypt(this.owner.outer.account.getPassword()) + "/" +
                         streamId + "." + this.owner.outer.preferences.getString("streamFormat", null) :
                 Config.liveStreams.getJSONObject(position).getString("direct_source");
         String streamName = Config.liveStreams.getJSONObject(position).getString("name");
         // For any selectedPlayer other than p1 to p4, no slot changes, but the recount, the save
         // and the hiding below still run.
         if (this.owner.outer.selectedPlayer.equals("p1")) {
            // Each branch zeroes its slot's volume field, sets the title and URL, then marks the
            // slot playing and starts it.
            this.owner.outer.volume = 0.0F;
            this.owner.outer.streamUrl1 = streamURL;
            this.owner.outer.player1Title.setText(streamName);
            // Unlike the play/pause buttons, this adds to openConnectionCount without checking
            // maxConnections. It also adds even if the slot was already playing; updateOpenConnectionCount
            // then recounts the playing slots.
            this.owner.outer.openConnectionCount = this.owner.outer.openConnectionCount + 1;
            this.owner.outer.player1Playing = 1;
            this.owner.outer.playStream1(this.owner.outer.streamUrl1);
            this.owner.outer.playPauseButton1.setBackground(this.owner.outer.getResources().getDrawable(R.drawable.multi_pause));
         } else if (this.owner.outer.selectedPlayer.equals("p2")) {
            this.owner.outer.volume2 = 0.0F;
            this.owner.outer.player2Title.setText(streamName);
            this.owner.outer.streamUrl2 = streamURL;
            this.owner.outer.openConnectionCount = this.owner.outer.openConnectionCount + 1;
            this.owner.outer.player2Playing = 1;
            this.owner.outer.playStream2(this.owner.outer.streamUrl2);
            this.owner.outer.playPauseButton2.setBackground(this.owner.outer.getResources().getDrawable(R.drawable.multi_pause));
         } else if (this.owner.outer.selectedPlayer.equals("p3")) {
            this.owner.outer.volume3 = 0.0F;
            this.owner.outer.player3Title.setText(streamName);
            this.owner.outer.streamUrl3 = streamURL;
            this.owner.outer.openConnectionCount = this.owner.outer.openConnectionCount + 1;
            this.owner.outer.player3Playing = 1;
            this.owner.outer.playStream3(this.owner.outer.streamUrl3);
            this.owner.outer.playPauseButton3.setBackground(this.owner.outer.getResources().getDrawable(R.drawable.multi_pause));
         } else if (this.owner.outer.selectedPlayer.equals("p4")) {
            this.owner.outer.volume4 = 0.0F;
            this.owner.outer.player4Title.setText(streamName);
            this.owner.outer.streamUrl4 = streamURL;
            this.owner.outer.openConnectionCount = this.owner.outer.openConnectionCount + 1;
            this.owner.outer.player4Playing = 1;
            this.owner.outer.playStream4(this.owner.outer.streamUrl4);
            this.owner.outer.playPauseButton4.setBackground(this.owner.outer.getResources().getDrawable(R.drawable.multi_pause));
         }
         // Runs after whichever branch was taken, so the count is settled before the pick is
         // saved.
         this.owner.outer.updateOpenConnectionCount();
         // Stores the slot name, account id, stream name and URL together.
         this.owner.outer.multiScreenDb.saveStream(this.owner.outer.selectedPlayer, this.owner.outer.account.getId(), streamName, streamURL);
         // The channel list is hidden once a stream is picked.
         this.owner.outer.channelListLayout.setVisibility(View.GONE);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
