/*
 * Runs a sixteen-pad drum screen with an optional backing song. Each pad has its own MediaPlayer
 * built from a raw resource, and every tap throws that player away and builds a fresh one. A new
 * player lets a sound restart from the beginning while the other pads keep ringing. The song goes
 * through one long-lived songPlayer: the load button opens a picker with request code 0, and
 * onActivityResult hands the returned location to loadSong, which resets and prepares the player.
 * The prepared, completion and error listeners keep songPrepared and the play button icon in step,
 * and play() refuses to start unless songPrepared is true. Once a song finishes, errors or is
 * stopped, it has to be loaded again before it can play.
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
 * The activity itself is the click listener for all sixteen pads, so one onClick handles every pad
 * and picks the sound by the clicked view's id.
 */
public class Spark_DrumDemoActivity4 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Pad views are looked up in onCreate and used only to attach this activity as their click
     * listener.
     */
    ImageView pad1View;
    ImageView pad10View;
    ImageView pad11View;
    ImageView pad12View;
    ImageView pad13View;
    ImageView pad14View;
    ImageView pad15View;
    ImageView pad16View;
    ImageView pad2View;
    ImageView pad3View;
    ImageView pad4View;
    ImageView pad5View;
    ImageView pad6View;
    ImageView pad7View;
    ImageView pad8View;
    ImageView pad9View;
    /**
     * Its icon shows the song state: play() sets ic_pause, and pause(), stop() and the completion
     * and error listeners set ic_play.
     */
    ImageView playSongButton;
    /**
     * There is one player per pad, loaded from the raw resource with the same number. onClick
     * replaces the instance on every tap, so each field always holds the newest player for that
     * pad.
     */
    MediaPlayer padSound1;
    MediaPlayer padSound10;
    MediaPlayer padSound11;
    MediaPlayer padSound12;
    MediaPlayer padSound13;
    MediaPlayer padSound14;
    MediaPlayer padSound15;
    MediaPlayer padSound16;
    MediaPlayer padSound2;
    MediaPlayer padSound3;
    MediaPlayer padSound4;
    MediaPlayer padSound5;
    MediaPlayer padSound6;
    MediaPlayer padSound7;
    MediaPlayer padSound8;
    MediaPlayer padSound9;
    /**
     * While the song is playing, a tap on this view stops the song instead of opening the picker.
     */
    LinearLayout loadSongButton;
    ImageView backButton;
    /**
     * These listener objects are created with the activity but only attached to songPlayer in
     * onCreate.
     */
    MediaPlayer.OnCompletionListener completionListener = new Spark_DrumDemoActivity4.SongCompletionListener();

    MediaPlayer.OnPreparedListener preparedListener = new Spark_DrumDemoActivity4.SongPreparedListener();
    /**
     * Written by the prepared, completion and error listeners and by stop(); play() only starts the
     * song while this is true.
     */
    public boolean songPrepared = false;
    /**
     * A single song player is reused for every loaded song; loadSong resets it to idle before
     * giving it a new source.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    /**
     * Each newly created pad player gets this gain on both channels; nothing in this class changes
     * it from full volume.
     */
    float volume = 1.0f;
    MediaPlayer.OnErrorListener errorListener = new SongErrorListener();

    /**
     * The flag guard means a tap before any song is prepared, or after one has finished, only
     * shows a toast. When started, the button switches to the pause icon.
     */
    public void play() {
        if (this.songPrepared) {
            this.songPlayer.start();
            this.playSongButton.setImageResource(R.drawable.ic_pause);
            return;
        }
        Toast.makeText(this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The flag is cleared first so play() will not start the player until a new source is
     * prepared. stop is only tried while playing, and reset then returns the player to the idle
     * state whatever state it was in.
     */
    public void reset() {
        this.songPrepared = false;
        if (this.songPlayer.isPlaying()) {
            this.songPlayer.stop();
        }
        this.songPlayer.reset();
    }

    /**
     * songPrepared stays true here, so a later play() resumes from the paused position.
     */
    public void pause() {
        this.songPlayer.pause();
        this.playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * After stop a MediaPlayer must be prepared again before it can start, so the flag is cleared
     * and play() shows the toast until a song is loaded again.
     */
    public void stop() {
        this.songPrepared = false;
        this.songPlayer.stop();
        this.playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Frees the song player's resources; songPlayer cannot be used again afterwards.
     */
    public void release() {
        if (this.songPlayer.isPlaying()) {
            this.songPlayer.stop();
        }
        this.songPlayer.reset();
        this.songPlayer.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the one passed to startActivityForResult in
        // LoadSongClickListener; a cancelled picker leaves the current song untouched.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The picker returns the song location in the "song_uri" extra.
            loadSong(data.getStringExtra("song_uri"));
        }
    }

    /**
     * Frees the song player and the pad players, however the screen is closed.
     */
    @Override
    public void onDestroy() {
        release();
        // The array gathers the current instance of each pad field at destroy time, so players
        // swapped in by taps are the ones released; release() above has already handled the song
        // player.
        for (MediaPlayer padSound : new MediaPlayer[]{this.padSound1, this.padSound2, this.padSound3,
                this.padSound4, this.padSound5, this.padSound6, this.padSound7, this.padSound8,
                this.padSound9, this.padSound10, this.padSound11, this.padSound12, this.padSound13,
                this.padSound14, this.padSound15, this.padSound16}) {
            padSound.release();
        }
        // The superclass teardown runs after the players are freed.
        super.onDestroy();
    }

    /**
     * Reached both from the system back key and from BackClickListener. super.onBackPressed runs
     * first, then every pad player is stopped and then released in two separate passes.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.padSound1.stop();
        this.padSound2.stop();
        this.padSound3.stop();
        this.padSound4.stop();
        this.padSound5.stop();
        this.padSound6.stop();
        this.padSound7.stop();
        this.padSound8.stop();
        this.padSound9.stop();
        this.padSound10.stop();
        this.padSound11.stop();
        this.padSound12.stop();
        this.padSound13.stop();
        this.padSound14.stop();
        this.padSound15.stop();
        this.padSound16.stop();


        this.padSound1.release();
        this.padSound2.release();
        this.padSound3.release();
        this.padSound4.release();
        this.padSound5.release();
        this.padSound6.release();
        this.padSound7.release();
        this.padSound8.release();
        this.padSound9.release();
        this.padSound10.release();
        this.padSound11.release();

        this.padSound12.release();
        this.padSound13.release();

        this.padSound14.release();
        this.padSound15.release();

        this.padSound16.release();


    }

    /**
     * Every pad case follows the same steps: stop and release the old player, create a new one
     * from the matching raw resource, apply the volume and start it. For example, tapping lbl5
     * twice quickly cuts off the first ato5 sound and starts it again from the beginning. Tapping
     * lbl5 and then lbl6 lets both sounds play together because they use separate players.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbl1:
                if (padSound1 != null) {
                    try {
                        padSound1.stop();
                        padSound1.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // MediaPlayer.create returns a player that is already prepared, so start() can be
                // called right away without prepare().
                padSound1 = MediaPlayer.create(this, R.raw.ato1);
                this.padSound1.setVolume(this.volume, this.volume);
                this.padSound1.start();
                // return is used instead of break; nothing follows the switch, so the effect is
                // the same.
                return;
            case R.id.lbl10:
                if (padSound10 != null) {
                    try {
                        padSound10.stop();
                        padSound10.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                padSound10 = MediaPlayer.create(this, R.raw.ato10);
                this.padSound10.setVolume(this.volume, this.volume);
                this.padSound10.start();
                return;

            // Same pattern as the other pads: lbl11 maps to ato11.
            case R.id.lbl11:
                if (padSound11 != null) {
                    try {
                        padSound11.stop();
                        padSound11.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                padSound11 = MediaPlayer.create(this, R.raw.ato11);
                this.padSound11.setVolume(this.volume, this.volume);
                this.padSound11.start();
                return;


            // lbl12 maps to ato12; the order of the cases has no effect on which sound a pad
            // plays.
            case R.id.lbl12:
                if (padSound12 != null) {
                    try {
                        padSound12.stop();
                        padSound12.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                padSound12 = MediaPlayer.create(this, R.raw.ato12);
                this.padSound12.setVolume(this.volume, this.volume);
                this.padSound12.start();
                return;


            case R.id.lbl13:
                if (padSound13 != null) {
                    try {
                        padSound13.stop();
                        padSound13.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                padSound13 = MediaPlayer.create(this, R.raw.ato13);
                this.padSound13.setVolume(this.volume, this.volume);
                this.padSound13.start();
                return;

            case R.id.lbl14:
                if (padSound14 != null) {
                    try {
                        padSound14.stop();
                        padSound14.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                padSound14 = MediaPlayer.create(this, R.raw.ato14);
                this.padSound14.setVolume(this.volume, this.volume);
                this.padSound14.start();
                return;


            // lbl15 maps to ato15 and uses the shared volume like every other pad.
            case R.id.lbl15:
                if (padSound15 != null) {
                    try {
                        padSound15.stop();
                        padSound15.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                padSound15 = MediaPlayer.create(this, R.raw.ato15);
                this.padSound15.setVolume(this.volume, this.volume);
                this.padSound15.start();
                return;


            case R.id.lbl16:
                if (padSound16 != null) {
                    try {
                        padSound16.stop();
                        padSound16.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                padSound16 = MediaPlayer.create(this, R.raw.ato16);
                this.padSound16.setVolume(this.volume, this.volume);
                this.padSound16.start();
                return;


            // The lower-numbered pads come after lbl16 in the switch, but lbl2 still maps to ato2.
            case R.id.lbl2:
                if (padSound2 != null) {
                    try {
                        padSound2.stop();
                        padSound2.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                padSound2 = MediaPlayer.create(this, R.raw.ato2);
                this.padSound2.setVolume(this.volume, this.volume);
                this.padSound2.start();
                return;
            case R.id.lbl3:
                if (padSound3 != null) {
                    try {
                        padSound3.stop();
                        padSound3.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                padSound3 = MediaPlayer.create(this, R.raw.ato3);
                this.padSound3.setVolume(this.volume, this.volume);
                this.padSound3.start();
                return;
            case R.id.lbl4:
                if (padSound4 != null) {
                    try {
                        padSound4.stop();
                        padSound4.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                padSound4 = MediaPlayer.create(this, R.raw.ato4);
                this.padSound4.setVolume(this.volume, this.volume);
                this.padSound4.start();
                return;
            // lbl5 maps to ato5; its old player is discarded before the new one is created.
            case R.id.lbl5:
                if (padSound5 != null) {
                    try {
                        padSound5.stop();
                        padSound5.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                padSound5 = MediaPlayer.create(this, R.raw.ato5);
                this.padSound5.setVolume(this.volume, this.volume);
                this.padSound5.start();
                return;
            case R.id.lbl6:
                if (padSound6 != null) {
                    try {
                        padSound6.stop();
                        padSound6.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                padSound6 = MediaPlayer.create(this, R.raw.ato6);
                this.padSound6.setVolume(this.volume, this.volume);
                this.padSound6.start();
                return;
            case R.id.lbl7:
                if (padSound7 != null) {
                    try {
                        padSound7.stop();
                        padSound7.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                padSound7 = MediaPlayer.create(this, R.raw.ato7);
                this.padSound7.setVolume(this.volume, this.volume);
                this.padSound7.start();
                return;
            case R.id.lbl8:
                if (padSound8 != null) {
                    try {
                        padSound8.stop();
                        padSound8.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                padSound8 = MediaPlayer.create(this, R.raw.ato8);
                this.padSound8.setVolume(this.volume, this.volume);
                this.padSound8.start();
                return;
            // lbl9 maps to ato9, the last pad case.
            case R.id.lbl9:
                if (padSound9 != null) {
                    try {
                        padSound9.stop();
                        padSound9.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                padSound9 = MediaPlayer.create(this, R.raw.ato9);
                this.padSound9.setVolume(this.volume, this.volume);
                this.padSound9.start();
                return;
            // Clicks from any other view that uses this listener are ignored.
            default:
                return;
        }
    }

    /**
     * Builds the screen, wires all listeners and creates one player per pad before any tap can
     * happen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or the lookups find nothing.
        setContentView(R.layout.spark_activity_drum_demo4);
        // FLAG_FULLSCREEN is passed as both value and mask to hide the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.lbltitle1).setSelected(true);
        this.backButton = findViewById(R.id.back4);
        this.backButton.setOnClickListener(new Spark_DrumDemoActivity4.BackClickListener());

        this.pad1View = findViewById(R.id.lbl1);
        this.pad2View = findViewById(R.id.lbl2);
        this.pad3View = findViewById(R.id.lbl3);
        this.pad4View = findViewById(R.id.lbl4);
        this.pad5View = findViewById(R.id.lbl5);
        this.pad6View = findViewById(R.id.lbl6);
        this.pad7View = findViewById(R.id.lbl7);
        this.pad8View = findViewById(R.id.lbl8);
        this.pad9View = findViewById(R.id.lbl9);
        this.pad10View = findViewById(R.id.lbl10);
        this.pad11View = findViewById(R.id.lbl11);
        this.pad12View = findViewById(R.id.lbl12);
        this.pad13View = findViewById(R.id.lbl13);
        this.pad14View = findViewById(R.id.lbl14);
        this.pad15View = findViewById(R.id.lbl15);
        this.pad16View = findViewById(R.id.lbl16);


        // All pads share this activity as their listener, which is why onClick switches on the
        // view id.
        this.pad1View.setOnClickListener(this);
        this.pad2View.setOnClickListener(this);
        this.pad3View.setOnClickListener(this);
        this.pad4View.setOnClickListener(this);
        this.pad5View.setOnClickListener(this);
        this.pad6View.setOnClickListener(this);
        this.pad7View.setOnClickListener(this);
        this.pad8View.setOnClickListener(this);
        this.pad9View.setOnClickListener(this);
        this.pad10View.setOnClickListener(this);
        this.pad11View.setOnClickListener(this);
        this.pad12View.setOnClickListener(this);
        this.pad13View.setOnClickListener(this);
        this.pad14View.setOnClickListener(this);
        this.pad15View.setOnClickListener(this);
        this.pad16View.setOnClickListener(this);


        // Pads get a player up front, so onBackPressed and onDestroy have a player to stop and
        // release even for pads that were never tapped.
        this.padSound1 = MediaPlayer.create(this, R.raw.ato1);
        this.padSound2 = MediaPlayer.create(this, R.raw.ato2);
        this.padSound3 = MediaPlayer.create(this, R.raw.ato3);
        this.padSound4 = MediaPlayer.create(this, R.raw.ato4);
        this.padSound5 = MediaPlayer.create(this, R.raw.ato5);
        this.padSound6 = MediaPlayer.create(this, R.raw.ato6);
        this.padSound7 = MediaPlayer.create(this, R.raw.ato7);
        this.padSound8 = MediaPlayer.create(this, R.raw.ato8);
        this.padSound9 = MediaPlayer.create(this, R.raw.ato9);
        this.padSound10 = MediaPlayer.create(this, R.raw.ato10);
        this.padSound11 = MediaPlayer.create(this, R.raw.ato11);
        this.padSound12 = MediaPlayer.create(this, R.raw.ato12);
        this.padSound13 = MediaPlayer.create(this, R.raw.ato13);
        this.padSound14 = MediaPlayer.create(this, R.raw.ato14);
        this.padSound15 = MediaPlayer.create(this, R.raw.ato15);
        this.padSound16 = MediaPlayer.create(this, R.raw.ato16);


        // Listeners are attached before any song is loaded, and songPrepared only becomes true
        // through the prepared listener.
        this.songPlayer.setOnPreparedListener(this.preparedListener);
        this.songPlayer.setOnErrorListener(this.errorListener);
        this.songPlayer.setOnCompletionListener(this.completionListener);
        this.loadSongButton = findViewById(R.id.load_song);
        // This tap either stops a playing song or launches the song picker.
        this.loadSongButton.setOnClickListener(new Spark_DrumDemoActivity4.LoadSongClickListener());
        this.playSongButton = findViewById(R.id.play_song);
        // The play button toggles between play() and pause() depending on whether the song is
        // currently playing.
        this.playSongButton.setOnClickListener(new Spark_DrumDemoActivity4.PlaySongClickListener());
    }



    /**
     * Returning false reports the error as unhandled, which under MediaPlayer's contract also
     * leads to the completion listener being called. Both listeners clear the flag and restore the
     * play icon.
     */
    class SongErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            Spark_DrumDemoActivity4.this.playSongButton.setImageResource(R.drawable.ic_play);
            Spark_DrumDemoActivity4.this.songPrepared = false;
            return false;
        }
    }


    /**
     * This is the only place songPrepared is set to true, so play() works only after a song has
     * been prepared.
     */
    class SongPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            Spark_DrumDemoActivity4.this.songPrepared = true;
        }
    }


    /**
     * After a song ends the flag is cleared, so pressing play again shows the toast instead of
     * replaying; the song must be picked again.
     */
    class SongCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Spark_DrumDemoActivity4.this.playSongButton.setImageResource(R.drawable.ic_play);
            Spark_DrumDemoActivity4.this.songPrepared = false;
        }
    }

    /**
     * A paused song reports isPlaying false, so a second tap goes to play() and resumes it.
     */
    class PlaySongClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Spark_DrumDemoActivity4.this.songPlayer.isPlaying()) {
                Spark_DrumDemoActivity4.this.pause();
            } else {
                Spark_DrumDemoActivity4.this.play();
            }
        }
    }


    /**
     * While a song plays, the first tap only stops it; a further tap opens the picker. The result
     * comes back with request code 0.
     */
    class LoadSongClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Spark_DrumDemoActivity4.this.songPlayer.isPlaying()) {
                Spark_DrumDemoActivity4.this.stop();

                return;
            }
            // Request code 0 is the value onActivityResult checks before loading the returned
            // song.
            Spark_DrumDemoActivity4.this.startActivityForResult(new Intent(Spark_DrumDemoActivity4.this, WebStudioApp_Spark_SongPickerActivity.class), 0);
        }
    }

    /**
     * Going through onBackPressed gives the on-screen back arrow the same pad cleanup as the
     * system back key.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Spark_DrumDemoActivity4.this.onBackPressed();
        }
    }


    /**
     * reset() runs first because setDataSource is only allowed on an idle player. prepare() is
     * synchronous, so the calling thread waits until the source is ready. If setting the source or
     * preparing fails, the exception is logged and songPrepared stays false, so play() shows the
     * toast.
     */
    public void loadSong(String songUri) {
        reset();
        try {
            this.songPlayer.setDataSource(songUri);
            this.songPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
