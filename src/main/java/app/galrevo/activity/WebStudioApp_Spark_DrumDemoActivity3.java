/*
 * Plays drum samples on pad taps while a separate MediaPlayer handles one backing song chosen in
 * the song picker. The pad arrays are index-aligned: padIds[i], padSounds[i] and padPlayers[i]
 * describe one pad, and each tap replaces that pad's player. The song goes from
 * LoadSongClickListener to the picker, comes back through onActivityResult into loadSong, and is
 * then started or paused by PlaySongClickListener. The three MediaPlayer listener classes keep
 * songReady and the play icon in step with the player. Back stops and releases the pad players;
 * onDestroy releases the song player and the pads.
 */
package app.galrevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

/**
 * The acoustic Spark screen: sixteen pads, each with its own player of an acoustic kit sample,
 * over a user-picked backing song in songPlayer.
 */
public class WebStudioApp_Spark_DrumDemoActivity3 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Pad lblN plays padSounds[N - 1] through padPlayers[N - 1].
     */
    static final int[] padIds = {R.id.lbl1, R.id.lbl2, R.id.lbl3, R.id.lbl4, R.id.lbl5, R.id.lbl6,
            R.id.lbl7, R.id.lbl8, R.id.lbl9, R.id.lbl10, R.id.lbl11, R.id.lbl12, R.id.lbl13,
            R.id.lbl14, R.id.lbl15, R.id.lbl16};
    /**
     * Must keep the same length and order as padIds. padPlayers is sized from padIds.length, so an
     * id added without a matching sound would make the loops index past the end of this array.
     */
    static final int[] padSounds = {R.raw.sound_bass, R.raw.sound_snare, R.raw.sound_snare2_2,
            R.raw.sound_tom1, R.raw.sound_tom2_2, R.raw.sound_tom3, R.raw.sound_tom4_2,
            R.raw.sound_tom5_2, R.raw.sound_fus1, R.raw.sound_fus_open_2, R.raw.sound_crash1,
            R.raw.sound_crash2, R.raw.sound_crash3, R.raw.sound_crash5, R.raw.sound_ride2,
            R.raw.sound_cowbell_3};

    /**
     * Set true only by PreparedListener and cleared by reset, stop, completion and error, so
     * play() starts the song only after a successful prepare.
     */
    public boolean songReady = false;
    public MediaPlayer songPlayer = new MediaPlayer();
    LinearLayout loadSongLayout;
    ImageView playSongButton;
    /**
     * One player per pad, filled in onCreate and swapped on every tap.
     */
    MediaPlayer[] padPlayers = new MediaPlayer[padIds.length];

    /**
     * Passed to setVolume for both the left and right channel of each pad player; 1.0f is full
     * scale.
     */
    float volume = 1.0f;
    MediaPlayer.OnCompletionListener completionListener = new CompletionListener();
    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener();
    MediaPlayer.OnErrorListener errorListener = new ErrorListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spark_activity_drum_demo3);
        // Hides the status bar while the pads are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.lbltitle1).setSelected(true);

        findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed rather than finish, so the back icon also stops and
                // releases the pad players.
                onBackPressed();
            }
        });

        // As in the other Spark screens, every pad starts with a player, so onBackPressed has
        // sixteen to stop and release.
        for (int i = 0; i < padIds.length; i++) {
            findViewById(padIds[i]).setOnClickListener(this);
            padPlayers[i] = MediaPlayer.create(this, padSounds[i]);
        }

        // The listeners are attached before any song is loaded, so the first prepare, completion
        // or error already updates songReady and the icon.
        songPlayer.setOnPreparedListener(preparedListener);
        songPlayer.setOnErrorListener(errorListener);
        songPlayer.setOnCompletionListener(completionListener);

        loadSongLayout = findViewById(R.id.load_song);
        loadSongLayout.setOnClickListener(new LoadSongClickListener());

        playSongButton = findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new PlaySongClickListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        for (MediaPlayer padPlayer : padPlayers) {
            padPlayer.stop();
        }
        for (MediaPlayer padPlayer : padPlayers) {
            padPlayer.release();
        }
    }

    /**
     * Each tap throws away the pad's old player and builds a new one, so a quick second tap
     * restarts the clip from the beginning.
     */
    @Override
    public void onClick(View view) {
        for (int i = 0; i < padIds.length; i++) {
            if (view.getId() == padIds[i]) {
                // MediaPlayer.create returns null when it fails, so this check skips a pad that
                // never got a player. Calling stop on a player in a bad state can throw
                // IllegalStateException; the trace is printed and the tap still builds a fresh
                // player.
                if (padPlayers[i] != null) {
                    try {
                        padPlayers[i].stop();
                        padPlayers[i].release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The old player is released above before this one is made, so rapid taps do not
                // keep piling up players.
                padPlayers[i] = MediaPlayer.create(this, padSounds[i]);
                padPlayers[i].setVolume(volume, volume);
                padPlayers[i].start();
                return;
            }
        }
    }

    public void loadSong(String songUri) {
        // reset returns the player to the idle state, the only state in which setDataSource is
        // allowed, and clears songReady before the new source is tried.
        reset();
        try {
            songPlayer.setDataSource(songUri);
            // prepare blocks until the file is ready. Any failure in setDataSource or prepare is
            // only printed; songReady stays false from reset, so play() then just shows the toast.
            songPlayer.prepare();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void play() {
        // songReady is false until a song is prepared, and false again after stop, completion or
        // an error.
        if (songReady) {
            songPlayer.start();
            playSongButton.setImageResource(R.drawable.ic_pause);
        } else {
            Toast.makeText(this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The isPlaying check means stop is only called on a running player; reset then works from any
     * state.
     */
    public void reset() {
        songReady = false;
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        songPlayer.reset();
    }

    /**
     * songReady stays true, so the next play() resumes from the paused position.
     */
    public void pause() {
        songPlayer.pause();
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * A stopped MediaPlayer must be prepared again before start. songReady is therefore cleared,
     * and a song has to be picked again before play() will start it.
     */
    public void stop() {
        songReady = false;
        songPlayer.stop();
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Ends the song player for good. It is called from onDestroy; songPlayer must not be used
     * after this.
     */
    public void release() {
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        songPlayer.reset();
        songPlayer.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one LoadSongClickListener uses. A cancelled picker leaves whatever
        // song was loaded untouched.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The extra holds the absolute file path built by the picker, which setDataSource
            // accepts as a path string.
            loadSong(data.getStringExtra("song_uri"));
        }
    }

    @Override
    public void onDestroy() {
        release();
        for (MediaPlayer padPlayer : padPlayers) {
            padPlayer.release();
        }
        super.onDestroy();
    }

    class LoadSongClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // While the song is playing, this control stops it instead of opening the picker.
            if (songPlayer.isPlaying()) {
                stop();
            } else {
                startActivityForResult(new Intent(WebStudioApp_Spark_DrumDemoActivity3.this,
                        WebStudioApp_Spark_SongPickerActivity.class), 0);
            }
        }
    }

    /**
     * Toggles playback: a playing song pauses; otherwise play() starts it if songReady is set, or
     * shows the toast.
     */
    class PlaySongClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (songPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Once the song ends, the icon goes back to play and the song must be loaded again
            // before play() starts it.
            playSongButton.setImageResource(R.drawable.ic_play);
            songReady = false;
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            songReady = true;
        }
    }

    class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playSongButton.setImageResource(R.drawable.ic_play);
            songReady = false;
            // Returning false makes MediaPlayer also call the completion listener, which repeats
            // the same icon and flag updates.
            return false;
        }
    }
}
