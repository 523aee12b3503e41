/*
 * Runs a sixteen-pad hi-hat screen alongside one backing song. Each pad tap throws away that pad's
 * MediaPlayer and builds a new one from its raw sound, so every tap plays from the start. The song
 * comes from a picker activity started for a result, and the URI it returns goes through loadSong.
 * The shared songReady flag then decides whether play() may start it. The load and play controls
 * switch between stop/load and pause/play depending on whether the song is playing, and onDestroy
 * frees the song player and every pad player.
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

@SuppressWarnings("ALL")
public class Spark_DrumDemoActivity5 extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Set true only by PreparedListener and cleared by reset, stop, completion and error, so
     * play() starts the song only after a successful prepare.
     */
    public boolean songReady = false;
    /**
     * One player serves every song the user picks; loadSong reuses this instance through reset()
     * instead of creating a new one, and it is released only in onDestroy.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    /**
     * Pad views bound to the layout's lbl1 to lbl16; all of them route taps to this activity's
     * onClick.
     */
    ImageView pad1Button, pad2Button, pad3Button, pad4Button,
	    pad5Button, pad6Button, pad7Button, pad8Button, pad9Button,
	    pad10Button, pad11Button, pad12Button, pad13Button, pad14Button,
	    pad15Button, pad16Button;

    LinearLayout loadSongLayout;
    ImageView playSongButton;
    /**
     * One player per pad, with the number matching the pad and its hh raw resource; onClick
     * replaces the matching field on every tap, so these references change during the activity's
     * life.
     */
    MediaPlayer hiHat1Player, hiHat2Player, hiHat3Player, hiHat4Player,
	    hiHat5Player, hiHat6Player, hiHat7Player, hiHat8Player,
	    hiHat9Player, hiHat10Player, hiHat11Player, hiHat12Player,
	    hiHat13Player, hiHat14Player, hiHat15Player, hiHat16Player;

    /**
     * Left and right volume given to each newly created pad player; 1.0f is full scale.
     */
    float volume = 1.0f;
    /**
     * The listener objects are built as fields so that onCreate can attach them to songPlayer
     * before any song is loaded.
     */
    MediaPlayer.OnCompletionListener completionListener = new CompletionListener();
    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener();
    MediaPlayer.OnErrorListener errorListener = new ErrorListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before the findViewById calls below, which would otherwise find no
	// views.
	setContentView(R.layout.spark_activity_drum_demo5);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

	findViewById(R.id.lbltitle1).setSelected(true);

	findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		onBackPressed();
	    }
	});

	pad1Button = findViewById(R.id.lbl1);
	pad2Button = findViewById(R.id.lbl2);
	pad3Button = findViewById(R.id.lbl3);
	pad4Button = findViewById(R.id.lbl4);
	pad5Button = findViewById(R.id.lbl5);
	pad6Button = findViewById(R.id.lbl6);
	pad7Button = findViewById(R.id.lbl7);
	pad8Button = findViewById(R.id.lbl8);
	pad9Button = findViewById(R.id.lbl9);
	pad10Button = findViewById(R.id.lbl10);
	pad11Button = findViewById(R.id.lbl11);
	pad12Button = findViewById(R.id.lbl12);
	pad13Button = findViewById(R.id.lbl13);
	pad14Button = findViewById(R.id.lbl14);
	pad15Button = findViewById(R.id.lbl15);
	pad16Button = findViewById(R.id.lbl16);

	pad1Button.setOnClickListener(this);
	pad2Button.setOnClickListener(this);
	pad3Button.setOnClickListener(this);
	pad4Button.setOnClickListener(this);
	pad5Button.setOnClickListener(this);
	pad6Button.setOnClickListener(this);
	pad7Button.setOnClickListener(this);
	pad8Button.setOnClickListener(this);
	pad9Button.setOnClickListener(this);
	pad10Button.setOnClickListener(this);
	pad11Button.setOnClickListener(this);
	pad12Button.setOnClickListener(this);
	pad13Button.setOnClickListener(this);
	pad14Button.setOnClickListener(this);
	pad15Button.setOnClickListener(this);
	pad16Button.setOnClickListener(this);

	// Creating the players here makes the first tap on a pad go through onClick's release path
	// with a real player instead of skipping it.
	hiHat1Player = MediaPlayer.create(this, R.raw.hh1);
	hiHat2Player = MediaPlayer.create(this, R.raw.hh2);
	hiHat3Player = MediaPlayer.create(this, R.raw.hh3);
	hiHat4Player = MediaPlayer.create(this, R.raw.hh4);
	hiHat5Player = MediaPlayer.create(this, R.raw.hh5);
	hiHat6Player = MediaPlayer.create(this, R.raw.hh6);
	hiHat7Player = MediaPlayer.create(this, R.raw.hh7);
	hiHat8Player = MediaPlayer.create(this, R.raw.hh8);
	hiHat9Player = MediaPlayer.create(this, R.raw.hh9);
	hiHat10Player = MediaPlayer.create(this, R.raw.hh10);
	hiHat11Player = MediaPlayer.create(this, R.raw.hh11);
	hiHat12Player = MediaPlayer.create(this, R.raw.hh12);
	hiHat13Player = MediaPlayer.create(this, R.raw.hh13);
	hiHat14Player = MediaPlayer.create(this, R.raw.hh14);
	hiHat15Player = MediaPlayer.create(this, R.raw.hh15);
	hiHat16Player = MediaPlayer.create(this, R.raw.hh16);

	songPlayer.setOnPreparedListener(preparedListener);
	songPlayer.setOnErrorListener(errorListener);
	songPlayer.setOnCompletionListener(completionListener);

	loadSongLayout = findViewById(R.id.load_song);
	loadSongLayout.setOnClickListener(new LoadSongClickListener());

	playSongButton = findViewById(R.id.play_song);
	playSongButton.setOnClickListener(new PlaySongClickListener());
    }

    /**
     * Calls super first, then stops and releases all sixteen pad players; the song player is left
     * to release() in onDestroy.
     */
    @Override
    public void onBackPressed() {
	super.onBackPressed();
	hiHat1Player.stop();
	hiHat2Player.stop();
	hiHat3Player.stop();
	hiHat4Player.stop();
	hiHat5Player.stop();
	hiHat6Player.stop();
	hiHat7Player.stop();
	hiHat8Player.stop();
	hiHat9Player.stop();
	hiHat10Player.stop();
	hiHat11Player.stop();
	hiHat12Player.stop();
	hiHat13Player.stop();
	hiHat14Player.stop();
	hiHat15Player.stop();
	hiHat16Player.stop();

	hiHat1Player.release();
	hiHat2Player.release();
	hiHat3Player.release();
	hiHat4Player.release();
	hiHat5Player.release();
	hiHat6Player.release();
	hiHat7Player.release();
	hiHat8Player.release();
	hiHat9Player.release();
	hiHat10Player.release();
	hiHat11Player.release();
	hiHat12Player.release();
	hiHat13Player.release();
	hiHat14Player.release();
	hiHat15Player.release();
	hiHat16Player.release();
    }

    @Override
    public void onClick(View view) {
	// Stays null only for a view that is not a pad, and the default branch returns before start()
	// in that case.
	MediaPlayer mediaPlayer = null;
	switch (view.getId()) {
	    case R.id.lbl1:
		// Stopping and releasing the old player before creating a new one frees it and cuts off a
		// sound still ringing from the previous tap; exceptions are printed and ignored so the new
		// player is still built.
		if (hiHat1Player != null) {
		    try {
			hiHat1Player.stop();
			hiHat1Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat1Player = MediaPlayer.create(this, R.raw.hh1);
		hiHat1Player.setVolume(volume, volume);
		mediaPlayer = hiHat1Player;
		break;
	    case R.id.lbl2:
		// Same replace-then-start steps as the lbl1 case; all sixteen cases differ only in the
		// player field and the raw resource.
		if (hiHat2Player != null) {
		    try {
			hiHat2Player.stop();
			hiHat2Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat2Player = MediaPlayer.create(this, R.raw.hh2);
		hiHat2Player.setVolume(volume, volume);
		mediaPlayer = hiHat2Player;
		break;
	    case R.id.lbl3:
		if (hiHat3Player != null) {
		    try {
			hiHat3Player.stop();
			hiHat3Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat3Player = MediaPlayer.create(this, R.raw.hh3);
		hiHat3Player.setVolume(volume, volume);
		mediaPlayer = hiHat3Player;
		break;
	    case R.id.lbl4:
		if (hiHat4Player != null) {
		    try {
			hiHat4Player.stop();
			hiHat4Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat4Player = MediaPlayer.create(this, R.raw.hh4);
		hiHat4Player.setVolume(volume, volume);
		mediaPlayer = hiHat4Player;
		break;
	    case R.id.lbl5:
		if (hiHat5Player != null) {
		    try {
			hiHat5Player.stop();
			hiHat5Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat5Player = MediaPlayer.create(this, R.raw.hh5);
		hiHat5Player.setVolume(volume, volume);
		mediaPlayer = hiHat5Player;
		break;
	    case R.id.lbl6:
		if (hiHat6Player != null) {
		    try {
			hiHat6Player.stop();
			hiHat6Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat6Player = MediaPlayer.create(this, R.raw.hh6);
		hiHat6Player.setVolume(volume, volume);
		mediaPlayer = hiHat6Player;
		break;
	    case R.id.lbl7:
		if (hiHat7Player != null) {
		    try {
			hiHat7Player.stop();
			hiHat7Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat7Player = MediaPlayer.create(this, R.raw.hh7);
		hiHat7Player.setVolume(volume, volume);
		mediaPlayer = hiHat7Player;
		break;
	    case R.id.lbl8:
		if (hiHat8Player != null) {
		    try {
			hiHat8Player.stop();
			hiHat8Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat8Player = MediaPlayer.create(this, R.raw.hh8);
		hiHat8Player.setVolume(volume, volume);
		mediaPlayer = hiHat8Player;
		break;
	    case R.id.lbl9:
		if (hiHat9Player != null) {
		    try {
			hiHat9Player.stop();
			hiHat9Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat9Player = MediaPlayer.create(this, R.raw.hh9);
		hiHat9Player.setVolume(volume, volume);
		mediaPlayer = hiHat9Player;
		break;
	    case R.id.lbl10:
		if (hiHat10Player != null) {
		    try {
			hiHat10Player.stop();
			hiHat10Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat10Player = MediaPlayer.create(this, R.raw.hh10);
		hiHat10Player.setVolume(volume, volume);
		mediaPlayer = hiHat10Player;
		break;
	    case R.id.lbl11:
		if (hiHat11Player != null) {
		    try {
			hiHat11Player.stop();
			hiHat11Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat11Player = MediaPlayer.create(this, R.raw.hh11);
		hiHat11Player.setVolume(volume, volume);
		mediaPlayer = hiHat11Player;
		break;
	    case R.id.lbl12:
		if (hiHat12Player != null) {
		    try {
			hiHat12Player.stop();
			hiHat12Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat12Player = MediaPlayer.create(this, R.raw.hh12);
		hiHat12Player.setVolume(volume, volume);
		mediaPlayer = hiHat12Player;
		break;
	    case R.id.lbl13:
		if (hiHat13Player != null) {
		    try {
			hiHat13Player.stop();
			hiHat13Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat13Player = MediaPlayer.create(this, R.raw.hh13);
		hiHat13Player.setVolume(volume, volume);
		mediaPlayer = hiHat13Player;
		break;
	    case R.id.lbl14:
		if (hiHat14Player != null) {
		    try {
			hiHat14Player.stop();
			hiHat14Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat14Player = MediaPlayer.create(this, R.raw.hh14);
		hiHat14Player.setVolume(volume, volume);
		mediaPlayer = hiHat14Player;
		break;
	    case R.id.lbl15:
		if (hiHat15Player != null) {
		    try {
			hiHat15Player.stop();
			hiHat15Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat15Player = MediaPlayer.create(this, R.raw.hh15);
		hiHat15Player.setVolume(volume, volume);
		mediaPlayer = hiHat15Player;
		break;
	    case R.id.lbl16:
		if (hiHat16Player != null) {
		    try {
			hiHat16Player.stop();
			hiHat16Player.release();
		    } catch(Exception e) {
			e.printStackTrace();
		    }
		}
		hiHat16Player = MediaPlayer.create(this, R.raw.hh16);
		hiHat16Player.setVolume(volume, volume);
		mediaPlayer = hiHat16Player;
		break;
	    default:
		return;
	}
	// Reached only after a pad case has assigned mediaPlayer; MediaPlayer.create returns an
	// already prepared player, so no prepare call is needed before start().
	mediaPlayer.start();
    }

    /**
     * Takes the URI string returned by the picker. reset() first puts the player back in the idle
     * state that setDataSource requires, and any failure in setDataSource or prepare is printed,
     * leaving songReady false as reset() set it.
     */
    public void loadSong(String songUri) {
	reset();
	try {
	    songPlayer.setDataSource(songUri);
        songPlayer.prepare();
	} catch (Exception exception) {
	    exception.printStackTrace();
	}
    }

    public void play() {
	// Without a prepared song a toast asks the user to pick one instead of starting the player.
	if (songReady) {
	    songPlayer.start();
	    playSongButton.setImageResource(R.drawable.ic_pause);
	} else {
	    Toast.makeText(this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
	}
    }

    public void reset() {
	songReady = false;
	// stop() runs only while playing; reset() then clears the data source in either case.
	if (songPlayer.isPlaying()) {
	    songPlayer.stop();
	}
	songPlayer.reset();
    }

    /**
     * Leaves songReady set, so the next play() resumes from the paused position.
     */
    public void pause() {
	songPlayer.pause();
	playSongButton.setImageResource(R.drawable.ic_play);
    }

    public void stop() {
	// A stopped MediaPlayer must be prepared again before it can start, so clearing songReady
	// makes play() refuse until a new song is loaded.
	songReady = false;
	songPlayer.stop();
	playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Final teardown of the song player, called from onDestroy; after release() this instance
     * cannot be used again.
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
	// Request code 0 matches the picker launch in LoadSongClickListener; cancelled results and
	// other codes are ignored.
	if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
	    loadSong(data.getStringExtra("song_uri"));
	}
    }

    @Override
    public void onDestroy() {
	release();
	for (MediaPlayer hiHatPlayer : new MediaPlayer[]{hiHat1Player, hiHat2Player, hiHat3Player,
		hiHat4Player, hiHat5Player, hiHat6Player, hiHat7Player, hiHat8Player, hiHat9Player,
		hiHat10Player, hiHat11Player, hiHat12Player, hiHat13Player, hiHat14Player,
		hiHat15Player, hiHat16Player}) {
	    hiHatPlayer.release();
	}
	super.onDestroy();
    }

    /**
     * While the song plays, this control stops it; otherwise it opens the song picker with request
     * code 0, and the result arrives in onActivityResult.
     */
    class LoadSongClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
	    if (songPlayer.isPlaying()) {
		stop();
	    } else {
		startActivityForResult(new Intent(Spark_DrumDemoActivity5.this,
			WebStudioApp_Spark_SongPickerActivity.class), 0);
	    }
	}
    }

    /**
     * Toggles on isPlaying: pauses when the song is playing, and otherwise calls play(), which
     * checks songReady itself.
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

    /**
     * Clearing the flag when the song ends makes play() ask for a new selection rather than
     * restart the finished song.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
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

    /**
     * Returning false tells MediaPlayer the error was not handled, which makes it also call the
     * completion listener.
     */
    class ErrorListener implements MediaPlayer.OnErrorListener {
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
	    playSongButton.setImageResource(R.drawable.ic_play);
	    songReady = false;
	    return false;
	}
    }
}
