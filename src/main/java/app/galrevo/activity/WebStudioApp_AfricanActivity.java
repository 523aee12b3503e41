/*
 * Plays percussion samples from a SoundPool when the drum images on the screen are touched.
 * onCreate binds twelve drum views to this activity's touch handler and loads one raw sample per
 * drum into the pool, keeping the returned sound IDs in fields. onTouch maps the touched view to
 * its ID, plays that sound and runs a shared press animation. The pool lives as long as the
 * activity and is released in onDestroy.
 */
package app.galrevo.activity;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

@SuppressWarnings("ALL")
@SuppressLint("ClickableViewAccessibility")
public class WebStudioApp_AfricanActivity extends AppCompatActivity implements View.OnTouchListener {
	ImageView backBtn;
	ImageView drum1, drum2, drum3, drum5, drum6, drum8, drum9, drum10, drum11, drum12, drum13, drum14;
	Animation animation;
	SoundPool soundpoolk;
	AssetManager assetManager;
	/**
	 * Sound IDs returned by loadSound, or -1 when that load threw; onTouch pairs each one with one
	 * drum view.
	 */
	int bassSoundId, snareSoundId, fus1SoundId, crash4SoundId, tom3SoundId, tom2SoundId, rideSoundId, crash3SoundId, cowbellSoundId, bongoHighSoundId, bongoMidSoundId, bongoLowSoundId;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.drum_africa);

		drum1 = findViewById(R.id.drum1);
		drum2 = findViewById(R.id.drum2);
		drum3 = findViewById(R.id.drum3);
		drum5 = findViewById(R.id.drum5);
		drum6 = findViewById(R.id.drum6);
		drum8 = findViewById(R.id.drum8);
		drum9 = findViewById(R.id.drum9);
		drum10 = findViewById(R.id.drum10);
		drum11 = findViewById(R.id.drum11);
		drum12 = findViewById(R.id.drum12);
		drum13 = findViewById(R.id.drum13);
		drum14 = findViewById(R.id.drum14);
		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebStudioApp_AfricanActivity.this.finish();
			}
		});

		drum1.setOnTouchListener(this);
		drum2.setOnTouchListener(this);
		drum3.setOnTouchListener(this);
		drum5.setOnTouchListener(this);
		drum6.setOnTouchListener(this);
		drum8.setOnTouchListener(this);
		drum9.setOnTouchListener(this);
		drum10.setOnTouchListener(this);
		drum11.setOnTouchListener(this);
		drum12.setOnTouchListener(this);
		drum13.setOnTouchListener(this);
		drum14.setOnTouchListener(this);

		animation = AnimationUtils.loadAnimation(this, R.anim.touched);

		// Allows up to six samples to sound at once on the music stream; when a seventh starts,
		// the pool stops an existing stream to make room.
		soundpoolk = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		assetManager = getAssets();

		// SoundPool.load is asynchronous, so a drum touched before its sample has finished loading
		// may not sound.
		bassSoundId = loadSound(R.raw.sound_bass);
		snareSoundId = loadSound(R.raw.sound_snare);
		fus1SoundId = loadSound(R.raw.sound_fus1);
		crash4SoundId = loadSound(R.raw.sound_crash4);
		tom3SoundId = loadSound(R.raw.sound_tom3);
		tom2SoundId = loadSound(R.raw.sound_tom2_2);
		rideSoundId = loadSound(R.raw.sound_ride2);
		crash3SoundId = loadSound(R.raw.sound_crash3_2);
		cowbellSoundId = loadSound(R.raw.sound_cowbell_3);
		bongoHighSoundId = loadSound(R.raw.sound_bongo_high);
		bongoMidSoundId = loadSound(R.raw.sound_bongo_mid);
		bongoLowSoundId = loadSound(R.raw.sound_bongo_low);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking off the pointer-index bits leaves only the action kind, so a second finger's
		// ACTION_POINTER_DOWN counts as a hit just like the first finger's ACTION_DOWN.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_POINTER_DOWN) {
			// Moves and lifts are consumed without sound, so a finger held on a drum plays it only
			// once.
			return true;
		}
		switch (v.getId()) {
			case R.id.drum1:
				drum1.startAnimation(animation);
				// Full left and right volume, priority 1, loop 0 for a single play, and rate 1.0
				// for normal pitch; every drum below uses the same settings.
				soundpoolk.play(bassSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum2:
				drum2.startAnimation(animation);
				soundpoolk.play(snareSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum3:
				drum3.startAnimation(animation);
				soundpoolk.play(fus1SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum5:
				drum5.startAnimation(animation);
				soundpoolk.play(crash4SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum6:
				drum6.startAnimation(animation);
				soundpoolk.play(tom3SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum8:
				drum8.startAnimation(animation);
				soundpoolk.play(tom2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum9:
				drum9.startAnimation(animation);
				soundpoolk.play(rideSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum10:
				drum10.startAnimation(animation);
				soundpoolk.play(crash3SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum11:
				drum11.startAnimation(animation);
				soundpoolk.play(cowbellSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum12:
				drum12.startAnimation(animation);
				soundpoolk.play(bongoHighSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum13:
				drum13.startAnimation(animation);
				soundpoolk.play(bongoMidSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			case R.id.drum14:
				drum14.startAnimation(animation);
				soundpoolk.play(bongoLowSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
				break;
			default:
				break;
		}
		// Returning true claims every event for the touched drum, so the view's own click handling
		// never runs.
		return true;
	}

	/**
	 * Wraps SoundPool.load with priority 1. On an exception it logs the error, shows a toast with
	 * the resource number and returns -1, so the caller still gets an int.
	 */
	private int loadSound(int sound) {
		try {
			return soundpoolk.load(this, sound, 1);
		} catch (Exception exception) {
			exception.printStackTrace();
			Toast.makeText(getApplicationContext(), "Load failed " + sound, Toast.LENGTH_SHORT).show();
			Log.e("FAILED", "Load failed " + sound + "+++++++++" + sound);
			return -1;
		}
	}

	@Override
	protected void onDestroy() {
		// Frees every loaded sample before the activity is torn down.
		soundpoolk.release();
		super.onDestroy();
	}
}
