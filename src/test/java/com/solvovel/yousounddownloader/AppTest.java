/*
 * Robolectric tests that run the app against a SongService on a free loopback port, serving
 * stubs/songs.tsv. AsyncTasks run inline, and the MediaPlayer shadow treats every source as a
 * 60-second track, so searches and playback finish once the main looper idles. The helpers launch
 * Search, follow a click or the menu to the next activity, and read a list's adapter items. Tests
 * then check listed titles, history rows, player state and queued downloads.
 */
package com.solvovel.yousounddownloader;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solvovel.shamanland.fonticon.FontIconDrawable;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import soapservice.SongService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static HttpServer service;
    static String base;

    @Before
    public void setUp() throws Exception {
        // The server is started only while the static field is null, so later tests reuse it. Port
        // 0 lets the system choose a free port, which base records.
        if (service == null) {
            service = SongService.start(0, "stubs/songs.tsv");
            base = "http://localhost:" + service.getAddress().getPort();
        }
        // Set again before every test because unreachableServiceShowsToastAndListsNothing points
        // it elsewhere.
        configuration.URL = base + "/service";
        // AsyncTask work runs directly on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every data source reports a 60000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static Search launch() {
        return Robolectric.buildActivity(Search.class).setup().get();
    }

    static <T extends Activity> T follow(Activity from, int clicked, Class<T> type) {
        // clicked 0 selects the first options menu item, which opens History. Any other value is a
        // view id to click.
        if (clicked == 0) {
            from.onOptionsItemSelected(shadowOf(from).getOptionsMenu().getItem(0));
        } else {
            from.findViewById(clicked).performClick();
        }
        // Takes the intent the click started and checks its target before building that activity
        // from it, so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main looper, such as fragment setup and service results.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Home search(String text) {
        Search search = launch();
        ((EditText) search.findViewById(R.id.id_SearchHere)).setText(text);
        return follow(search, R.id.id_Search, Home.class);
    }

    static List<Object> items(Activity activity, int listId) {
        ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        List<Object> items = new ArrayList<>();
        // A list with no adapter yet yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    static void clickOnRow(Home home, int id) {
        ListView list = home.findViewById(R.id.id_list_songs);
        // Builds a fresh view for row 0, the first match, and clicks the button there. The idle
        // then lets the prepare callback run.
        list.getAdapter().getView(0, null, list).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsSearchScreen() {
        Search search = launch();
        assertTrue(((android.widget.ImageView) search.findViewById(R.id.id_img_Search)).getDrawable() instanceof FontIconDrawable);
        follow(search, R.id.id_Search, Home.class);
        // The search button with an empty box is expected to send Type None.
        assertEquals("None", Home.Type);
    }

    @Test
    public void searchListsMatchingSongsAndStoresText() {
        Home home = search("RAIN");
        assertEquals("RAIN", ((EditText) home.findViewById(R.id.id_Home_SearchHere)).getText().toString());
        assertEquals(asList("Morning Rain", "Rain Dance"), items(home, R.id.id_list_songs));
        // Exactly one row, since Robolectric gives each test a fresh database.
        assertEquals(1, Search.mDbHelper.get_S_text().getCount());
    }

    @Test
    public void playStartsTheRowsLink() {
        clickOnRow(search("neon"), R.id.song_play);
        assertTrue(Search.mediaPlayer.isPlaying());
        // The play link is the media URL with ?stream=1, unlike the download link.
        assertEquals(DataSource.toDataSource(base + "/media/5.mp3?stream=1"), shadowOf(Search.mediaPlayer).getDataSource());
    }

    @Test
    public void searchAgainStopsSongAndListsNewMatches() {
        Home home = search("neon");
        clickOnRow(home, R.id.song_play);
        ((EditText) home.findViewById(R.id.id_Home_SearchHere)).setText("Lena Park");
        home.findViewById(R.id.id_home_Search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new search is expected to stop the song that was playing.
        assertFalse(Search.mediaPlayer.isPlaying());
        assertEquals(asList("Blue River", "Morning Rain"), items(home, R.id.id_list_songs));
    }

    @Test
    public void downloadEnqueuesTheRowsDownloadLink() {
        Home home = search("desert");
        clickOnRow(home, R.id.song_download);
        DownloadManager.Request request = shadowOf(home.getSystemService(DownloadManager.class)).getRequest(0);
        // The download link is the plain media URL, without the stream parameter.
        assertEquals(base + "/media/6.mp3", shadowOf(request).getUri().toString());
    }

    @Test
    public void popularMusicListsSongsByPlays() {
        Home home = follow(launch(), R.id.id_img_popular_music, Home.class);
        // Titles are expected in descending order of plays.
        assertEquals(asList("City Lights", "Blue River", "Neon Heart", "Morning Rain", "Rain Dance", "Desert Wind"),
                items(home, R.id.id_list_songs));
    }

    @Test
    public void popularArtistsListsArtistsByPlays() {
        Popular popular = follow(launch(), R.id.id_img_popular_artists, Popular.class);
        // Artists are expected in descending order of their songs' summed plays.
        assertEquals(asList("The Northern Echo", "Lena Park", "Kofi Mensah", "Amir Haddad"), items(popular, R.id.lstPopular));
    }

    @Test
    public void unreachableServiceShowsToastAndListsNothing() {
        // Nothing is expected to listen on port 1, so the call fails and a toast reports it.
        configuration.URL = "http://localhost:1/service";
        assertTrue(items(search("rain"), R.id.id_list_songs).isEmpty());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsEachSearchedText() {
        search("rain");
        search("synth");
        // History rows are expected in the order the texts were searched.
        assertEquals(asList("rain", "synth"), items(follow(launch(), 0, History.class), R.id.lsthistory));
    }

    @Test
    public void historyIsEmptyBeforeAnySearch() {
        assertTrue(items(follow(launch(), 0, History.class), R.id.lsthistory).isEmpty());
    }
}
