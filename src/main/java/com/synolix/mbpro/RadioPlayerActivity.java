/*
 * Plays the radio station chosen in the radio list (extras stream, radioname, stream_icon) and
 * shows its name and logo. Play (RadioSourceListener) loads the stream into an ijk media player,
 * which starts once prepared; Stop, the end of the stream and leaving the screen stop it.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.synolix.mbpro.util.ErrorLogger;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RadioPlayerActivity extends Activity {
    IjkMediaPlayer player;
    String streamUrl;
    View loadingIndicator, playButton, stopButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);
        Bundle b = getIntent().getExtras();
        streamUrl = b.getString("stream");
        ((TextView) findViewById(R.id.txt_radio_name)).setText(b.getString("radioname"));
        // An empty icon URL shows the logo; a load failure shows it too.
        ImageView icon = findViewById(R.id.img_radio_icon);
        if (b.getString("stream_icon", "").equals("")) {
            Picasso.get().load(R.drawable.logo).into(icon);
        } else {
            Picasso.get().load(b.getString("stream_icon")).placeholder(R.drawable.logo).error(R.drawable.logo).into(icon);
        }
        loadingIndicator = findViewById(R.id.progress_bar);
        playButton = findViewById(R.id.btn_radio_play);
        stopButton = findViewById(R.id.btn_radio_stop);
        stopButton.setEnabled(false);
        stopButton.setAlpha(0.3f);
        playButton.setOnClickListener(new RadioSourceListener(this));
        stopButton.setOnClickListener(new RadioStopListener(this));
        playButton.requestFocus();
    }

    /** A new player for url, with the loading indicator hidden once it is prepared. */
    void loadStream(String url) {
        Log.d("XCIPTV_TAG", "Radio loadStream " + url);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new RadioPreparedListener(this));
        player.setOnCompletionListener(new RadioStopListener(this));
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            ErrorLogger.log("RadioPlayerActivity loadStream - " + e.toString());
        }
    }

    /** Prepares the loaded stream; the ijk player starts playing once it is prepared. */
    void startPlayback() {
        player.prepareAsync();
    }

    void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlayer();
        finish();
    }
}
