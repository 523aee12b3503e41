/*
 * Turns the screen into an electronic drum kit of eleven tappable pad images plus a back button.
 * onCreate binds every pad to one shared touch handler, loads a tap animation, and loads eleven
 * raw samples into one SoundPool, keeping each sample's id in a field numbered like its pad.
 * onTouch maps the touched view's id to its pad and sample, animating the pad and playing the
 * sample once. onDestroy releases the pool, so no sample can be played after it.
 */
package app.galrevo.activity;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

public class WebStudioApp_ElectroniDrumActivity extends AppCompatActivity implements View.OnTouchListener {

	Animation animation;
	AssetManager assetManager;
	SoundPool soundpoolk;
	/**
	 * Sample ids from loadSound, numbered to match the drum views they belong to; -1 marks a
	 * sample that failed to load.
	 */
	int s1,s2,s3,s4,s5,s6,s8,s9,s10,s11,s12;
	ImageView drum1,drum2,drum3,drum4,drum5,drum6,drum8,drum9,drum10,drum11,drum12,backBtn;
	private RelativeLayout ll_Ad_Progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws when the
		// title feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.drum_electric);
		
		drum1 = findViewById(R.id.drum1);
		drum2 = findViewById(R.id.drum2);
		drum3 = findViewById(R.id.drum3);
		drum4 = findViewById(R.id.drum4);
		drum5 = findViewById(R.id.drum5);
		drum6 = findViewById(R.id.drum6);
		drum8 = findViewById(R.id.drum8);
		drum9 = findViewById(R.id.drum9);
		drum10 = findViewById(R.id.drum10);
		drum11 = findViewById(R.id.drum11);
		drum12 = findViewById(R.id.drum12);
		backBtn = findViewById(R.id.backBtn);

		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		drum1.setOnTouchListener(this);
		drum2.setOnTouchListener(this);
		drum3.setOnTouchListener(this);
		drum4.setOnTouchListener(this);
		drum5.setOnTouchListener(this);
		drum6.setOnTouchListener(this);
		drum8.setOnTouchListener(this);
		drum9.setOnTouchListener(this);
		drum10.setOnTouchListener(this);
		drum11.setOnTouchListener(this);
		drum12.setOnTouchListener(this);
		
		// The one Animation is loaded once and reused for every pad.
		animation = AnimationUtils.loadAnimation(this, R.anim.touched);
		// Up to six sounds can sound at once.
		soundpoolk = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		assetManager = getAssets();

		
		// SoundPool loads samples asynchronously, so a pad tapped before its sample finishes
		// loading may play nothing.
		s1 = loadSound(R.raw.sound_electric_bass);
		s2 = loadSound(R.raw.sound_electric_snare);
		s3 = loadSound(R.raw.sound_electric_tom_1);
		s4 = loadSound(R.raw.sound_electric_tom_2);
		s5 = loadSound(R.raw.sound_electric_tom_3);
		s6 = loadSound(R.raw.sound_electric_tom_4);
		s8 = loadSound(R.raw.sound_electric_hihat_pedal);
		s9= loadSound(R.raw.sound_electric_crash_1);
		s10 = loadSound(R.raw.sound_electric_crash_2);
		s11 = loadSound(R.raw.sound_electric_crash_3);
		s12 = loadSound(R.raw.sound_electric_ride);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		// Masking strips the pointer-index bits, so a second finger's down event also matches; for
		// example an action of 0x0105 masked with 0xff gives 5, ACTION_POINTER_DOWN.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		{
			switch (v.getId()) {
			case R.id.drum1:
				drum1.startAnimation(animation);
				// Arguments are left and right volume 1, priority 1, loop 0 meaning play once, and
				// rate 1 meaning normal speed.
				soundpoolk.play(s1, 1, 1, 1, 0, 1);
				break;
			case R.id.drum2:
				drum2.startAnimation(animation);
				soundpoolk.play(s2, 1, 1, 1, 0, 1);
				break;
			case R.id.drum3:
				drum3.startAnimation(animation);
				soundpoolk.play(s3, 1, 1, 1, 0, 1);
				break;
			case R.id.drum4:
				drum4.startAnimation(animation);
				soundpoolk.play(s4, 1, 1, 1, 0, 1);
				break;
			case R.id.drum5:
				drum5.startAnimation(animation);
				soundpoolk.play(s5, 1, 1, 1, 0, 1);
				break;
			case R.id.drum6:
				drum6.startAnimation(animation);
				soundpoolk.play(s6, 1, 1, 1, 0, 1);
				break;
			case R.id.drum8:
				drum8.startAnimation(animation);
				soundpoolk.play(s8, 1, 1, 1, 0, 1);
				break;
			case R.id.drum9:
				drum9.startAnimation(animation);
				soundpoolk.play(s9, 1, 1, 1, 0, 1);
				break;
			case R.id.drum10:
				drum10.startAnimation(animation);
				soundpoolk.play(s10, 1, 1, 1, 0, 1);
				break;
			case R.id.drum11:
				drum11.startAnimation(animation);
				soundpoolk.play(s11, 1, 1, 1, 0, 1);
				break;
			case R.id.drum12:
				drum12.startAnimation(animation);
				soundpoolk.play(s12, 1, 1, 1, 0, 1);
				break;
			default:
				break;
			}
		}
		}
		// Returning true for every event, including moves and ups, consumes the gesture so this
		// view keeps receiving its later events.
		return true;
	}
	
	// Loads a raw sound into the pool; returns its sound id, or -1 if loading failed.
	private int loadSound(int resid) {
		int i = -1;
		try {
				// Priority 1 is passed as SoundPool asks for it on load.
				i = soundpoolk.load(this, resid, 1);
		} catch (Exception e) {
			e.printStackTrace();
			// The toast and log show the numeric resource id, not the sample's name.
			Toast.makeText(getApplicationContext(), "Load failed " + resid,	Toast.LENGTH_SHORT).show();
			Log.e("FAILED", "Load failed " + resid + "+++++++++" + resid);
		}
		return i;
	}

	@Override
	protected void onDestroy() {
		// Releasing frees the pool's native audio resources; every stored sample id is invalid
		// afterwards.
		soundpoolk.release();
		super.onDestroy();
	}
}
