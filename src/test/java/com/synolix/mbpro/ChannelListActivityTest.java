/*
 * Browses each content type from the main menu under Robolectric, with a signed-in StubServer and
 * its lists downloaded in setUp. ChannelListActivity keeps gridView and categoryListView as static
 * fields, so every helper reads the views of the list screen opened most recently. select and the
 * search steps detect that a list has reloaded because the grid gets a different adapter object,
 * while shown builds a fresh row view per position to read what the user would see. The tests
 * cover categories, search and sort, the parental PIN, favourites, and the intent each kind of
 * item opens.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ParentalLockStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.synolix.mbpro.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Browsing each kind of content from the menu, behind the licence with the stand-in's lists downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {
    StubServer server;
    String live;

    @Before
    public void setUp() throws Exception {
        server = behindLicence();
        signIn(server, "home", "demo", "demo1234");
        download();
        // Base of the live stream URLs, which the tests complete with "<stream id>.ts".
        live = portal(server) + "/live/demo/demo1234/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks the menu button and waits for the list screen it opens to show its first items. */
    ChannelListActivity open(int button) {
        CategoriesActivity menu = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        menu.findViewById(button).performClick();
        ChannelListActivity list = nextScreen(menu, ChannelListActivity.class);
        // The grid's adapter is set asynchronously, so the screen is returned only once there is
        // one.
        waitFor(() -> ChannelListActivity.gridView.getAdapter() != null);
        return list;
    }

    static void select(int row) {
        // The adapter object before the click; a different one after it shows the chosen
        // category's items have loaded.
        Adapter before = ChannelListActivity.gridView.getAdapter();
        ChannelListActivity.categoryListView.performItemClick(null, row, 0);
        waitFor(() -> ChannelListActivity.gridView.getAdapter() != before);
    }

    /** The texts of the rows the view shows. */
    static List<String> shown(AdapterView<?> view, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // getView with a null convert view builds the row from scratch, so the text comes from
            // the adapter's data and not from whatever rows happen to be laid out.
            texts.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static List<String> items() {
        return shown(ChannelListActivity.gridView, R.id.txt_channel_name_list);
    }

    static List<String> categories() {
        return shown(ChannelListActivity.categoryListView, R.id.txt_cat_name_ch);
    }

    static void longPress(int position) {
        // Builds every row view once before the long press is sent straight to the grid's
        // listener.
        items();
        ChannelListActivity.gridView.getOnItemLongClickListener().onItemLongClick(ChannelListActivity.gridView, null, position, 0);
    }

    static boolean badge(int position) {
        // The favourite badge is read from a freshly built row, so it shows the adapter's current
        // favourite state.
        return ChannelListActivity.gridView.getAdapter().getView(position, null, ChannelListActivity.gridView)
                .findViewById(R.id.img_fav).getVisibility() == View.VISIBLE;
    }

    Intent click(ChannelListActivity list, int position, Class<?> screen) {
        ChannelListActivity.gridView.performItemClick(null, position, 0);
        // The intent the item click started, which must target the given screen.
        Intent intent = shadowOf(list.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void liveTvShowsCategoriesAndChannelsAndOpensThePlayer() {
        ChannelListActivity list = open(R.id.btn_tv_ct);
        // Live TV puts FAVORITES first and starts on it, which is empty until something is marked.
        assertEquals(Arrays.asList("FAVORITES", "NEWS", "SPORTS", "RADIO"), categories());
        assertEquals(Arrays.asList(), items());
        // Row 2 is SPORTS, whose title and two channels follow.
        select(2);
        assertEquals("Sports", list.categoryTitle.getText().toString());
        assertEquals(Arrays.asList("SPORT ONE", "SPORT TWO"), items());
        assertEquals(2, com.synolix.mbpro.util.Config.liveStreams.length());
        Intent intent = click(list, 1, PlayStreamEPGActivity.class);
        // Position 1 of the sports list is Sport Two, stream 104, played from live + "104.ts".
        assertEquals(live + "104.ts", intent.getStringExtra("streamurl"));
        assertEquals("Sport Two", intent.getStringExtra("name"));
        assertEquals("104", intent.getStringExtra("stream_id"));
        assertEquals("1", intent.getStringExtra("position"));
    }

    @Test
    public void searchNarrowsTheListAndSortReordersIt() {
        ChannelListActivity list = open(R.id.btn_tv_ct);
        select(1);
        list.findViewById(R.id.btn_search_open).performClick();
        assertEquals(View.VISIBLE, list.searchLayout.getVisibility());
        list.findViewById(R.id.btn_search).performClick();
        // Searching with an empty field only sets an error on the field.
        assertEquals(list.getString(R.string.xc_search_empty), list.searchEditText.getError().toString());
        list.searchEditText.setText("two");
        Adapter before = ChannelListActivity.gridView.getAdapter();
        // The search key on the keyboard runs the same search, and here "two" leaves only NEWS
        // TWO.
        list.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ChannelListActivity.gridView.getAdapter() != before);
        assertEquals(Arrays.asList("NEWS TWO"), items());
        assertEquals(View.GONE, list.searchLayout.getVisibility());
        select(1);
        // Choosing the category again brings back its full list.
        assertEquals(Arrays.asList("NEWS ONE", "NEWS TWO"), items());
        list.sortButton.performClick();
        // Each sort click flips the order: the first reverses it and the second restores it.
        assertEquals(Arrays.asList("NEWS TWO", "NEWS ONE"), items());
        list.sortButton.performClick();
        assertEquals(Arrays.asList("NEWS ONE", "NEWS TWO"), items());
        list.findViewById(R.id.btn_search_open).performClick();
        list.findViewById(R.id.btn_search_close).performClick();
        assertEquals(View.GONE, list.searchLayout.getVisibility());

        ChannelListActivity radio = open(R.id.btn_radio_ct);
        // In radio a search with no match gives an empty list.
        radio.searchEditText.setText("zzz");
        Adapter stations = ChannelListActivity.gridView.getAdapter();
        radio.findViewById(R.id.btn_search).performClick();
        waitFor(() -> ChannelListActivity.gridView.getAdapter() != stations);
        assertEquals(Arrays.asList(), items());
    }

    @Test
    public void aLockedCategoryAsksTheParentalPinWhileControlIsOn() {
        String accountId = new AccountStore(RuntimeEnvironment.getApplication()).getAccount("home").getId();
        // Locks category "2" for TV on this account's id, and pc_lock "yes" turns parental control
        // on.
        new ParentalLockStore(RuntimeEnvironment.getApplication()).lockCategory("2", "TV", accountId);
        prefs().edit().putString("pc_lock", "yes").commit();
        ChannelListActivity list = open(R.id.btn_tv_ct);
        Adapter favourites = ChannelListActivity.gridView.getAdapter();
        // Clicked directly, not through select, since this click opens a PIN dialog rather than
        // reloading the grid.
        ChannelListActivity.categoryListView.performItemClick(null, 2, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText pin = dialog.findViewById(R.id.ed_password);
        pin.setText("1234");
        dialog.findViewById(R.id.btn_ok).performClick();
        // A wrong PIN sets an error on the PIN field.
        assertEquals(list.getString(R.string.xc_password_incorrect), pin.getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After the main looper has run, the grid still holds the favourites adapter, so the wrong
        // PIN loaded nothing.
        assertSame(favourites, ChannelListActivity.gridView.getAdapter());
        pin.setText("0000");
        // "0000" is accepted and the sports channels load.
        dialog.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> ChannelListActivity.gridView.getAdapter() != favourites);
        assertEquals(Arrays.asList("SPORT ONE", "SPORT TWO"), items());
        select(1);
        assertEquals(Arrays.asList("NEWS ONE", "NEWS TWO"), items());
        // Moving to NEWS opens no further dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void longPressMakesAFavouriteTheFavouritesListShowsAndASecondOneRemovesIt() {
        open(R.id.btn_tv_ct);
        select(1);
        // Long-pressing NEWS TWO marks it as a favourite, and its row shows the badge.
        longPress(1);
        assertEquals(true, badge(1));
        ChannelListActivity list = open(R.id.btn_favorites);
        assertEquals("Favorites", list.categoryTitle.getText().toString());
        assertEquals(Arrays.asList("NEWS TWO"), items());
        assertEquals("102", click(list, 0, PlayStreamEPGActivity.class).getStringExtra("stream_id"));
        // A second long press on the same channel unmarks it, and reloading favourites shows none.
        longPress(0);
        select(0);
        assertEquals(Arrays.asList(), items());
    }

    @Test
    public void radioShowsRadioStreamsAndOpensTheRadioPlayer() {
        ChannelListActivity list = open(R.id.btn_radio_ct);
        assertEquals(Arrays.asList("RADIO"), categories());
        // Radio has only its own category and station.
        assertEquals(Arrays.asList("RADIO ONE"), items());
        Intent intent = click(list, 0, RadioPlayerActivity.class);
        assertEquals(live + "201.ts", intent.getStringExtra("stream"));
        assertEquals("Radio One", intent.getStringExtra("radioname"));
    }

    @Test
    public void catchupShowsArchivedChannelsAndOpensTheirList() {
        ChannelListActivity list = open(R.id.btn_vod_ct);
        assertEquals(Arrays.asList("NEWS"), categories());
        assertEquals(Arrays.asList("NEWS ONE"), items());
        Intent intent = click(list, 0, CatchupActivity.class);
        assertEquals("101", intent.getStringExtra("stream_id"));
        // The catch-up list receives the channel's archive length of "3" days.
        assertEquals("3", intent.getStringExtra("tv_archive_duration"));
    }

    @Test
    public void moviesShowCategoriesFavouritesAndOpenTheMoviePage() {
        ChannelListActivity list = open(R.id.btn_movies_ct);
        assertEquals(Arrays.asList("FAVORITES", "RECENTLY ADDED", "ACTION", "COMEDY"), categories());
        select(1);
        // RECENTLY ADDED lists all three movies, and ACTION lists two.
        assertEquals(3, items().size());
        select(2);
        assertEquals(Arrays.asList("FAST ROAD", "HIGH WALL"), items());
        // HIGH WALL becomes the only favourite movie, so it is item 0 of the favourites list.
        longPress(1);
        select(0);
        assertEquals(Arrays.asList("HIGH WALL"), items());
        Intent intent = click(list, 0, MovieInfoActivity.class);
        assertEquals("302", intent.getStringExtra("stream_id"));
        // A movie's URL keeps its own container extension, here .mkv for stream 302.
        assertEquals(portal(server) + "/movie/demo/demo1234/302.mkv", intent.getStringExtra("streamurl"));
        assertEquals("0", intent.getStringExtra("position"));
    }

    @Test
    public void seriesShowCategoriesFavouritesAndOpenTheSeriesPage() {
        ChannelListActivity list = open(R.id.btn_series_ct);
        assertEquals(Arrays.asList("FAVORITES", "DRAMA"), categories());
        select(1);
        assertEquals(Arrays.asList("HARBOUR TOWN"), items());
        longPress(0);
        select(0);
        assertEquals(Arrays.asList("HARBOUR TOWN"), items());
        Intent intent = click(list, 0, SeriesActivity.class);
        assertEquals("401", intent.getStringExtra("series_id"));
        // The description joins rating, genre and release date in one line.
        assertEquals("Rating: 7.8  Genre: Drama Date: 2021-01-15", intent.getStringExtra("program_desc"));
    }
}
