/*
 * Shows a full-screen double-bass drum kit of thirteen tappable images and plays a sample whenever
 * a finger presses one of them. onCreate finds the images, registers the activity as the touch
 * listener for each one, creates a six-stream SoundPool and loads the samples into the int fields.
 * The pairing is by number, drumN with sN. onTouch maps the view id to its image and sample,
 * starts the shared press animation and plays the sample. onDestroy releases the pool so its
 * loaded samples are freed.
 */
package app.galrevo.activity;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.galrevo.R;

/**
 * Acts as its own touch listener, so one onTouch handles all thirteen drums by view id.
 */
public class WebStudioApp_DoubleActivity extends AppCompatActivity implements OnTouchListener {

	/**
	 * There is no drum9 or s9 here; ids run 1 to 8 and then 10 to 14.
	 */
	ImageView drum1, drum2, drum3, drum4, drum5, drum6, drum7,drum8,drum10,drum11,drum12,drum13,drum14;
	Animation animation;
	SoundPool soundpoolk;
	AssetManager assetManager;

	ImageView backBtn;
	int s1, s2, s3, s4, s5, s6, s7, s8,  s10, s11, s12,s13,s14 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView below, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.drum_doublebass);

		drum1 = findViewById(R.id.drum1);
		drum2 = findViewById(R.id.drum2);
		drum3 = findViewById(R.id.drum3);
		drum4 = findViewById(R.id.drum4);
		drum5 = findViewById(R.id.drum5);
		drum6 = findViewById(R.id.drum6);
		drum7 = findViewById(R.id.drum7);
		drum8 = findViewById(R.id.drum8);
		drum10 = findViewById(R.id.drum10);
		drum11 = findViewById(R.id.drum11);
		drum12 = findViewById(R.id.drum12);
		drum13 = findViewById(R.id.drum13);
		drum14 = findViewById(R.id.drum14);
		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// A drum added here also needs a case in onTouch; otherwise it receives touches but makes
		// no sound or animation.
		drum1.setOnTouchListener(this);
		drum2.setOnTouchListener(this);
		drum3.setOnTouchListener(this);
		drum4.setOnTouchListener(this);
		drum5.setOnTouchListener(this);
		drum6.setOnTouchListener(this);
		drum7.setOnTouchListener(this);
		drum8.setOnTouchListener(this);
		drum10.setOnTouchListener(this);
		drum11.setOnTouchListener(this);
		drum12.setOnTouchListener(this);
		drum13.setOnTouchListener(this);
		drum14.setOnTouchListener(this);

		// A single animation object is reused by every drum.
		animation = AnimationUtils.loadAnimation(this, R.anim.touched);

		// Six simultaneous streams at most. All plays use priority 1, so extra overlapping taps
		// stop the oldest.
		soundpoolk = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		assetManager = getAssets();

		// The same bass resource is loaded three times, so drum1, drum2 and drum3 each get their
		// own sample id for the same sound. Each load returns at once while decoding continues, so
		// very early taps may stay silent.
		s1         = this.loadSound(R.raw.sound_bass);
		s2         = this.loadSound(R.raw.sound_bass);
		s3         = this.loadSound(R.raw.sound_bass);
		s4        = this.loadSound(R.raw.sound_snare);
		s5         = this.loadSound(R.raw.sound_tom1);
		s6         = this.loadSound(R.raw.sound_tom2_2);
		s7         = this.loadSound(R.raw.sound_tom3);
		s8         = this.loadSound(R.raw.sound_fus_open_2);

		s10         = this.loadSound(R.raw.sound_crash10_2);
		s11         = this.loadSound(R.raw.sound_crash8_2);
		s12         = this.loadSound(R.raw.sound_crash5_2);
		s13         = this.loadSound(R.raw.sound_crash8);
		s14          = this.loadSound(R.raw.sound_crash3);

	}


	/**
	 * Only ACTION_DOWN and ACTION_POINTER_DOWN play a sound. Masking removes the pointer index so
	 * that extra fingers count as well; for example, 0x0105 masks to 5. All other actions are
	 * ignored, but true is still returned so that the view keeps receiving the gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			switch (v.getId()) {


				case R.id.drum1:
					drum1.startAnimation(animation);
					// Full volume on both channels, priority 1, no looping, normal playback rate.
					soundpoolk.play(s1, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum2:
					drum2.startAnimation(animation);
					soundpoolk.play(s2, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum3:
					drum3.startAnimation(animation);
					soundpoolk.play(s3, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum4:
					drum4.startAnimation(animation);
					soundpoolk.play(s4, 1, 1, 1, 0, 1f);

					break;
				case R.id.drum5:
					drum5.startAnimation(animation);
					soundpoolk.play(s5, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum6:
					drum6.startAnimation(animation);
					soundpoolk.play(s6, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum7:
					drum7.startAnimation(animation);
					soundpoolk.play(s7, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum8:
					drum8.startAnimation(animation);
					soundpoolk.play(s8, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum10:
					drum10.startAnimation(animation);
					soundpoolk.play(s10, 1, 1, 1, 0, 1f);

					break;
				case R.id.drum11:
					drum11.startAnimation(animation);
					soundpoolk.play(s11, 1, 1, 1, 0, 1f);
					break;
				case R.id.drum12:
					drum12.startAnimation(animation);
					soundpoolk.play(s12, 1, 1, 1, 0, 1f);
					break;

				case R.id.drum13:
					drum13.startAnimation(animation);
					soundpoolk.play(s13, 1, 1, 1, 0, 1f);

					break;
				case R.id.drum14:
					drum14.startAnimation(animation);
					soundpoolk.play(s14, 1, 1, 1, 0, 1f);
					break;



			}
			break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				break;

		}
		return true;

	}

	/**
	 * Gives back the sample id, or -1 when load throws. On failure it shows the resource id in a
	 * toast and in the log under the tag FAILED, and it does not stop the remaining loads.
	 */
	private int loadSound(int name) {
		int m = -1;
		try {
			m = soundpoolk.load(this, name, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Load failed " + name,
					Toast.LENGTH_SHORT).show();
			Log.e("FAILED", "Load failed " + name + "+++++++++" + name);
			return -1;
		}

		return m;
	}

	@Override
	protected void onDestroy() {
		// Releasing the pool before super.onDestroy frees its samples; the pool cannot be used
		// after this.
		soundpoolk.release();
		super.onDestroy();
	}
}
