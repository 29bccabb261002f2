/*
 * Shows the details page for one video-on-demand title. It reads the title's id, name and stream
 * URL from the launching intent and sizes the poster from the screen height. A background task
 * then fetches the title's info from the account's server. Once the fetch finishes, the UI thread
 * fills the text views and loads the poster and backdrop images, falling back to bundled
 * drawables. Finally it moves focus to the play button, whose click handler receives this
 * activity.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;
import com.synolix.mbpro.util.HttpClient;
import com.synolix.mbpro.util.ScreenMetrics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieInfoActivity extends Activity {
    /**
     * The activity doubles as its own Context, used for preferences, stores, strings and the
     * ScreenMetrics cast.
     */
    Context context = this;
    SharedPreferences prefs;
    AccountStore database;
    ImageView moviePoster,backdropView;
    FrameLayout photoHolder,detailsHolder,plotHolder;
    Button playButton;
    /**
     * response is the parsed reply and info its "info" object. Both are written on the background
     * thread and read in onPostExecute.
     */
    JSONObject response, info;
    /**
     * These values come from the intent extras in onCreate, except the ones the loader derives:
     * apiUrl, backdropUrl and infoText.
     */
    public String apiUrl,backdropUrl,streamUrl,categoryList,streamId,name,infoText,position;
    TextView nameView, genreView,releaseDateView,plotView,castView,directorView,ratingView,genreLabel,releaseDateLabel,castLabel,directorLabel,ratingLabel;
    Account account;
    /**
     * scale from ScreenMetrics multiplies the poster's computed pixel sizes.
     */
    float scale;
     int screenWidth,screenHeight;

    /**
     * Pins fontScale to 1.0 and sets scaledDensity equal to density, so sp text renders like dp.
     * The device's text-size setting then has no effect on this screen.
     */
    private void applyFontScale(Configuration current) {
        current.fontScale = (float) 1.00;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = current.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(current, metrics);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the inflated layout already uses the pinned font
        // scale.
        applyFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_movie_info);
        // All five extras are read as strings, and the rest of onCreate expects the intent to
        // carry a Bundle.
        Bundle b = getIntent().getExtras();
        name = b.getString("name");
        streamId = b.getString("stream_id");
        streamUrl = b.getString("streamurl");
        categoryList = b.getString("category_list");
        position = b.getString("position");
        prefs = this.context.getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        database = new AccountStore(this.context);
        // Credentials for the info request come from the account stored under
        // Config.currentAccount.
        account = database.getAccount(Config.currentAccount);
        nameView = (TextView) findViewById(R.id.txt_name);       
        genreView = (TextView) findViewById(R.id.txt_genre);
        releaseDateView = (TextView) findViewById(R.id.txt_releasedate);
        plotView = (TextView) findViewById(R.id.txt_plot);
        directorView = (TextView) findViewById(R.id.txt_director);
        ratingView = (TextView) findViewById(R.id.txt_rating);
        castView = (TextView) findViewById(R.id.txt_cast);
        genreLabel = (TextView) findViewById(R.id.txt_genre_label);
        releaseDateLabel = (TextView) findViewById(R.id.txt_releasedate_label);
        directorLabel = (TextView) findViewById(R.id.txt_director_label);
        ratingLabel = (TextView) findViewById(R.id.txt_rating_label);
        castLabel = (TextView) findViewById(R.id.txt_cast_label);
        backdropView = (ImageView) findViewById(R.id.img_backdrop);
        moviePoster = (ImageView) findViewById(R.id.img_movie);
        photoHolder = (FrameLayout) findViewById(R.id.layout_movie_photo_holder);
        detailsHolder = (FrameLayout) findViewById(R.id.layout_movide_details_holder);
        plotHolder = (FrameLayout) findViewById(R.id.layout_plot_ino);
        Log.d("XCIPTV_TAG", streamUrl);
        playButton = (Button) findViewById(R.id.btn_play);
        ScreenMetrics metrics = new ScreenMetrics((Activity) this.context);
        screenWidth = (int) metrics.getWidth();
        screenHeight = (int) metrics.getHeight();
        scale = metrics.getDensity();
        // Poster is a fifth of the screen height wide, with a 1:1.5 aspect ratio
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) moviePoster.getLayoutParams();
        // Integer division happens before scaling: a 1080 px screen gives 1080/5 = 216, so at
        // scale 1.0 the width is 216. A 1079 px screen gives 215.
        layoutParams.width = (int) ((screenHeight / 5) * scale);
        // The height truncates twice: 216 * 1.5 = 324, cast to int, then multiplied by scale,
        // which gives 324 at scale 1.0.
        layoutParams.height = (int) ((int) ((screenHeight / 5) * 1.5) * scale);
        moviePoster.setLayoutParams(layoutParams);
        playButton.setOnClickListener(new MovieInfoPlayClickListener(this));
        // Started last, so every view field is assigned before onPostExecute touches them.
        new MovieInfoLoader().execute();
    }

    /**
     * Fetch and parse run in doInBackground. All view updates wait for onPostExecute, which runs
     * on the UI thread.
     */
    private class MovieInfoLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... mm) {
            // The request is player_api.php with action get_vod_info, and the decrypted username
            // and password are sent as query parameters.
            apiUrl = Encrypt.decrypt(account.getServerUrl()) + "/player_api.php?username=" + Encrypt.decrypt(account.getUsername()) + "&password=" + Encrypt.decrypt(account.getPassword()) + "&action=get_vod_info&vod_id=" + streamId;
            Log.d("XCIPTV_TAG", "get_vod_info&vod_id=" + streamId);
            HttpClient httpClient = new HttpClient();
            String result = httpClient.get(apiUrl);
            try {
                // If the reply is not JSON or lacks "info", the error is logged and info is left
                // empty, so the page shows no details.
                response = new JSONObject(result);
                info = response.getJSONObject("info");
            } catch (JSONException error5) {
                info = new JSONObject();
                Log.d("XCIPTV_TAG","-------------------No info");
                ErrorLogger.log("MovieInfoActivity - GetMovieInfo -" + error5.toString());
            }
            return null;
        }
        @Override
        protected void onPreExecute() { super.onPreExecute(); }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try{
                // The title comes from the intent, not the server reply.
                nameView.setText(name);
                genreView.setText(info.getString("genre"));
                ratingView.setText(info.getString("rating"));
                releaseDateView.setText(info.getString("releasedate"));
                directorView.setText(info.getString("director"));
                castView.setText(info.getString("cast"));
                plotView.setText(info.getString("plot"));
                // infoText joins three fields with localized labels, for example "<rating label>:
                // 7.5 <genre label>: Drama <date label>: <releasedate>".
                infoText = context.getString(R.string.xc_rating)+ ": "+info.getString("rating")+" "+context.getString(R.string.xc_genre)+": "+info.getString("genre")+" "+context.getString(R.string.xc_date)+": "+info.getString("releasedate");

                // An empty movie_image string loads the bundled xciptv_vod drawable. Otherwise
                // that drawable is passed to the request builder and the remote poster is loaded.
                if(info.getString("movie_image").equals("")){
                    Picasso.get().load(R.drawable.xciptv_vod).into(moviePoster);
                } else {
                    String streamIcon = info.getString("movie_image");
                    RequestCreator creator = Picasso.get().load(streamIcon);
                    creator.placeholder(R.drawable.xciptv_vod);
                    creator.error(R.drawable.xciptv_vod);
                    creator.fit();
                    creator.centerCrop();
                    creator.into(moviePoster);
                }


                JSONArray backdrops = info.getJSONArray("backdrop_path");
                // Only the first backdrop entry is used. An empty backdrop_path array sets
                // backdropUrl to the string "0", which shows the bundled background.
                if(backdrops.length() > 0){
                    backdropUrl = backdrops.getString(0);

                }else{
                    backdropUrl = "0";
                }
                Log.d("XCIPTV_TAG",backdropUrl);
                if (backdropUrl.equals("0")) {
                    Picasso.get().load(R.drawable.bg2).into(backdropView);
                } else {
                    RequestCreator creator = Picasso.get().load(backdropUrl);
                    creator.placeholder(R.drawable.bg2);
                    creator.error(R.drawable.bg2);
                    creator.fit();
                    creator.centerCrop();
                    creator.into(backdropView);
                }
            }catch (JSONException error4){
                ErrorLogger.log("MovieInfoActivity - GetMovieInfo -"+error4.toString());
            }
            // Focus moves to the play button whether or not the info loaded, so a remote-control
            // user can start playback right away.
            playButton.requestFocus();

        }
    }
}
