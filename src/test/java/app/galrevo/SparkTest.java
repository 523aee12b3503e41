/*
 * Tests four pad screens and the song picker. For each screen, one helper taps 16 pads and checks
 * the sample and state of the newest player. It then checks that back, or a plain destroy, ends
 * all 16 pad players. A second helper drives the play and load controls through a broken, a
 * picked, a stopped and a finished song, and counts toasts along the way. The picker tests create
 * files in the public Music folder, then check the sorted mp3 list and the path returned.
 */
package app.galrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import app.galrevo.activity.Spark_DrumDemoActivity4;
import app.galrevo.activity.Spark_DrumDemoActivity5;
import app.galrevo.activity.WebStudioApp_Spark_DrumDemoActivity3;
import app.galrevo.activity.WebStudioApp_Spark_DrumDemoActivity7;
import app.galrevo.activity.WebStudioApp_Spark_SongPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The Spark pad screens with their backing song, and the song picker. */
public class SparkTest extends ScreenTest {
    /**
     * Passed to the screen as the song_uri extra.
     */
    static final String SONG = "/sdcard/Music/song.mp3";
    /**
     * assertSongPlaysOnlyOncePicked registers an IOException for this path, so loading it fails.
     */
    static final String BROKEN_SONG = "/sdcard/Music/broken.mp3";

    /**
     * sounds[i] is the raw resource that pad i+1 must play.
     */
    void assertPadsRestartTheirSamplesAndBackFreesThem(Class<? extends Activity> screen, int[] sounds) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity pads = controller.get();
        for (int i = 0; i < 16; i++) {
            tap(pads, resource("id", "lbl" + (i + 1)));
            // The newest recorded player is taken to be the one this tap created, so the check
            // only works if each tap makes a fresh player.
            ShadowMediaPlayer played = players.get(players.size() - 1);
            assertEquals("pad " + (i + 1), sample(sounds[i]), played.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
        }
        // A subList view throws ConcurrentModificationException if players grows before it is
        // read, so this relies on back creating no player; the copy below has no such limit.
        List<ShadowMediaPlayer> padPlayers = players.subList(players.size() - 16, players.size());
        tap(pads, R.id.back4);
        assertTrue(pads.isFinishing());
        for (ShadowMediaPlayer padPlayer : padPlayers) {
            assertEquals(ShadowMediaPlayer.State.END, padPlayer.getState());
        }
        controller.pause().stop().destroy();

        // Closed without back, as on rotation, the screen frees its pads too.
        controller = Robolectric.buildActivity(screen).setup();
        // Taken right after setup with no taps, so the last 16 players are assumed to be those the
        // screen built for its pads.
        padPlayers = new ArrayList<>(players.subList(players.size() - 16, players.size()));
        controller.pause().stop().destroy();
        for (ShadowMediaPlayer padPlayer : padPlayers) {
            assertEquals(ShadowMediaPlayer.State.END, padPlayer.getState());
        }
    }

    /**
     * Delivers RESULT_OK with the song path to the screen as if the picker had returned it;
     * idle(0) then runs anything the screen posted while handling it.
     */
    static void pick(Activity pads, String song) {
        shadowOf(pads).receiveResult(new Intent(pads, WebStudioApp_Spark_SongPickerActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("song_uri", song));
        idle(0);
    }

    static void assertSongPlaysOnlyOncePicked(Class<? extends Activity> screen) {
        // The registration is static and keyed by data source, so any player given this path
        // throws on setDataSource.
        ShadowMediaPlayer.addException(DataSource.toDataSource(BROKEN_SONG), new IOException("not a song"));
        Activity pads = start(screen);
        // The private field is read by reflection so its state can be checked directly.
        MediaPlayer song = ReflectionHelpers.getField(pads, "songPlayer");

        tap(pads, R.id.play_song);
        // Toast counts add up over the test: 1 here, 2 after the broken song, 3 after the stop, 4
        // after the song ends.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please Select Spark_Song!!", ShadowToast.getTextOfLatestToast());

        tap(pads, R.id.load_song);
        ShadowActivity.IntentForResult picker = shadowOf(pads).getNextStartedActivityForResult();
        // The picker is started for result with request code 0.
        assertEquals(0, picker.requestCode);
        assertEquals(WebStudioApp_Spark_SongPickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        pick(pads, BROKEN_SONG);
        tap(pads, R.id.play_song);
        // The failed load leaves the screen with no song, so play shows another toast instead of
        // playing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(song.isPlaying());

        pick(pads, SONG);
        tap(pads, R.id.play_song);
        assertTrue(song.isPlaying());
        tap(pads, R.id.play_song);
        // A second tap pauses, and a third resumes from the paused state.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(song).getState());
        tap(pads, R.id.play_song);
        assertTrue(song.isPlaying());

        // Loading while the song plays only stops it.
        tap(pads, R.id.load_song);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(song).getState());
        // Null means this tap did not open the picker.
        assertNull(shadowOf(pads).getNextStartedActivityForResult());
        // A stopped song must be picked again too.
        tap(pads, R.id.play_song);
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(song.isPlaying());

        // At its end the song must be picked again.
        pick(pads, SONG);
        tap(pads, R.id.play_song);
        // Idling for 1000 ms reaches the one-second duration set in ScreenTest, so completion
        // fires and the song stops.
        idle(1000);
        assertFalse(song.isPlaying());
        tap(pads, R.id.play_song);
        assertEquals(4, ShadowToast.shownToastCount());
        assertFalse(song.isPlaying());
    }

    @Test
    public void acousticScreen() {
        // These samples are not numbered, so the acoustic pads are listed one by one, in pad
        // order.
        assertPadsRestartTheirSamplesAndBackFreesThem(WebStudioApp_Spark_DrumDemoActivity3.class, new int[]{
                R.raw.sound_bass, R.raw.sound_snare, R.raw.sound_snare2_2, R.raw.sound_tom1, R.raw.sound_tom2_2,
                R.raw.sound_tom3, R.raw.sound_tom4_2, R.raw.sound_tom5_2, R.raw.sound_fus1, R.raw.sound_fus_open_2,
                R.raw.sound_crash1, R.raw.sound_crash2, R.raw.sound_crash3, R.raw.sound_crash5, R.raw.sound_ride2,
                R.raw.sound_cowbell_3});
        assertSongPlaysOnlyOncePicked(WebStudioApp_Spark_DrumDemoActivity3.class);
    }

    /**
     * Builds prefix1 to prefix16 by name; a name with no resource gives 0, and that pad's data
     * source check then fails.
     */
    static int[] numbered(String prefix) {
        int[] sounds = new int[16];
        for (int i = 0; i < 16; i++) {
            sounds[i] = resource("raw", prefix + (i + 1));
        }
        return sounds;
    }

    @Test
    public void electricScreen() {
        assertPadsRestartTheirSamplesAndBackFreesThem(Spark_DrumDemoActivity4.class, numbered("ato"));
        assertSongPlaysOnlyOncePicked(Spark_DrumDemoActivity4.class);
    }

    @Test
    public void hipHopScreen() {
        assertPadsRestartTheirSamplesAndBackFreesThem(Spark_DrumDemoActivity5.class, numbered("hh"));
        assertSongPlaysOnlyOncePicked(Spark_DrumDemoActivity5.class);
    }

    @Test
    public void partyScreen() {
        assertPadsRestartTheirSamplesAndBackFreesThem(WebStudioApp_Spark_DrumDemoActivity7.class, numbered("pm"));
        assertSongPlaysOnlyOncePicked(WebStudioApp_Spark_DrumDemoActivity7.class);
    }

    @Test
    public void pickerListsTheMusicFolderSongsAndReturnsTheTappedOne() throws IOException {
        // Robolectric supplies the external storage directories, so the folder is created here
        // before use.
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        // Files are created out of order and include a non-mp3, so the list has to filter by
        // extension and sort by name.
        for (String name : new String[]{"b.mp3", "a.mp3", "notes.txt"}) {
            assertTrue(new File(music, name).createNewFile());
        }
        WebStudioApp_Spark_SongPickerActivity picker = start(WebStudioApp_Spark_SongPickerActivity.class);
        ListView songs = picker.findViewById(R.id.song_list);
        assertEquals(2, songs.getAdapter().getCount());
        assertEquals("a.mp3", songs.getAdapter().getItem(0));
        assertEquals("b.mp3", songs.getAdapter().getItem(1));
        assertEquals(View.GONE, picker.findViewById(R.id.song_empty).getVisibility());

        // Position 1 is b.mp3 once sorted; the null view is not needed for the click to reach the
        // list's listener.
        songs.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result is the file's absolute path, not the name shown in the list.
        assertEquals(new File(music, "b.mp3").getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("song_uri"));
    }

    @Test
    public void pickerSaysSoWhenThereIsNoSongAndBackCancels() {
        // This test puts no file in the Music folder, so the picker shows its empty message.
        WebStudioApp_Spark_SongPickerActivity picker = start(WebStudioApp_Spark_SongPickerActivity.class);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.song_empty).getVisibility());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        // Leaving with back, without picking a song, gives RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
