/*
 * Runs a sixteen-pad drum screen alongside a separate backing-song player. Each pad view sends its
 * tap to onClick, which throws away that pad's current MediaPlayer and builds a fresh one from the
 * matching raw sound, so every tap plays the sound from its start. A song is picked in another
 * activity, comes back through onActivityResult and is loaded by loadSong. The prepared flag is
 * set only by the prepared listener and cleared by resets, stops, errors and completion; it
 * decides whether the play button starts the song or shows a toast. The play and load controls
 * both branch on songPlayer.isPlaying(), to pick pause or play and stop or open the picker.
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
 * Acts as the click listener for all sixteen pads and owns one MediaPlayer per pad plus a single
 * songPlayer that is reused for every loaded song.
 */
public class WebStudioApp_Spark_DrumDemoActivity7 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Pad views, each bound in onCreate to the view with the matching lbl id and registered with
     * this activity as its click listener.
     */
    ImageView padView1;
    ImageView padView10;
    ImageView padView11;
    ImageView padView12;
    ImageView padView13;
    ImageView padView14;
    ImageView padView15;
    ImageView padView16;
    ImageView padView2;
    ImageView padView3;
    ImageView padView4;
    ImageView padView5;
    ImageView padView6;
    ImageView padView7;
    ImageView padView8;
    ImageView padView9;
    /**
     * One player per pad. Each is first made in onCreate from pm1 to pm16 and is replaced by a new
     * instance every time its pad is tapped, so after a tap the field holds the player just
     * created.
     */
    MediaPlayer padPlayer1;
    MediaPlayer padPlayer2;
    MediaPlayer padPlayer3;
    MediaPlayer padPlayer4;
    MediaPlayer padPlayer5;
    MediaPlayer padPlayer6;
    MediaPlayer padPlayer7;
    MediaPlayer padPlayer8;
    MediaPlayer padPlayer9;
    MediaPlayer padPlayer10;
    MediaPlayer padPlayer11;
    MediaPlayer padPlayer12;
    MediaPlayer padPlayer13;
    MediaPlayer padPlayer14;
    MediaPlayer padPlayer15;
    MediaPlayer padPlayer16;
    /**
     * The three song-player listeners are inner classes that write the activity's prepared flag
     * and play icon directly. They are attached to songPlayer in onCreate.
     */
    MediaPlayer.OnCompletionListener completionListener = new CompletionListener();
    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener();
    /**
     * True only between a successful prepare and the next reset, stop, error or completion. play()
     * reads it to decide whether starting the song is allowed.
     */
    public boolean prepared = false;
    /**
     * Created once with the activity and moved back to the idle state by reset before each new
     * song, rather than being replaced.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    /**
     * Full gain, applied to the left and right channels of each newly created pad player.
     * songPlayer is never given this value.
     */
    float volume = 1.0f;
    MediaPlayer.OnErrorListener errorListener = new ErrorListener();
    LinearLayout loadSongLayout;
    ImageView playButton;

    /**
     * Stops and resets the song player, then loads and prepares the given path or URI string. If
     * setDataSource or prepare throws, the stack trace is printed and prepared stays false, so a
     * later play tap only shows the toast.
     */
    public void loadSong(String song) {
        // setDataSource is only accepted in the idle state, which reset produces; without this
        // step, loading a second song would fail.
        resetPlayer();
        try {
            this.songPlayer.setDataSource(song);
            // prepare blocks until the media is ready. The prepared flag is not set here but in
            // PreparedListener.
            this.songPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play() {
        if (this.prepared) {
            // After pausePlayback, prepared is still true, so this start resumes from the paused
            // position rather than from the beginning.
            this.songPlayer.start();
            this.playButton.setImageResource(R.drawable.ic_pause);
            return;
        }
        // This message appears whenever play is pressed with no prepared song.
        Toast.makeText(WebStudioApp_Spark_DrumDemoActivity7.this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears prepared first, so no play tap can start a player that is mid-reset.
     */
    public void resetPlayer() {
        this.prepared = false;
        // stop is only called while playing. reset alone is enough to bring a paused, completed or
        // errored player back to idle.
        if (this.songPlayer.isPlaying()) {
            this.songPlayer.stop();
        }
        this.songPlayer.reset();
    }

    /**
     * Called only from the play toggle while the song is playing. prepared is kept true so the
     * next play tap resumes.
     */
    public void pausePlayback() {
        this.songPlayer.pause();
        this.playButton.setImageResource(R.drawable.ic_play);
    }

    public void stopPlayback() {
        // As on the completion and error paths, prepared is cleared, so the song must be loaded
        // again, and the button is set back to the play icon.
        this.prepared = false;
        this.songPlayer.stop();
        this.playButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Once release has run, songPlayer must not be used again. The only caller shown is onDestroy.
     */
    public void releasePlayer() {
        if (this.songPlayer.isPlaying()) {
            this.songPlayer.stop();
        }
        this.songPlayer.reset();
        // release frees the native player resources; any later call on songPlayer is invalid.
        this.songPlayer.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode 0 matches the value LoadSongClickListener passes to startActivityForResult.
        // The "song_uri" extra string is handed straight to setDataSource.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadSong(data.getStringExtra("song_uri"));
        }
    }

    /**
     * Runs the default back handling first and then stops and releases all sixteen pad players.
     * The on-screen back4 button also comes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // stop is called on every pad, even ones never tapped, because each field holds a player
        // created either in onCreate or by the last tap.
        this.padPlayer1.stop();
        this.padPlayer2.stop();
        this.padPlayer3.stop();
        this.padPlayer4.stop();
        this.padPlayer5.stop();
        this.padPlayer6.stop();
        this.padPlayer7.stop();
        this.padPlayer8.stop();
        this.padPlayer9.stop();
        this.padPlayer10.stop();
        this.padPlayer11.stop();
        this.padPlayer12.stop();
        this.padPlayer13.stop();
        this.padPlayer14.stop();
        this.padPlayer15.stop();
        this.padPlayer16.stop();
        this.padPlayer1.release();
        this.padPlayer2.release();
        this.padPlayer3.release();
        this.padPlayer4.release();
        this.padPlayer5.release();
        this.padPlayer6.release();
        this.padPlayer7.release();
        this.padPlayer8.release();
        this.padPlayer9.release();
        this.padPlayer10.release();
        this.padPlayer11.release();
        this.padPlayer12.release();
        this.padPlayer13.release();
        this.padPlayer14.release();
        this.padPlayer15.release();
        this.padPlayer16.release();
    }

    /**
     * Maps the tapped view's id to its pad, then stops and releases that pad's old player, creates
     * a new one from the matching pm resource, applies the volume and starts it. For example, a
     * tap on lbl7 fails the lbl10, lbl11 and lbl12 tests, misses the outer switch cases and lands
     * on lbl7 in the inner switch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // lbl10 and lbl11 are tested before the switch, and lbl12 is handled by the final else
        // branch. The switch covers the other thirteen ids.
        if (id == R.id.lbl10) {
            if (this.padPlayer10 != null) {
                // If stop or release throws, the error is only printed, so a new player is still
                // created and started for the tap.
                try {
                    this.padPlayer10.stop();
                    this.padPlayer10.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // MediaPlayer.create returns an already prepared player, which is why start can follow
            // without a prepare call.
            this.padPlayer10 = MediaPlayer.create(this, R.raw.pm10);
            // Volume applies to each new instance separately, so it must be set again after every
            // create.
            this.padPlayer10.setVolume(this.volume, this.volume);
            this.padPlayer10.start();
        } else if (id == R.id.lbl11) {
            if (this.padPlayer11 != null) {
                try {
                    this.padPlayer11.stop();
                    this.padPlayer11.release();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            this.padPlayer11 = MediaPlayer.create(this, R.raw.pm11);
            this.padPlayer11.setVolume(this.volume, this.volume);
            this.padPlayer11.start();
        } else if (id != R.id.lbl12) {
            // Case labels must be compile-time constants, so the R.id values used here have to be
            // constant fields.
            switch (id) {
                case R.id.lbl1:
                    if (this.padPlayer1 != null) {
                        try {
                            this.padPlayer1.stop();
                            this.padPlayer1.release();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    this.padPlayer1 = MediaPlayer.create(this, R.raw.pm1);
                    this.padPlayer1.setVolume(this.volume, this.volume);
                    this.padPlayer1.start();
                    return;
                case R.id.lbl13:
                    if (this.padPlayer13 != null) {
                        try {
                            this.padPlayer13.stop();
                            this.padPlayer13.release();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    this.padPlayer13 = MediaPlayer.create(this, R.raw.pm13);
                    this.padPlayer13.setVolume(this.volume, this.volume);
                    this.padPlayer13.start();
                    return;
                case R.id.lbl14:
                    if (this.padPlayer14 != null) {
                        try {
                            this.padPlayer14.stop();
                            this.padPlayer14.release();
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                    this.padPlayer14 = MediaPlayer.create(this, R.raw.pm14);
                    this.padPlayer14.setVolume(this.volume, this.volume);
                    this.padPlayer14.start();
                    return;
                case R.id.lbl15:
                    if (this.padPlayer15 != null) {
                        try {
                            this.padPlayer15.stop();
                            this.padPlayer15.release();
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                    this.padPlayer15 = MediaPlayer.create(this, R.raw.pm15);
                    this.padPlayer15.setVolume(this.volume, this.volume);
                    this.padPlayer15.start();
                    return;
                case R.id.lbl16:
                    if (this.padPlayer16 != null) {
                        try {
                            this.padPlayer16.stop();
                            this.padPlayer16.release();
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                    this.padPlayer16 = MediaPlayer.create(this, R.raw.pm16);
                    this.padPlayer16.setVolume(this.volume, this.volume);
                    this.padPlayer16.start();
                    return;
                default:
                    // The inner switch takes every id the outer switch does not match, and covers
                    // pads 2 to 9.
                    switch (id) {
                        case R.id.lbl2:
                            if (this.padPlayer2 != null) {
                                try {
                                    this.padPlayer2.stop();
                                    this.padPlayer2.release();
                                } catch (Exception e8) {
                                    e8.printStackTrace();
                                }
                            }
                            this.padPlayer2 = MediaPlayer.create(this, R.raw.pm2);
                            this.padPlayer2.setVolume(this.volume, this.volume);
                            this.padPlayer2.start();
                            return;
                        case R.id.lbl3:
                            if (this.padPlayer3 != null) {
                                try {
                                    this.padPlayer3.stop();
                                    this.padPlayer3.release();
                                } catch (Exception e9) {
                                    e9.printStackTrace();
                                }
                            }
                            this.padPlayer3 = MediaPlayer.create(this, R.raw.pm3);
                            this.padPlayer3.setVolume(this.volume, this.volume);
                            this.padPlayer3.start();
                            return;
                        case R.id.lbl4:
                            if (this.padPlayer4 != null) {
                                try {
                                    this.padPlayer4.stop();
                                    this.padPlayer4.release();
                                } catch (Exception e10) {
                                    e10.printStackTrace();
                                }
                            }
                            this.padPlayer4 = MediaPlayer.create(this, R.raw.pm4);
                            this.padPlayer4.setVolume(this.volume, this.volume);
                            this.padPlayer4.start();
                            return;
                        case R.id.lbl5:
                            if (this.padPlayer5 != null) {
                                try {
                                    this.padPlayer5.stop();
                                    this.padPlayer5.release();
                                } catch (Exception e11) {
                                    e11.printStackTrace();
                                }
                            }
                            this.padPlayer5 = MediaPlayer.create(this, R.raw.pm5);
                            this.padPlayer5.setVolume(this.volume, this.volume);
                            this.padPlayer5.start();
                            return;
                        case R.id.lbl6:
                            if (this.padPlayer6 != null) {
                                try {
                                    this.padPlayer6.stop();
                                    this.padPlayer6.release();
                                } catch (Exception e12) {
                                    e12.printStackTrace();
                                }
                            }
                            this.padPlayer6 = MediaPlayer.create(this, R.raw.pm6);
                            this.padPlayer6.setVolume(this.volume, this.volume);
                            this.padPlayer6.start();
                            return;
                        case R.id.lbl7:
                            if (this.padPlayer7 != null) {
                                try {
                                    this.padPlayer7.stop();
                                    this.padPlayer7.release();
                                } catch (Exception e13) {
                                    e13.printStackTrace();
                                }
                            }
                            this.padPlayer7 = MediaPlayer.create(this, R.raw.pm7);
                            this.padPlayer7.setVolume(this.volume, this.volume);
                            this.padPlayer7.start();
                            return;
                        case R.id.lbl8:
                            if (this.padPlayer8 != null) {
                                try {
                                    this.padPlayer8.stop();
                                    this.padPlayer8.release();
                                } catch (Exception e14) {
                                    e14.printStackTrace();
                                }
                            }
                            this.padPlayer8 = MediaPlayer.create(this, R.raw.pm8);
                            this.padPlayer8.setVolume(this.volume, this.volume);
                            this.padPlayer8.start();
                            return;
                        case R.id.lbl9:
                            if (this.padPlayer9 != null) {
                                try {
                                    this.padPlayer9.stop();
                                    this.padPlayer9.release();
                                } catch (Exception e15) {
                                    e15.printStackTrace();
                                }
                            }
                            this.padPlayer9 = MediaPlayer.create(this, R.raw.pm9);
                            this.padPlayer9.setVolume(this.volume, this.volume);
                            this.padPlayer9.start();
                            return;
                        // Ids that belong to no pad return without touching any player.
                        default:
                            return;
                    }
            }
        } else {
            // Reached only when id equals lbl12, since the else-if above excludes that id.
            if (this.padPlayer12 != null) {
                try {
                    this.padPlayer12.stop();
                    this.padPlayer12.release();
                } catch (Exception e16) {
                    e16.printStackTrace();
                }
            }
            this.padPlayer12 = MediaPlayer.create(this, R.raw.pm12);
            this.padPlayer12.setVolume(this.volume, this.volume);
            this.padPlayer12.start();
        }
    }

    /**
     * Wires the views and creates the players. The pads get this activity as their listener, and
     * the song controls get their own inner-class listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spark_activity_drum_demo7);
        // FLAG_FULLSCREEN hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.lbltitle1).setSelected(true);
        // Routes the on-screen back button through onBackPressed, so it releases the pad players
        // in the same way the system back key does.
        findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebStudioApp_Spark_DrumDemoActivity7.this.onBackPressed();
            }
        });
        this.padView1 = findViewById(R.id.lbl1);
        this.padView2 = findViewById(R.id.lbl2);
        this.padView3 = findViewById(R.id.lbl3);
        this.padView4 = findViewById(R.id.lbl4);
        this.padView5 = findViewById(R.id.lbl5);
        this.padView6 = findViewById(R.id.lbl6);
        this.padView7 = findViewById(R.id.lbl7);
        this.padView8 = findViewById(R.id.lbl8);
        this.padView9 = findViewById(R.id.lbl9);
        this.padView10 = findViewById(R.id.lbl10);
        this.padView11 = findViewById(R.id.lbl11);
        this.padView12 = findViewById(R.id.lbl12);
        this.padView13 = findViewById(R.id.lbl13);
        this.padView14 = findViewById(R.id.lbl14);
        this.padView15 = findViewById(R.id.lbl15);
        this.padView16 = findViewById(R.id.lbl16);
        this.padView1.setOnClickListener(this);
        this.padView2.setOnClickListener(this);
        this.padView3.setOnClickListener(this);
        this.padView4.setOnClickListener(this);
        this.padView5.setOnClickListener(this);
        this.padView6.setOnClickListener(this);
        this.padView7.setOnClickListener(this);
        this.padView8.setOnClickListener(this);
        this.padView9.setOnClickListener(this);
        this.padView10.setOnClickListener(this);
        this.padView11.setOnClickListener(this);
        this.padView12.setOnClickListener(this);
        this.padView13.setOnClickListener(this);
        this.padView14.setOnClickListener(this);
        this.padView15.setOnClickListener(this);
        this.padView16.setOnClickListener(this);
        // Pre-creates a prepared player for each pad. The first tap on a pad stops and releases
        // this instance and makes a new one.
        this.padPlayer1 = MediaPlayer.create(this, R.raw.pm1);
        this.padPlayer2 = MediaPlayer.create(this, R.raw.pm2);
        this.padPlayer3 = MediaPlayer.create(this, R.raw.pm3);
        this.padPlayer4 = MediaPlayer.create(this, R.raw.pm4);
        this.padPlayer5 = MediaPlayer.create(this, R.raw.pm5);
        this.padPlayer6 = MediaPlayer.create(this, R.raw.pm6);
        this.padPlayer7 = MediaPlayer.create(this, R.raw.pm7);
        this.padPlayer8 = MediaPlayer.create(this, R.raw.pm8);
        this.padPlayer9 = MediaPlayer.create(this, R.raw.pm9);
        this.padPlayer10 = MediaPlayer.create(this, R.raw.pm10);
        this.padPlayer11 = MediaPlayer.create(this, R.raw.pm11);
        this.padPlayer12 = MediaPlayer.create(this, R.raw.pm12);
        this.padPlayer13 = MediaPlayer.create(this, R.raw.pm13);
        this.padPlayer14 = MediaPlayer.create(this, R.raw.pm14);
        this.padPlayer15 = MediaPlayer.create(this, R.raw.pm15);
        this.padPlayer16 = MediaPlayer.create(this, R.raw.pm16);
        // The listeners are attached before any song is loaded, so the very first prepare already
        // raises the prepared flag through PreparedListener.
        this.songPlayer.setOnPreparedListener(this.preparedListener);
        this.songPlayer.setOnErrorListener(this.errorListener);
        this.songPlayer.setOnCompletionListener(this.completionListener);
        // Tapping the load area either stops the current song or opens the song picker; see
        // LoadSongClickListener.
        this.loadSongLayout = findViewById(R.id.load_song);
        this.loadSongLayout.setOnClickListener(new LoadSongClickListener());
        // The same button toggles between pause and play and shows the matching icon.
        this.playButton = findViewById(R.id.play_song);
        this.playButton.setOnClickListener(new PlayToggleClickListener());
    }

    /**
     * releasePlayer stops the song player if needed and then releases it. Each pad player field is
     * then released in turn.
     */
    @Override
    public void onDestroy() {
        // The song player and the pad players are released before super.onDestroy, however the
        // screen is closed.
        releasePlayer();
        // Builds the array from the current field values, so it releases the players most recently
        // created by taps rather than the ones from onCreate.
        for (MediaPlayer padPlayer : new MediaPlayer[]{this.padPlayer1, this.padPlayer2, this.padPlayer3,
                this.padPlayer4, this.padPlayer5, this.padPlayer6, this.padPlayer7, this.padPlayer8,
                this.padPlayer9, this.padPlayer10, this.padPlayer11, this.padPlayer12, this.padPlayer13,
                this.padPlayer14, this.padPlayer15, this.padPlayer16}) {
            padPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Listener attached to songPlayer. It records that a loaded song is ready so that play() will
     * start it.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        PreparedListener() {
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // prepared becomes true only here. play() gates on it, and resetPlayer, stopPlayback,
            // the error listener and the completion listener set it back to false.
            WebStudioApp_Spark_DrumDemoActivity7.this.prepared = true;
        }
    }

    /**
     * On a playback error, restores the play icon and clears prepared, so the song must be loaded
     * again before it can play.
     */
    class ErrorListener implements MediaPlayer.OnErrorListener {
        ErrorListener() {
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            WebStudioApp_Spark_DrumDemoActivity7.this.playButton.setImageResource(R.drawable.ic_play);
            WebStudioApp_Spark_DrumDemoActivity7.this.prepared = false;
            // Returning false marks the error as unhandled, so MediaPlayer also calls the
            // completion listener, which repeats the same icon and flag reset.
            return false;
        }
    }

    /**
     * After the song finishes, the icon goes back to play and prepared is cleared. A play tap then
     * shows the toast until a new song is loaded, even though the player could otherwise restart.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        CompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            WebStudioApp_Spark_DrumDemoActivity7.this.playButton.setImageResource(R.drawable.ic_play);
            WebStudioApp_Spark_DrumDemoActivity7.this.prepared = false;
        }
    }

    /**
     * Toggles the song. While it is playing, a tap pauses it; otherwise the tap goes to play(),
     * which either starts or resumes the song or shows the toast.
     */
    class PlayToggleClickListener implements View.OnClickListener {
        PlayToggleClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Example: playing, then a tap pauses it while prepared stays true. The next tap sees
            // isPlaying false and calls play(), which resumes playback.
            if (WebStudioApp_Spark_DrumDemoActivity7.this.songPlayer.isPlaying()) {
                WebStudioApp_Spark_DrumDemoActivity7.this.pausePlayback();
            } else {
                WebStudioApp_Spark_DrumDemoActivity7.this.play();
            }
        }
    }

    /**
     * While a song is playing, a tap stops it instead of opening the picker, and a second tap
     * opens the picker. A paused or idle player opens the picker straight away.
     */
    class LoadSongClickListener implements View.OnClickListener {
        LoadSongClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (WebStudioApp_Spark_DrumDemoActivity7.this.songPlayer.isPlaying()) {
                WebStudioApp_Spark_DrumDemoActivity7.this.stopPlayback();
            } else {
                // Request code 0 is the value that onActivityResult checks before loading the
                // returned song.
                WebStudioApp_Spark_DrumDemoActivity7.this.startActivityForResult(new Intent(WebStudioApp_Spark_DrumDemoActivity7.this, WebStudioApp_Spark_SongPickerActivity.class), 0);
            }
        }
    }
}
